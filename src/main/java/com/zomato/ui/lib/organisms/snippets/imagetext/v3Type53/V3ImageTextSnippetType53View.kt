/*
 * Shows a card built from a fixed inflated layout: a background image, a left image, a title, a
 * subtitle and a bottom tag, filled from a ZV3ImageTextSnippetDataType53. The init block caches
 * each child view and installs one click listener. setData stores the item for that listener, then
 * sets the corner radius, the texts, the images and the tag styling in that order. Clicks reach
 * the optional Interaction only after non-null data has been stored.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53

import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class V3ImageTextSnippetType53View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ZV3ImageTextSnippetDataType53> {
    /**
     * Last item passed to setData. The click listener reads it, so taps before any setData, or
     * after setData(null), call nothing.
     */
    private var data: ZV3ImageTextSnippetDataType53? = null

    /**
     * Fallback radius in pixels, used when the data has no cornerRadius.
     */
    private val defaultCornerRadius: Float = context.resources.getDimension(R.dimen.dimen_16)

    private var bgImage: ZRoundedImageView? = null
    private var leftImage: ZRoundedImageView? = null
    private var title: StaticTextView? = null
    private var subtitle: StaticTextView? = null
    private var bottomTag: ZTag? = null

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_53, this, true)

        // Replaces any layout params set earlier with full width and wrap-content height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        bgImage = rootView.findViewById(R.id.bg_image)
        leftImage = rootView.findViewById(R.id.left_image)
        title = rootView.findViewById(R.id.title)
        subtitle = rootView.findViewById(R.id.subtitle)
        bottomTag = rootView.findViewById(R.id.bottom_tag)
        setOnClickListener { data?.let { interaction?.onZV3ImageTextSnippetType53Clicked(it) } }
    }

    override fun setData(data: ZV3ImageTextSnippetDataType53?) {
        this.data = data
        // On null the stored item is cleared, but the views keep their previous content.
        if (data == null) return
        // A supplied cornerRadius is treated as dp and converted with dpToPx. The rounding is
        // applied to bgImage only.
        ViewUtils2.setCornerRadius(
            data.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultCornerRadius,
            0,
            bgImage
        )
        // this.data is the same non-null item as data at this point, so the title and subtitle
        // builders never see null here.
        title?.let { it.setTextData(getTitleData(this.data)) }
        subtitle?.let { it.setTextData(getSubtitleData(this.data)) }
        ViewUtils2.setImageData(leftImage, this.data?.leftImage, null)
        ViewUtils2.setImageData(bgImage, this.data?.bgImage, null)
        bottomTag?.let { it.bindTagData(this.data?.bottomTag) }
        // The tag's background colour or gradient is applied after its content is bound.
        bottomTag?.setBackgroundColorOrGradient(this.data?.bottomTag)
        // The tag's padding is set again on every bind: base spacing on the sides and micro
        // spacing on the top and bottom.
        ViewUtils2.setPaddingDimens(
            bottomTag,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_micro,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_micro
        )
    }

    private fun getTitleData(data: ZV3ImageTextSnippetDataType53?) = ZTextData.create(
        13,
        data?.titleData,
        textColorRes = R.color.sushi_purple_500
    )

    private fun getSubtitleData(data: ZV3ImageTextSnippetDataType53?) = ZTextData.create(
        46,
        data?.subtitleData,
        textColorRes = R.color.sushi_purple_700
    )


    /**
     * Implemented by the host. It receives the stored item when the card is clicked.
     */
    interface Interaction {
        fun onZV3ImageTextSnippetType53Clicked(data: ZV3ImageTextSnippetDataType53?)
    }
}
