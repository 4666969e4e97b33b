/*
 * Item decoration that draws a connector beside items whose adapter data implements
 * LineDecorationData with a non-null lineColor. getItemOffsets reserves left, right and top space
 * for those items. In the left gutter, onDraw paints a quarter arc that ends at the item's
 * vertical centre, plus a vertical line above it. One Paint is created lazily and recoloured for
 * each eligible item.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class LineArcItemDecoration(
    private var leftOffset: Int = AtomicLibGlobals.getDimensionSize(
        R.dimen.dimen_0
    ),
    private var rightOffset: Int = AtomicLibGlobals.getDimensionSize(
        R.dimen.dimen_0
    ),
    private var topOffset: Int = AtomicLibGlobals.getDimensionSize(
        R.dimen.dimen_0
    )
) : ItemDecoration() {

    /**
     * Created at the first eligible item in onDraw; later items change only its colour and width,
     * so the STROKE style stays.
     */
    private var linePaint: Paint? = null

    /**
     * Fixed at construction: the arc's bounding square has the left offset as its side.
     */
    private val arcSize = leftOffset.toFloat()
    private val arcRect = RectF()

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        (parent.adapter as? UniversalAdapter)?.getItemOrNull(position)?.let {data ->
            if (data is LineDecorationData && data.lineColor != null) {
                // Offsets apply only to eligible items; items whose data is missing, not
                // LineDecorationData or without a colour keep the offsets set by super.
                outRect.left = leftOffset
                outRect.right = rightOffset
                outRect.top = topOffset
            }
        } ?: return
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val size = parent.getChildCount()
        for (i in 0 until size) {
            val child: View = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // An adapter that is not a UniversalAdapter ends the whole pass, so nothing is drawn
            // for any child.
            val adapter = parent.adapter as? UniversalAdapter ?: return
            adapter.getItemOrNull(position)?.let {data ->
                if (data is LineDecorationData && data.lineColor != null) {
                    linePaint ?.let {
                        it.color = data.lineColor ?:
                            AtomicLibGlobals.getColor(R.color.sushi_grey_300)
                        // When lineStrokeWidth is null, the stroke is 4 pixels wide.
                        it.strokeWidth = data.lineStrokeWidth ?: 4f
                    } 
                        ?: kotlin.run {
                            linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                color = data.lineColor ?:
                                    AtomicLibGlobals.getColor(R.color.sushi_grey_300)
                                strokeWidth = data.lineStrokeWidth ?: 4f
                                style = Paint.Style.STROKE
                            }
                        }

                    val shouldDrawFullHeightLine = data.shouldDrawFullHeightLine ?: false
                    linePaint ?.let {
                        // arcYStart is the top of the reserved gap, so adding arcYOffset lands on
                        // the child's vertical centre: child.y 100, height 60 and topOffset 10
                        // give 90 and 40, so the centre is at 130.
                        val arcYOffset = (child.height / 2) + topOffset
                        val arcYStart = child.y - topOffset

                        // With leftOffset 40 the square spans x 20 to 60 and y 90 to 130; a
                        // 90-degree sweep starting at 90 draws its lower-left quarter, from the
                        // bottom centre (40,130) to the left centre (20,110).
                        arcRect.set(
                            (leftOffset / 2f),
                            arcYStart + arcYOffset - arcSize,
                            (leftOffset / 2f) + arcSize,
                            arcYStart + arcYOffset
                        )
                        canvas.drawArc(arcRect, 90f, 90f, false, it)

                        val verticalLineStartX = (leftOffset / 2f)
                        // The line at x 20 starts at 90 and stops either at the child's bottom
                        // (160) or at the arc's left end (110), where the two join.
                        val verticalLineEndY = if (shouldDrawFullHeightLine) {
                            arcYStart + child.height + topOffset
                        } else {
                            arcYStart + arcYOffset - arcSize / 2f
                        }

                        canvas.drawLine(verticalLineStartX, arcYStart, verticalLineStartX, verticalLineEndY, it)
                    }
                }
            }
        }
    }
}
