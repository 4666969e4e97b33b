/*
 * Lets a RecyclerView adapter render PaymentSnippetType5Data. It registers that class under the
 * given view type, which defaults to 1. For each new holder it builds a PaymentSnippetType5View
 * with the renderer's listener and wraps that view in a BaseTypedViewRenderer.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class PaymentSnippetType5VR(
    val listener: PaymentSnippetType5View.PaymentSnippetType5Interaction? = null,
    viewType: Int = 1,
) : BaseRebindableVR<PaymentSnippetType5Data>(PaymentSnippetType5Data::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = PaymentSnippetType5View(context, interaction = listener)
        return BaseTypedViewRenderer(view, view)
    }
}
