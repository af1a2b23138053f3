package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds a fragment's view binding, made by [viewBinder] from the fragment's view on first use
 * (the fragment's getBinding) and dropped when the view is destroyed.
 */
class FragmentViewBindingProperty<T>(
    @JvmField val fragment: Fragment,
    @JvmField val viewBinder: (View) -> T
) {
    @JvmField
    var binding: T? = null

    init {
        // Waits for the fragment's onCreate, because the view lifecycle LiveData is observed with
        // the fragment as its owner.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Dropped so the destroyed views are not held. The next use builds a
                            // new binding.
                            binding = null
                        }
                    })
                }
            }
        })
    }
}
