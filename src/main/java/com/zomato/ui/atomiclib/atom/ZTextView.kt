/*
 * Extends the Sushi text view with a numeric text type that sets text size and weight, tap
 * detection on the start and end compound drawables, and bind methods that pass text data to
 * ViewUtils2. A type read from styled attributes in init, or passed to setTextViewType, picks a
 * size dimension from its last digit and a font weight from its tens digit. Every touch listener
 * set on the view is stored in externalTouchHandler and wrapped, so the caller's handler runs
 * first and an unconsumed ACTION_UP can reach drawableClickListener. scrollable gates scrollTo,
 * and for non-English locales onDraw adds a transparent pass over each line.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.atoms.textviews.SushiTextView
import com.zomato.sushilib.molecules.inputfields.EditTextWithIcons
import com.zomato.sushilib.utils.widgets.IconWidgetUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.util.Locale

open class ZTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SushiTextView(ctx, attrs, defStyleAttr, defStyleRes) {
    /**
     * Data last handed to this view; the icon size overrides read their start and end icon sizes
     * from it, and return null while it is null.
     */
    var currentData: ZTextData? = null
    /**
     * The caller's own touch listener, kept by the setOnTouchListener override and asked first on
     * every touch by the wrapping listener.
     */
    var externalTouchHandler: OnTouchListener? = null
    /**
     * Snapshot taken once in init, after the superclass has applied XML attributes; null when
     * maxLines reported -1.
     */
    val maxLinesFromStyledAttrs: Int?
    val ellipsizeFromStyledAttrs: TextUtils.TruncateAt?
    var scrollable: Boolean = true
    /**
     * Setting this re-installs the wrapping touch listener around the current external handler, so
     * drawable taps are detected even if no listener was ever set; the wrapper reads this field at
     * touch time, so assigning it afterwards is enough.
     */
    var drawableClickListener: EditTextWithIcons.IconClickListener? = null
        set(value) {
            setOnTouchListener(externalTouchHandler)
            field = value
        }

    companion object {
        /**
         * Only the last digit counts: 23 gives 3, so sushi_textsize_300. A negative type leaves a
         * negative remainder in Kotlin (-3 % 10 is -3), which falls to the else branch and gives
         * size 500.
         */
        fun getTextSizeRes(viewType: Int): Int {
            val type = viewType % 10
            return when (type) {
                0 -> R.dimen.sushi_textsize_050
                1 -> R.dimen.sushi_textsize_100
                2 -> R.dimen.sushi_textsize_200
                3 -> R.dimen.sushi_textsize_300
                4 -> R.dimen.sushi_textsize_400
                5 -> R.dimen.sushi_textsize_500
                6 -> R.dimen.sushi_textsize_600
                7 -> R.dimen.sushi_textsize_700
                8 -> R.dimen.sushi_textsize_800
                9 -> R.dimen.sushi_textsize_900
                else -> R.dimen.sushi_textsize_500
            }
        }

        fun getFontWeight(viewType: Int): Int {
            // Uses the tens digit and above: 23 gives 300 + 2 * 100 = 500, and 5 gives 300.
            // Nothing caps the result, so 123 gives 1500.
            return 300 + ((viewType / 10) * 100)
        }

        /** The size dimension resource of a type, as getTextSizeRes. */
        fun getTextSizeDimen(viewType: Int): Int = getTextSizeRes(viewType)

        /**
         * Gives callers the TextSizeHelper object, which forwards to these companion functions.
         */
        val sizeHelper: TextSizeHelper
            get() = TextSizeHelper

    }

    /** The size and weight helpers of the companion, under the name callers use. */
    object TextSizeHelper {
        fun getTextSizeRes(viewType: Int): Int = ZTextView.getTextSizeRes(viewType)

        fun getFontWeight(viewType: Int): Int = ZTextView.getFontWeight(viewType)

        fun getTextSizeDimen(viewType: Int): Int = ZTextView.getTextSizeRes(viewType)

        /**
         * Returns the size dimension of the type in whole pixels as a Float, e.g. type 23 resolves
         * sushi_textsize_300 to pixels.
         */
        fun getTextViewDimensionOffset(viewType: Int, resources: android.content.res.Resources): Float =
            resources.getDimensionPixelOffset(getTextSizeRes(viewType)).toFloat()
    }

    init {
        // Reads attribute index 0 of the strip styleable as the text type; the default -1 makes
        // setTextViewType do nothing.
        context?.let {
            it.theme?.let { theme ->
                theme.obtainStyledAttributes(
                    attrs, StripStyleable.textViewAttrs, defStyleAttr, defStyleRes
                )?.let { array ->
                    setTextViewType(array.getInt(0, -1))
                    // Recycled right after the single read, because the typed array is not touched
                    // again.
                    array.recycle()
                }
            }
        }
        // TextView reports -1 here when the line limit was not set as a line count, which is
        // stored as null.
        maxLinesFromStyledAttrs = maxLines.takeIf { it != -1 }
        ellipsizeFromStyledAttrs = ellipsize
    }

    override fun getIconStartSize(): Int? = currentData?.iconStart?.getSize()

    override fun getIconEndSize(): Int? = currentData?.iconEnd?.getSize()


    /**
     * For non-English locales each laid out line is drawn again with a transparent paint
     * at its own position.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Compares only the language code of the default locale, lowercased, so every non-"en"
        // language takes this branch.
        if (Locale.getDefault().language.lowercase() != "en") {
            for (i in 0 until layout.lineCount) {
                val start = layout.getLineStart(i)
                val end = layout.getLineEnd(i)
                // Each line is cut from the laid-out text by its start and end offsets, so wrapped
                // lines are drawn separately.
                val line = text.subSequence(start, end).toString()
                val left: Float = layout.getLineLeft(i)
                val baseline: Int = layout.getLineBaseline(i)
                // This sets the colour on the view's shared paint before each drawText call.
                paint.color = Color.TRANSPARENT
                // Layout coordinates are relative to the text area, so the total padding is added
                // to place each line at its drawn position.
                canvas.drawText(
                    line,
                    left + totalPaddingLeft,
                    (baseline + totalPaddingTop).toFloat(),
                    paint
                )
            }
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        // When scrollable is false, scroll requests are ignored and the content stays where it is.
        if (scrollable) {
            super.scrollTo(x, y)
        }
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        // The listener is kept here instead of being installed directly; the anonymous wrapper
        // below is what the view actually holds.
        externalTouchHandler = listener
        super.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                // A listener that consumes the event ends handling here, so drawable taps are only
                // checked when it returns false or is absent.
                val consumed = externalTouchHandler?.onTouch(v, event) ?: false
                if (consumed) return consumed
                drawableClickListener?.let {
                    event?.let { motionEvent ->
                        val drawableEnd = compoundDrawablesRelative[2] ?: compoundDrawables[2]
                        val drawableStart = compoundDrawablesRelative[0] ?: compoundDrawables[0]
                        // Only ACTION_UP is hit-tested; every other action returns false below.
                        when (motionEvent.action) {
                            MotionEvent.ACTION_UP -> {
                                // The start drawable is tested first, so when both zones cover the
                                // tap, on a narrow view, the start click wins.
                                if (drawableStart != null ) {
                                    if(layoutDirection == LAYOUT_DIRECTION_LTR) {
                                        // x is relative to this view, so the hit zones are
                                        // measured from the view's own edges.
                                        if (motionEvent.x <= paddingLeft + drawableStart.bounds.width()) {
                                            drawableClickListener?.onDrawableStartClick()
                                            return true
                                        }
                                    } else {
                                        // In right-to-left layout the start drawable sits at the
                                        // right edge, so the zone is the last drawable-width
                                        // pixels of the view.
                                        if (motionEvent.x >= (width - drawableStart.bounds.width())) {
                                            drawableClickListener?.onDrawableStartClick()
                                            return true
                                        }
                                    }
                                }
                                if (drawableEnd != null) {
                                    if(layoutDirection == LAYOUT_DIRECTION_LTR) {
                                        // For an end drawable 24 px wide on a 300 px view, a
                                        // release at x of 276 or more counts as an end tap.
                                        if (motionEvent.x >= (width - drawableEnd.bounds.width())) {
                                            drawableClickListener?.onDrawableEndClick()
                                            return true
                                        }
                                    } else {
                                        if (motionEvent.x <= paddingLeft + drawableEnd.bounds.width()) {
                                            drawableClickListener?.onDrawableEndClick()
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning false lets the view's own touch handling process the event.
                return false
            }
        })
    }

    open fun setTextDrawableEnd(text: String?) {
        // An empty or null string is passed on as null to the icon utility.
        val icon = if (TextUtils.isEmpty(text)) null else text
        IconWidgetUtils.setEndTextDrawable(this, this, icon)
    }

    open fun setTextDrawableStart(text: String?) {
        val icon = if (TextUtils.isEmpty(text)) null else text
        IconWidgetUtils.setStartTextDrawable(this, this, icon)
    }

    /** Binds data (text, type, colour, icons), or hides the view when data has no text. */
    fun setTextData(data: ZTextData?) = ViewUtils2.setTextData(this, data)

    /**
     * setData, setTextV2, setTextOrGone and setDataWithVisibility all forward to setTextData, so
     * they bind data the same way.
     */
    fun setData(data: ZTextData?) = setTextData(data)

    /** Binds server [TextData] (its own type and colour), or hides the view when it has no text. */
    fun setDataAndVisibility(data: TextData?) = ViewUtils2.bindTextData(this, data)

    /** Tints every compound drawable (start, top, end, bottom) with the color. */
    fun setCompoundDrawableColor(color: Int) {
        // Uses the relative drawable array; empty slots are skipped by the safe call.
        compoundDrawablesRelative.forEach { it?.setTint(color) }
    }

    fun setTextV2(data: ZTextData?) = setTextData(data)

    fun setTextOrGone(data: ZTextData?) = setTextData(data)

    fun setDataWithVisibility(data: ZTextData?) = setTextData(data)

    /** Shows text as it is, hiding the view when it is empty. */
    fun setPlainText(text: CharSequence?) {
        this.text = text
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    open fun setTextViewType(viewType: Int) {
        // -1 means no type was given, so size and weight are left as they are.
        if (viewType != -1) {
            val size = getTextSizeRes(viewType)
            val textSize = context.resources.getDimensionPixelOffset(size)
            // The dimension is resolved to whole pixels first, so the size is applied in px and no
            // further scaling happens here.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            val fontWeight = getFontWeight(viewType)
            setTextFontWeight(fontWeight)
        }
    }
}
