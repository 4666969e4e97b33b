/*
 * Inflates a tooltip layout and binds TooltipSnippetType1Data to its title, triangle pointer and
 * bordered container. setData stores the data for the click listener and can shake the view
 * sideways once per data instance. The animator is created lazily, reused across binds and
 * released when the view detaches.
 */
package com.zomato.ui.lib.data.tooltipsnippet

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.toZDimen
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZTriangle

class TooltipSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    clickListener: TooltipSnippetType1ClickListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TooltipSnippetType1Data> {

    /**
     * Stored even when null, so a click always reports the data from the latest setData call.
     */
    var tooltipData: TooltipSnippetType1Data? = null
    private var animator: ObjectAnimator? = null
    private val triangle: ZTriangle?
    private val titleView: ZTextView?
    private val container: View?

    init {
        inflate(context, R.layout.layout_tooltip_snippet_type_1, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        triangle = findViewById(R.id.tooltip)
        titleView = findViewById(R.id.title)
        container = findViewById(R.id.container)

        setOnClickListener { clickListener?.onTooltipSnippetType1Clicked(tooltipData) }
    }

    override fun setData(data: TooltipSnippetType1Data?) {
        tooltipData = data
        // With null data the earlier text and colors stay on screen.
        data ?: return
        ViewUtils2.setTextData(titleView,
            ZTextData.create(23, data.titleData, colorResId = R.color.sushi_grey_600)
        )
        // Pointer and body resolve the same color, bgColor or else sushi_grey_700, so they match.
        triangle?.setColor(resolveColor(context, tooltipData?.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_grey_700))
        // Border width is dp converted to px, else sushi_spacing_femto; border color is the first
        // border color, then bgColor, then white.
        ViewUtils2.setBackgroundWithBorder(container,
            color = resolveColor(context, tooltipData?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_700),
            cornerRadius = data.cornerRadius?.toZDimen() ?: context.resources.getDimension(R.dimen.sushi_spacing_macro),
            borderWidth = data.snippetBorder?.width?.let { ViewUtils2.dpToPx(it) } ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
            borderColor =  data.snippetBorder?.colors?.firstOrNull()?.let { resolveColor(context, it) }
                ?:  resolveColor(context, tooltipData?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
        )
        // Shake the tooltip sideways only once per data item
        if(tooltipData?.shouldAnimate == true && data.hasAnimatedView == false) {
            if(animator == null) {
                // With one target value it runs from the current translation to -16 px;
                // CycleInterpolator(2) makes that a two-cycle sine, so over 500 ms the view swings
                // between -16 and 16 px and ends back at 0.
                animator = ObjectAnimator.ofFloat(this,
                    TRANSLATION_X, -16f).apply {
                    duration = 500
                    interpolator = CycleInterpolator(2F)
                }
            }
            // Cancelling first makes a shake that is still running start again from the beginning.
            animator?.run {
                cancel()
                start()
            }
            data.hasAnimatedView = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach, the next qualifying setData builds a fresh animator.
        animator = null
    }

    interface TooltipSnippetType1ClickListener {
        fun onTooltipSnippetType1Clicked(tooltipData: TooltipSnippetType1Data?)
    }
}
