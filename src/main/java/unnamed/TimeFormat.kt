package unnamed

/** Formats times for the player's labels */
object TimeFormat {
    /** @return [ms] as minutes, seconds and milliseconds, e.g. 83456 gives "1:23.456" and -1500 gives "-0:01.500" */
    @JvmStatic
    fun formatMillis(ms: Long): String {
        val sign = if (ms < 0) "-" else ""
        val abs = Math.abs(ms)
        return String.format("%s%d:%02d.%03d", sign, abs / 60000, abs / 1000 % 60, abs % 1000)
    }
}
