/*
 * Renders V2ImageTextSnippetDataType1 items with V2ImageTextType1View. Each view is sized per
 * screen when it is created, and image dimensions are computed at bind time from the item's
 * visible-card count and aspect ratio. Partial rebinds read the payloads and update only the
 * toggle state. For a TogglePayload they also recolor the visible right lottie text: green when
 * the toggle is on, red when it is off.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseItemViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.ImageTextType1V2Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextType1View
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonProvider
import com.zomato.ui.lib.utils.UiViewUtils

class V2ImageTextSnippetType1ViewRenderer(val interaction: ImageTextType1V2Listener, type: Int = 1) : BaseItemViewRenderer<V2ImageTextSnippetDataType1>(V2ImageTextSnippetDataType1::class.java, type) {

    /**
     * Image dimensions are stored on the item's image data before the base bind, so they are
     * already in place when the base class binds the item.
     */
    override fun bindView(item: V2ImageTextSnippetDataType1, holder: BaseTypedViewRenderer<V2ImageTextSnippetDataType1>?) {
        val data = item.imageData
        if (data != null) {
            val ctx = holder?.itemView?.context
            // Without a holder or a context, any dimension left from an earlier bind is cleared to
            // null.
            data.imageDimensionInterface = if (holder != null && ctx != null) {
                val viewWidth = getViewWidth()
                // Cards per screen come from the item's visibleCards first, then from the
                // dimension resource, then 2.5. For example, with neither of the first two set,
                // 2.5 is passed on together with an aspect ratio of 1.5.
                val width: Float = item.visibleCards ?: ViewUtils2.getFloatDimen(R.dimen.items_per_screen_image_text_v2_type_1, ctx)
                ?: 2.5f
                val height: Float = item.imageData?.aspectRatio ?: 1.5f
                UiViewUtils.getSimpleImageDimension(ctx, viewWidth, width, height)
            } else {
                null
            }
        }
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v2ImageTextType1View = V2ImageTextType1View(parent.context, interaction = interaction)
        ViewUtils2.setItemWidthPerScreen(v2ImageTextType1View, R.dimen.items_per_screen_image_text_v2_type_1, getViewWidth())
        return BaseTypedViewRenderer(v2ImageTextType1View, v2ImageTextType1View)
    }

    /**
     * Payloads are applied after the base rebind and in list order, so a later payload's toggle
     * update overrides an earlier one.
     */
    override fun rebindView(item: V2ImageTextSnippetDataType1, holder: BaseTypedViewRenderer<V2ImageTextSnippetDataType1>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        payloads.forEach {
            // A ToggleButtonProvider payload supplies both the toggle type and the selected state;
            // a missing type is passed as an empty string.
            if (it is ToggleButtonProvider) {
                (it.getToggleButton(null))?.let { toggleButtonData ->
                    (holder?.itemView as? V2ImageTextType1View)?.run {
                        updateToggleState(toggleButtonData.toggleType ?: "", toggleButtonData.isSelected)
                    }
                }
            } else if(it is TogglePayload){
                (holder?.itemView as? V2ImageTextType1View)?.run {
                    // For a TogglePayload, the toggle type comes from the bound item and the
                    // on/off state comes from the payload.
                    updateToggleState(item.getToggleButton(null)?.toggleType ?: "", it.state)
                }

                (holder?.itemView as? V2ImageTextType1View)?.run {
                    val isToggleOn = it.state
                    val subtitleTextData = it.extraData as? TextData
                    // The subtitle is recolored only while the right lottie text is visible. Its
                    // text comes from the payload's extraData, and any extraData that is not a
                    // TextData becomes null.
                    if (rightLottieText.visibility == View.VISIBLE) {
                        if (isToggleOn) {
                            ViewUtils2.bindTextData(rightLottieText, ZTextData.create(42, subtitleTextData, textColorRes = R.color.sushi_green_500))
                        } else {
                            ViewUtils2.bindTextData(rightLottieText, ZTextData.create(42, subtitleTextData, textColorRes = R.color.sushi_red_500))
                        }
                    }
                }
            }
        }
    }
}
