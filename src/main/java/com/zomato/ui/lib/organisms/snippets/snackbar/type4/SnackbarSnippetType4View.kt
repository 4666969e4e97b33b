/*
 * Binds snackbar data to a TextSwitcher title and can fade the title's colour. setData colours
 * both switcher views and, only when the title text changes (ignoring case), picks slide
 * animations and swaps the text. It then may schedule a colour fade and always reports an
 * impression. The fade starts one second later via uiHandler and runs a 400 ms ValueAnimator that
 * paints both views. ColorAnimatorListener re-applies the end colour a second after the fade ends.
 * All delayed work shares uiHandler, which is cleared on detach.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type4

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextSwitcher

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class SnackbarSnippetType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InteractionListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<SnackbarSnippetDataType4> {
    private var snippetData: SnackbarSnippetDataType4? = null
    /**
     * Shared with ColorAnimatorListener so one removeCallbacksAndMessages call cancels every
     * pending colour update.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    private var titleColor = ColorData("white", "500")
    var textSwitcher: TextSwitcher? = null
    /**
     * Compared case-insensitively in setData to decide whether to animate a text swap.
     */
    private var lastTitleText: String? = null

    init {
        View.inflate(context, R.layout.layout_snackbar_snippet_type_4, this)
        textSwitcher = findViewById(R.id.snack_bar_v2)
        // TextSwitcher builds its two child views from the factory, so this must run before any
        // setText.
        textSwitcher?.setFactory(SnackbarTextViewFactory(context))
        lastTitleText = null
    }

    private fun setTextSwitcherAnimation(textSwitcher: TextSwitcher?) {
        // The animations are rebuilt on each title change, so a changed
        // shouldSwitchAnimationDirection applies from the next swap.
        textSwitcher?.inAnimation = null
        textSwitcher?.outAnimation = null
        if (snippetData?.shouldSwitchAnimationDirection == true) {

            val outAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
            val inAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_top)

            outAnim?.duration = 300L
            inAnim?.duration = 300L
            textSwitcher?.apply {
                // The incoming title slides in from the top and the outgoing one slides out at the
                // bottom.
                inAnimation = inAnim
                outAnimation = outAnim
            }
        } else {
            val outAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
            val inAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
            outAnim?.duration = 300L
            inAnim?.duration = 300L
            textSwitcher?.apply {
                // In this branch the new title enters with slide_in_bottom and the old one leaves
                // with slide_out_top, both at 300 ms.
                inAnimation = outAnim
                outAnimation = inAnim
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun setData(data: SnackbarSnippetDataType4?) {
        data ?: return
        this.snippetData = data
        // Falls back to white 500 when there is no title colour; also serves as the fade's default
        // start and end colour.
        this.titleColor = data.titleData?.color ?: ColorData("white", "500")
        (textSwitcher?.currentView as? ZTruncatedTextView)?.setTextColor(
            context?.resolveColor(snippetData?.titleData?.color)
                ?: context?.resolveColor(titleColor) ?: resources.getColor(R.color.sushi_white)
        )
        (textSwitcher?.nextView as? ZTruncatedTextView)?.setTextColor(
            context?.resolveColor(snippetData?.titleData?.color)
                ?: context?.resolveColor(titleColor) ?: resources.getColor(R.color.sushi_white)
        )
        // A null title against a null lastTitleText counts as equal, so nothing switches. A change
        // from "Hi" to "HI" is also skipped.
        if (snippetData?.titleData?.text.equals(lastTitleText, ignoreCase = true).not()) {
            this.setTextSwitcherAnimation(textSwitcher)
            textSwitcher?.setText(snippetData?.titleData?.text)
            (textSwitcher?.nextView as? ZTruncatedTextView)?.setText(snippetData?.titleData?.text)
            lastTitleText = snippetData?.titleData?.text
        }

        if (snippetData?.shouldShowAnimation == true) {
            snippetData?.animationConfig?.let { animationConfig ->
                val startColor = animationConfig.titleColorData ?: titleColor
                val endColor = snippetData?.titleData?.color ?: titleColor
                // Fades the title from the configured colour to its final colour after a short delay
                uiHandler.postDelayed(
                    {
                        startBgColorAnimation(
                            textSwitcher, startColor, endColor
                        )
                    }, 1000
                )
            }
        }
        // Fires on every non-null bind, even when the title did not change.
        interaction?.onSnackbarType4SnippetImpression(snippetData)
    }

    private fun startBgColorAnimation(
        view: TextSwitcher?, startColor: ColorData, endColor: ColorData
    ) {
        // Returns without animating if the switcher is null or either colour fails to resolve.
        val animationColorEnd = context?.resolveColor(endColor) ?: return
        if (view == null) return
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            context?.resolveColor(startColor) ?: return,
            animationColorEnd
        ).apply {
            interpolator = LinearInterpolator()
            duration = 400
            addListener(ColorAnimatorListener(this@SnackbarSnippetType4View, startColor, endColor))
            // Each frame paints both children, so whichever view is showing follows the fade.
            addUpdateListener {

                (view.currentView as? ZTruncatedTextView)?.setTextColor(it.animatedValue as Int)
                (view.nextView as? ZTruncatedTextView)?.setTextColor(it.animatedValue as Int)

            }
        }.start()
    }

    interface InteractionListener {
        fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
