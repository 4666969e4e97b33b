/*
 * Binds a TopInfoBannerData to an inflated banner layout that holds a message, an image and an
 * icon. setData stores the data and then rebinds every part on each call, so parts absent from new
 * data are rebound with null rather than kept. Message and icon use a fixed yellow 900 color, and
 * the banner background defaults to yellow 200.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindIconTextDefault
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setStrokedBackground

class TopInfoBannerSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {
    private val messageView: ZTextView
    private val imageView: ZRoundedImageView
    private val iconView: ZIconFontTextView
    var bannerData: TopInfoBannerData? = null

    init {
        View.inflate(ctx, R.layout.top_info_banner, this)
        iconView = findViewById(R.id.iconView)
        imageView = findViewById(R.id.imageView)
        messageView = findViewById(R.id.messageView)
    }
    
    /**
     * Binds markdown text of a fixed text type, capped at two lines. linkifyText then gets the
     * same resolved color, so link text keeps the message color.
     */
    private fun setMessage(data: TextData) {
        val zTextData = ZTextData.create(
            textType = 23,
            textData = data,
            colorResId = R.color.sushi_yellow_900
        )
        messageView.bindMarkdownTextWithDefaults(zTextData, isMarkdown = true, maxLines = 2)
        ChatViewHelper.linkifyText(
            messageView,
            zTextData.getTextColor(context)
        )
    }

    private fun setImage(data: ImageData?) {
        // The size is overridden only when both width and height are given, each converted from dp to px.
        // Otherwise the layout's size stays.
        if (data?.width != null && data.height != null) {
            data.width?.let { imageView.layoutParams?.width = ViewUtils2.dpToPx(it) }
            data.height?.let { imageView.layoutParams?.height = ViewUtils2.dpToPx(it) }
        }
        imageView?.loadImageOrHide(data, null)
    }

    /**
     * The stroked background is applied only when the icon's bgColor resolves to a color;
     * otherwise the icon keeps its previous background.
     */
    private fun setIcon(data: IconData?) {
        iconView.bindIconTextDefault(ZIconData.fromIconData(data, colorRes = R.color.sushi_yellow_900))
        getColorFromData(context, data?.bgColor)?.toInt()?.let {
            iconView.setStrokedBackground(it, null, null)
        }
    }

    /**
     * This overload takes ColorData, and the inner call passes an Int, so it reaches the View
     * method. A null color falls back to yellow shade 200.
     */
    private fun setBackgroundColor(data: ColorData?) {
        val colorData = data ?: ColorData(color = "yellow", shade = "200")
        getColorFromData(context, colorData)?.let {
            setBackgroundColor(it.toInt())
        }
    }

    fun setData(data: TopInfoBannerData?) {
        // A null banner returns early and keeps whatever was shown before.
        data ?: return
        bannerData = data
        setMessage(data.message)
        setImage(data.image)
        setIcon(data.icon)
        setBackgroundColor(data.backgroundColor)
    }
}
