/*
 * Shows a padded card with a title, subtitle, tag, left image and a pair of bottom buttons, and
 * reports taps on the title and the buttons through an optional interaction. The layout is
 * inflated and the click listeners are attached once, in init. Each listener reads snippetData
 * only when a tap happens, so it always uses the latest data. setData stores the data, fills the
 * text and image views, and then styles each button's inner layout with a rounded background, a
 * border and a shadow. Each button is shown only when its own data exists, and both are hidden
 * when the bottom container is absent.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class TextButtonSnippetType6View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TextButtonSnippetType6Interaction? = null
) : ConstraintLayout(
    ctx,
    attrs,
    defStyleAttr
),
    DataHolder<TextButtonSnippetType6Data> {

    val cornerRadius: Float = resources.getDimension(R.dimen.sushi_spacing_base)
    val defaultPadding: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    /**
     * All eight entries hold the same radius, so every corner gets cornerRadius whichever entries
     * map to which corner.
     */
    val floatArray: FloatArray = floatArrayOf(
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius
    )

    /**
     * Each lazy lookup runs on first access and caches its result, so that first access must come
     * after inflate in init.
     */
    private val titleView by lazy { findViewById<ZTextView>(R.id.title) }
    private val subtitleView by lazy { findViewById<ZTextView>(R.id.subtitle) }
    private val leftButton by lazy { findViewById<View>(R.id.left_button) }
    private val rightButton by lazy { findViewById<View>(R.id.right_button) }
    private val leftImage by lazy { findViewById<ZRoundedImageView>(R.id.left_image) }
    /**
     * Both buttons include the same child ids, so these lookups are scoped to leftButton or
     * rightButton to find the right copy.
     */
    private val leftButtonLayout by lazy { leftButton.findViewById<View>(R.id.type_6_button_linear_layout) }
    private val rightButtonLayout by lazy { rightButton.findViewById<View>(R.id.type_6_button_linear_layout) }
    private val leftButtonIcon by lazy { leftButton.findViewById<ZIconFontTextView>(R.id.button_icon) }
    private val leftButtonText by lazy { leftButton.findViewById<ZTextView>(R.id.button_text) }
    private val rightButtonText by lazy { rightButton.findViewById<ZTextView>(R.id.button_text) }
    private val rightButtonIcon by lazy { rightButton.findViewById<ZIconFontTextView>(R.id.button_icon) }
    private val rightTag by lazy { findViewById<ZTag>(R.id.right_tag) }

    init {
        // Must run before the listeners below, since touching the lazy views earlier would look
        // them up in an empty layout.
        inflate(context, R.layout.layout_text_button_snippet_type_6, this)
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        // The action is read when the tap happens, not here, so a tap before any setData passes
        // null.
        rightButton.setOnClickListener {
            interaction?.onZTextButtonSnippetType6RightButtonClicked(
                snippetData?.bottomContainer?.rightButtonData?.clickAction
            )
        }
        leftButton.setOnClickListener {
            interaction?.onZTextButtonSnippetType6LeftButtonClicked(
                snippetData?.bottomContainer?.leftButtonData?.clickAction
            )
        }
        titleView.setOnClickListener {
            interaction?.onZTextButtonSnippetType6TitleClicked(
                snippetData?.titleData?.clickAction
            )
        }
    }

    /**
     * This initializer runs after the init block, which is harmless because init only reads
     * snippetData inside the click lambdas.
     */
    var snippetData: TextButtonSnippetType6Data? = null

    companion object {
        const val ZERO = 0
    }

    override fun setData(data: TextButtonSnippetType6Data?) {
        // Stored before the null check, so after setData(null) taps pass null actions while the
        // views keep their previous content.
        snippetData = data
        val safeContext = data ?: return
        ViewUtils.setZTextData(
            textView = titleView,
            textData = ZTextData.create(25, data.titleData, textColorRes = R.color.sushi_grey_900)
        )
        val subtitleBaseZTextData = ZTextData.create(
            14,
            snippetData?.subtitleData,
            textColorRes = R.color.sushi_grey_400
        )
        ViewUtils.setZTextData(
            textView = subtitleView,
            textData = subtitleBaseZTextData
        )
        rightTag?.setTagData(snippetData?.rightTagData)
        UiViewUtils.setImageData(leftImage, snippetData?.leftImageData)
        // The lambda parameter named leftButtonData is the whole bottom container, not the left
        // button's data.
        safeContext.bottomContainer?.also { leftButtonData ->
            leftButton.visibility = if (leftButtonData.leftButtonData != null) View.VISIBLE else View.GONE
            rightButton.visibility = if (leftButtonData.rightButtonData != null) View.VISIBLE else View.GONE
            // Only the text and the colour are copied, so any other text styling on the button
            // data does not reach the button label.
            val typeToText = TextData(
                text = leftButtonData.leftButtonData?.text,
                color = leftButtonData.leftButtonData?.color
            )
            ViewUtils.applyZTextData(leftButtonText, ZTextData.create(23, typeToText))
            ViewUtils.setIconData(leftButtonIcon, leftButtonData.leftButtonData?.prefixIcon)
            val rightTextTypeToText = TextData(
                text = leftButtonData.rightButtonData?.text,
                color = leftButtonData.rightButtonData?.color
            )
            ViewUtils.applyZTextData(rightButtonText, ZTextData.create(23, rightTextTypeToText))
            ViewUtils.setIconData(rightButtonIcon, leftButtonData.rightButtonData?.prefixIcon)
            // If the colour is missing or cannot be resolved, the elvis falls back to white for
            // the background and sushi_grey_200 for the border.
            val leftBgColor = ViewUtils.getColorFromData(
                context,
                (snippetData?.bottomContainer?.leftButtonData?.bgColor)
            ) ?: ContextCompat.getColor(context, R.color.sushi_white)

            val leftBorderColor = ViewUtils.getColorFromData(
                context,
                (snippetData?.bottomContainer?.leftButtonData?.borderColor)
            ) ?: ContextCompat.getColor(context, R.color.sushi_grey_200)

            // Both buttons use this same border-width resource; the data has no width field that
            // is read here.
            val leftBorderWidth = ViewUtils.resolveDimension(R.dimen.dimen_point_five, context)
            val default = ContextCompat.getColor(context, R.color.sushi_grey_200)
            ViewUtils.setBackgroundWithCornerRadii(
                view = leftButtonLayout,
                backgroundColor = leftBgColor,
                cornerRadii = floatArray,
                strokeColor = leftBorderColor,
                strokeWidth = leftBorderWidth
            )
            // Mirrors the left side with the same white and grey fallbacks, read from
            // rightButtonData.
            val rightBgColor = ViewUtils.getColorFromData(
                context,
                (snippetData?.bottomContainer?.rightButtonData?.bgColor)
            ) ?: ContextCompat.getColor(context, R.color.sushi_white)
            val rightBorderColorData = snippetData?.bottomContainer?.rightButtonData?.borderColor
            val rightBorderColor = ViewUtils.getColorFromData(
                context,
                rightBorderColorData
            ) ?: ContextCompat.getColor(context, R.color.sushi_grey_200)

            val rightBorderWidth = ViewUtils.resolveDimension(R.dimen.dimen_point_five, context)
            ViewUtils.setBackgroundWithCornerRadii(
                view = rightButtonLayout,
                backgroundColor = rightBgColor,
                cornerRadii = floatArray,
                strokeColor = rightBorderColor,
                strokeWidth = rightBorderWidth
            )
            val shadowColor = ContextCompat.getColor(context, R.color.sushi_grey_200)
            // Styles both inner layouts even when one is hidden, giving each a transparent ambient
            // shadow, a grey spot shadow and an elevation of sushi_spacing_micro.
            arrayListOf<View>(leftButtonLayout, rightButtonLayout).forEach {
                ViewUtils.setShadowColors(
                    view = it,
                    ambientColor = ContextCompat.getColor(context, R.color.color_transparent),
                    spotColor = shadowColor
                )
                it.elevation =
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                        .toFloat()
            }
        } ?: run {
            leftButton.visibility = View.GONE
            rightButton.visibility = View.GONE
        }
    }
}
