/*
 * Draws text straight onto a View canvas from a Layout that TextLayoutBuilder builds, with an
 * optional drawable before and after the text. In init, XML attributes are read and pushed into
 * the builder. Each setter then changes the builder and asks for a new layout or a redraw.
 * onMeasure takes padding and drawable widths off the available width, picks alignment from
 * gravity, builds the Layout and stores it in layout. onDraw and onTouchEvent both apply the same
 * padding, drawable and vertical-gravity offsets to that Layout, so they must stay in step. Until
 * layout is built or assigned, no text is drawn and span touches are not handled.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Selection
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt

import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.TextLayoutBuilder
import com.zomato.ui.atomiclib.utils.ViewUtils2

open class StaticTextView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : View(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds every text parameter. The Layout is rebuilt only in onMeasure, so any setter that can
     * change the text's size must call requestLayout.
     */
    val textLayoutBuilder = TextLayoutBuilder()
    /**
     * Matched by exact equality against fixed flag combinations in onDraw, textTop and onMeasure.
     * Any other combination gets top placement and normal alignment. For example, END or
     * CENTER_VERTICAL is centred vertically and aligned opposite.
     */
    var gravity: Int = Gravity.START or Gravity.TOP
        @JvmName("assignGravity")
        set(value) {
            field = value
            invalidate()
        }
    /**
     * The minimum only applies when the value is above 0. The default Integer.MIN_VALUE leaves it
     * off.
     */
    var minimumLines = Integer.MIN_VALUE
        @JvmName("assignMinimumLines")
        set(value) {
            field = value
            textLayoutBuilder.hasMinimumLines(value > 0)
            requestLayout()
            invalidate()
        }
    /**
     * Holds the result of the last build in onMeasure and is null before the first measure pass.
     */
    var layout: Layout? = null
    private var mStartDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }
    private var mEndDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }
    var compoundDrawablePadding: Int = 0
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }
    /**
     * Each padding counts only when the drawable on its side exists, so a missing drawable leaves
     * no gap.
     */
    private val endDrawablePadding get() = if (mEndDrawable != null) compoundDrawablePadding else 0
    private val startDrawablePadding get() = if (mStartDrawable != null) compoundDrawablePadding else 0

    var maxLinesFromAttr: Int = 0
    var minLinesFromAttr: Int = 0
    @ColorInt
    var textColorFromAttr: Int = 0
    var textViewTypeFromAttr: Int = 0
    var ellipsizeFromAttr: TextUtils.TruncateAt? = null

    init {
        // Attributes are read by their position in StripStyleable.textAppearanceAttrs: 0 colour, 1
        // ellipsize, 2 gravity, 3 text, 4 max lines, 5 min lines, 6 text style.
        context.theme.obtainStyledAttributes(
                attrs, StripStyleable.textAppearanceAttrs, 0, 0).apply {
            try {
                // When no gravity attribute is given, TOP is used, which takes the default top
                // placement in every gravity switch.
                gravity = getInteger(2, Gravity.TOP)
                setText(getString(3))
                maxLinesFromAttr = getInteger(4, Int.MAX_VALUE)
                minLinesFromAttr = getInteger(5, Integer.MIN_VALUE)
                textColorFromAttr = getColor(0, ViewUtils2.getPrimaryTextColor(context))
                textViewTypeFromAttr = getInt(6, 14)
                setTextColor(textColorFromAttr)

                val ellipsizeBit = getInteger(1, 0)
                // Codes 1 to 4 pick TruncateAt constants in declaration order, so 3 becomes END. A
                // code of 0 or anything outside 1 to 4 means no ellipsis.
                ellipsizeFromAttr = if (ellipsizeBit in 1..4) TextUtils.TruncateAt.values()[ellipsizeBit - 1] else null
                setMaxLines(maxLinesFromAttr)
                setEllipsize(ellipsizeFromAttr)
                // With no attribute, Integer.MIN_VALUE is passed, which leaves the minimum-lines
                // height rule off.
                setMinimumLines(minLinesFromAttr)
                setTextStyle(textViewTypeFromAttr)
            } finally {
                // Recycling sits in finally so the TypedArray is released even if one of the
                // setters above throws.
                recycle()
            }
        }

        // Set after the attribute setters, so the listener is attached only from this point on.
        textLayoutBuilder.layoutListener = StaticViewUtils.glyphWarmer
        textLayoutBuilder.notifyListener = true
    }

    private fun setTextStyle(zTypeFace: Int) {
        StaticViewUtils.setTextStyle(this, zTypeFace)
    }

    /**
     * The start drawable, text and end drawable are each drawn inside their own save and restore,
     * so one translation never carries into the next.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mStartDrawable?.let { drawable ->
            canvas.save()
            // The drawable is centred in the padded height using integer division. For example,
            // with height 100, paddings of 10 and 10 and a 20px drawable, y is 10 + (80 - 20) / 2
            // = 40.
            canvas.translate(paddingStart.toFloat(), paddingTop.toFloat() + (height - paddingTop - paddingBottom - drawable.intrinsicHeight) / 2)
            drawable.draw(canvas)
            canvas.restore()
        }

        layout?.let { layout ->
            canvas.save()
            // Clipping to the padded box cuts off text that runs past it, such as when an EXACTLY
            // height is smaller than the layout.
            canvas.clipRect(paddingStart, paddingTop, width - paddingEnd, height - paddingBottom)
            var y = paddingTop.toFloat()

            when (gravity) {
                Gravity.CENTER_VERTICAL, Gravity.CENTER, Gravity.START or Gravity.CENTER_VERTICAL, Gravity.END or Gravity.CENTER_VERTICAL -> {
                    // With height 100, top and bottom paddings of 10 and a 40px layout, y is 10 +
                    // (80 - 40) / 2 = 40.
                    y = paddingTop.toFloat() + (height - paddingTop - paddingBottom - (this.layout?.height?:0)) / 2
                }

                Gravity.BOTTOM, Gravity.START or Gravity.BOTTOM, Gravity.END or Gravity.BOTTOM, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM -> {
                    // With the same numbers, y is 100 - 40 - 10 = 50.
                    y = (height - (this.layout?.height?:0) - paddingBottom).toFloat()
                }

            }

            // When the layout is taller than the content area, a centred or bottom y would go
            // above the padding. Clamping keeps the first line visible and lets the clip cut the
            // overflow at the bottom.
            if(y<paddingTop) {
                y = paddingTop.toFloat()
            }

            // Only the start offset is applied here. Horizontal centring or end alignment comes
            // from the Layout.Alignment chosen in onMeasure.
            canvas.translate(paddingStart + (mStartDrawable?.intrinsicWidth?.toFloat() ?: 0f) + startDrawablePadding, y)
            layout.draw(canvas)
            canvas.restore()
        }

        mEndDrawable?.let { drawable ->
            canvas.save()
            // The end drawable is pinned to the right inner edge rather than placed just after the
            // text, and is centred vertically like the start drawable.
            canvas.translate((width - paddingEnd - drawable.intrinsicWidth).toFloat(), paddingTop.toFloat() + (height - paddingTop - paddingBottom - drawable.intrinsicHeight) / 2)
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Calculate Horizontal and Vertical Paddings
        val horizontalPadding = paddingStart + paddingEnd + (mStartDrawable?.intrinsicWidth
                ?: 0) + (mEndDrawable?.intrinsicWidth ?: 0) + startDrawablePadding + endDrawablePadding
        // Vertical padding is just the view padding, because the drawables sit beside the text and
        // add no height.
        val verticalPadding = paddingTop + paddingBottom

        // Minus horizontal before passing to builder
        textLayoutBuilder.width(widthSize - horizontalPadding)

        // Set width mode on builder
        when (MeasureSpec.getMode(widthMeasureSpec)) {
            // The builder gets its own mode code: 2 for AT_MOST, 1 for EXACTLY and 0 for any other
            // mode.
            MeasureSpec.AT_MOST -> textLayoutBuilder.widthMode(2)
            MeasureSpec.EXACTLY -> textLayoutBuilder.widthMode(1)
            else -> textLayoutBuilder.widthMode(0)
        }

        // Handle Horizontal Layout alignment
        if (textLayoutBuilder.alignment == Layout.Alignment.ALIGN_NORMAL) {
            // Alignment is only derived while it is still ALIGN_NORMAL, so once it is set here or
            // through setAlignment, later gravity changes don't switch it back. Gravity.CENTER
            // matches the second case, because CENTER already contains CENTER_HORIZONTAL.
            if (gravity == Gravity.CENTER_HORIZONTAL || gravity == Gravity.CENTER or Gravity.CENTER_HORIZONTAL || gravity == Gravity.TOP or Gravity.CENTER_HORIZONTAL || gravity == Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) {
                textLayoutBuilder.alignment(Layout.Alignment.ALIGN_CENTER)
            } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM or Gravity.END || gravity == Gravity.CENTER_VERTICAL or Gravity.END || gravity == Gravity.TOP or Gravity.END) {
                textLayoutBuilder.alignment(Layout.Alignment.ALIGN_OPPOSITE)
            }
        }

        // The layout is rebuilt on every measure pass, so the setters rely on requestLayout to
        // show their changes.
        layout = textLayoutBuilder.build()

        // Include Horizontal and Vertical Paddings
        var width = horizontalPadding + (layout?.width ?: 0)
        // The width comes only from the built layout plus horizontal padding. The width spec
        // reaches the builder but never clamps this value.
        var height = verticalPadding + (layout?.height ?: 0)

        // Handle EXACTLY and AT_MOST modes
        when (MeasureSpec.getMode(heightMeasureSpec)) {

            // An exact height is used even when the text is taller, and onDraw's clip cuts off the
            // rest.
            MeasureSpec.EXACTLY -> height = heightSize

            // Under AT_MOST the height is capped at the spec size.
            MeasureSpec.AT_MOST -> height = Math.min(heightSize, height)

            // Under UNSPECIFIED the content height is kept.
            MeasureSpec.UNSPECIFIED -> height  // Leave everything to the view
        }

        // This runs after the spec handling, so the minimum can push the height past an EXACTLY or
        // AT_MOST limit. For example, a 60px, 3-line layout gives a 20px line height, and with
        // minimumLines 5 and vertical padding 16 the height grows to 116.
        if (minimumLines > 0) {
            // The max with 1 avoids dividing by zero when the layout is null or has no lines. In
            // that case the line height is 0.
            val lineHeight = (layout?.height?:0).toFloat() / Math.max(layout?.lineCount?:0, 1)
            val minimumHeight = verticalPadding + lineHeight * minimumLines
            if (height < minimumHeight) height = minimumHeight.toInt()
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Returns 0 until a layout has been built.
     */
    fun getLineCount() = layout?.lineCount?:0

    /**
     * Read from the builder's params, not from the built layout, so it is available before
     * measuring.
     */
    fun getLineHeight() = textLayoutBuilder.params.getLineHeight()

    fun setText(text: CharSequence?) {
        textLayoutBuilder.text(text)
        // The content description mirrors the text and falls back to an empty string when the text
        // is null.
        contentDescription = text ?: ""
        requestLayout()
        invalidate()
    }

    /**
     * Returns the text last given to the builder, even before any layout has been built.
     */
    fun getText(): CharSequence? = textLayoutBuilder.params.text

    /**
     * The JvmName annotations keep these accessors from clashing with the explicit getText and
     * setText functions at JVM level.
     */
    var text: CharSequence?
        @JvmName("textValue") get() = getText()
        @JvmName("assignText") set(value) = setText(value)

    val textSize: Float
        @JvmName("textSizeValue") get() = getTextSize()

    fun setTextSize(textSize: Int) {
        textLayoutBuilder.textSize(textSize)
        requestLayout()
        invalidate()
    }


    /**
     * The resource fallback is used only when the builder reports no text size.
     */
    fun getTextSize(): Float = textLayoutBuilder?.textSize ?: context.resources.getDimension(ZTextView.getTextSizeRes(12))


    /**
     * Forwarded to the builder and applied at the next build.
     */
    fun setMaxLines(maxLines: Int) {
        textLayoutBuilder.maxLines(maxLines)
        requestLayout()
        invalidate()
    }

    fun setMinimumLines(lines: Int) {
        minimumLines = lines
        textLayoutBuilder.hasMinimumLines(lines > 0)
        requestLayout()
        invalidate()
    }

    /**
     * super runs first so normal click and state handling still happen. Its result is returned
     * unless a clickable span handled the event.
     */
    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result = super.onTouchEvent(event)
        event?.let { ev ->
            if (layout != null && layout != null) {
                val text = layout!!.text
                val buffer = SpannableString.valueOf(text)
                var handledEvent = false
                if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_UP) {
                    // Touch point is moved into layout coordinates by removing the same offsets
                    // onDraw applies and adding scroll.
                    var x = ev.x
                    // The touch point is moved into layout coordinates by removing the same
                    // offsets that onDraw applies.
                    var y = ev.y.toInt()
                    x -= paddingStart + (mStartDrawable?.intrinsicWidth ?: 0) + startDrawablePadding
                    y -= textTop()
                    x += scrollX
                    y += scrollY
                    // For example, with TOP gravity and paddingTop 10, a touch at y 35 becomes
                    // layout y 25, and the line covering 25 is looked up.
                    val line = layout!!.getLineForVertical(y)
                    val off = layout!!.getOffsetForHorizontal(line, x)
                    // Only the first span at the touched character offset is acted on.
                    val link = buffer.getSpans<ClickableSpan>(off, off, ClickableSpan::class.java)
                    if (link.isNotEmpty()) {
                        // UP runs the span's click, while DOWN only selects the span's range.
                        // Other actions skip span handling and return super's result.
                        if (ev.action == MotionEvent.ACTION_UP) {
                            link[0].onClick(this)
                            handledEvent = true
                        } else if (ev.action == MotionEvent.ACTION_DOWN) {
                            Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]))
                            handledEvent = true
                        }
                    } else {
                        // A touch on plain text clears any selection on the buffer.
                        Selection.removeSelection(buffer)
                    }
                }
                if (handledEvent) {
                    // Returning true on DOWN keeps the gesture coming to this view, so the
                    // matching UP reaches the span click even if the view is not clickable.
                    return true
                }
            }
        }
        return result
    }

    /**
     * Repeats onDraw's vertical placement, including the clamp to paddingTop. If either one
     * changes, change the other too, or touches will map to the wrong line.
     */
    private fun textTop(): Int {
        val layoutHeight = layout?.height ?: 0
        val top = when (gravity) {
            Gravity.CENTER_VERTICAL, Gravity.CENTER, Gravity.START or Gravity.CENTER_VERTICAL, Gravity.END or Gravity.CENTER_VERTICAL ->
                paddingTop + (height - paddingTop - paddingBottom - layoutHeight) / 2
            Gravity.BOTTOM, Gravity.START or Gravity.BOTTOM, Gravity.END or Gravity.BOTTOM, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM ->
                height - layoutHeight - paddingBottom
            else -> paddingTop
        }
        return Math.max(top, paddingTop)
    }

    /**
     * Only invalidates, because a colour change does not alter the measured size.
     */
    fun setTextColor(@ColorInt color: Int) {
        textLayoutBuilder.textColor(color)
        invalidate()
    }

    /**
     * The primary text colour is the fallback when the builder holds no colour.
     */
    @ColorInt
    fun getTextColor(): Int = textLayoutBuilder?.textColor ?: ViewUtils2.getPrimaryTextColor(context)

    /**
     * Requests layout as well as a redraw, so the shader takes effect at the next build.
     */
    fun setShader(shader: Shader?){
        textLayoutBuilder.shader(shader)
        requestLayout()
        invalidate()
    }

    /**
     * This property is separate from ellipsizeFromAttr and starts as null even when XML set an
     * ellipsis, because init calls setEllipsize directly.
     */
    var ellipsize: TextUtils.TruncateAt? = null
        @JvmName("assignEllipsize") set(value) {
            field = value
            setEllipsize(value)
        }

    /**
     * Like ellipsize, it stays at 0 after init unless it is assigned here.
     */
    var letterSpacing: Float = 0f
        @JvmName("assignLetterSpacing") set(value) {
            field = value
            setLetterSpacing(value)
        }

    fun setEllipsize(ellipsize: TextUtils.TruncateAt?) {
        textLayoutBuilder.ellipsize(ellipsize)
        requestLayout()
        invalidate()
    }

    fun setAlignment(alignment: Layout.Alignment) {
        textLayoutBuilder.alignment(alignment)
        requestLayout()
        invalidate()
    }

    fun setIncludeFontPadding(includeFontPadding: Boolean) {
        textLayoutBuilder.includeFontPadding(includeFontPadding)
        requestLayout()
        invalidate()
    }

    fun setLetterSpacing(letterSpacing: Float) {
        textLayoutBuilder.letterSpacing(letterSpacing)
        requestLayout()
        invalidate()
    }

    /**
     * Assigning the backing property runs its setter, which triggers both a redraw and a new
     * layout.
     */
    fun setTextDrawableStart(drawable: Drawable?) {
        mStartDrawable = drawable
    }

    fun setTextDrawableEnd(drawable: Drawable?) {
        mEndDrawable = drawable
    }

    fun setTypeFace(typeFace: Typeface?) {
        textLayoutBuilder.typeFace(typeFace)
        requestLayout()
        invalidate()
    }

    /**
     * Reads the builder's paint typeface, so it reflects the last setTypeFace call.
     */
    val typeface: Typeface?
        get() = textLayoutBuilder.params.paint.typeface

    /**
     * Changes made straight to this paint do not call requestLayout, so the layout is not rebuilt
     * until something else asks for it.
     */
    val paint: TextPaint
        get() = textLayoutBuilder.params.paint

    /**
     * Typeface.create applies the style to the given family before it is stored.
     */
    fun setTypeface(typeface: Typeface?, style: Int) = setTypeFace(Typeface.create(typeface, style))

    fun setTextSpacingMultiplier(textSpacingMultiplier: Float) {
        textLayoutBuilder.textSpacingMultiplier(textSpacingMultiplier)
        requestLayout()
        invalidate()
    }

    /**
     * Only invalidates. Vertical placement updates on the next redraw, while alignment derived
     * from horizontal gravity updates at the next measure, and only if alignment is still
     * ALIGN_NORMAL.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
        invalidate()
    }

}
