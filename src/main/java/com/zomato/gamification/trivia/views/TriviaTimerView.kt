/*
 * Shows a HH:MM:SS countdown as a row of per-digit TextSwitchers and colon text views, centered
 * over a Lottie view that spans the full width. setData splits the millisecond value into
 * two-character hour, minute and second strings and counts how many digit-width slots they need.
 * fitTextToWidth then shrinks the font until that many slots fit the screen, and updateDigits
 * writes the digits. Views are found by the string tags set in init, so the tags used there and in
 * updateDigits must match. Changed digits roll in from above, while unchanged ones are set without
 * animation.
 */
package com.zomato.gamification.trivia.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextSwitcher
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.application.zomato.R
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType2Data
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils
import java.text.DecimalFormat

class TriviaTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<TriviaTimerSnippetType2Data> {

    /**
     * Holds, in display order, h1 h2 hColon m1 m2 mColon s1 s2; setTextWidth walks these children
     * by index and sizes them by type.
     */
    val digitRow: LinearLayout
    /**
     * Default font size in sp, used for colons at creation and by setData when the data has no
     * font size.
     */
    val baseTextSize: Float = 146f
    /**
     * Pixel width of one digit slot at baseTextSize, computed once during construction.
     */
    val baseWidth: Int

    init {
        val lottieView = ZLottieAnimationView(context)
        digitRow = LinearLayout(context)
        baseWidth = measureTextWidth(baseTextSize)
        lottieView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Added before the digit row, so the FrameLayout draws the digits on top of the animation.
        addView(lottieView)

        // Setup digit row with absolute centering
        digitRow.orientation = LinearLayout.HORIZONTAL
        val digitRowParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER
        }
        digitRow.layoutParams = digitRowParams
        digitRow.gravity = Gravity.CENTER_VERTICAL
        addView(digitRow)

        // Initialize all views
        digitRow.addView(createSwitcher(context, "h1"))
        digitRow.addView(createSwitcher(context, "h2"))
        // The hours colon sits after the hours and is hidden along with them, so with no hours the
        // visible row starts at the minutes.
        digitRow.addView(createColonView(context, "hColon"))
        digitRow.addView(createSwitcher(context, "m1"))
        digitRow.addView(createSwitcher(context, "m2"))
        digitRow.addView(createColonView(context, "mColon"))
        digitRow.addView(createSwitcher(context, "s1"))
        digitRow.addView(createSwitcher(context, "s2"))
    }

    fun animateChild(child: View) {
        // Throws ClassCastException for anything that is not a TextSwitcher; setTextWidth only
        // passes switchers.
        setTextSwitcherAnimation(child as TextSwitcher)
    }

    private fun setTextSwitcherAnimation(textSwitcher: TextSwitcher) {
        textSwitcher.run {
            // Inside these apply blocks getHeight resolves to the switcher, so the slide distance
            // is the switcher's current height; at height 0 the digit only fades.
            val inSet = AnimationSet(false).apply {
                val height = getHeight()
                val slideIn = TranslateAnimation(0f, 0f, -height.toFloat(), 0f).apply { duration = 300 }
                val fadeIn = AlphaAnimation(0f, 1f).apply { duration = 150 }
                addAnimation(slideIn)
                addAnimation(fadeIn)
            }
            inAnimation = inSet

            // The outgoing digit slides down by one height while the incoming one slides down from
            // above, so a change reads as a downward roll lasting 300 ms, with the fades finishing
            // at 150 ms.
            val outSet = AnimationSet(true).apply {
                val height = getHeight()
                val slideOut = TranslateAnimation(0f, 0f, 0f, height.toFloat()).apply { duration = 300 }
                val fadeOut = AlphaAnimation(1f, 0f).apply { duration = 150 }
                addAnimation(slideOut)
                addAnimation(fadeOut)
            }
            outAnimation = outSet
        }
    }

    /**
     * Applies the fitted size to every child: colons get wrap-content params and the new text
     * size, and switchers get a fixed slot width plus resized inner text views.
     */
    private fun setTextWidth(font: Int) {
        val fontFloat = font.toFloat()
        val width = measureTextWidth(fontFloat).toInt()
        for (i in 0 until digitRow.childCount) {
            val v = digitRow.getChildAt(i)
            if (v is ZTextView) {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                v.layoutParams = lp
                v.setTextSize(fontFloat)
            } else if (v is TextSwitcher) {
                // Every digit slot is as wide as a measured "0" plus base spacing, so a changing
                // digit does not resize or shift the row.
                val lp = LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT)

                v.layoutParams = lp // fixed width for switchers
                val currentTextView = v.currentView as? ZTextView
                val nextTextView = v.nextView as? ZTextView
                // Both inner views come from the switcher's factory; if either is not a ZTextView,
                // the switcher keeps its width but its text is neither resized nor animated.
                if (currentTextView != null && nextTextView != null) {
                    currentTextView.layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    }
                    nextTextView.layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    }
                    currentTextView.setTextSize(fontFloat)
                    nextTextView.setTextSize(fontFloat)

                    // Posting defers the animation setup until after the new layout params are
                    // queued for layout, so the height read there is not stale or 0.
                    v.post {
                        animateChild(v)
                    }
                }
            }
        }
    }

    /**
     * Recurses, lowering the size by 1 sp per call, until segments slot widths fit within the
     * screen width minus twice sushi_spacing_extra. For example, if a slot measured 180 px at 146
     * sp with 8 segments (1440 px) on a 1080 px screen, it keeps stepping down until 8 slots fit.
     */
    fun fitTextToWidth(segments: Int, currentTextSize: Float, data: TriviaTimerSnippetType2Data) {
        val tentativeWidth = measureTextWidth(currentTextSize) * segments

        val horizontalPadding: Float = context.resources.getDimension(R.dimen.sushi_spacing_extra) * 2

        if (tentativeWidth > ViewUtils2.getScreenWidth() - horizontalPadding) {
            fitTextToWidth(segments, currentTextSize - 1, data)
        } else {
            // Marks the data as fitted, then sizes the views with the size truncated to whole sp.
            data.textBoundsAdjusted = true
            setTextWidth(currentTextSize.toInt())
        }
    }

    /**
     * Each group is shown only when its string is exactly two characters; a null string or any
     * other length hides that group's switchers and its colon.
     */
    fun updateDigits(time: Triple<String?, String?, String?>) {
        // Update hours
        if (time.first != null && time.first?.length == 2) {
            var h1 = digitRow.findViewWithTag<TextSwitcher>("h1")
            var h2 = digitRow.findViewWithTag<TextSwitcher>("h2")
            val hColon = digitRow.findViewWithTag<ZTextView>("hColon")
            h1?.isVisible = true
            h2?.isVisible = true
            hColon?.isVisible = true
            hColon?.text = ":"

            val newH1 = time.first?.substring(0, 1)
            val newH2 = time.first?.substring(1, 2)

            // setText swaps to the switcher's next view and plays the roll animation, while
            // setCurrentText updates in place without animating, so only digits that changed roll.
            if ((h1?.currentView as? ZTextView)?.text != newH1) {
                h1?.setText(newH1)
            } else {
                h1?.setCurrentText(newH1)
            }

            if ((h2?.currentView as? ZTextView)?.text != newH2) {
                h2?.setText(newH2)
            } else {
                h2?.setCurrentText(newH2)
            }
        } else {
            val h1 = digitRow.findViewWithTag<TextSwitcher>("h1")
            val h2 = digitRow.findViewWithTag<TextSwitcher>("h2")
            val hColon = digitRow.findViewWithTag<ZTextView>("hColon")
            h1?.isVisible = false
            h2?.isVisible = false
            hColon?.isVisible = false
        }

        // Update minutes
        if (time.second != null && time.second?.length == 2) {
            var m1 = digitRow.findViewWithTag<TextSwitcher>("m1")
            var m2 = digitRow.findViewWithTag<TextSwitcher>("m2")
            val mColon = digitRow.findViewWithTag<ZTextView>("mColon")
            m1?.isVisible = true
            m2?.isVisible = true
            mColon?.isVisible = true
            mColon?.text = ":"

            val newM1 = time.second?.substring(0, 1)
            val newM2 = time.second?.substring(1, 2)

            if ((m1?.currentView as? ZTextView)?.text != newM1) {
                m1?.setText(newM1)
            } else {
                m1?.setCurrentText(newM1)
            }

            if ((m2?.currentView as? ZTextView)?.text != newM2) {
                m2?.setText(newM2)
            } else {
                m2?.setCurrentText(newM2)
            }
        } else {
            val m1 = digitRow.findViewWithTag<TextSwitcher>("m1")
            val m2 = digitRow.findViewWithTag<TextSwitcher>("m2")
            val mColon = digitRow.findViewWithTag<ZTextView>("mColon")
            m1?.isVisible = false
            m2?.isVisible = false
            mColon?.isVisible = false
        }

        // Update seconds
        if (time.third != null && time.third?.length == 2) {
            // Seconds have no trailing colon, so only the two switchers are toggled.
            var s1 = digitRow.findViewWithTag<TextSwitcher>("s1")
            var s2 = digitRow.findViewWithTag<TextSwitcher>("s2")
            s1?.isVisible = true
            s2?.isVisible = true

            val newS1 = time.third?.substring(0, 1)
            val newS2 = time.third?.substring(1, 2)

            if ((s1?.currentView as? ZTextView)?.text != newS1) {
                s1?.setText(newS1)
            } else {
                s1?.setCurrentText(newS1)
            }

            if ((s2?.currentView as? ZTextView)?.text != newS2) {
                s2?.setText(newS2)
            } else {
                s2?.setCurrentText(newS2)
            }
        } else {
            val s1 = digitRow.findViewWithTag<TextSwitcher>("s1")
            val s2 = digitRow.findViewWithTag<TextSwitcher>("s2")
            s1?.isVisible = false
            s2?.isVisible = false
        }
    }

    /**
     * Returns the pixel width of a single "0" in okra_extrabold at the given sp size, plus
     * sushi_spacing_base, truncated to Int; every digit slot and colon slot is budgeted at this
     * width.
     */
    fun measureTextWidth(textSizeSp: Float): Int {
        val tv = UiViewUtils.measureTextBounds(
            "0",
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.resources.displayMetrics),
            ResourcesCompat.getFont(context, R.font.okra_extrabold),
        )
        return (context.resources.getDimension(R.dimen.sushi_spacing_base) + tv.width()).toInt()
    }

    fun createSwitcher(context: Context, tag: String): TextSwitcher {
        val switcher = TextSwitcher(context)
        // The switcher gets its two text views from TimerDigitViewFactory; the tag is how
        // updateDigits finds it again.
        switcher.setFactory(TimerDigitViewFactory(context, this))
        switcher.tag = tag
        return switcher
    }

    fun createColonView(context: Context, tag: String): ZTextView {
        val colon = ZTextView(context)
        (colon.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.CENTER_VERTICAL
        // Sized at baseTextSize until setTextWidth applies the fitted size.
        colon.setTextSize(baseTextSize)
        colon.setTextViewType(56)
        colon.setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
        colon.gravity = Gravity.CENTER
        colon.tag = tag
        return colon
    }

    /**
     * Null data leaves the view unchanged. Otherwise the font is fitted before the digits are
     * written, so the digits appear already at the fitted size.
     */
    override fun setData(data: TriviaTimerSnippetType2Data?) {
        if (data == null) return
        // A null timer counts as 0 ms, which shows 00:00.
        var digits = splitDuration(data.timerMillis ?: 0L)
        var segments = 0

        // Seconds take 2 slots, and minutes and hours take 3 each because each includes its colon.
        // splitDuration always returns minutes and seconds, so the total is 5 without hours and 8
        // with them.
        if (digits.third != null) {
            segments += 2
        }
        if (digits.second != null) {
            segments += 3
        }
        if (digits.first != null) {
            segments += 3
        }

        // A missing font size falls back to baseTextSize, which is 146 sp.
        fitTextToWidth(segments, data.timerFontSize?.toFloat() ?: baseTextSize, data)
        updateDigits(digits)
    }

    companion object {
        /**
         * For example, 3,725,000 ms gives hours 1, totalMinutes 62, minutes 2 and seconds 5, so
         * the result is ("01", "02", "05"); 125,000 ms gives (null, "02", "05").
         */
        fun splitDuration(millis: Long): Triple<String?, String?, String?> {
            // Extract hours, minutes, and seconds
            val hours = (millis / (1000 * 60 * 60)) % 24
            val totalMinutes = millis / (1000 * 60)
            val minutes = totalMinutes % 60
            val seconds = (millis / 1000) % 60

            // Pads to two digits, so 5 becomes "05". A negative value such as -2 formats as "-02",
            // which has three characters, so updateDigits hides that group.
            val formatter = DecimalFormat("00")

            val hoursText: String?
            val minutesText: String?
            val secondsText: String?
            if (hours <= 0) {
                // Zero hours hides the hours group. Because of the modulo 24, an exact multiple of
                // 24 hours also gives zero, and 25 hours shows as 01.
                hoursText = null
                minutesText = formatter.format(minutes)
                secondsText = formatter.format(seconds)
            } else {
                hoursText = formatter.format(hours)
                minutesText = formatter.format(minutes)
                secondsText = formatter.format(seconds)
            }

            return Triple(hoursText, minutesText, secondsText)
        }
    }
}
