/*
 * Builds RecyclerView view holders for PaymentSnippetType3Data items, in the same way as the
 * type-2 renderer. Each holder wraps a new PaymentSnippetType3View that receives this renderer's
 * optional listener.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class PaymentSnippetType3VR(
    @JvmField val interactionListener: PaymentSnippetType3View.PaymentSnippetType3Listener? = null,
    type: Int = 1
) : TypedViewRenderer<PaymentSnippetType3Data>(PaymentSnippetType3Data::class.java, type) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context: Context = parent.context
        // This view's constructor takes parameters named ctx and interaction, so the named
        // arguments differ from the type-2 renderer's.
        val itemView = PaymentSnippetType3View(
            ctx = context,
            interaction = interactionListener
        )
        // One view fills both roles in the holder.
        return BaseTypedViewRenderer(itemView, itemView)
    }
}
