/*
 * Draws the scanner overlay: a full-size layer in the viewfinder_mask colour with a rounded window
 * cut out at framingRect, plus an optional blinking laser line across the window's middle.
 * framingRect is recomputed on each size change and each draw. The setters only change flags and
 * paints and request no redraw. While the laser is on, each draw schedules the next one.
 */
package com.application.zomato.qrScanner.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class QrViewFinderView(context: Context) : View(context) {

    private val viewContext: Context = context
    var framingRect = RectF()
        private set

    /**
     * The window is widthRatio of the view width wide and heightRatio of that width tall, so with
     * 1.0 it is square in both modes.
     */
    private val widthRatio = 0.625f
    private val heightRatio = 1.0f
    private val minMargin = 50
    private val squareWidthRatio = 0.625f
    /**
     * alphaIndex steps through these eight laser alpha entries and wraps back to 0.
     */
    private val alphaValues = intArrayOf(0x00, 0x40, 0x80, 0xC0, 0xFF, 0xC0, 0x80, 0x40)
    private var alphaIndex = 1
    private val laserOffset = 10
    private val laserDelay = 80L

    private var squareViewFinder = false
    private var laserEnabled = false

    private var laserPaint = Paint()
    private var maskPaint = Paint()
    private var borderPaint = Paint()
    /**
     * Added to the left and top and subtracted from the right and bottom, so the default -7 widens
     * the window by 7 pixels on each side.
     */
    private var viewFinderOffset = -7

    init {
        val laserColor = ContextCompat.getColor(context, R.color.sushi_teal_500)
        val maskColor = ContextCompat.getColor(context, R.color.color_transparent)
        ContextCompat.getColor(context, R.color.viewfinder_mask)
        val borderColor = ContextCompat.getColor(context, R.color.sushi_grey_700)

        laserPaint.color = laserColor
        laserPaint.style = Paint.Style.FILL
        maskPaint.color = maskColor
        borderPaint = Paint()
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 4f
        borderPaint.isAntiAlias = true
        borderPaint.strokeJoin = Paint.Join.ROUND
        borderPaint.pathEffect = CornerPathEffect(ResourceUtils.h(R.dimen.sushi_corner_radius).toFloat())
    }

    /**
     * viewResolution reads the view's size before the locals below shadow width and height.
     * Example: a 1000 x 2000 view gives a 625 x 625 window at offsets 187 and 687, so with offset
     * -7 framingRect is 180, 680, 819, 1319.
     */
    @Synchronized
    fun updateFramingRect() {
        val viewResolution = Point(width, height)
        var width: Int
        var height: Int

        if (squareViewFinder) {
            width = (getWidth() * squareWidthRatio).toInt()
            height = width
        } else {
            width = (getWidth() * widthRatio).toInt()
            height = (width * heightRatio).toInt()
        }

        // With ratios below 1 the width clamp cannot trigger. The height clamp can: in a 1000 x
        // 500 view the height 625 becomes 450.
        if (width > getWidth()) {
            width = getWidth() - minMargin
        }

        if (height > getHeight()) {
            height = getHeight() - minMargin
        }

        val leftOffset = (viewResolution.x - width) / 2
        val topOffset = (viewResolution.y - height) / 2

        framingRect = RectF(
            (leftOffset + viewFinderOffset).toFloat(),
            (topOffset + viewFinderOffset).toFloat(),
            (leftOffset + width - viewFinderOffset).toFloat(),
            (topOffset + height - viewFinderOffset).toFloat()
        )
    }

    /**
     * Recomputes the window, then builds the overlay in an offscreen bitmap the size of the canvas
     * and draws it at 0, 0.
     */
    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        updateFramingRect()
        val width = canvas.width
        val height = canvas.height
        val rect = framingRect
        val radius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius_huge).toFloat()

        // Blur a full-size bitmap, then fill it with the mask colour and clear the framing rect
        val originalBitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888)
        val cropImage = Bitmap.createScaledBitmap(originalBitmap,
            Math.round(originalBitmap.width * 1f) ,
            Math.round(originalBitmap.height * 1f)
            , false)

        val finalBitmap = Bitmap.createBitmap(cropImage)

        // A RenderScript context and a blur script are created and destroyed on every draw; the
        // radius-15 blur reads cropImage and writes its result into finalBitmap.
        val rs: RenderScript = RenderScript.create(viewContext)

        val theIntrinsic: ScriptIntrinsicBlur =
            ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        val tmpIn: Allocation = Allocation.createFromBitmap(rs, cropImage)
        val tmpOut: Allocation = Allocation.createFromBitmap(rs, finalBitmap)
        theIntrinsic.setRadius(15f)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(finalBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()


        val canvas2=Canvas(finalBitmap)
        val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
        paint2.color = ResourceUtils.a(R.color.viewfinder_mask)

        paint2.style = Paint.Style.FILL
        paint2.strokeWidth = 10f

        // Fill everything with the mask colour, then CLEAR mode erases the rounded window to
        // transparent so whatever lies under this view shows through.
        canvas2.drawPaint(paint2)
        paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas2.drawRoundRect(rect, radius, radius, paint2)

        paint2.color =  ResourceUtils.a(R.color.viewfinder_mask)

        // Removing the xfermode restores normal drawing; stroke width 0 then draws a one-pixel
        // outline of the window.
        paint2.xfermode = null

        paint2.style = Paint.Style.STROKE

        paint2.strokeWidth = 0f

        canvas2.drawRoundRect(rect, radius, radius, paint2)

        canvas.drawBitmap(finalBitmap, 0f, 0f, paint2)


        // Each laser frame uses the current alpha entry and then advances it; the bar is 3 pixels
        // tall, centred on the window's middle.
        if (laserEnabled) {
            val frameRect = framingRect
            laserPaint.alpha = alphaValues[alphaIndex]
            alphaIndex = (alphaIndex + 1) % alphaValues.size
            val middle = frameRect.height() / 2 + frameRect.top

            canvas.drawRect(
                frameRect.left + 2,
                middle - 1,
                frameRect.right - 1,
                middle + 2,
                laserPaint
            )
            // Redraws the window plus laserOffset pixels on each side after laserDelay
            // milliseconds; the blinking stops once setLaserEnabled(false) is in effect at a draw.
            postInvalidateDelayed(
                laserDelay, (frameRect.left - laserOffset).toInt(), (frameRect.top - laserOffset).toInt(),
                (frameRect.right + laserOffset).toInt(), (frameRect.bottom + laserOffset).toInt()
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        updateFramingRect()
    }

    fun setBorderCornerRounded(isBorderCornerRounded: Boolean) {
        if (isBorderCornerRounded) {
            borderPaint.strokeJoin = Paint.Join.ROUND
        } else {
            borderPaint.strokeJoin = Paint.Join.BEVEL
        }
    }

    fun setBorderAlpha(alpha: Float) {
        val colorAlpha = (255 * alpha).toInt()
        borderPaint.alpha = colorAlpha
    }

    fun setBorderColor(@ColorInt color: Int) {
        borderPaint.color = color
    }

    fun setBorderStrokeWidth(width: Int) {
        borderPaint.strokeWidth = width.toFloat()
    }

    fun setBorderLineLength(@Dimension length: Int) {

    }

    fun setLaserColor(@ColorInt laserColor: Int) {
        laserPaint.color = laserColor
    }

    fun setLaserEnabled(laserEnabled: Boolean) {
        this.laserEnabled = laserEnabled
    }

    fun setMaskColor(@ColorInt maskColor: Int) {
        maskPaint.color = maskColor
    }

    fun setSquareViewFinder(squareViewFinder: Boolean) {
        this.squareViewFinder = squareViewFinder
    }

    fun setViewFinderOffset(viewFinderOffset: Int) {
        this.viewFinderOffset = viewFinderOffset
    }

    fun setBorderCornerRadius(borderCornerRadius: Int) {
        borderPaint.pathEffect = CornerPathEffect(borderCornerRadius.toFloat())
    }
}
