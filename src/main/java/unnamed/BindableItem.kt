package unnamed

/** A list row that shows [data] through a binding of the layout [getLayoutRes] (see [MediaFileAdapter]) */
abstract class BindableItem<T : Binding>(val data: Any) {

    abstract fun isItemTheSame(other: BindableItem<*>): Boolean

    abstract fun isContentTheSame(other: BindableItem<*>): Boolean

    abstract fun getLayoutRes(): Int

    /**
     * T is the binding type for the layout from getLayoutRes; bind receives that binding.
     */
    abstract fun bind(viewBinding: T)
}
