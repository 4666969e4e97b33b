/*
 * A FrameLayout that wraps a single ZButton to show one quick-reply pill. The click and long-click
 * handlers are attached once in init and read the data field when the tap happens, so they report
 * the item bound last and do nothing before the first bind. setData styles the button from the
 * item's buttonData and falls back to defaults for type, corner radius, background, colours and
 * text size.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.res.ColorStateList
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults

class QuickPillsView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: QuickPillsInteraction
) : FrameLayout(ctx, attrs, defStyleAttr, defStyleRes), DataHolder<QuickPillsItemData> {
    val button = ZButton(ctx)
    /**
     * Renames the property setter for Java callers so that it does not clash with the DataHolder
     * setData method, which has the same parameter type.
     */
    @set:JvmName("setDataValue")
    var data: QuickPillsItemData? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        addView(button)
        // Margins are set around the button inside this frame: micro spacing on the sides and base
        // spacing above and below.
        setMarginsRes(
            button,
            start = R.dimen.sushi_spacing_micro,
            top = R.dimen.sushi_spacing_base,
            end = R.dimen.sushi_spacing_micro,
            bottom = R.dimen.sushi_spacing_base
        )
        button.setPaddingWithDefaults(
            top = R.dimen.sushi_spacing_macro,
            bottom = R.dimen.sushi_spacing_macro
        )
        button.setOnClickListener {
            val currentData = data
            if (currentData != null) {
                interaction.onClick(currentData)
            }
        }

        // The long-click listener returns true, so a long press is consumed and does not also fire
        // the click handler.
        button.setOnLongClickListener(QuickPillsLongClickListener(this))
    }

    interface QuickPillsInteraction {
        fun onClick(data : QuickPillsItemData)
        fun onLongClick(data : QuickPillsItemData)
    }

    override fun setData(data: QuickPillsItemData?) {
        if (data == null) {
            return
        }

        this.data = data

        // A missing type is written back into the item's own buttonData as "outline" before
        // applyData reads it, so the default stays on the shared data object.
        data.buttonData.type = data.buttonData.type ?: "outline"

        button.applyData(data = data.buttonData)

        // A border radius given in the data is treated as dp and converted to pixels; without one,
        // the corner_radius dimension is used.
        val radius = data.buttonData.border?.radius
        val cornerRadius = if (radius != null) {
            dpToPxTruncated(radius)
        } else {
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.corner_radius)
        }
        button.setCornerRadius(cornerRadius)

        // When bgColor is missing or cannot be resolved, the background falls back to white.
        val backgroundColor = ChatUiKitInitHelper.resolveColor(data.buttonData.bgColor)
        button.setBackgroundColor(backgroundColor ?: ChatUiKitInitHelper.getColor(R.color.sushi_white))

        // Elevation is pico spacing when shouldShowElevation is true and femto spacing otherwise,
        // including when it is null.
        val elevation = if (data.buttonData.shouldShowElevation == true){
            dimenToPixels(R.dimen.sushi_spacing_pico, context)
        }else{
            dimenToPixels(R.dimen.sushi_spacing_femto, context)
        }

        button.elevation = elevation.toFloat()
        // Text and stroke colours fall back to the accent colour when the data has none; if
        // resolving the colour returns null, that colour on the button is left as it was.
        ChatUiKitInitHelper.resolveColor(data.buttonData.color ?: ChatUiKitInitHelper.getAccentColor())?.let {
            button.setButtonColor(it)
        }

        button.compoundDrawablePadding = ChatViewHelper.microSpacing
        ChatUiKitInitHelper.resolveColor(data.buttonData.borderColor ?: ChatUiKitInitHelper.getAccentColor())?.let {
            button.setStrokeColor(ColorStateList.valueOf(it))
        }

        button.ellipsize = TextUtils.TruncateAt.END
        // The pill is capped at 90% of the screen width and ellipsized at the end; for example, a
        // 1080 px screen gives a maxWidth of 972.
        button.maxWidth = (ChatViewHelper.getScreenWidth(context) * 0.9f).toInt()

        data.width?.let { button.width = it.toInt() }

        // The text size comes from the data's font when present and is otherwise 13; a fixed line
        // count is applied only when lines is set.
        ChatViewHelper.setTextSize(button, data.buttonData.font?.let { buildTextSize(it) } ?: 13)
        data.lines?.let { button.setLines(it.toInt()) }
    }
}
