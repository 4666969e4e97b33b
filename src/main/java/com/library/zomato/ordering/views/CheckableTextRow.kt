/*
 * Configures a checkable row whose compound button, text views and control colour come from
 * ViewSpacingUtils, and adds a stack of two images inside a FrameLayout during construction.
 * updateState is the main entry point. It recolours the row and button and enables or disables
 * them from the checked flag. It then builds one SpannableString from the primary text, extra
 * text, subtitle and optional bottom text, and places it on the primary text view or the compound
 * button depending on reverseLayout. setOutOfStockText builds the secondary line separately, with
 * strikethrough and greyed-out colours, and alignCenterVertical and alignTop reposition the
 * images, texts and button afterwards.
 */
package com.library.zomato.ordering.views

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.data.OutOfStockConfig
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ViewSpacingUtils
import com.zomato.ui.atomiclib.utils.ViewUtils

class CheckableTextRow @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    type: Int = 0,
    reverseLayout: Boolean = false,
    layoutMode: Int = 0
) : ViewSpacingUtils(ctx, set, defStyleAttr, defStyleRes, type, reverseLayout, layoutMode) {
    /**
     * Only read by updateState's branch without bottom text; when true, the subtitle there keeps
     * its full size instead of being shrunk to 0.75.
     */
    var shouldIgnoreCustomFontInSubtitle = false
    /**
     * These three are declared before the init block, so their null initialisers run first and the
     * views assigned in init are not overwritten.
     */
    var primaryImageView: RoundedImageView? = null
    var secondaryImageView: ZRoundedImageView? = null
    var frameLayout: FrameLayout? = null

    private fun setDisabledStateColorForCompoundButton(tintColor: Int) {
        val compoundBtn = compoundButton

        if (compoundBtn != null) {
            // A single empty state set matches every view state, so the one tint colour applies
            // whether the button is enabled, checked or pressed.
            val states =
                arrayOf(intArrayOf())

            val tintList =
                ColorStateList(states, intArrayOf(tintColor))

            compoundBtn.buttonTintList = tintList
        }
    }

    /**
     * Builds the same one-entry ColorStateList as the disabled variant; only the colour passed in
     * by updateState differs.
     */
    private fun setEnabledStateColorForCompoundButton(tintColor: Int) {
        val compoundBtn = compoundButton
        if (compoundBtn != null) {
            val states =
                arrayOf(intArrayOf())
            val tintList =
                ColorStateList(states, intArrayOf(tintColor))
            compoundBtn.buttonTintList = tintList
        }
    }

    /**
     * strikeText, when given, is shown struck through before originalText; isOutOfStock greys the
     * text only when outOfStockConfig is also present.
     */
    fun setOutOfStockText(
        strikeText: String?,
        originalText: String,
        outOfStockConfig: OutOfStockConfig?,
        isOutOfStock: Boolean?
    ) {
        if (strikeText.isNullOrEmpty()) {
            if (outOfStockConfig != null && isOutOfStock == true) {
                val spannableString = SpannableString(originalText)
                // Uses the config's inactive colour, or sushi_grey_600 when ViewUtils resolves
                // none.
                val disableColor =
                    ViewUtils.getColorFromData(context, outOfStockConfig.inActiveColor)
                        ?: ResourceUtils.getColor(R.color.sushi_grey_600)
                spannableString.setSpan(
                    ForegroundColorSpan(disableColor),
                    0,
                    originalText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // setSecondaryText receives plain text because toString drops the spans; the
                // spanned copy is assigned afterwards, so the view ends up showing the coloured
                // version.
                setSecondaryText(spannableString.toString())
                setSpannableToSecondaryTextView(spannableString)
            } else {
                // Not out of stock, or no config: the text is set plainly and keeps the view's
                // current colour.
                secondaryTextView?.text = originalText
            }
        } else {
            // Two spaces separate the parts. Example: strikeText "200" and originalText "150" give
            // "200  150" (length 8), and the strikethrough covers 0 to 3.
            val fullCustomText = "$strikeText  $originalText"
            val spannableString = SpannableString(fullCustomText)
            spannableString.setSpan(
                StrikethroughSpan(),
                0,
                strikeText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Out of stock greys the whole string, struck part included.
            if (isOutOfStock == true && outOfStockConfig != null) {
                val disableColor =
                    ViewUtils.getColorFromData(context, outOfStockConfig.inActiveColor)
                        ?: ResourceUtils.getColor(R.color.sushi_grey_600)
                spannableString.setSpan(
                    ForegroundColorSpan(disableColor),
                    0,
                    fullCustomText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableString.setSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.sushi_grey_600)),
                    0,
                    strikeText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Starting at strikeText.length + 1 skips only the first space, so with "200  150"
                // the black span runs from 4 to 8 and covers the second space and "150".
                spannableString.setSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.sushi_black)),
                    strikeText.length + 1,
                    fullCustomText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Same order as above: plain text first, spanned text last.
            setSecondaryText(spannableString.toString())
            setSpannableToSecondaryTextView(spannableString)
        }
    }

    /**
     * Assigns the SpannableString itself so its spans are kept on the view.
     */
    fun setSpannableToSecondaryTextView(spannableString: SpannableString) {
        secondaryTextView?.text = spannableString
    }

    /**
     * @param bottomTextColor should be used for setting bottomText.
     */
    fun updateState(
        isChecked: Boolean,
        extraText: String,
        subtitle: String,
        bottomText: TextData?,
        bottomTextColor: ColorData?
    ) {
        val disabledColorId = R.color.sushi_grey_500
        // Checked rows get black text, a red control colour and button tint, and are enabled;
        // unchecked rows get grey_500 text and control colour, a grey_300 button tint, and are
        // disabled.
        if (isChecked) {
            val disabledTextColor = ResourceUtils.getColor(R.color.sushi_black)
            controlColor = ResourceUtils.getColor(R.color.sushi_red_500)
            primaryTextView?.setTextColor(disabledTextColor)
            secondaryTextView?.setTextColor(disabledTextColor)
            setEnabledStateColorForCompoundButton(
                ContextCompat.getColor(
                    context,
                    R.color.sushi_red_500
                )
            )
            compoundButton?.isEnabled = true
            isEnabled = true
        } else {
            val disabledTextColor = ResourceUtils.getColor(disabledColorId)
            controlColor = disabledTextColor
            primaryTextView?.setTextColor(disabledTextColor)
            secondaryTextView?.setTextColor(disabledTextColor)
            setDisabledStateColorForCompoundButton(
                ContextCompat.getColor(
                    context,
                    R.color.sushi_grey_300
                )
            )
            compoundButton?.isEnabled = false
            isEnabled = false
        }

        // A missing primary text is treated as empty, so the offsets below start from 0.
        val primaryTextValue = primaryText ?: ""

        // Long primary texts push the extra text onto its own line
        val sep = if (primaryTextValue.length >= 25
            && extraText.isNotEmpty()
        )
            "\n" else " "

        // The bottom-text layout is used only for unchecked rows that have both a non-empty bottom
        // text and a colour; every other case, checked rows included, falls through to the
        // extra-text layout below.
        if (!(bottomText?.text.isNullOrEmpty()) && bottomTextColor != null && !isChecked) {

            val fullCustomText: String = if (subtitle.isNotEmpty()) {
                "$primaryTextValue\n$subtitle\n${bottomText?.text}"
            } else {
                "$primaryTextValue\n${bottomText?.text}"
            }

            val spannableString = SpannableString(fullCustomText)
            val color = ViewUtils.getColorFromData(context, bottomTextColor)
                ?: ResourceUtils.getColor(R.color.sushi_grey_500)
            // The whole string first takes the bottom text colour (sushi_grey_500 if none
            // resolves); spans added later override parts of it.
            spannableString.setSpan(
                ForegroundColorSpan(color),
                0,
                fullCustomText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Everything after the first newline, meaning the subtitle and the bottom text, is
            // shrunk to 0.75.
            spannableString.setSpan(
                RelativeSizeSpan(0.75f),
                primaryTextValue.length + 1,
                fullCustomText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (subtitle.isNotEmpty()) {
                // isChecked is false in this branch, so the subtitle always gets disabledColorId;
                // because it is added after the full-length colour span, it takes precedence over
                // that span for this range.
                val colorId = if (isChecked)
                    R.color.sushi_blue_400
                else
                    disabledColorId
                val grayColor = ResourceUtils.getColor(colorId)
                spannableString.setSpan(
                    ForegroundColorSpan(grayColor),
                    primaryTextValue.length + 1,
                    primaryTextValue.length + 1 + subtitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // As with the secondary text, the plain string goes to setPrimaryText and the spanned
            // one is then put on the visible view.
            setPrimaryText(spannableString.toString())

            // With reverseLayout the styled text goes on primaryTextView; otherwise it becomes the
            // compound button's own label.
            if (reverseLayout) {
                primaryTextView?.text = spannableString
                primaryTextView?.let {
                    it.setPadding(
                        0,
                        0,
                        0,
                        if (bottomText?.text.isNullOrEmpty()) {
                            0
                        } else {
                            context.resources.getDimensionPixelSize(R.dimen.dimen_20)
                        }
                    )
                }
            } else {
                compoundButton?.text = spannableString
            }
        } else {

            // sep is always one character, so extraText starts at primaryTextValue.length + 1.
            // Example: "Paneer", "Add" and subtitle "Mild" give "Paneer Add\nMild" (length 15);
            // the extra text spans 7 to 10 and the subtitle 11 to 15.
            val fullCustomText: String =
                "$primaryTextValue$sep$extraText\n$subtitle"

            val spannableString = SpannableString(fullCustomText)

            // Extra text is shown in red at 0.75 size; an empty extraText makes both ranges empty.
            val color = ResourceUtils.getColor(R.color.sushi_red_600)
            spannableString.setSpan(
                ForegroundColorSpan(color),
                primaryTextValue.length + 1,
                primaryTextValue.length + 1 + extraText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(0.75f),
                primaryTextValue.length + 1,
                primaryTextValue.length + 1 + extraText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val colorId = if (isChecked)
                R.color.sushi_blue_400
            else
                disabledColorId
            val grayColor = ResourceUtils.getColor(colorId)
            // The subtitle is located from the end, so an empty subtitle gives an empty range and
            // the trailing newline stays unstyled; it is sushi_blue_400 when checked and grey_500
            // otherwise.
            spannableString.setSpan(
                ForegroundColorSpan(grayColor),
                fullCustomText.length - subtitle.length,
                fullCustomText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (!shouldIgnoreCustomFontInSubtitle) {
                spannableString.setSpan(
                    RelativeSizeSpan(0.75f),
                    fullCustomText.length - subtitle.length,
                    fullCustomText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            setPrimaryText(spannableString.toString())
            if (reverseLayout) {
                primaryTextView?.text = spannableString
                primaryTextView?.let {
                    it.setPadding(
                        0,
                        0,
                        0,
                        if (subtitle.isNotEmpty()) {
                            context.resources.getDimensionPixelSize(R.dimen.dimen_10)
                        } else {
                            0
                        }
                    )
                }
            } else {
                compoundButton?.text = spannableString
            }
        }

        // Text and padding changes can alter the row's size, so a new measure pass is requested.
        requestLayout()
    }

    init {

        // Builds a size_48 primary image that is cropped to fill, with rounded corners and a
        // border, followed by a small secondary icon pinned to the start edge.
        val primaryImage = RoundedImageView(context)
        val marginParams = LinearLayout.LayoutParams(
            ResourceUtils.getDimensionPixelSize(R.dimen.size_48),
            ResourceUtils.getDimensionPixelSize(R.dimen.size_48)
        )
        primaryImage.scaleType = ImageView.ScaleType.CENTER_CROP
        primaryImage.layoutParams = marginParams
        primaryImage.cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
        primaryImage.borderWidth = ResourceUtils.getDimension(R.dimen.border_stroke_width)
        primaryImageView = primaryImage

        val secondaryImage = ZRoundedImageView(context)
        val params = LinearLayout.LayoutParams(
            ResourceUtils.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons),
            ResourceUtils.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons)
        ).apply {
            gravity = Gravity.START
        }
        secondaryImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        secondaryImage.layoutParams = params
        secondaryImageView = secondaryImage

        frameLayout = FrameLayout(context)
        frameLayout?.layoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        // Turning off clipping lets the stacked images draw beyond the frame's bounds; the
        // secondary image is added second, so it is drawn over the primary one.
        frameLayout?.clipChildren = false
        frameLayout?.clipToPadding = false
        frameLayout?.addView(primaryImageView)
        frameLayout?.addView(secondaryImageView)
        frameLayout?.let {
            // layoutMode 1 or reverseLayout put the images first in the row; otherwise they are
            // appended after the existing children.
            when {
                (layoutMode == 1) -> {
                    addView(it, 0)
                }
                reverseLayout -> {
                    addView(it, 0)
                }
                else -> {
                    this.addView(it)
                }
            }
        }
    }

    /**
     * Centres the row's children vertically and sets fixed top margins on the primary text, the
     * button and the secondary image.
     */
    fun alignCenterVertical() {
        gravity = Gravity.CENTER_VERTICAL
        frameLayout?.let {
            ViewUtils.setLayoutGravity(Gravity.CENTER_VERTICAL, it)
        }
        primaryTextView?.let {
            ViewUtils.setMarginsRes(
                it,
                top = R.dimen.checkable_primary_spacing_top
            )
        }
        compoundButton?.let {
            ViewUtils.setMarginsRes(it, top = R.dimen.sushi_spacing_femto)
        }

        ViewUtils.setMarginsRes(secondaryImageView, top = R.dimen.sushi_spacing_femto)
    }

    /**
     * Top-aligns the row; the two arguments are dimension resource ids for the compound button's
     * and the secondary image's top margins, while the primary text always gets
     * sushi_spacing_femto.
     */
    fun alignTop(cbSpacingRes: Int, secondimgSpacingRes: Int) {
        gravity = Gravity.TOP
        frameLayout?.let {
            ViewUtils.setLayoutGravity(Gravity.TOP, it)
        }
        primaryTextView?.let {
            ViewUtils.setMarginsRes(it, top = R.dimen.sushi_spacing_femto)
        }
        compoundButton?.let {
            ViewUtils.setMarginsRes(it, top = cbSpacingRes)
        }

        ViewUtils.setMarginsRes(secondaryImageView, top = secondimgSpacingRes)
    }
}
