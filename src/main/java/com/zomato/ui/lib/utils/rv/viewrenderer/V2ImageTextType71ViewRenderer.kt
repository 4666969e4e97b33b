/*
 * Creates holders for V2ImageTextSnippetDataType71 items and updates their bottom button during
 * partial rebinds. createViewHolder only builds the view and applies no per-screen sizing.
 * rebindView reacts to ButtonClickPayload entries by swapping the button between a loading state
 * and its normal label. Other payloads go only to the base rebind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.button.ButtonPayloads
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetView

class V2ImageTextType71ViewRenderer(
    val interaction: V2ImageTextSnippetView.V2ImageTextSnippetInteraction,
    viewWidth: Int = 1,
) : BaseViewRenderer<V2ImageTextSnippetDataType71>(
    V2ImageTextSnippetDataType71::class.java,
    viewWidth
) {

    override fun createViewHolder(
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val imageTextSnippetView =
            V2ImageTextSnippetView(
                parent.context,
                interaction = interaction
            )

        return BaseTypedViewRenderer(imageTextSnippetView, imageTextSnippetView)
    }

    override fun rebindView(item: V2ImageTextSnippetDataType71, holder: BaseTypedViewRenderer<V2ImageTextSnippetDataType71>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        // Each click payload is applied in order, so the last one sets the final state. If the
        // holder is null or is not a V2ImageTextSnippetView, the payload has no effect.
        payloads.filterIsInstance<ButtonPayloads.ButtonClickPayload>().forEach { buttonClickPayload ->
            (holder?.itemView as? V2ImageTextSnippetView)?.apply {
                // While loading, the label is cleared, the icon is hidden and the loader is shown.
                // The wrapper also stops taking clicks, so further taps cannot start another
                // action until a non-loading payload arrives.
                if (buttonClickPayload.isLoading) {
                    dummyButton.text = null
                    icon.visibility = View.GONE
                    buttonLoader.visibility = View.VISIBLE
                    dummyButtonWrapper.isClickable = false
                } else {
                    buttonLoader.visibility = View.GONE
                    // The label is rebuilt from the bound data's button text in white. If data,
                    // the bottom container or buttonData is null, the label stays as it was, which
                    // is empty after a loading payload. The icon and clickability are still
                    // restored below.
                    data?.v2Type71BottomContainer?.buttonData?.let { buttonData ->
                        dummyButton?.let {
                            ViewUtils2.setTextData(
                                it, ZTextData.create(
                                    24,
                                    null,
                                    buttonData.text,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.sushi_white
                                )
                            )
                        }
                    }
                    icon.visibility = View.VISIBLE
                    dummyButtonWrapper.isClickable = true
                }
            }

        }
    }
}
