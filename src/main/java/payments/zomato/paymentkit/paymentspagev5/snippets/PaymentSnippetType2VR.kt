/*
 * Builds RecyclerView view holders for PaymentSnippetType2Data items. The renderer is tied to that
 * data class and a view type, and each holder wraps a new PaymentSnippetType2View.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

/**
 * The listener is optional, and type defaults to 1; both are fixed when the renderer is built.
 */
class PaymentSnippetType2VR(
    @JvmField val interactionListener: PaymentSnippetType2View.PaymentSnippetType2Listener? = null,
    type: Int = 1
) : TypedViewRenderer<PaymentSnippetType2Data>(PaymentSnippetType2Data::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context: Context = parent.context
        // Every holder gets its own view, but all of them share this renderer's listener.
        val itemView = PaymentSnippetType2View(
            context = context,
            interactionListener = interactionListener
        )
        // The same view object is passed as both constructor arguments.
        return BaseTypedViewRenderer(itemView, itemView)
    }
}
