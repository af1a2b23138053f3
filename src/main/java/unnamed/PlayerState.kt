package unnamed

/** The state of the [LoopPlayer]; the player screen shows [Exporting] while a loop is being exported */
enum class PlayerState {
    /**
     * Declaration order fixes each constant's ordinal, 0 to 3.
     */
    NoMediaFileLoaded,
    Loading,
    Loaded,
    Exporting
}
