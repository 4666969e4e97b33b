package payments.zomato

import android.view.View

/**
 * Looks views up in a root view on first use, so holders can declare their views as properties.
 */
object ViewFinder {

    @JvmStatic
    fun <T : View> bindView(id: Int, root: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        root.findViewById<T>(id)!!
    }

    @JvmStatic
    fun <T : View> findView(id: Int, root: View): Lazy<T> = bindView(id, root)
}

/**
 * Top-level form of ViewFinder.findView.
 */
fun <T : View> findView(id: Int, root: View): Lazy<T> = ViewFinder.bindView(id, root)
