/*
 * Covers the content beneath with a bitmap that finger strokes erase. Each size or source setter
 * rebuilds the overlay through prepareOverlay, which also resets progress, so the view should be
 * configured before the user scratches. onTouchEvent collects one Path per stroke and draws it
 * into overlayCanvas with a CLEAR paint, and onDraw only blits the overlay. On finger-up,
 * scratchedFraction samples alpha to decide the reveal. isRevealed latches once the threshold is
 * reached, and after that touches pass through until the overlay is rebuilt.
 */
package com.zomato.ui.lib.atom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A scratch card cover: the overlay bitmap is drawn over what lies beneath, and touches scratch
 * it away along the finger's path. The reveal listener hears when scratching starts, the share of
 * the cover scratched after each stroke, and once that share reaches REVEAL_FRACTION, the reveal.
 * Touches do nothing while isScratchAllowed is false.
 */
class ZScratchViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface ScratchViewListenerV2 {
        fun onRevealed(v: ZScratchViewV2?)
        fun onScratchStarted()
        fun onRevealPercentChanged(percent: Float)
    }

    interface ScratchListener {
        fun onScratchStarted(view: ZScratchViewV2?)
        fun onScratchFinished()
        fun onScratchProgress(percent: Float)
    }

    /**
     * Checked at the start of every touch; false makes the view return false, so touches fall
     * through to the views below.
     */
    var isScratchAllowed = true

    /**
     * Zero or a negative value means the source bitmap's own size is used in that direction.
     */
    private var overlayWidth = 0
    private var overlayHeight = 0
    private var scratchBitmap: Bitmap? = null
    private var overlay: Bitmap? = null
    /**
     * Draws into overlay. Erased pixels become transparent there, and those are the pixels
     * scratchedFraction counts.
     */
    private var overlayCanvas: Canvas? = null
    private var revealListener: ScratchViewListenerV2? = null
    private var isRevealed = false
    /**
     * Makes onScratchStarted fire once per overlay rather than once per stroke.
     */
    private var hasStarted = false
    private val path = Path()
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // 30dp at the device density, e.g. 90px at density 3.
        strokeWidth = STROKE_WIDTH_DP * resources.displayMetrics.density
        // CLEAR sets the stroked pixels to fully transparent instead of painting a colour.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    fun setOverlayWidth(width: Int) {
        overlayWidth = width
        prepareOverlay()
    }

    fun setOverlayHeight(height: Int) {
        overlayHeight = height
        prepareOverlay()
    }

    fun setScratchBitmap(bitmap: Bitmap?) {
        scratchBitmap = bitmap
        prepareOverlay()
    }

    fun setRevealListener(listener: ScratchViewListenerV2?) {
        revealListener = listener
    }

    /**
     * Drops the cover, so nothing is drawn over what lies beneath.
     */
    fun clear() {
        // Without an overlay onTouchEvent returns false, so scratching stops as well.
        overlay = null
        overlayCanvas = null
        path.reset()
        invalidate()
    }

    private fun prepareOverlay() {
        // Nothing happens until a source bitmap is set; size setters called earlier only store
        // their values.
        val source = scratchBitmap ?: return
        // With overlayWidth 0 and a 400x300 source, the width stays 400; with overlayWidth 200,
        // the source is scaled down to 200 wide.
        val w = if (overlayWidth > 0) overlayWidth else source.width
        val h = if (overlayHeight > 0) overlayHeight else source.height
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The source is scaled to fill the whole overlay and is stretched if the aspect ratio
        // differs.
        canvas.drawBitmap(Bitmap.createScaledBitmap(source, w, h, true), 0f, 0f, null)
        overlay = bitmap
        overlayCanvas = canvas
        // A fresh cover starts unscratched, so the start and the reveal can be reported again.
        isRevealed = false
        hasStarted = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn at the view origin without scaling, so touch coordinates map directly onto overlay
        // pixels.
        overlay?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isScratchAllowed || isRevealed || overlay == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!hasStarted) {
                    hasStarted = true
                    revealListener?.onScratchStarted()
                }
                path.reset()
                // Each stroke starts a new path, so separate strokes are not joined by a
                // connecting line.
                path.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                // Redraws the whole stroke so far on each move; clearing pixels that are already
                // clear changes nothing.
                overlayCanvas?.drawPath(path, erasePaint)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Also covers a tap with no movement, which leaves the round-capped dot of the
                // single point from ACTION_DOWN.
                overlayCanvas?.drawPath(path, erasePaint)
                path.reset()
                invalidate()
                // Progress is measured only when a stroke ends, not during moves.
                val percent = scratchedFraction()
                revealListener?.onRevealPercentChanged(percent)
                // For example, 1300 cleared out of 2500 samples gives 0.52, which reaches 0.5 and
                // triggers the reveal.
                if (percent >= REVEAL_FRACTION) {
                    isRevealed = true
                    revealListener?.onRevealed(this)
                }
            }
        }
        // Claiming ACTION_DOWN is what makes the view receive the MOVE and UP events that follow.
        return true
    }

    /**
     * The share of the cover that is scratched away, sampled on a grid.
     */
    private fun scratchedFraction(): Float {
        // With no overlay, the cover counts as fully scratched.
        val bitmap = overlay ?: return 1f
        // Takes about 50 samples per axis: a 300x200 overlay steps 6 and 4 pixels, giving 50x50 =
        // 2500 samples. Below 50 pixels, every pixel along that axis is read.
        val stepX = maxOf(1, bitmap.width / SAMPLES)
        val stepY = maxOf(1, bitmap.height / SAMPLES)
        var total = 0
        var cleared = 0
        var y = 0
        while (y < bitmap.height) {
            var x = 0
            while (x < bitmap.width) {
                total++
                if (bitmap.getPixel(x, y) ushr 24 == 0) cleared++
                x += stepX
            }
            y += stepY
        }
        return if (total == 0) 0f else cleared.toFloat() / total
    }

    private companion object {
        /**
         * Half of the sampled pixels must be clear for the cover to count as revealed.
         */
        const val REVEAL_FRACTION = 0.5f
        const val STROKE_WIDTH_DP = 30f
        const val SAMPLES = 50
    }
}
