/*
 * Manages a restaurant menu toolbar's title, subtitle, cart icon, shadow, menu FAB and action
 * button. It switches them between shown and hidden, either at once through visibility or by
 * fading alpha through animateViewsAlpha. setToolbarTitle and setToolbarTitleOnly pick which views
 * appear for a given title, and each cancels running animations first. The companion entry points
 * set end margins so the text clears the FAB, then write a "title (count)" line that is shortened
 * to fit the measured width. All view references may be null, and every step skips the views that
 * are missing.
 */
package com.application.zomato.newRestaurant.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getLineCount
import com.zomato.ui.atomiclib.utils.getTextSizeType
import com.zomato.ui.atomiclib.utils.getTypeface
import com.zomato.ui.atomiclib.utils.parseMarkdownText
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.setTextData

class ResMenuCartToolbarSectionHelper(
    val menuFragment: MenuFragment?,
    val titleView: ZTextView?,
    val subtitleView: ZTextView? = null,
    val cartIconView: View?,
    val extraView: View? = null,
    val leadingView: View?,
    val trailingView: View?,
    val shadowView : View?,
    val anchorView : View?,
    val actionView: View? = null
) {
    /**
     * Alpha used for shown views; showViews animates toward this value.
     */
    val shownAlpha = 1f
    /**
     * Length in milliseconds of every alpha and scale animation started here; it is read when each
     * animation starts, so changes affect only later animations.
     */
    var animationDuration: Long = 100

    private val separator = "lol"
    private val ellipsisPadding = 2

    /**
     * Lower bound for the width used to measure the title text; it is lazy so the resource is read
     * only when first needed.
     */
    private val minToolbarTitleWidth: Float by lazy {
        ResourceUtils.getDimension(R.dimen.size_200)
    }

    /**
     * Fixed end margins added to the anchor view's width in updateToolbarLayout, so the title and
     * subtitle end before the FAB.
     */
    private val titleMarginEndWithFab by lazy { ResourceUtils.getDimensionPixelOffset(R.dimen.size24) }
    private val subtitleMarginEndWithFab by lazy { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }


    /**
     * Stops in-flight animations on the five toggled views so a new show or hide does not race an
     * older one; leading, trailing, anchor and action views are not touched.
     */
    fun cancelAnimations() {
        titleView?.animate()?.cancel()
        subtitleView?.animate()?.cancel()
        cartIconView?.animate()?.cancel()
        extraView?.animate()?.cancel()
        shadowView?.animate()?.cancel()
    }

    /**
     * Fades each view to alpha, and sets endStateVisibility only when its animation ends. Each
     * view is made VISIBLE first so the fade can be seen. If every view is null or already at the
     * target alpha and visibility, nothing animates and onAnimationsEnd is never invoked.
     */
    fun animateViewsAlpha(views: Array<out View?>, alpha: Float, endStateVisibility: Int, onAnimationsEnd: () -> Unit) {
        // This needs to be called if any of the animation finishes. It should be called only once, even if there
        // are multiple views that have animation to be played on.
        var onAnimationsEndCalled = false
        views.forEach { view ->
            // No need to play animation on views already in the target alpha and visibility.
            if (view != null && (view.alpha != alpha || view.visibility != endStateVisibility)) {
                view.visibility = View.VISIBLE
                view.animate().apply {
                    cancel() // If there is a previous pending animation, cancel it.

                    // When starting a new animation, it reinstates the previous listener. So set it to null first.
                    setListener(null)
                    alpha(alpha)
                    duration = animationDuration
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = endStateVisibility
                            // The flag is shared by all listeners in this call, so the callback
                            // fires once, from whichever animation ends first.
                            if (!onAnimationsEndCalled) {
                                onAnimationsEndCalled = true
                                onAnimationsEnd()
                            }
                        }
                    })
                    start()
                }

            }
        }
    }


    /**
     * Shows the title, subtitle, optional extra view and FAB, and returns false without changing
     * anything only when the fragment exists and refuses to hide an empty title. An empty title
     * still shows the views but keeps the old text.
     */
    fun setToolbarTitle(
        title: String?,
        keepButtonVisible: Boolean,
        animate: Boolean
    ): Boolean {
        if (title.isNullOrEmpty() && menuFragment?.canHideToolbarTitle() == false) return false
        cancelAnimations()
        // True only when both views exist and are GONE; a null view makes its comparison false, so
        // the extra view stays out of the list.
        val isExtraViewVisible = (leadingView?.visibility == View.GONE) && (trailingView?.visibility == View.GONE)
        if (!title.isNullOrEmpty()) {
            titleView?.text = title
        }
        showViews(
            views = arrayOf(
                titleView,
                subtitleView,
                if (isExtraViewVisible) extraView else null,
                menuFragment?.getMenuFab()?.takeIf {
                    menuFragment.shouldShowMenuFab()
                }
            ),
            animate = animate
        )
        // The cart icon gives way to the action button when the button has text, unless the caller
        // asks to keep it.
        if (hasButtonText() && !keepButtonVisible) {
            hideViews(arrayOf(cartIconView), animate = animate)
        }
        if (shadowView?.visibility == View.VISIBLE) {
            hideViews(arrayOf(shadowView), animate = animate)
        }
        // Resets the margins that updateToolbarLayout may have widened for the FAB.
        titleView?.setMarginsRes(end = R.dimen.sushi_spacing_base)
        subtitleView?.setMarginsRes(end = R.dimen.sushi_spacing_base)
        if (hasButtonText()) actionView?.visibility = View.VISIBLE

        return true
    }

    /**
     * Unlike setToolbarTitle, an empty title hides the title, subtitle, extra and shadow views,
     * and the action button is always set to GONE.
     */
    fun setToolbarTitleOnly(
        title: String?,
        keepButtonVisible: Boolean,
        animate: Boolean
    ): Boolean {
        if (title.isNullOrEmpty() && menuFragment?.canHideToolbarTitle() == false) return false
        cancelAnimations()
        var hideExtraViews = title.isNullOrEmpty()
        if (!title.isNullOrEmpty()) {
            titleView?.text = title
        }

        if (hideExtraViews) {
            hideViews(arrayOf(titleView, subtitleView, extraView, shadowView), animate = animate)
        }

        // keepButtonVisible shows only the FAB. Otherwise the cart icon and FAB are shown only
        // when the action button has no text.
        if (keepButtonVisible) {
            showViews(
                arrayOf(
                    menuFragment?.getMenuFab()?.takeIf {
                        menuFragment.shouldShowMenuFab()

                    }
                ),
                animate = animate
            )

        } else if (!hasButtonText()) {
            showViews(
                arrayOf(
                    cartIconView,
                    menuFragment?.getMenuFab()?.takeIf {
                        menuFragment.shouldShowMenuFab()

                    }
                ),
                animate = animate
            )
        }
        titleView?.setMarginsRes(end = R.dimen.sushi_spacing_base)
        subtitleView?.setMarginsRes(end = R.dimen.sushi_spacing_base)
        actionView?.visibility = View.GONE

        return true
    }

    /**
     * With animate false, views go GONE at once and onAnimationsEnd is not called; only the
     * animated path invokes it.
     */
    fun hideViews(
        views: Array<out View?>,
        onAnimationsEnd: () -> Unit = {},
        animate: Boolean = true
    ) {
        if (animate) {
            animateViewsAlpha(
                views = views,
                alpha = 0f,
                endStateVisibility = View.GONE,
                onAnimationsEnd = onAnimationsEnd
            )
        } else {
            views.forEach {
                it?.visibility = View.GONE
            }
        }
    }

    /**
     * Mirror of hideViews: it fades in to shownAlpha, or sets VISIBLE at once when animate is
     * false, and in that case the callback is not called.
     */
    fun showViews(
        views: Array<out View?>,
        onAnimationsEnd: () -> Unit = {},
        animate: Boolean = true
    ) {
        if (animate) {
            animateViewsAlpha(
                views = views,
                alpha = shownAlpha,
                endStateVisibility = View.VISIBLE,
                onAnimationsEnd = onAnimationsEnd
            )
        } else {
            views.forEach {
                it?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Alpha is animated to the same value as the scale, so scaling to 0 also fades out and scaling
     * to 1 fades in. The view is made VISIBLE before it grows.
     */
    fun animateViewScale(view: View?, scale: Float, interpolator: BaseInterpolator = LinearInterpolator(),
                         listener: ToolbarSectionAnimatorListener? = null) {
        view?.visibility = View.VISIBLE
        view?.animate()?.apply {
            cancel() // If there is a previous pending animation, cancel it.

            // When starting a new animation, it reinstates the previous listener. So set it to null first.
            setListener(null)
            setInterpolator(interpolator)

            scaleX(scale)
            scaleY(scale)

            alpha(scale)
            setListener(listener)
            duration = animationDuration
            start()
        }
    }



    companion object {
        /**
         * Needs the anchor view laid out. A width of 0 means it has not been measured, so the
         * fixed size_100 margins are used instead.
         */
        fun updateToolbarLayout(helper: ResMenuCartToolbarSectionHelper, data: MenuHeaderData) {
            /* Dynamically adjust margins to avoid overlapping with the FAB.*/
            var marginRendered = false
            helper.anchorView?.takeIf { it.width > 0 }?.let {
                val endMargin = it.width
                // Example: an anchor 120 px wide gives the title an end margin of
                // titleMarginEndWithFab + 120.
                helper.titleView?.setMargins(endMargin = helper.titleMarginEndWithFab + endMargin)
                helper.subtitleView?.apply {
                    setMargins(endMargin = helper.subtitleMarginEndWithFab + endMargin)
                    // The flag is set only inside the subtitle block, so without a subtitle view
                    // the fallback margins below are applied as well.
                    marginRendered = true
                }
            }
            if (!marginRendered) {
                helper.titleView?.setMarginsRes(end = R.dimen.size_100)
                helper.subtitleView?.setMarginsRes(end = R.dimen.size_100)
            }

            // Runs after the margins are set, so the width it measures reflects the new margins.
            helper.setEllipsizedTitle(data, helper.titleView, helper.subtitleView)
            helper.showViews(
                arrayOf(helper.shadowView, helper.titleView, helper.subtitleView)
            )

            // The FAB is shown, as the anchor-based margins above keep the title clear of it.
            helper.showViews(arrayOf(helper.menuFragment?.getMenuFab()))

        }

        /**
         * Shared text style for the subtitle line, used by both the metadata subtitle and the
         * ellipsized title.
         */
        private fun createToolbarText(text: String) =
            ZTextData.create(
                textSize = 34,
                text = text,
                color = R.color.sushi_grey_900
            )

        /**
         * Callable task that fills the subtitle from the restaurant metadata's headerSubtitle and
         * fades in the title, subtitle and FAB.
         */
        internal class UpdateToolbarSubtitle1(
            private val helper : ResMenuCartToolbarSectionHelper,
            private val resMetaData : RestaurantMetaData?
        ) : Function0<Unit>{
            override fun invoke() {

                helper.subtitleView?.let {
                    val subtitle = resMetaData?.headerSubtitle ?: ""
                    setTextData(it, createToolbarText(subtitle))
                }

                helper.showViews(
                    arrayOf(
                        helper.titleView,
                        helper.subtitleView,
                        helper.menuFragment?.getMenuFab()
                    )
                )
            }
        }

        /**
         * Callable task that lays out the header. With the FAB at the top right it needs the
         * anchor's real width; otherwise it uses fixed margins.
         */
        internal class UpdateToolbarSubtitle2(
            private val isMenuFabPositionTopRight : Boolean,
            private val helper : ResMenuCartToolbarSectionHelper,
            private val data: MenuHeaderData
        ) : () -> Unit {
            override fun invoke() {
                if (isMenuFabPositionTopRight) {
                    // A GONE shadow is made INVISIBLE at alpha 0 so it takes part in layout
                    // without being seen. The rest of the work is then posted to run after that
                    // pass.
                    helper.shadowView?.takeIf { it.visibility == View.GONE }?.apply {
                        /* The margins have to be rendered for which, the view needs to be rendered once. */
                        alpha = 0f
                        visibility = View.INVISIBLE
                        // apply returns the non-null view, so the elvis branch runs only when the
                        // shadow is null or not GONE, and then the layout is updated at once.
                        post(MenuHeaderRunnable(helper, data))
                    } ?: updateToolbarLayout(helper, data)
                } else {
                    helper.titleView?.setMarginsRes(end = R.dimen.size_100)
                    helper.subtitleView?.setMarginsRes(end = R.dimen.size_100)
                    helper.setEllipsizedTitle(data, helper.titleView, helper.subtitleView)

                    helper.showViews(
                        arrayOf(helper.titleView, helper.subtitleView, helper.menuFragment?.getMenuFab())
                    )
                }
            }
        }
    }

    /**
     * False when the action view is null, lacks the buttonToolbarText child, or that child's text
     * is empty.
     */
    private fun hasButtonText(): Boolean =
        !actionView?.findViewById<ZTextView>(R.id.buttonToolbarText)?.text.isNullOrEmpty()

    @Suppress("LocalVariableName")
    private fun setEllipsizedTitle(data: MenuHeaderData, titleView: ZTextView?, subtitleView: ZTextView?) {
        titleView ?: return
        subtitleView ?: return

        val truncatable = data.title.orEmpty()
        val subtitle = "(${data.menuItemCount})"
        // The current width is 0 before layout, so the minimum keeps the measurement width usable.
        val maxWidth = maxOf(titleView.width.toFloat(), minToolbarTitleWidth)
        val truncated = "$truncatable $subtitle"

        fun String.ellipsize(ctx: Context, width: Float, text: String): String {
            // The separator is appended so that untruncated input comes back unchanged from
            // getTruncatedText, and a plain string comparison then tells whether anything was cut.
            val textData = TextData(text + separator)

            fun getTruncatedText(): String {
                /*
                    * Added a separator to help us understand if anything was truncated
                    * This was added as measuredText is always somewhat less than the full width. so we always see ellipsis.
                 */
                val e = "..."

                if (textData.text == null) return ""

                val font = textData.font
                // Takes the size from the font when it has a weight, else uses the default; 11 is
                // used only when that lookup returns null.
                val TextSize = (if (!font?.weight.isNullOrEmpty()) textData.font?.let { getTextSizeType(it) } else 34)
                    ?: 11

                val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                val typeface = getTypeface(textData.font, ctx)

                paint.apply {
                    this.typeface = typeface
                    textSize = ctx.resources.getDimension(ZTextView.sizeHelper.getTextSizeRes(TextSize))
                }

                val input = if (textData.isMarkdown == 1) parseMarkdownText(ctx, textData.text) else textData.text

                val maxLines = textData.maxLines ?: 1
                val input2 = input.toString()

                val remainingWidth = width
                val linesToMeasure = maxLines

                return if (getLineCount(input2, remainingWidth, paint) > linesToMeasure) {
                    // Estimates how many characters fit from the average character width. Example:
                    // a width of 400, one line, and 50 characters measuring 800 give 16 px per
                    // character, so 25 characters. Two are dropped and "..." is added.
                    val charToMeasure = (remainingWidth * linesToMeasure) / (paint.measureText(input2) / input2.length)
                    val measuredText = input2.substring(0, charToMeasure.toInt())
                    val measuredTextLine = measuredText.dropLast(2)
                    measuredTextLine + e
                } else {
                    input2
                }
            }

            val truncated = getTruncatedText()
            // Any difference from the input plus separator means the text was shortened.
            return if (truncated != text + separator) {
                val subtitleWithSpace = ".. $subtitle"
                // Compute truncation end index and adjust to avoid negative indexing
                val endIndex = (truncated.length - subtitleWithSpace.length - ellipsisPadding)
                    .takeIf { it > -1 }
                    ?: (truncatable.length -1).takeIf { it > -1 }
                    ?: 0
                // The substring is taken from the bare title (the receiver), not from the measured
                // string, so the count suffix is never cut.
                val new = this.substring(0, endIndex) + subtitleWithSpace
                new
            } else {
                text
            }
        }

        // The combined text goes into the subtitle view; the title view here only supplies the
        // measured width.
        setTextData(subtitleView, createToolbarText(truncatable.ellipsize(subtitleView.context, maxWidth, truncated)))
    }
}
