package unnamed

/** The people and projects the help screen thanks; the source lists none */
object ThanksCatalog {
    /**
     * The list is always empty, so the help screen lists no thanks.
     */
    val items: List<ThanksDetails> = emptyList()
}
