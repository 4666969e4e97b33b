/*
 * Creates and rebinds the type-54 image-text snippet views inside a RecyclerView. Each new holder
 * wraps a fresh snippet wired to the shared interaction. A rebind first runs the base rebind, then
 * applies each payload in list order. A full data object animates in, a quantity payload resyncs
 * the stepper from current data, and a max-count payload changes the stepper limit. Payloads of
 * any other type are ignored here.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class V3ImageTextViewRendererType54(
    val interaction: ZV3ImageTextSnippetType54.Interaction? = null,
    dividerLinesCount: Int = 2,
) : BaseSnippetViewRenderer<V3ImageTextSnippetDataType54>(
    V3ImageTextSnippetDataType54::class.java,
    dividerLinesCount
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val shortenedSnippetType51 = ZV3ImageTextSnippetType54(context = parent.context, interaction = interaction)
        // The distance scales with screen density to keep 3D rotation perspective similar across
        // devices; at density 3.0 it is 24000 pixels.
        shortenedSnippetType51.cameraDistance = 8000 * shortenedSnippetType51.context.resources.displayMetrics.density
        return BaseTypedViewRenderer(shortenedSnippetType51, shortenedSnippetType51)
    }

    override fun rebindView(
        item: V3ImageTextSnippetDataType54,
        holder: BaseTypedViewRenderer<V3ImageTextSnippetDataType54>?,
        payloads: MutableList<Any>
    ) {
        // The cast is used only to reach itemView. Each branch still checks the view with as?, so
        // a view of another type silently skips that payload.
        val baseHolder = holder as BaseTypedViewRenderer<ZV3ImageTextSnippetType54>?
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            when(payload) {
                is V3ImageTextSnippetDataType54 -> {
                    val snippet = baseHolder?.itemView as? ZV3ImageTextSnippetType54
                    snippet?.setDataWithAnimation(payload)
                }
                is QuantityPayload -> {
                    val snippet = baseHolder?.itemView as? ZV3ImageTextSnippetType54
                    snippet?.apply {
                        // If currentData or its quantity is null, the stepper resets to 0.
                        dishStepper.setCount(currentData?.quantity ?: 0)
                        // The count is copied into the stepper data so later reads of the data
                        // match the view. Nothing is written if bottomContainer or stepperData is
                        // null.
                        currentData?.bottomContainer?.stepperData?.count = currentData?.quantity
                    }
                }
                is MaxCountPayload -> {
                    val snippet = baseHolder?.itemView as? ZV3ImageTextSnippetType54
                    // Only the view's limit changes; currentData does not receive
                    // payload.maxCount.
                    snippet?.dishStepper?.setMaxCount(payload.maxCount)
                }
            }
        }

    }

}
