/*
 * Callback pair for attaching to and detaching from a window.
 */
package payments.zomato.ui.android.mvvm.recyclerview

interface WindowAttachListener {
    fun onAttachToWindow()
    fun onDetachFromWindow()
}
