/*
 * Renders PaymentSnippetType1Data items in a RecyclerView: each new holder wraps a freshly built
 * PaymentSnippetType1View that forwards interactions to the optional listener, registered under
 * view type 1 unless another is given.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class PaymentSnippetType1VR(
    val listener: PaymentSnippetType1View.Interaction? = null,
    viewType: Int = 1
) : BaseViewRenderer<PaymentSnippetType1Data>(
    PaymentSnippetType1Data::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder {
        val context: Context = parent.context
        // With no listener supplied, the view gets null as its interaction.
        val view = PaymentSnippetType1View(context, interaction = listener)
        // The same view instance fills both constructor arguments.
        return BaseTypedViewRenderer<PaymentSnippetType1Data>(view, view)
    }
}
