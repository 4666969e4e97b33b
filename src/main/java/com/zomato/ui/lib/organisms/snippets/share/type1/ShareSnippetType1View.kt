/*
 * Shows a ZShareSnippetDataType1 as a vertical card. The init block inflates the layout and looks
 * up the child views. It then gives the card a rounded white background with a stroke, draws a
 * dashed box around the code-and-copy group, and sets up click listeners. setData stores the model
 * in currentData and binds every text, the icon and the button. It then sets two gravities based
 * on the copy text and the first bottom subtitle. A tap on the share button or the copy label
 * passes currentData to the optional ShareSnippetInteraction, and nothing is reported until
 * setData has supplied non-null data.
 */
package com.zomato.ui.lib.organisms.snippets.share.type1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * interaction comes last in the parameter list, so the view constructors with context and attrs,
 * used for XML inflation, leave it null. Such a view never reports taps.
 */
class ShareSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
    val interaction: ShareSnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr),
    DataHolder<ZShareSnippetDataType1> {
    /**
     * Callbacks for the card's two tap targets. The listeners below only ever pass the non-null
     * model held at the moment of the tap.
     */
    interface ShareSnippetInteraction {
        fun onShareButtonTapped(data: ZShareSnippetDataType1?)

        fun onCopyTapped(data: ZShareSnippetDataType1?)
    }

    /**
     * The listeners read this when the tap happens, so calling setData again changes what a later
     * tap reports.
     */
    var currentData: ZShareSnippetDataType1? = null
    val bottomSubtitle1View: ZTextView
    val bottomSubtitle2View: ZTextView
    val bottomSubtitle3View: ZTextView
    val copyView: ZTextView
    val shareButton: ZButton
    val subTitleView: ZTextView
    val codeView: ZTextView
    val titleView: ZTextView
    val titleIconStartView: ZIconFontTextView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.layout_share_snippet_type_1, this)

        bottomSubtitle1View = findViewById(R.id.bottomSubtitle1)
        bottomSubtitle2View = findViewById(R.id.bottomSubtitle2)
        bottomSubtitle3View = findViewById(R.id.bottomSubtitle3)
        copyView = findViewById(R.id.copyTV)
        shareButton = findViewById(R.id.shareButton)
        subTitleView = findViewById(R.id.subtitle)
        // The code text sits in the layout view with id subtitle2, while the subtitle under the
        // title uses id subtitle.
        codeView = findViewById(R.id.subtitle2)
        // Kept only local because it is used just once, to get the dashed background below.
        val copyGroup = findViewById<LinearLayout>(R.id.subtitle2CopyGroup)

        titleView = findViewById(R.id.title)
        titleIconStartView = findViewById(R.id.titleStartIcon)
        // set constant stuff
        ViewUtils2.setPaddingDimens(this, null, R.dimen.sushi_spacing_base)
        // These dimensions become Float for the drawable helpers. The micro spacing is passed
        // twice, as the last two dashed-stroke arguments.
        val cornerRadius = resources.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
        val linePadding =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
        val strokeColor =
            resources.getColor(R.color.sushi_pink_400)
        ViewUtils2.setRoundedBackgroundWithStroke(
            this,
            resources.getColor(R.color.sushi_white),
            cornerRadius,
            strokeColor,
            resources.getDimensionPixelOffset(R.dimen.border_stroke_width),
            null
        )
        ViewUtils2.setDashedStrokeBackground(
            copyGroup,
            ThemeUtils.getColorFromAttr(R.attr.themeColor050, context),
            cornerRadius,
            ThemeUtils.getColorFromAttr(R.attr.themeColor300, context),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            linePadding,
            linePadding
        )

        // The null check on currentData means a tap before setData, or after setData(null), does
        // nothing.
        shareButton.setOnClickListener { currentData?.let { interaction?.onShareButtonTapped(it) } }
        copyView.setOnClickListener { currentData?.let { interaction?.onCopyTapped(it) } }
    }

    override fun setData(data: ZShareSnippetDataType1?) {
        currentData = data
        ViewUtils2.setTextData(titleView, currentData?.title)
        ViewUtils2.setIconData(titleIconStartView, currentData?.titleIconStart)
        ViewUtils2.setTextData(subTitleView, currentData?.subTitle)
        ViewUtils2.setTextData(codeView, currentData?.code)
        ViewUtils2.setTextData(copyView, currentData?.copy)
        ViewUtils2.setTextData(bottomSubtitle1View, currentData?.bottomSubtitle1)
        ViewUtils2.setTextData(bottomSubtitle2View, currentData?.bottomSubtitle2)
        ViewUtils2.setTextData(bottomSubtitle3View, currentData?.bottomSubtitle3)
        ZButton.setButtonData(shareButton, currentData?.buttonData)
        // The code is centered only when a copy label exists and its text is empty. For example,
        // text "" gives CENTER, while a null copy or null text makes the comparison false and
        // gives START.
        codeView.gravity = if (currentData?.copy?.text?.isEmpty() == true) {
            Gravity.CENTER
        } else {
            Gravity.START
        }
        // The same rule applies here: only an empty, non-null text in the first bottom subtitle
        // centers the second one, and otherwise it aligns to the end.
        bottomSubtitle2View.gravity = if (currentData?.bottomSubtitle1?.text?.isEmpty() == true) {
            Gravity.CENTER
        } else {
            Gravity.END
        }
    }

    companion object {
        /**
         * Used as the default defStyleAttr, so no default style attribute applies.
         */
        const val defaultValue = 0
    }
}
