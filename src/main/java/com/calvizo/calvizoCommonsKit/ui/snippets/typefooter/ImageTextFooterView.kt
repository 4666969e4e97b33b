/*
 * A clickable footer row that inflates an icon-and-text layout into itself and fills it from
 * ImageTextSnippetDataTypeFooter. setData keeps the latest data, shows each text view only when
 * its text is present, sets the icon, and applies margins and padding from the data or from a
 * default. A tap passes the latest stored data to the listener given at construction. Taps before
 * the first non-null setData call report nothing.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typefooter

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.IconTextBinding
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setLayoutConfigMargins
import com.zomato.ui.atomiclib.utils.setLayoutConfigPadding
import com.zomato.ui.atomiclib.utils.setTextData

class ImageTextFooterView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INT,
    onFooterTagClickListener: OnFooterClickListener? = null
) : LinearLayout(ctx, attrs, defStyle), DataHolder<ImageTextSnippetDataTypeFooter> {

    companion object {
        const val DEFAULT_INT = 0
    }

    var footerData: ImageTextSnippetDataTypeFooter? = null

    /**
     * attachToRoot is true, so the layout's views become children of this LinearLayout and there
     * is no separate root to add.
     */
    val binding = IconTextBinding.inflate(LayoutInflater.from(ctx), this, true)

    init {
        // Clipping is turned off so children and their drawing are not cut at this view's bounds
        // or padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        // The listener is fixed at construction, but footerData is read at tap time, so the click
        // reports whatever was bound most recently.
        setOnClickListener {
            footerData?.let { onFooterTagClickListener?.onFooterClicked(it) }
        }

        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            ctx,
            R.animator.scale_animator
        )
    }

    override fun setData(data: ImageTextSnippetDataTypeFooter?) {
        // Null input returns early and leaves the old content and footerData in place, so a reused
        // view keeps showing its previous item.
        data ?: return
        footerData = data

        // The plain title fills subtitleText, and highlightedTitleData below fills titleText. A
        // null value hides its view, so rebinding a reused view never leaves old text showing.
        data.titleData?.let {
            binding.subtitleText.visibility = View.VISIBLE
            setTextData(
                binding.subtitleText,
                ZTextData.create(23, it, colorId = R.color.sushi_black)
            )
        } ?: run {
            binding.subtitleText.visibility = View.GONE
        }


        data.highlightedTitleData?.let {
            binding.titleText.visibility = View.VISIBLE

            setTextData(
                binding.titleText,
                ZTextData.create(43, it, colorId = R.color.sushi_black)
            )
        } ?: run {
            binding.titleText.visibility = View.GONE
        }

        // This is set on every bind, even when titleRightIconData is null, so no icon from an
        // earlier item remains.
        binding.iconText.setIconData(ZIconData.create(data.titleRightIconData))


        val defaultLayoutConfigData = LayoutConfigData(
            startMarginResId = R.dimen.sushi_spacing_loose,
            endMarginResId = R.dimen.sushi_spacing_loose,
            topMarginResId = R.dimen.sushi_spacing_base,
            bottomMarginResId = R.dimen.sushi_spacing_base
        )
        // When no config is sent, the same fallback gives loose start and end and base top and
        // bottom spacing. One config drives both margins and padding.
        binding.contentContainer.setLayoutConfigMargins(data.layoutConfigData?:defaultLayoutConfigData)
        binding.contentContainer.setLayoutConfigPadding(data.layoutConfigData?:defaultLayoutConfigData)
    }


    interface OnFooterClickListener {
        fun onFooterClicked(data: ImageTextSnippetDataTypeFooter)
    }
}
