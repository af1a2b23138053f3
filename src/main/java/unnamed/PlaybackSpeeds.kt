package unnamed

/** The playback speeds the speed selector offers, [LoopPlayer.increaseSpeed] steps through and the labels show */
object PlaybackSpeeds {
    @JvmField
    val SPEEDS = floatArrayOf(0.25f, 0.5f, 0.75f, 0.8f, 0.85f, 0.9f, 0.95f, 1.0f, 1.05f, 1.1f, 1.15f, 1.2f, 1.25f, 1.5f, 1.75f, 2.0f)

    const val DEFAULT_SPEED = 1.0f

    /**
     * Sixteen speeds, so MAX_INDEX is 15, and DEFAULT_SPEED 1.0f sits at index 7.
     */
    @JvmField
    val MAX_INDEX = SPEEDS.size - 1

    /** @return the index of [speed] in [SPEEDS], or -1 when it is not one of them */
    @JvmStatic
    fun indexOf(speed: Float): Int = SPEEDS.indexOfFirst { it == speed }
}
