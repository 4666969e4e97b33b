/*
 * Draws an OTP entry field as a row of numItems rounded slots, each holding one character of the
 * text, in place of the usual edit-text background and cursor. Init reads sizes, colors and the
 * mask flag from the ZOtpEditText styleable into fields. onDraw then centers the row, shrinks it
 * when it is wider than the content area, and paints each slot's border, fill and character.
 * Border colors come from mColorStates and depend on focus and slot position. Clicks go to a
 * ClickActionListener installed in init, while setOnClickListener only records its argument.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.application.zomato.R
import kotlin.math.roundToInt
import com.zomato.chatsdk.activities.fragments.ClickActionListener

class ZOtpEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Return the number of items currently being displayed.
     */
    /**
     * Set the number of items to display.
     *
     * @param numItems The number of items to display
     */
    var numItems: Int = defaultNumItems
        set(numItems) {
            // Reallocating here keeps charWidths at one entry per slot, because onDraw indexes it
            // by slot position.
            field = numItems
            charWidths = FloatArray(numItems)
        }

    private var itemWidth = 0f
    private var itemHeight = 0f
    private var itemSpacing = 0f

    var clickListener: View.OnClickListener? = null

    private var lineWidth = 0f
    private var lineRadius = 0f
    /**
     * Paint for each slot's inner rectangle. Its color comes from zotpFillColor, or sushi_white
     * when that attribute is absent.
     */
    private var fillColor: Paint
    private var lineBottom: Paint

    private var charWidths: FloatArray

    private var masked = false

    private val defaultFillColor: Int = ContextCompat.getColor(context, R.color.sushi_white)
    private val lineFocusedColor: Int = ContextCompat.getColor(context, R.color.sushi_black)
    private val lineIdleColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_300)

    /**
     * Spec order decides lookups: a state_selected query resolves to strokeStateColors[0], and a
     * state_focused query resolves to [1].
     */
    private val states = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_focused)
    )
    private val strokeStateColors = intArrayOf(lineIdleColor, lineFocusedColor)
    var mColorStates: ColorStateList = ColorStateList(states, strokeStateColors)

    private var currentRect: RectF
    private var pastRect: RectF

    init {
        // The widget disables the cursor, the long-press menu and the background drawable, because
        // onDraw paints the slots itself.
        isCursorVisible = false
        isLongClickable = false
        setBackgroundResource(0)

        // This Paint must exist before setupAttributes, which writes its color.
        fillColor = Paint()

        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ZOtpEditText,
            defStyleAttr,
            0
        )

        setupAttributes(ta)

        // The border paint is built after setupAttributes, so its stroke width uses the attribute
        // value or the default.
        lineBottom = Paint().apply {
            strokeWidth = lineWidth
        }

        // The initializer of numItems does not run its setter, so the array has to be allocated
        // here.
        charWidths = FloatArray(numItems)

        // The listener is registered through super, because this class's own setOnClickListener
        // only stores what it receives.
        super.setOnClickListener(
            ClickActionListener(
                this@ZOtpEditText,
                26
            )
        )

        pastRect = RectF()
        currentRect = RectF()
    }

    /**
     * Get all the necessary parameters from xml else aliter set the default values given in the beginning.
     */
    private fun setupAttributes(ta: TypedArray) {
        // the defaults are in dp, convert them for this view only
        val density = context.resources.displayMetrics.density
        masked = ta.getBoolean(R.styleable.ZOtpEditText_zotpMasked, false)

        // Each fallback is a dp default multiplied by density. At density 3, for example, the
        // default item width becomes 44 * 3 = 132 px. Item spacing falls back to defaultTextSize.
        itemHeight = ta.getDimension(R.styleable.ZOtpEditText_zotpItemHeight, defaultItemHeight * density)
        itemWidth = ta.getDimension(R.styleable.ZOtpEditText_zotpItemWidth, defaultItemWidth * density)
        lineRadius =
            ta.getDimensionPixelSize(R.styleable.ZOtpEditText_zotpLineRadius, 0).toFloat()
        itemSpacing = ta.getDimension(R.styleable.ZOtpEditText_zotpItemSpacing, defaultTextSize * density)
        lineWidth = ta.getDimension(R.styleable.ZOtpEditText_zotpLineWidth, defaultStrokeWidth * density)
        // Index 1 holds the focused color and index 0 the idle color, in the same order as states.
        strokeStateColors[1] =
            ta.getColor(R.styleable.ZOtpEditText_zotpFocusedLineColor, lineFocusedColor)
        strokeStateColors[0] =
            ta.getColor(R.styleable.ZOtpEditText_zotpIdleLineColor, lineIdleColor)

        val color = ta.getColor(R.styleable.ZOtpEditText_zotpFillColor, defaultFillColor)
        fillColor.color = color
    }

    override fun onDraw(canvas: Canvas) {
        val extra = (lineWidth / 2)
        var availableWidth = width.toFloat()
        availableWidth = availableWidth - paddingStart - paddingEnd

        // Row width is numItems widths plus numItems - 1 gaps. Six 44 px items with 13 px gaps
        // take 329 px, so a 360 px content width leaves 15.5 px on each side.
        val total = this.numItems * itemWidth + (numItems - 1) * itemSpacing
        val blankSpace = (availableWidth - total) / 2
        // With 300 px of content, blankSpace is -14.5 and shrinkBy = 1 - 14.5 / 300 ≈ 0.952. The
        // scaled sizes are written back into the fields, so each later draw starts from them.
        if (blankSpace < 0) {
            // means initial size was not enough to accommodate content, so shrink
            val shrinkBy = 1 + blankSpace / availableWidth

            itemSpacing = itemSpacing * shrinkBy
            itemHeight = itemHeight * shrinkBy
            itemWidth = itemWidth * shrinkBy
            lineWidth = lineWidth * shrinkBy
            lineRadius = lineRadius * shrinkBy
        }

        // start at top-left; for each item draw its border and fill, then its char
        var startX = paddingLeft + scrollX + blankSpace
        // Character positions start from paddingLeft plus the unclamped blankSpace. startY is
        // lowered by half the line width.
        val startY = scrollY + extra

        val currentText = text
        if (currentText != null) {
            val textLen = currentText.length

            var transformed: CharSequence? = null

            if (masked) {
                transformed = transformationMethod.getTransformation(currentText, this)
                // One advance width per character is collected here, so each glyph can be centered
                // within its slot.
                paint.getTextWidths(transformed, 0, textLen, charWidths)
            } else {
                paint.getTextWidths(currentText.toString(), 0, textLen, charWidths)
            }
            val fontMetrics = paint.fontMetrics
            // Font metrics have a negative top and a positive bottom. Subtracting half their sum
            // from the slot middle centers the glyph box there. For example, top -20 and bottom 6
            // put the baseline 7 px below the middle.
            val languageCenter = (fontMetrics.bottom + fontMetrics.top)

            for (pos in 0 until this.numItems) {
                // This is true for every filled slot and for the first empty one.
                val maskFirstElement = (pos < textLen + 1 || pos == 0)
                // While the view is focused, those slots are queried with state_selected and get
                // strokeStateColors[0]. All other slots are queried with state_focused and get
                // strokeStateColors[1].
                if (isFocused && maskFirstElement) {
                    val state = intArrayOf(android.R.attr.state_selected)
                    lineBottom.color = mColorStates.getColorForState(state, lineIdleColor)
                } else {
                    val state = intArrayOf(android.R.attr.state_focused)
                    lineBottom.color = mColorStates.getColorForState(state, lineIdleColor)
                }

                val extra = (lineWidth / 2)
                var availableWidth = width.toFloat()
                availableWidth = availableWidth - paddingStart - paddingEnd

                // The line width is rounded to whole pixels before any rectangle uses it.
                lineWidth = lineWidth.roundToInt().toFloat()
                val total = this.numItems * itemWidth + (numItems - 1) * itemSpacing
                // The offset is recomputed from the possibly shrunk sizes, truncated to whole
                // pixels and clamped at 0, and only the rectangles use it.
                var blankSpace = ((availableWidth - total) / 2).toInt()
                if (blankSpace < 0) {
                    blankSpace = 0
                }
                val rectStartX = paddingStart + (scrollX + blankSpace)

                currentRect.left = rectStartX + (itemSpacing + itemWidth) * pos + extra
                currentRect.right = currentRect.left + itemWidth
                // currentRect.top is never assigned, so it keeps the 0 it received from RectF().
                currentRect.bottom = scrollY + itemHeight

                // The inner rectangle is inset by lineWidth on every side. lineBottom fills the
                // whole outer rectangle and the fill paint covers its middle, which leaves a
                // border lineWidth thick.
                pastRect.top = scrollY + lineWidth
                pastRect.bottom = scrollY + itemHeight - lineWidth
                pastRect.left = currentRect.left + lineWidth
                pastRect.right = currentRect.right - lineWidth

                canvas.drawRoundRect(
                    currentRect,
                    lineRadius,
                    lineRadius,
                    lineBottom
                )
                canvas.drawRoundRect(
                    pastRect,
                    lineRadius,
                    lineRadius,
                    fillColor
                )

                // Text is drawn only in slots that have a character, so empty slots show just the
                // border and fill.
                if (currentText.length > pos) {
                    val middleX = startX + itemWidth / 2
                    val middleY = startY + itemHeight / 2
                    // draw masked
                    if (masked) {
                        // An empty string stands in if the transformation returns null.
                        if (transformed == null) {
                            transformed = ""
                        }

                        canvas.drawText(
                            transformed!!,
                            pos,
                            pos + 1,
                            middleX - charWidths[pos] / 2,
                            middleY - languageCenter / 2,
                            paint
                        )
                    } else { // draw raw text
                        canvas.drawText(
                            currentText,
                            pos,
                            pos + 1,
                            middleX - charWidths[pos] / 2,
                            middleY - languageCenter / 2,
                            paint
                        )
                    }
                }
                // The next character's slot begins one item width plus one gap further right.
                startX += itemWidth + itemSpacing
            }
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // The listener is stored rather than passed to super, so the ClickActionListener from init
        // stays attached.
        this.clickListener = listener
    }

    companion object {
        /**
         * Defaults are in dp, and setupAttributes multiplies them by density. defaultTextSize
         * serves only as the item-spacing fallback.
         */
        private var defaultTextSize = 13f
        private var defaultNumItems = 6
        private var defaultItemHeight = 48f
        private var defaultItemWidth = 44f
        private var defaultStrokeWidth = 1f
    }
}
