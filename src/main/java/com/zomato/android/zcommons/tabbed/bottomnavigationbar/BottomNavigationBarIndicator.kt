/*
 * A custom view that draws a filled indicator, rounded at the bottom, under the selected tab of a
 * BottomNavigationBar found by id in its parent. On attach it collects the bar's TabView children,
 * copies the bar's elevation and registers a selection listener. Each selection collects the tabs
 * again and moves the indicator with animation. moveToTab computes the padded edges of the target
 * tab and then either builds the path at once or runs a ValueAnimator whose listeners get those
 * edges. buildIndicatorPath stores the path and currentLeft, and the next move reads currentLeft
 * to pick a direction.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask

class BottomNavigationBarIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Nullable so that detaching can drop the references; moveToTab does nothing while this is
     * null or the index is out of range.
     */
    private var tabViews: ArrayList<View>? = ArrayList()

    var selectedIndex: Int = 0
    /**
     * Left edge of the last built path; compared with the next target to choose the direction of
     * the animation.
     */
    var currentLeft: Float = 0f
    private var indicatorPath: Path = Path()
    private var indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var indicatorColor: Int =
        ContextCompat.getColor(context, R.color.sushi_red_500)
    private var indicatorPadding: Float = 0F

    private var positionAnimator: ValueAnimator? = null
    /**
     * -1 means there is no bar to bind to, and onAttachedToWindow then does nothing.
     */
    private val bottomNavigationBarId: Int

    init {
        if (attrs == null) {
            // initialize all the attributes with defaults
            bottomNavigationBarId = -1
            ColorDrawable(Color.TRANSPARENT)
        } else {
            // get values from style
            val array: TypedArray =
                context.obtainStyledAttributes(
                    attrs, R.styleable.BottomNavigationBarIndicator
                )
            bottomNavigationBarId =
                array.getResourceId(R.styleable.BottomNavigationBarIndicator_bnbBottomNavigationBarId, -1)
            val indicatorDrawableRes: Int =
                array.getResourceId(
                    R.styleable.BottomNavigationBarIndicator_bnbIndicatorColor,
                    -1
                )
            // getResourceId returns -1 unless the attribute is a resource reference, and in that
            // case indicatorColor keeps its default red.
            if (indicatorDrawableRes == -1) {
                ColorDrawable(Color.BLACK)
            } else {
                indicatorColor = array.getColor(
                    R.styleable.BottomNavigationBarIndicator_bnbIndicatorColor,
                    ContextCompat.getColor(context, R.color.sushi_red_500)
                )
                ColorDrawable(
                    array.getColor(
                        R.styleable.BottomNavigationBarIndicator_bnbIndicatorColor,
                        Color.BLACK,
                    ),
                )
            }

            // The padding is read only when it is given as a resource reference; otherwise it is
            // 0.
            indicatorPadding =
                if (array.getResourceId(
                        R.styleable.BottomNavigationBarIndicator_bnbIndicatorPadding,
                        -1
                    ) != -1
                ) {
                    array
                        .getDimension(
                            R.styleable.BottomNavigationBarIndicator_bnbIndicatorPadding,
                            0f,
                        )
                } else {
                    0f
                }

            // The TypedArray must not be used after recycle, so every attribute is read above.
            array.recycle()
        }

        // Applied after styling, so the paint gets either the default color or the styled one.
        indicatorPaint.color = indicatorColor
        indicatorPaint.style = Paint.Style.FILL
    }

    /**
     * Builds a new list holding only TabView children in child order, so index i is the i-th
     * TabView rather than the i-th child.
     */
    fun collectTabViews(bottomNavigationBar: BottomNavigationBar) {
        tabViews = ArrayList()
        for (index in 0 until bottomNavigationBar.childCount) {
            val childView = bottomNavigationBar.getChildAt(index)
            if (childView is BottomNavigationBar.TabView) {
                tabViews?.add(childView)
            }
        }
    }

    fun moveToTab(@IntRange(from = 0) index: Int, animate: Boolean) {
        // Stored even when no tab view exists yet, so a later setIndicatorPadding retries the same
        // index.
        selectedIndex = index

        val targetView: BottomNavigationBar.TabView? =
            tabViews?.getOrNull(index) as BottomNavigationBar.TabView?

        targetView?.run {
            // left and right are the tab view's own bounds here; the padding trims both sides
            // inward, so a tab at 100..200 with padding 10 gives 110..190.
            val targetLeft: Float = left.toFloat() + indicatorPadding
            val targetRight: Float = right.toFloat() - indicatorPadding
            if (animate) {
                // animate in the direction the indicator travels
                val fromX: Float
                val toX: Float
                // Moving left starts from the right edge; with currentLeft 300 and a target of
                // 110..190, the value runs from 190 to 110.
                if (targetLeft < currentLeft) {
                    fromX = targetRight
                    toX = targetLeft
                } else {
                    fromX = targetLeft
                    toX = targetRight
                }

                // Cancels any running animation so that two animators never drive the path at
                // once.
                positionAnimator?.cancel()
                positionAnimator = ValueAnimator.ofFloat(fromX, toX).apply {

                    interpolator = FastOutSlowInInterpolator()
                    duration =
                        this@BottomNavigationBarIndicator.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    start()
                    addUpdateListener(
                        IndicatorAnimatorUpdateListener(this@BottomNavigationBarIndicator,
                                                        targetLeft,
                                                        targetRight)
                    )
                    addListener(IndicatorAnimatorListener(this@BottomNavigationBarIndicator,
                                                          targetLeft,
                                                          targetRight))
                }
            } else {
                buildIndicatorPath(targetLeft, targetRight)
            }
        }
    }

    /**
     * Traces the shape: from top-right it curves down to the bottom with a radius equal to the
     * view height, runs along the bottom, curves back up to top-left, and closes along the top.
     * With height 8 and edges 110..190, the flat bottom spans 118..182.
     */
    fun buildIndicatorPath(targetLeft: Float, targetRight: Float) {
        val barHeight: Float = height.toFloat()

        val path = Path()
        path.moveTo(targetRight, 0f)
        path.quadTo(targetRight, barHeight, targetRight - barHeight, barHeight)
        path.lineTo(targetLeft + barHeight, barHeight)
        path.quadTo(targetLeft, barHeight, targetLeft, 0f)
        path.close()
        indicatorPath = path
        currentLeft = targetLeft

        // postInvalidate can be called from any thread; it leads to onDraw, which paints the new
        // path.
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (bottomNavigationBarId != -1) {
            // The bar is looked up only within the direct parent's view tree.
            val parent =
                parent as? View
            if (parent != null) {
                val navBar = parent.findViewById<View>(bottomNavigationBarId)
                if (navBar is BottomNavigationBar) {
                    collectTabViews(navBar)
                    elevation = navBar.elevation
                    val listener =
                        object : BottomNavigationBar.OnTabSelectedListener {
                            override fun onTabSelected(index: Int, tabType: String?) {
                                // Collects the tabs again in case the bar's children changed after
                                // attach.
                                collectTabViews(navBar)
                                moveToTab(
                                    index,
                                    animate = true,
                                )
                            }
                        }
                    if (!navBar.selectedListeners.contains(listener)) {
                        navBar.selectedListeners.add(listener)
                    }
                    post(PoiLayoutTask(this, 14))
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the tab references; moveToTab does nothing until the view attaches again.
        tabViews = (null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(indicatorPath, indicatorPaint)
    }

    /**
     * Does not invalidate, so the new color appears at the next draw.
     */
    fun setIndicatorColor(@ColorInt color: Int) {
        this.indicatorColor = color
        indicatorPaint.color = indicatorColor
    }

    fun setIndicatorPadding(padding: Float) {
        this.indicatorPadding = padding
        // Rebuilds the path at once, without animation, using the new padding.
        moveToTab(selectedIndex, animate = false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
