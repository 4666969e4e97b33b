package payments.zomato.paymentkit.common

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.RendererUtils
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1VR
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2VR
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3VR
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4VR
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5VR

/**
 * Builds the renderer list of a payments screen: the screen's own renderers first, then the
 * payment option snippets, then the shared snippet renderers, all answering to one interaction
 * provider.
 */
object SnippetFactory {

    @JvmStatic
    fun createSnippets(
        interaction: PaymentsSnippetInteractionProvider,
        snippetsList: List<Any>? = null,
        additionalRenderers: List<Any>? = null
    ): ArrayList<Any> {
        val renderers = ArrayList<Any>()
        snippetsList?.let { renderers.addAll(it) }
        additionalRenderers?.let { renderers.addAll(it) }
        renderers.add(PaymentSnippetType1VR(interaction))
        renderers.add(PaymentSnippetType2VR(interaction))
        renderers.add(PaymentSnippetType3VR(interaction))
        renderers.add(PaymentSnippetType4VR(interaction))
        renderers.add(PaymentSnippetType5VR(interaction))
        renderers.addAll(
            RendererUtils.getSnippetRenderers(interaction, null, ArrayList<Any>(), null, null, false, false, null)
        )
        // A screen's own renderer stands in for the shared one of its type (the adapter takes one per type).
        return ArrayList(renderers.distinctBy { (it as? ViewRenderer<*, *>)?.type ?: it })
    }
}

/**
 * The renderers of a payments screen that has no renderers of its own.
 */
fun getSnippetsSequence(interaction: PaymentsSnippetInteractionProvider): ArrayList<Any> =
    SnippetFactory.createSnippets(interaction)
