package unnamed

/** A value delivered through a LiveData that is to be handled once, e.g. a message shown as a toast */
class Event<T>(val content: T) {
    /** Set once an observer has handled [content] */
    var handled = false
}
