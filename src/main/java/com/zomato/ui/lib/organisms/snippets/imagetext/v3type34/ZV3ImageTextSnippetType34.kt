/*
 * A ConstraintLayout row that inflates a fixed layout, looks up its child views once in init, and
 * fills them from a V3ImageTextSnippetType34Data in setData. The click listeners are attached in
 * init and read currentData when a click happens, so they always report the most recently bound
 * data. setData shows or hides each optional section (tag, separator, tooltip, scrolling
 * icon-and-text row) depending on which fields are present. It then moves two guidelines to apply
 * the configured start and end margins. Binding null only clears currentData; the views keep their
 * earlier content.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZV3ImageTextSnippetType34 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: V3ImageTextSnippetType34Listener? = null
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
DataHolder<V3ImageTextSnippetType34Data> {
    /**
     * Written first in setData and read lazily by every click lambda registered in init.
     */
    var currentData: V3ImageTextSnippetType34Data? = null
    val interaction: V3ImageTextSnippetType34Listener? = listener
    /**
     * Dimension resources are resolved to pixel ints once, at construction, using the
     * constructor's context.
     */
    val strokeWidth: Int = ViewUtils.getDimen(R.dimen.sushi_spacing_pico, context)
    /**
     * Corner radius of the tag background on subtitle1.
     */
    val subtitleBorderRadius: Int = ViewUtils.getDimen(R.dimen.sushi_spacing_macro, context)
    /**
     * Fallback tooltip corner radius when the data gives no bottomRadius.
     */
    val radiusDefault = ViewUtils.getDimen(R.dimen.sushi_spacing_extra, context)
    /**
     * Start and end margin put on each instruction text view.
     */
    val baseMargin = ViewUtils.getDimen(R.dimen.sushi_spacing_mini, context)
    /**
     * colorWhite and colorTransparent are the two stops of the edge fades over the instruction
     * scroll row.
     */
    val colorWhite = AtomicLibGlobals.getColor(R.color.sushi_white)
    val colorTransparent = AtomicLibGlobals.getColor(R.color.color_transparent)

    val bottomSeparator: ZSeparator
    val bottomButton: ZButton
    val rightIcon: ZIconFontTextView
    val subtitle2: ZTextView
    val image: ZRoundedImageView
    val title: ZTextView
    val subtitle1: ZTextView
    val scrollView: HorizontalScrollView
    val instructionContainer: LinearLayout
    val toolTipContainer: ToolTipBackgroundView
    val toolTipTitle: ZTextView
    val toolTipImage: ZRoundedImageView
    val rightButton: ZButton
    val rightGradient: View
    val leftGradient: View
    val startGuideLine: Guideline
    val endGuideline: Guideline
    companion object{
        const val DEFAULT_VALUE = 0
    }

    init {
        // Inflation must come before the lookups below, because they search this view's newly
        // added children.
        inflate(context, R.layout.layout_v3_image_text_snippet_type34, this)
        bottomSeparator = findViewById(R.id.bottom_separator)
        bottomButton = findViewById(R.id.bottom_button)
        rightIcon = findViewById(R.id.right_icon)
        subtitle2 = findViewById(R.id.subtitle2)
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        subtitle1 = findViewById(R.id.subtitle1)
        scrollView = findViewById(R.id.scroll_view)
        instructionContainer = findViewById(R.id.instructions_container)
        toolTipContainer = findViewById(R.id.tool_tip_container)
        toolTipTitle = findViewById(R.id.tooltip_title)
        toolTipImage = findViewById(R.id.tooltip_image)
        rightButton = findViewById(R.id.right_button)
        rightGradient = findViewById(R.id.right_gradient)
        leftGradient = findViewById(R.id.left_gradient)
        startGuideLine = findViewById(R.id.start_guideline)
        endGuideline = findViewById(R.id.end_guideline)
        // A parent that supplies its own params when adding this view replaces these.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        rightIcon?.let { iconView ->
            ViewUtils.setClickListenerWithTracking(iconView, { currentData }) {
                // The right-icon callback fires only when data is bound; a click before binding,
                // or after binding null, does nothing.
                currentData.let {
                    if (it == null) {
                        return@let
                    }
                    interaction?.onV3ImageTextSnippetType34RightIconClicked(it)
                }
            }
        }

        setOnClickListener {
            // Unlike the right icon, a whole-row click is reported even when currentData is null.
            interaction?.onV3ImageTextSnippetType34Clicked(currentData)
        }

        // Each button reports the snippet data through its own callback; its tracking data is the
        // button's. The lambda is evaluated per click, so rebinding is picked up.
        ViewUtils.setClickListenerWithTracking(bottomButton, { currentData?.button }) {
            interaction?.onV3ImageTextSnippetType34BottomButtonClicked(currentData)
        }

        ViewUtils.setClickListenerWithTracking(rightButton, { currentData?.rightButton }) {
            interaction?.onV3ImageTextSnippetType34RightButtonClicked(currentData)
        }
    }
    override fun setData(data: V3ImageTextSnippetType34Data?) {
        // Assigned before the null check, so binding null also detaches the click callbacks from
        // stale data.
        currentData = data
        if (data == null) {
            return
        }
        title.setTextViewType(13)

        title.apply {
            ViewUtils.setTextData(
                view = this,
                data = ZTextData.create(
                    zTextViewType = 13,
                    text = this@ZV3ImageTextSnippetType34.currentData?.titleData,
                    textColorResId = R.color.sushi_grey_800
                )
            )
        }

        subtitle2.apply {
            ViewUtils.setTextData(
                view = this,
                data = ZTextData.create(
                    zTextViewType = 12,
                    text = this@ZV3ImageTextSnippetType34.currentData?.subtitleData,
                    textColorResId = R.color.sushi_grey_600
                )
            )
        }

        // The tag is shown only for non-empty tag text; its background falls back to blue 100 when
        // the colour data does not resolve.
        if(currentData?.tagData?.tagText?.text.isNullOrEmpty().not()) {
            val tagColor = ViewUtils.getColorFromColorData(toolTipContainer.context, currentData?.tagData?.tagColorData) ?: ContextCompat.getColor(context, R.color.sushi_blue_100)
            subtitle1.apply {
                ViewUtils.setTextData(
                    view = this,
                    data = ZTextData.create(
                        zTextViewType = 22,
                        text = this@ZV3ImageTextSnippetType34.currentData?.tagData?.tagText,
                        textColorResId = R.color.sushi_blue_500
                    )
                )
            }
            // Rounds subtitle1's background with subtitleBorderRadius and fills it with the
            // resolved tag colour.
            ViewUtils.setRoundedBackground(subtitleBorderRadius.toFloat(), tagColor, subtitle1)
        }
        else {
            subtitle1?.visibility = View.GONE
        }
        image.apply {
            ViewUtils.setImageData(this, currentData?.leftImage, 1f)
        }

        rightIcon.apply {
            ViewUtils.setIconData(this, currentData?.rightIcon)
        }
        // The separator is shown and styled only when the data carries separator data.
        if (data.bottomSeparator != null) {
            bottomSeparator.visibility = View.VISIBLE
            ViewUtils.setSeparatorData(bottomSeparator, data.bottomSeparator)
        } else {
            bottomSeparator.visibility = View.GONE
        }
        // Both buttons are bound with a zero dimension resource, even when their button data is
        // null.
        rightButton.setData(currentData?.rightButton, R.dimen.dimen_0)
        bottomButton.setData(currentData?.button, R.dimen.dimen_0)
        // The drawable tint follows the suffix icon's colour, else the prefix icon's, else the button's own colour.
        val iconColorData = if (currentData?.button?.suffixIcon != null) {
            currentData?.button?.suffixIcon?.color
        } else {
            currentData?.button?.prefixIcon?.color
        }
        // If the chosen icon has no colour, or it does not resolve, the tint falls to the button's
        // colour, then to white. Example: a suffix icon with a null colour gives null here, so the
        // prefix icon is not consulted and the button colour is used.
        val color = iconColorData?.let { ViewUtils.getColorFromColorData(context, it) }

        bottomButton.setCompoundDrawableTintList(
            ColorStateList.valueOf(
                color ?: (ViewUtils.getColorFromColorData(context, currentData?.button?.color) ?: Color.WHITE)
            )
        )
        // The tooltip block appears only when bottomToolTipData exists; its text, image and
        // colours are set only in that branch.
        if(currentData?.bottomToolTipData == null) {
            toolTipContainer?.visibility = View.GONE
        }
        else {
            toolTipContainer?.visibility = View.VISIBLE
            toolTipTitle?.apply {
                ViewUtils.setTextData(
                    view = this,
                    data = ZTextData.create(
                        zTextViewType = 12,
                        text = this@ZV3ImageTextSnippetType34.currentData?.bottomToolTipData?.titleData,
                        textColorResId = R.color.sushi_yellow_700
                    )
                )
            }
            toolTipImage?.apply {
                ViewUtils.setImageData(this, currentData?.bottomToolTipData?.leftImage, 1f)
            }
            // Each colour uses the data value when getColorInt resolves it; otherwise bgColor
            // falls back to yellow 050 and borderColor to yellow 300.
            val bgColor = toolTipContainer?.context?.let { context ->
                ViewUtils.getColorInt(context, currentData?.bottomToolTipData?.bgColor)
            } ?: ContextCompat.getColor(context, R.color.sushi_yellow_050)

            val borderColor = toolTipContainer?.context?.let { context ->
                ViewUtils.getColorInt(context, currentData?.bottomToolTipData?.borderColorData)
            } ?: ContextCompat.getColor(context, R.color.sushi_yellow_300)

            // toInt drops any fraction, so 12.7 becomes a 12 px radius.
            val bottomRadius = (currentData?.bottomRadius?.toInt() ?: radiusDefault)
            toolTipContainer.apply {
                this.borderColor = borderColor
                this.bgColor = bgColor
                this.borderRadius = bottomRadius
                // The three fields are set before resetPaints, then invalidate schedules a redraw
                // with the new values.
                resetPaints()
                invalidate()
            }
        }
        // The container is emptied on every bind, so reusing the view does not pile up items from
        // an earlier bind.
        instructionContainer?.removeAllViews()
        // A null or empty item list hides the scroll view, both gradients and the container
        // together.
        if (currentData?.subtitleItemsData.isNullOrEmpty()) {
            scrollView.visibility = View.GONE
            rightGradient?.visibility = View.GONE
            leftGradient?.visibility = View.GONE
            instructionContainer.visibility = View.GONE
        } else {
            scrollView.visibility = View.VISIBLE
            instructionContainer.visibility = View.VISIBLE
            rightGradient?.visibility = View.VISIBLE
            leftGradient?.visibility = View.VISIBLE
            currentData?.subtitleItemsData.let {
                // Each item adds two children in order, an icon and then its text. Three items
                // give six children alternating icon, text, icon, text, icon, text.
                it?.forEach { item ->
                    instructionContainer.addView(
                        ZIconFontTextView(instructionContainer.context).apply {
                            ViewUtils.setIconData(this, item.iconData)
                        }
                    )
                    instructionContainer.addView(
                        ZTextView(instructionContainer.context).apply {
                            ViewUtils.setTextData(
                                view = this,
                                data = ZTextData.create(
                                    zTextViewType = 12,
                                    text = item.title,
                                    textColorResId = R.color.sushi_grey_700
                                ),
                            )
                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Only the text views get margins; each icon keeps the container's
                            // default params.
                            params.marginStart = baseMargin
                            params.marginEnd = baseMargin
                            layoutParams = params
                        }
                    )
                }
            }

            // White sits at the right edge and fades to transparent going left. The left gradient
            // mirrors this, so items fade at both scroll edges.
            rightGradient?.background = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(colorWhite, colorTransparent)
            )
            leftGradient?.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(colorWhite, colorTransparent)
            )
        }
        // marginStart and marginEnd are dimension resource ids, converted to pixels here; a
        // missing config or field gives 0.
        val startMargin = currentData?.layoutConfigData?.marginStart?.let {
            context.resources.getDimensionPixelSize(it)
        } ?: 0
        val endMargin = currentData?.layoutConfigData?.marginEnd?.let {
            context.resources.getDimensionPixelSize(it)
        } ?: 0

        // The guidelines are offset from the parent's end and start edges; views constrained to
        // them follow these margins.
        endGuideline.setGuidelineEnd(endMargin)
        startGuideLine.setGuidelineBegin(startMargin)
    }
}
