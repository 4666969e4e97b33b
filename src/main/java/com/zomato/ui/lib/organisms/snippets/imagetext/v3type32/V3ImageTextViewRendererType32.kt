/*
 * Creates and partially rebinds RecyclerView rows for ZV3ImageTextSnippetDataType32.
 * createViewHolder builds a ZV3ImageTextSnippetType32 that receives the shared interaction
 * listener and is sized from an items-per-screen dimension and viewWidth. rebindView runs the base
 * rebind and then applies each payload to the row's stepper. Payload types not matched here get no
 * extra handling.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.data.interfaces.StepperCountPayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererHolder

/**
 * interactionListener may be null and is passed to every view this renderer creates. type is the
 * view type handed to the base renderer and defaults to 1.
 */
class V3ImageTextViewRendererType32(
    val interactionListener: V3ImageTextSnippetType32Interaction? = null,
    type: Int = 1,
) : BaseViewRenderer<ZV3ImageTextSnippetDataType32>(ZV3ImageTextSnippetDataType32::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            ZV3ImageTextSnippetType32(parent.context, interaction = interactionListener)
        ViewUtils2.setItemsPerScreenWidth(
            view,
            R.dimen.items_per_screen_image_text_v3_type_32,
            viewWidth
        )
        return ViewRendererHolder(view, view)
    }

    override fun rebindView(
        item: ZV3ImageTextSnippetDataType32,
        holder: BaseTypedViewRenderer<ZV3ImageTextSnippetDataType32>?,
        payloads: MutableList<Any>
    ) {
        // The base rebind runs first, so the stepper updates below are applied after it.
        super.rebindView(item, holder, payloads)
        // Payloads are applied in order. For example, [StepperCountPayload(3),
        // ImageTextSnippetKey] sets the stepper and its data to 3, then rereads 3 and also sets
        // quantity to 3.
        payloads.forEach { payload ->
            when (payload) {
                is ImageTextSnippetKey -> {
                    // If the holder is null or holds a different view type, the cast yields null
                    // and the payload is skipped.
                    val view = holder?.itemView as? ZV3ImageTextSnippetType32
                    view?.let {
                        // If current data, stepper data or count is missing, the stepper and
                        // quantity both fall back to 0.
                        it.stepper.setCount(it.currentData?.stepperData?.count ?: 0)
                        it.currentData?.quantity = it.currentData?.stepperData?.count ?: 0
                    }
                }
                is StepperCountPayload -> {
                    val view = holder?.itemView as? ZV3ImageTextSnippetType32
                    view?.let {
                        val count = payload.count
                        it.stepper.setCount(count)
                        // The count is written back so a later ImageTextSnippetKey payload, which
                        // reads from the data, shows the same number.
                        it.currentData?.stepperData?.count = count
                    }
                }
            }
        }
    }
}
