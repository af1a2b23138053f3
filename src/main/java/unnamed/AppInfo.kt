package unnamed

/**
 * The running app as the core views see it: its package, which AppLinks leaves out of its list,
 * and the address and subject of the email row. The source names no support address, so
 * [supportEmail] is null and the email row keeps its own default.
 */
class AppInfo(
    val packageName: String,
    val supportEmail: String?,
    val subjectPrefix: String,
    val subjectSuffix: String
) {
    /**
     * instance stays null until the application's onCreate sets it, so readers must handle null.
     */
    companion object {
        /** Set by the application when it starts */
        var instance: AppInfo? = null
    }
}
