/*
 * Builds the text area of an item row: a primary text view that shows a title, a smaller grey
 * subtitle and an optional blue alternate subtitle, next to a small icon held in a frame. Callers
 * set cost text through setCostText and the title block through applyExpandableText, which uses
 * buildExpandableSpan to lay out and colour the combined string. Long subtitles are cut and given
 * a bold clickable tail span. The span receives the full texts and this view. The truncation
 * settings are public fields, so they must be set before applyExpandableText runs to take effect.
 */
package com.library.zomato.ordering.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.ClickableMovementMethod
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ViewSpacingUtils

class ExpandableTextView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    platformType: Int = 0,
    greenTagInAlternateView: Boolean = false,
    rtlPriority: Int = 0
) : ViewSpacingUtils(ctx, set, defStyleAttr, defStyleRes, platformType, greenTagInAlternateView, rtlPriority) {

    /**
     * Added after the delimiter when a subtitle is cut; its length also sets the truncation
     * threshold and where the clickable span starts.
     */
    var tailText: String = context.getString(R.string.expandable_tail_text)
    var truncationDelimiter: String = context.getString(R.string.expandable_text_delimiter)
    /**
     * A subtitle is cut only when it is longer than truncateLength plus the tail length; with 80
     * and a 9-character tail, a 90-character subtitle is cut to 80 characters, while an
     * 89-character one is shown whole.
     */
    var truncateLength = 80
    var truncate = true
    /**
     * Relative size given to the subtitle and alternate subtitle spans, so both draw at 80% of the
     * title size.
     */
    private val textScale = 0.8f

    var secondaryImageView: ZRoundedImageView? = null
    var frameLayout: FrameLayout? = null

    init {
        // icon image held in a frame that is added next to the texts
        secondaryImageView = ZRoundedImageView(context).apply {
            // Width and height come from the same dimension, so the icon is square.
            layoutParams = LinearLayout.LayoutParams(
                ResourceUtils.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons),
                ResourceUtils.getDimensionPixelSize(R.dimen.veg_non_veg_icon_dimen_add_ons)
            ).apply {
                gravity = Gravity.START
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        frameLayout = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            clipChildren = false
            clipToPadding = false
            addView(secondaryImageView)
        }

        // The icon frame goes in front of the texts when rtlPriority is 1 or
        // greenTagInAlternateView is set; otherwise it is appended after them.
        if (rtlPriority == 1) {
            addView(frameLayout, 0)
        } else if (greenTagInAlternateView)
            addView(frameLayout, 0) // add at first position
        else
            addView(frameLayout)
    }

    /**
     * With no original cost, only the current cost is shown, with no spans. Otherwise the old
     * price is struck through in grey ahead of the new one.
     */
    fun setCostText(originalCost: String?, currentCostText: String) {
        if (originalCost.isNullOrEmpty()) {
            secondaryTextView?.setText(currentCostText)
        } else {
            // Two spaces separate the prices; for "200" and "150" the text is "200  150", with
            // strike and grey on 0..3 and black on 4..8.
            val text = "${originalCost}  ${currentCostText}"
            val spannable = SpannableString(text)
            spannable?.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.sushi_grey_600)),
                0,
                originalCost.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable?.setSpan(
                StrikethroughSpan(),
                0,
                originalCost.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable?.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.sushi_black)),
                originalCost.length + 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // secondaryText keeps only the plain characters; the spans exist only on the view's
            // text.
            secondaryText = spannable.toString()
            secondaryTextView?.setText(spannable)
        }
    }

    /**
     * Always passes an empty alternate subtitle, so only the title and subtitle are shown.
     */
    fun setExpandableText(
        left: Boolean,
        extraText: String,
        subtitle: String,
        textData: TextData?,
        colorData: ColorData?
    ) {
        applyExpandableText(extraText, subtitle, "")
    }

    fun applyExpandableText(extraText: String, subtitle: String, alternateSubtitle: String?) {
        // With nothing below the title, the title is shown alone, with no spans, no padding and
        // the movement method left as it was.
        if (subtitle.isEmpty() && alternateSubtitle.isNullOrEmpty()) {
            primaryText = extraText
            primaryTextView?.setText(primaryText)
            primaryTextView?.setPadding(0, 0, 0, 0)
            return
        }

        val spannedLength = subtitle.length

        // long subtitles are cut after truncateLength characters and end with the tail text
        val textToBeDisplayed =
            if (truncate && spannedLength > tailText.length + truncateLength) {
                // The test uses the original subtitle length, and the cut keeps the first
                // truncateLength characters, followed by the delimiter and the tail.
                TextUtils.concat(subtitle.subSequence(0, truncateLength), truncationDelimiter, tailText).toString()
            } else {
                subtitle
            }

        // Counts the newline that buildExpandableSpan puts before the alternate subtitle, so "Veg"
        // gives 4.
        val alternateSubtitleLength =
            if (alternateSubtitle.isNullOrEmpty()) {
                0
            } else {
                "\n$alternateSubtitle".length
            }

        val builder = buildExpandableSpan(extraText, textToBeDisplayed, alternateSubtitle)
        val length = builder.length

        var truncated = false

        // Repeats the truncation test so taps reach the clickable span only when a tail exists;
        // otherwise the movement method is cleared.
        if (truncate && spannedLength > tailText.length + truncateLength) {
            primaryTextView?.movementMethod = ClickableMovementMethod.getInstance()
            primaryTextView?.isClickable = false
            primaryTextView?.isLongClickable = false
            truncated = true
        } else {
            primaryTextView?.movementMethod = null
        }

        // the tail text sits right before the alternate subtitle and gets a clickable bold span
        if (truncated) {
            // The tail sits at the end of the shown subtitle, just before the alternate part; for
            // "Pizza\n…tail\nVeg" the span ends 4 characters before the end and starts a tail
            // length earlier.
            builder.setSpan(
                ToggleTruncateSpan(
                    this,
                    extraText,
                    subtitle,
                    alternateSubtitle,
                    primaryTextView
                ),
                length - alternateSubtitleLength - tailText.length,
                length - alternateSubtitleLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                length - alternateSubtitleLength - tailText.length,
                length - alternateSubtitleLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        primaryText = builder.toString()
        primaryTextView?.text = builder
        // The bottom padding is dimen_10 whenever there is a subtitle or alternate subtitle, and
        // zero otherwise.
        primaryTextView?.setPadding(
            0, 0, 0,
            if (subtitle.isEmpty() && alternateSubtitle.isNullOrEmpty()) {
                0
            } else {
                resources.getDimensionPixelSize(R.dimen.dimen_10)
            }
        )
        // Asks for a new layout, since the text and padding may change the view's height.
        requestLayout()
    }

    /**
     * Joins the title, subtitle and alternate subtitle with newlines, leaving out empty parts. It
     * then colours and scales the subtitle and alternate subtitle, measuring their ranges back
     * from the end of the string.
     */
    fun buildExpandableSpan(
        extraText: String,
        subtitle: String,
        alternateSubtitle: String?
    ): SpannableString {
        var builder: SpannableString
        var text =
            if (!alternateSubtitle.isNullOrEmpty() && subtitle.isNotEmpty()) {
                "$extraText\n$subtitle\n$alternateSubtitle"
            } else if (subtitle.isNotEmpty()) {
                "$extraText\n$subtitle"
            } else if (!alternateSubtitle.isNullOrEmpty()) {
                "$extraText\n$alternateSubtitle"
            } else {
                extraText
            }

        val alternateSubtitleLength =
            if (alternateSubtitle.isNullOrEmpty()) {
                0
            } else {
                "\n$alternateSubtitle".length
            }

        builder = SpannableString(text)

        // For "Pizza", "Cheese" and "Veg", the text is 16 characters and the alternate part is 4,
        // so the grey span covers 6..12, which is "Cheese". With an empty subtitle, the range is
        // empty.
        builder.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor(
                    R.color.sushi_grey_600
                )
            ),
            text.length - (subtitle.length + alternateSubtitleLength),
            text.length - alternateSubtitleLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(
            RelativeSizeSpan(textScale),
            text.length - (subtitle.length + alternateSubtitleLength),
            text.length - alternateSubtitleLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The blue span includes the newline before the alternate subtitle, 12..16 in the example
        // above.
        if (!alternateSubtitle.isNullOrEmpty()) {
            builder.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.sushi_blue_400)),
                text.length - alternateSubtitleLength,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(
                RelativeSizeSpan(textScale),
                text.length - alternateSubtitleLength,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }
}
