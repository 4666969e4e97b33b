/*
 * Pushes LiveData values into VPAVerificationActivity's views, and values of the wrong type are
 * ignored or hide the snippet.
 */
package payments.zomato.paymentkit.upicollect.view

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.snippets.multiimagetext.MultiImageTextSnippetData

// Type 0 updates the timer text, any other type shows or hides the snippet
class VPAVerificationObserver(private val activity: VPAVerificationActivity, private val type: Int) : Observer<Any?> {

    override fun onChanged(item: Any?) {
        when(type) {
            0 -> {
                (item as? String)?.apply {
                    // Non-String values, including null, leave the text unchanged.
                    activity.timerText?.text = this
                }
            }

            else -> {
                (item as? MultiImageTextSnippetData)?.apply {
                    // apply returns the data even when the snippet view is null, so the run branch
                    // below fires only for null or non-snippet items.
                    activity.multiImageTextSnippet?.apply {
                        visibility = View.VISIBLE
                        setData(item)
                    }
                }?: run {
                    activity.multiImageTextSnippet?.visibility = View.GONE
                }
            }
        }
    }
}
