/*
 * Renders ZButtonItemRendererData as an inflated generic button row whose holder receives the
 * optional actionHandler. Binding takes one of two icon paths, depending on isIconContinuous.
 * Rebinding applies ButtonPayload objects to change only the enabled state, and getClickView
 * points click handling at the zButton view.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.sushilib.utils.widgets.IconWidgetUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZButtonViewHolder

class ZButtonItemVR(private val actionHandler: ActionItemClickListener? = null) :
    ViewRenderer<ZButtonItemRendererData, ZButtonViewHolder>(ZButtonItemRendererData::class.java) {

    /**
     * Returns null when parentView is null or has no zButton descendant.
     */
    override fun getClickView(parentView: View?): View? {
        return parentView?.findViewById(R.id.zButton)
    }

    override fun bindView(item: ZButtonItemRendererData, holder: ZButtonViewHolder?) {
        super.bindView(item, holder)
        holder?.zButton?.getButton()?.let { it ->
            if (item.zButtonItemData.isIconContinuous) {
                // Colour precedence runs buttonColor resolved through ViewUtils2, then
                // staticColor, then the theme's themeColor500. A buttonColor that resolves to null
                // falls through to staticColor.
                val defaultCol = item.zButtonItemData.buttonColor?.let { color ->
                    ViewUtils2.getColorFromData(it.context, color)
                } ?: item.zButtonItemData.staticColor ?: ThemeUtils.getThemeColor(R.attr.themeColor500, it.context)

                holder.setButtonText(
                    defaultCol,
                    item.zButtonItemData.text?.text,
                    item.zButtonItemData.suffixIcon?.code,
                    item.zButtonItemData.prefixIcon?.code
                )

                SushiButton.setIconDrawable(it, null)

                // Drop the start drawable, keep the others
                val drawablesRelative = it.compoundDrawablesRelative
                it.setCompoundDrawablesRelative(
                    null,
                    drawablesRelative[1],
                    drawablesRelative[2],
                    drawablesRelative[3]
                )
            } else {
                // Otherwise the suffix and prefix icons are set on the button separately, and null
                // codes are passed through unchanged.
                IconWidgetUtils.IconBinder.setSuffixIcon(it, it, item.zButtonItemData.suffixIcon?.code)
                IconWidgetUtils.IconBinder.setPrefixIcon(it, it, item.zButtonItemData.prefixIcon?.code)
            }
        }
    }

    /**
     * actionHandler may be null and is handed to every holder this renderer creates.
     */
    override fun createViewHolder(parent: ViewGroup): ZButtonViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_res_zbutton_generic, parent, false)
        return ZButtonViewHolder(
            itemView,
            actionHandler
        )
    }

    /**
     * The base rebind runs first. Each ButtonPayload is then applied in list order, so with
     * several payloads the last enabled value wins, and other payload types are ignored here.
     */
    override fun rebindView(
        item: ZButtonItemRendererData,
        holder: ZButtonViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            if (payload is ButtonPayload && holder != null) {
                val isEnabled = payload.enabled
                holder.zButton.getButton()?.isEnabled = isEnabled
            }
        }
    }

    /**
     * Payload for partial updates that change only whether the button is enabled.
     */
    class ButtonPayload(val enabled: Boolean)
}
