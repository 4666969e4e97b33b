/*
 * Shows up to four aerobar cards as a stack that switches between a collapsed pile and an expanded
 * column. setData binds items 0 to 3 of MultiCardAeroBarData to four wrapper views and hides any
 * slot with no item. It then sizes the cards from the stored dimensions, or measures them after
 * layout in setAeroBarItems; either path ends in updateCardLayout, which snaps translations,
 * scales and container height to the current mode. toggleExpanded and removeItem animate between
 * those same positions, set isAnimating and pass completion to listener classes. tapAreaListener
 * takes taps and swipes from every card. Card size, expanded state and the impression flag live on
 * cardData and are shared with the handler held weakly in callbackRef, which is told about state,
 * scroll and size changes.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * callbackRef is a weak reference, so every use goes through get() and is skipped without error
 * once the handler has been collected or when none was passed.
 */
class MultiCardAeroBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val callbackRef: WeakReference<AeroBarAnimationHandler>?,
) : ConstraintLayout(context, attributeSet, defStyleAttr), DataHolder<MultiCardAeroBarData> {

    companion object {
        /**
         * Index of the only item whose impression is sent while the stack is collapsed.
         */
        const val INITIAL_POSITION = 0

        /**
         * The animator only writes translationY on the wrapper; with a null wrapper it still runs
         * but changes nothing. The caller sets duration and interpolator, usually through the
         * AnimatorSet it joins.
         */
        fun createTranslateAnimator(
            wrapper: V2AeroBarItemViewWrapper?,
            from: Float,
            to: Float,
        ): ValueAnimator {
            val animator = ValueAnimator.ofFloat(from, to)
            animator.addUpdateListener {
                wrapper?.translationY = it.animatedValue as Float
            }
            return animator
        }

        /**
         * Reports the Boolean that collapse() returns, so asking whether a card is shown also
         * calls collapse on it; a null wrapper gives false.
         */
        fun isCardShown(wrapper: V2AeroBarItemViewWrapper?): Boolean {
            return wrapper?.collapse() ?: false
        }

        /**
         * Writes the same value to scaleX and scaleY, so cards shrink evenly about their pivot.
         */
        fun createScaleAnimator(
            wrapper: V2AeroBarItemViewWrapper?,
            from: Float,
            to: Float,
        ): ValueAnimator {
            val animator = ValueAnimator.ofFloat(from, to)
            animator.addUpdateListener {
                val scale = it.animatedValue as Float
                wrapper?.scaleX = scale
                wrapper?.scaleY = scale
            }
            return animator
        }

        /**
         * Takes the card size from the first card's measured size and applies it to all four
         * wrappers, so it must run after layout, when height and width are no longer 0. The
         * results are stored on cardData so that later setData calls can reuse them without
         * measuring again.
         */
        fun setAeroBarItems(view: MultiCardAeroBarView) {
            // The fallbacks apply only when there is no first card view: the size_80 dimension for
            // height, and device width minus sushi_spacing_loose for width.
            view.itemHeight = view.firstCardView?.height ?: view.resources.getDimensionPixelOffset(R.dimen.size_80)
            view.itemWidth = view.firstCardView?.width ?: (ViewUtils2.getDeviceWidth() - view.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose))
            view.firstCardView?.setDimensions(view.itemWidth, view.itemHeight)
            view.secondCardView?.setDimensions(view.itemWidth, view.itemHeight)
            view.thirdCardView?.setDimensions(view.itemWidth, view.itemHeight)
            view.fourthCardView?.setDimensions(view.itemWidth, view.itemHeight)
            // The handler is told the expanded state before the new dimensions, and
            // updateCardLayout runs last so the positions use the fresh itemHeight.
            view.callbackRef?.get()?.setExpanded(view.cardData?.isExpanded == true)
            view.cardData?.currentAeroBarItemHeight = view.itemHeight
            view.cardData?.currentAeroBarItemWidth = view.itemWidth
            view.callbackRef?.get()?.updateDimensions(view.itemHeight, view.itemWidth)
            view.updateCardLayout()
        }

    }

    var titleView: ZTextView? = null
    var firstCardView: V2AeroBarItemViewWrapper? = null
    var secondCardView: V2AeroBarItemViewWrapper? = null
    var thirdCardView: V2AeroBarItemViewWrapper? = null
    var fourthCardView: V2AeroBarItemViewWrapper? = null
    var subtitleView: ZTextView? = null
    var stackContainer: FrameLayout? = null
    /**
     * Shared model: isExpanded, shouldTrackImpression and the stored card size are read and
     * written by this view and also reported to the handler.
     */
    var cardData: MultiCardAeroBarData? = null
    /**
     * Card size in pixels. Every stack translation and container height below is computed from
     * itemHeight, itemSpacing and stackOffset.
     */
    var itemHeight = 0
    var itemWidth = 0
    /**
     * Set to true whenever an expand, collapse, remove or dismiss animation starts; while it is
     * true, toggleExpanded and onClose return at once.
     */
    var isAnimating = false
    var subtitle2View: ZTextView? = null
    var expandCollapseIcon: FrameLayout? = null

    /**
     * Swipe distance in pixels. onSwipeProgress compares the absolute offset against it, and
     * getSwipeDistance reports it.
     */
    var swipeThreshold: Float = resources.getDimension(R.dimen.size_96)
    /**
     * Gap that shows the piled cards behind the front one while collapsed. For example, with
     * itemSpacing 8 the second card sits at translationY -16.
     */
    var itemSpacing: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
    /**
     * Extra gap between rows when expanded: row k is moved up by k * (stackOffset + itemHeight),
     * e.g. 220 per row with stackOffset 20 and itemHeight 200.
     */
    var stackOffset: Int = resources.getDimensionPixelOffset(R.dimen.dimen_10)

    /**
     * A single listener is shared by all four cards, so each callback first works out which slot
     * the given data belongs to by comparing resIDs with cardData.items.
     */
    val tapAreaListener = object : AeroBarCardInteraction {

        override fun isExpanded(data: AeroBarData?): Boolean {
            // If the tapped card's resID matches getFirstItemResId, which is the first card whose
            // collapse() returned true, it returns true without doing anything else.
            val firstItemResId = getFirstItemResId()
            if (firstItemResId == data?.resID) {
                return true
            }
            // For any other card, the handler dismisses its card and impressions are allowed again
            // before the click is passed on.
            callbackRef?.get()?.dismissCard()
            updateImpressionTracking(true)

            // The tapped card runs its action, every other card is collapsed
            when (data?.resID) {
                // Slots are checked in order 0 to 3, so if resIDs repeat, the lowest slot wins.
                // getOrNull gives null for a missing slot, so a null resID matches the first empty
                // slot.
                cardData?.items?.getOrNull(0)?.resID -> {
                    firstCardView?.mainView?.performClick()
                    secondCardView?.collapse()
                    thirdCardView?.collapse()
                    fourthCardView?.collapse()
                }
                cardData?.items?.getOrNull(1)?.resID -> {
                    secondCardView?.mainView?.performClick()
                    firstCardView?.collapse()
                    thirdCardView?.collapse()
                    fourthCardView?.collapse()
                }
                cardData?.items?.getOrNull(2)?.resID -> {
                    thirdCardView?.mainView?.performClick()
                    firstCardView?.collapse()
                    secondCardView?.collapse()
                    fourthCardView?.collapse()
                }
                cardData?.items?.getOrNull(3)?.resID -> {
                    fourthCardView?.mainView?.performClick()
                    firstCardView?.collapse()
                    secondCardView?.collapse()
                    thirdCardView?.collapse()
                }
            }
            // Tracked as cta1 for every tap that gets past the early return, whether or not a slot
            // matched.
            onAeroBarAction(data, "cta1")
            return true
        }

        // Same early-return rule as isExpanded. Otherwise the handler's card is dismissed, it is
        // set to not expanded, impressions are allowed again and false is returned.
        override fun isSelected(data: AeroBarData?): Boolean {
            val firstItemResId = getFirstItemResId()
            if (firstItemResId == data?.resID) {
                return true
            }
            callbackRef?.get()?.dismissCard()
            callbackRef?.get()?.setExpanded(false)
            updateImpressionTracking(true)
            return false
        }

        // Same as isSelected: true for the card matched by getFirstItemResId; otherwise it
        // dismisses, collapses the handler state and returns false.
        override fun hasAction(data: AeroBarData?): Boolean {
            val firstItemResId = getFirstItemResId()
            if (firstItemResId == data?.resID) {
                return true
            }
            callbackRef?.get()?.dismissCard()
            callbackRef?.get()?.setExpanded(false)
            updateImpressionTracking(true)
            return false
        }

        // widgetPosition is the index of the first item with the same resID as a string, "-1" when
        // none matches, and null when there is no item list.
        override fun onAeroBarTap(data: AeroBarData?) {
            val totalWidgets = cardData?.items?.size?.toString()
            val expandedState = cardData?.isExpanded?.toString()
            val widgetPosition = cardData?.items?.indexOf(
                cardData?.items?.firstOrNull { item -> item.resID == data?.resID }
            )?.toString()
            AeroBarTrackingHelper.trackTapEvent(data, "Body", totalWidgets, expandedState, widgetPosition)
        }

        // Same tracking values as onAeroBarTap, but the tap area is the name passed in;
        // onAeroBarUpdate below uses cta2.
        override fun onAeroBarAction(data: AeroBarData?, aeroBarTapAreaRightIcon: String) {
            val totalWidgets = cardData?.items?.size?.toString()
            val expandedState = cardData?.isExpanded?.toString()
            val widgetPosition = cardData?.items?.indexOf(
                cardData?.items?.firstOrNull { item -> item.resID == data?.resID }
            )?.toString()
            AeroBarTrackingHelper.trackTapEvent(data, aeroBarTapAreaRightIcon, totalWidgets, expandedState, widgetPosition)
        }

        override fun onAeroBarUpdate(data: AeroBarData?) {
            val totalWidgets = cardData?.items?.size?.toString()
            val expandedState = cardData?.isExpanded?.toString()
            val widgetPosition = cardData?.items?.indexOf(
                cardData?.items?.firstOrNull { item -> item.resID == data?.resID }
            )?.toString()
            AeroBarTrackingHelper.trackTapEvent(data, "cta2", totalWidgets, expandedState, widgetPosition)
        }

        // Logs a clear-cart event whose value is the resID wrapped in a one-element list string,
        // then removes the card. Nothing is removed when data or its resID is null.
        override fun onSwipeLeftComplete(data: AeroBarData?) {
            AeroBarTrackingHelper.trackEvent("aerobar_clear_cart", "1",
                listOf(data?.resID).toString(), null)
            if (data != null) {
                val resId = data.resID
                if (resId != null) {
                    // resID must parse as an Int, because toInt throws on anything else;
                    // removeItem looks the card up by that same number.
                    removeItem(resId.toInt(), AeroBarClickCallback(this@MultiCardAeroBarView, data))
                }
            }
        }

        // Collapses every slot whose resID differs from the swiped data, so only the card being
        // swiped stays open. A slot with no item has a null resID, so it is collapsed too unless
        // the swiped resID is also null.
        override fun onSwipeStart(data: AeroBarData?) {
            val firstItemResId = cardData?.items?.getOrNull(0)?.resID
            if (data?.resID != firstItemResId) {
                firstCardView?.collapse()
            }
            val secondItemResId = cardData?.items?.getOrNull(1)?.resID
            if (data?.resID != secondItemResId) {
                secondCardView?.collapse()
            }
            val thirdItemResId = cardData?.items?.getOrNull(2)?.resID
            if (data?.resID != thirdItemResId) {
                thirdCardView?.collapse()
            }
            val fourthItemResId = cardData?.items?.getOrNull(3)?.resID
            if (data?.resID != fourthItemResId) {
                fourthCardView?.collapse()
            }
        }

        // True once the drag, in either direction, reaches swipeThreshold; e.g. with a threshold
        // of 96 px, offsets of -96 and 120 both count.
        override fun onSwipeProgress(offset: Float): Boolean {
            return abs(offset) >= swipeThreshold
        }

        override fun getSwipeWidth(): Int {
            return 0
        }

        override fun getSwipeDistance(): Float {
            return swipeThreshold
        }

        // Touches reach the cards only while the stack is expanded.
        override fun isTouchEnabled(): Boolean {
            return cardData?.isExpanded == true
        }

        // Only left swipes are allowed; they end in onSwipeLeftComplete and removal of the card.
        override fun canSwipeLeft(): Boolean {
            return true
        }

        override fun canSwipeRight(): Boolean {
            return false
        }

    }

    init {
        // Inflates the stack layout into this view; every findViewById below depends on the ids in
        // that layout.
        inflate(context, R.layout.layout_multi_card_aero_bar_view, this)
        // Full width, with height following content; the stack container's height is then set
        // directly by the layout and animation code.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        stackContainer = findViewById(R.id.stack_container)
        firstCardView = findViewById(R.id.first_card)
        secondCardView = findViewById(R.id.second_card)
        thirdCardView = findViewById(R.id.third_card)
        fourthCardView = findViewById(R.id.fourth_card)
        expandCollapseIcon = findViewById(R.id.expand_collapse_icon)
        subtitle2View = findViewById(R.id.subtitle_2)
        // Every card reports taps and swipes to the same tapAreaListener.
        firstCardView?.setMultiCardAeroBarParentChildInteraction(tapAreaListener)
        secondCardView?.setMultiCardAeroBarParentChildInteraction(tapAreaListener)
        thirdCardView?.setMultiCardAeroBarParentChildInteraction(tapAreaListener)
        fourthCardView?.setMultiCardAeroBarParentChildInteraction(tapAreaListener)
        expandCollapseIcon?.apply {
            ViewUtils2.setRoundedBackground(
                this,
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimension(R.dimen.dimen_14),
                ResourceUtils.getColor(R.color.sushi_indigo_100),
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_seven)
            )
        }
        expandCollapseIcon?.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
        expandCollapseIcon?.also {
            ViewUtils2.setRippleColors(
                it,
                ContextCompat.getColor(context, R.color.sushi_grey_100),
                ContextCompat.getColor(context, R.color.sushi_grey_400)
            )
        }
        // Both the expand icon and the subtitle toggle between the collapsed and expanded stack.
        expandCollapseIcon?.setOnClickListener{
                toggleExpanded()
        }
        subtitle2View?.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
        subtitleView?.setOnClickListener{
                toggleExpanded()
        }
        subtitleView?.stateListAnimator = AnimatorInflater.loadStateListAnimator(context,
            R.animator.scale_animator)
        // Of these actions only onClose does anything: if the stack is expanded and not
        // mid-animation, it collapses it with the usual animation.
        callbackRef?.get()?.registerActions(object : AeroBarActions {
            override fun onReset() {
            }

            override fun setState(
                swipeEnabled: Boolean,
                pressEnabled: Boolean,
                animationDuration: Long?,
                triggerAnimation: Boolean,
                isMultiWidgetSupported: Boolean?,
            ) {
            }

            override fun onAction(delay: Int, multiCardAeroBarRemovalInteraction: AeroBarWrapperCallback) {
            }

            override fun isActive(): Boolean {
               return false
            }

            override fun onClose() {
                if (isAnimating) return
                val isExpanded = cardData?.isExpanded ?: false
                if (isExpanded) {
                    toggleExpanded()
                }
            }
        })

        // Cards are moved with negative translationY and scaled, so clipping is turned off here
        // and on the container to keep them visible outside their layout bounds.
        clipChildren = false
        clipToPadding = false
        stackContainer?.clipChildren = false
        stackContainer?.clipToPadding = false
    }

    /**
     * Removal callback that clears the whole stack in one animation and hands its end to
     * AeroBarCollapseEndListener.
     */
    class AnimationCallback(
        val multiCardAeroBarView: MultiCardAeroBarView,
    ) : AeroBarWrapperCallback {

        override fun onVisibilityChanged(visible: Boolean) {
        }

        /**
         * Each card slides left and fades over 225 ms. Start delays run from 75 ms for the fourth
         * card to 300 ms for the first, so the back cards leave first and the front card last.
         */
        override fun onDismiss() {
            val collapseAnim = AnimatorSet()
            val firstCardAnim = AnimatorSet()
            multiCardAeroBarView.playRemoveAnimation(firstCardAnim, multiCardAeroBarView.firstCardView, 300L)
            val secondCardAnim = AnimatorSet()
            multiCardAeroBarView.playRemoveAnimation(secondCardAnim, multiCardAeroBarView.secondCardView, 225L)
            val thirdCardAnim = AnimatorSet()
            multiCardAeroBarView.playRemoveAnimation(thirdCardAnim, multiCardAeroBarView.thirdCardView, 150L)
            val fourthCardAnim = AnimatorSet()
            multiCardAeroBarView.playRemoveAnimation(fourthCardAnim, multiCardAeroBarView.fourthCardView, 75L)
            // The container shrinks from its current layout height to 0, starting at 300 ms and
            // lasting 600 ms; a missing container or layout params starts it from 0.
            val dismissAnim = ValueAnimator.ofFloat(multiCardAeroBarView.stackContainer?.run {
                this.layoutParams?.height?.toFloat()
            } ?: 0F, 0F)
            dismissAnim.addUpdateListener {
                multiCardAeroBarView.stackContainer?.layoutParams?.height = (it.animatedValue as Float).toInt()
                multiCardAeroBarView.stackContainer?.requestLayout()
            }
            dismissAnim.startDelay = 300L
            dismissAnim.duration = 600L
            dismissAnim.interpolator = LinearInterpolator()
            collapseAnim.playTogether(
                firstCardAnim,
                secondCardAnim,
                thirdCardAnim,
                fourthCardAnim,
                dismissAnim
            )
            collapseAnim.addListener(
                AeroBarCollapseEndListener(
                    multiCardAeroBarView,
                )
            )
            // Set on the outer set after playTogether, so it applies to every child animation.
            collapseAnim.interpolator = FastOutSlowInInterpolator()
            // The handler is updated and told the collapse is finished as soon as the animation
            // starts, not when it ends; the first flag is true only when the manager holds more
            // than one aerobar item.
            multiCardAeroBarView.callbackRef?.get()?.let {
                it.updateAeroBarState(AeroBarManager.instance.copyAeroBarData().size > 1, false, true, 500L, false)
            }
            multiCardAeroBarView.callbackRef?.get()?.onCollapseFinished()
            multiCardAeroBarView.titleView?.let {
                AnimatorUtil.fadeOut(it, 300L).apply { startDelay = 100L }.start()
            }
            multiCardAeroBarView.subtitleView?.let {
                AnimatorUtil.fadeOut(it, 300L).apply { startDelay = 100L }.start()
            }
            collapseAnim.start()
            // Marked after start, so toggleExpanded and onClose are blocked until something clears
            // the flag.
            multiCardAeroBarView.isAnimating = true
        }
    }

    /**
     * Readies the card stack once the aerobar pager has laid it out for the show animation: the
     * cards are measured and laid out, swiped-open cards are shut and impressions are sent. With
     * animateInitialRatingFromBottom the front card slides up from below and listener hears that
     * slide; otherwise nothing is animated here.
     */
    fun initMultiCardAeroBarView(
        activity: android.app.Activity,
        animateInitialRatingFromBottom: Boolean,
        listener: Animator.AnimatorListener?
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        setAeroBarItems(this)
        resetCards()
        trackImpressions()
        val frontCard = firstCardView ?: return
        if (animateInitialRatingFromBottom) {
            frontCard.translationY = (if (frontCard.height > 0) frontCard.height else itemHeight).toFloat()
            frontCard.animate().translationY(0f).setInterpolator(FastOutSlowInInterpolator()).setListener(listener).start()
        }
    }

    /**
     * Only fills the given AnimatorSet: the card ends at translationX -itemWidth while its alpha
     * goes from 1 to 0, over 225 ms after itemStartDelay. The caller must start it, here as part
     * of onDismiss.
     */
    fun playRemoveAnimation(
        itemAnim: AnimatorSet,
        wrapper: V2AeroBarItemViewWrapper?,
        itemStartDelay: Long,
    ) {
        val translateAnim = ValueAnimator.ofFloat(-itemWidth.toFloat())
        translateAnim.addUpdateListener {
            wrapper?.translationX = it.animatedValue as Float
        }
        val alphaAnim = ValueAnimator.ofFloat(1F, 0F)
        alphaAnim.addUpdateListener {
            wrapper?.alpha = it.animatedValue as Float
        }
        itemAnim.duration = 225L
        itemAnim.startDelay = itemStartDelay
        itemAnim.interpolator = FastOutSlowInInterpolator()
        itemAnim.playTogether(translateAnim, alphaAnim)
    }

    /**
     * Goes through the slots in order and stops at the first card whose collapse() returns true,
     * so the cards after it are not collapsed. Returns that slot's resID, or null when no card
     * returns true.
     */
    fun getFirstItemResId(): String? {
        return when {
            isCardShown(firstCardView) -> getItemAt(0)?.resID
            isCardShown(secondCardView) -> getItemAt(1)?.resID
            isCardShown(thirdCardView) -> getItemAt(2)?.resID
            isCardShown(fourthCardView) -> getItemAt(3)?.resID
            else -> null
        }
    }

    /**
     * One flag drives two things: whether trackImpressions may fire again, and the collapsed state
     * passed to the handler.
     */
    fun updateImpressionTracking(trackingVal: Boolean) {
        cardData?.shouldTrackImpression = trackingVal
        callbackRef?.get()?.setCollapsed(trackingVal)
    }

    /**
     * Flips the stack between collapsed and expanded, fades title, subtitle and expand icon, and
     * animates cards and container over 300 ms between the same positions that updateCardLayout
     * sets without animation.
     */
    fun toggleExpanded() {
        // The result is not used; the call only collapses cards, as getFirstItemResId does. It
        // runs before the isAnimating check, so this happens even when the toggle itself is
        // skipped.
        getFirstItemResId()
        if (isAnimating) return
        // isExpanded becomes true only when it was exactly false; any other value makes it false.
        cardData?.also {
            it.isExpanded = it.isExpanded == false
        }
        // Impressions are allowed again and sent at once, so they reflect the new mode: every item
        // when expanded, only the first when collapsed.
        updateImpressionTracking(true)
        trackImpressions()

        if (cardData?.isExpanded == true) {
            titleView?.let {
                AnimatorUtil.fadeIn(it, 200L).apply { start() }
            }
            subtitleView?.let {
                AnimatorUtil.fadeIn(it, 200L).apply { start() }
            }
            expandCollapseIcon?.let { AnimatorUtil.fadeOut(it, 50L, true).apply { start()} }
        } else {
            titleView?.let {
                AnimatorUtil.fadeOut(it, 150L, true).apply { start() }
            }
            subtitleView?.let {
                AnimatorUtil.fadeOut(it, 150L, true).apply { start() }
            }
            expandCollapseIcon?.let { AnimatorUtil.fadeIn(it, 200L).apply { start() } }
        }

        // When expanding, card content is hidden on all four cards and page scroll is turned off,
        // as updateCardLayout does for the expanded mode.
        if (cardData?.isExpanded == true) {
            firstCardView?.setContentVisibility(false)
            secondCardView?.setContentVisibility(false)
            thirdCardView?.setContentVisibility(false)
            fourthCardView?.setContentVisibility(false)
            callbackRef?.get()?.setExpanded(true)
            callbackRef?.get()?.enableScroll(false)

            // Each back card scales to 1 and moves into its own row. E.g. with itemHeight 200,
            // stackOffset 20 and itemSpacing 8, the second card goes from -16 to -220, the third
            // from 0 to -440 and the fourth from 0 to -660.
            val secondScaleAnim =
                createScaleAnimator(secondCardView, 0.95F, 1F)
            val secondTranslationAnim =
                createTranslateAnimator(secondCardView, -2F * itemSpacing, -(stackOffset + itemHeight).toFloat())

            val thirdScaleAnim =
                createScaleAnimator(thirdCardView, 0.9F, 1F)
            val thirdTranslationAnim =
                createTranslateAnimator(thirdCardView, 0F , -2F * (stackOffset + itemHeight))

            val fourthScaleAnim =
                createScaleAnimator(fourthCardView, 0.85F, 1F)
            val fourthTranslationAnim =
                createTranslateAnimator(fourthCardView, 0F, -3F * (stackOffset + itemHeight))
            // The container grows with the cards, e.g. for three items from 224 to 648 px with the
            // numbers above.
            val containerAnim = ValueAnimator.ofFloat(
                getCollapsedHeight().toFloat(),
                getExpandedHeight().toFloat()
            )
            containerAnim.addUpdateListener {
                stackContainer?.layoutParams?.height = (it.animatedValue as Float).toInt()
                stackContainer?.requestLayout()
            }
            val itemAnim = AnimatorSet()
            itemAnim.playTogether(
                secondScaleAnim,
                secondTranslationAnim,
                thirdScaleAnim,
                thirdTranslationAnim,
                fourthScaleAnim,
                fourthTranslationAnim,
                containerAnim
            )
            itemAnim.duration = 300L
            itemAnim.interpolator = FastOutSlowInInterpolator()
            // Completion, including anything that must follow the expand, is left to
            // AeroBarExpandEndListener, which receives this view.
            itemAnim.addListener(AeroBarExpandEndListener(this))
            callbackRef?.get()?.let {
                it.updateAeroBarState(false, true, true, 300L,
                    AeroBarManager.instance.copyAeroBarData().size > 1)
            }
            itemAnim.start()
            isAnimating = true
            } else {
            // Collapsing turns scroll back on and runs the expand animation in reverse; the cross
            // button is hidden before the state update.
            callbackRef?.get()?.enableScroll(true)
            val secondScaleAnim =
                createScaleAnimator(secondCardView, 1F, 0.95F)
            val secondTranslationAnim =
                createTranslateAnimator(secondCardView, -(stackOffset + itemHeight).toFloat(), -2F * itemSpacing)

            val thirdScaleAnim = createScaleAnimator(thirdCardView, 1F, 0.9F)
            val thirdTranslationAnim =
                createTranslateAnimator(thirdCardView, -2F * ((stackOffset + itemHeight.toFloat())), 0F)

            val fourthScaleAnim = createScaleAnimator(fourthCardView, 1F, 0.85F)
            val fourthTranslationAnim =
                createTranslateAnimator(fourthCardView, -3F * (stackOffset + itemHeight.toFloat()), 0F)
            val containerAnim = ValueAnimator.ofFloat(
                getExpandedHeight().toFloat(),
                getCollapsedHeight().toFloat()
            )
            containerAnim.addUpdateListener {
                stackContainer?.layoutParams?.height = (it.animatedValue as Float).toInt()
                stackContainer?.requestLayout()
            }
            val itemAnim = AnimatorSet()
            itemAnim.playTogether(
                secondScaleAnim,
                secondTranslationAnim,
                thirdScaleAnim,
                thirdTranslationAnim,
                fourthScaleAnim,
                fourthTranslationAnim,
                containerAnim
            )
            itemAnim.duration = 300L
            itemAnim.interpolator = FastOutSlowInInterpolator()
            // The collapse end is handled by AeroBarCollapseCompleteListener, not by the expand
            // listener.
            itemAnim.addListener(AeroBarCollapseCompleteListener(this))
            callbackRef?.get()?.hideCrossButton()
            callbackRef?.get()?.let {
                it.updateAeroBarState(true, false,
                    true, 300L, AeroBarManager.instance.copyAeroBarData().size > 1)
            }
            itemAnim.start()
            isAnimating = true
            }
        }

    /**
     * Front card plus one itemSpacing, plus two more only when a second item exists. E.g.
     * itemHeight 200 and itemSpacing 8 give 224 for two or more items and 208 for one.
     */
    private fun getCollapsedHeight(): Int {
        return itemSpacing + (getItemAt(0)?.let { itemHeight } ?: 0) + (getItemAt(1)?.let { itemSpacing * 2} ?: 0)
    }

    /**
     * One row per present item, with stackOffset added for every row after the first, plus
     * itemSpacing. E.g. three items with 200, 20 and 8 give 200 + 220 + 220 + 8 = 648.
     */
    private fun getExpandedHeight(): Int {
        return (getItemAt(0)?.let { itemHeight } ?: 0) +
                (getItemAt(1)?.let { itemHeight + stackOffset } ?: 0) +
                (getItemAt(2)?.let { itemHeight + stackOffset } ?: 0) +
                (getItemAt(3)?.let { itemHeight + stackOffset } ?: 0) + itemSpacing
    }

    /**
     * Animates the card whose resID parses to item off to the left, closes the gap and hands the
     * end to a listener together with removalCallback; cardData.items is not changed here.
     */
    fun removeItem(item: Int, removalCallback: AeroBarWrapperCallback) {
        // Taken before the animation starts, while the removed item is still counted.
        val isLastItem = cardData?.items?.size == 1
        // indexOf gives -1 when no resID matches. That value, like any position above 3, falls to
        // null in the when below and returns; the elvis here only covers missing data.
        val pos = cardData?.items?.indexOf(
            cardData?.items?.firstOrNull { item == it.resID.toInt() }
        ) ?: return
        val removedCard = when (pos) {
            0 -> firstCardView
            1 -> secondCardView
            2 -> thirdCardView
            3 -> fourthCardView
            else -> null
        } ?: return
        // Expanded case: the card slides out and rows below it move up one row, 300 ms.
        if (cardData?.isExpanded == true) {
            // Only the cards below the removed one move up
            val secondTouchedPos = pos < 0
            // Each flag is true when the removed card is in an earlier slot; only then does that
            // slot's card move up one row. E.g. removing slot 1 moves the third card from -440 to
            // -220 and the fourth from -660 to -440, with 200, 20 and 8, while slot 0 stays put.
            val thirdTouchedPos = pos < 1
            val fourthTouchedPos = pos < 2
            val fifthTouchedPos = pos < 3
            val animator = AnimatorSet()
            val animations: MutableList<Animator> = ArrayList()
            val swipeAnim = ValueAnimator.ofFloat(-itemWidth.toFloat())
            swipeAnim.addUpdateListener {
                removedCard.translationX = it.animatedValue as Float
            }
            val alphaAnim = ValueAnimator.ofFloat(1F, 0F)
            alphaAnim.addUpdateListener {
                removedCard.alpha = it.animatedValue as Float
            }
            animations.add(swipeAnim)
            animations.add(alphaAnim)

            val firstTranslationAnim =
                createTranslateAnimator(firstCardView, 0F, -(stackOffset + itemHeight).toFloat())
            if (secondTouchedPos) animations.add(firstTranslationAnim)

            val secondTranslationAnim =
                createTranslateAnimator(secondCardView, -(stackOffset + itemHeight).toFloat(), 0F)
            if (thirdTouchedPos) animations.add(secondTranslationAnim)

            val thirdTranslationAnim =
                createTranslateAnimator(thirdCardView, -2F * (stackOffset + itemHeight).toFloat(), -1F * (stackOffset + itemHeight).toFloat())
            if (fourthTouchedPos) animations.add(thirdTranslationAnim)

            val fourthTranslationAnim =
                createTranslateAnimator(fourthCardView, -3F * (stackOffset + itemHeight).toFloat(), -2F * (stackOffset + itemHeight).toFloat())
            if (fifthTouchedPos) animations.add(fourthTranslationAnim)

            // The container shrinks from its current layout height by one row, e.g. 648 to 428.
            val containerHeight = stackContainer?.layoutParams?.height?.toFloat() ?: 0F
            val containerScale = ValueAnimator.ofFloat(containerHeight, containerHeight - (stackOffset + itemHeight))
            containerScale.addUpdateListener {
                stackContainer?.layoutParams?.height = (it.animatedValue as Float).toInt()
                stackContainer?.requestLayout()
            }
            animations.add(containerScale)

            animator.playTogether(animations)
            animator.duration = 300L
            animator.interpolator = FastOutSlowInInterpolator()
            // isLastItem is passed on so the end listener knows the stack is now empty.
            animator.addListener(MultiCardEndListener(removalCallback, this, isLastItem))
            // Going from two items to one leaves a single card, so the expanded header fades out
            // and the handler gets the collapsed state.
            if (cardData?.items?.size == 2) {

                titleView?.let {
                    AnimatorUtil.fadeOut(it, 200L, true).apply { start() }
                }
                subtitleView?.let {
                    AnimatorUtil.fadeOut(it, 200L, true).apply { start() }
                }
                callbackRef?.get()?.hideCrossButton()
                callbackRef?.get()?.let {
                    it.updateAeroBarState(true, false,
                        true, 300L, AeroBarManager.instance.copyAeroBarData().size > 1)
                }
            }
            animator.start()
            isAnimating = true
        } else {
            val animations: MutableList<Animator> = ArrayList()
            val animator: AnimatorSet

            val swipeAnim = ValueAnimator.ofFloat(-itemWidth.toFloat())
            swipeAnim.addUpdateListener {
                removedCard.translationX = it.animatedValue as Float
            }
            val alphaAnim = ValueAnimator.ofFloat(1F, 0F)
            alphaAnim.addUpdateListener {
                removedCard.alpha = it.animatedValue as Float
            }
            animations.add(swipeAnim)
            animations.add(alphaAnim)

            // Each card behind moves one step forward in the stack
            val firstToSecondScaleAnim = createScaleAnimator(secondCardView, 0.95F, 1F)
            // Collapsed case: each card behind moves forward one scale step, 0.85 to 0.9 to 0.95
            // to 1, while the removed front or back card slides out over 400 ms.
            val firstToSecondTranslateAnim = createTranslateAnimator(secondCardView, -2F * itemSpacing, 0F)
            animations.add(firstToSecondScaleAnim)
            animations.add(firstToSecondTranslateAnim)

            val secondToThirdScaleAnim = createScaleAnimator(thirdCardView, 0.9F, 0.95F)
            val secondToThirdTranslateAnim = createTranslateAnimator(thirdCardView, -3F * itemSpacing, -2F * itemSpacing)
            animations.add(secondToThirdScaleAnim)
            animations.add(secondToThirdTranslateAnim)

            val thirdToFourthScaleAnim = createScaleAnimator(fourthCardView, 0.85F, 0.9F)
            val thirdToFourthTranslateAnim = createTranslateAnimator(fourthCardView, -3F * itemSpacing, -1F * itemSpacing)
            animations.add(thirdToFourthScaleAnim)
            animations.add(thirdToFourthTranslateAnim)

            // Front card height plus one itemSpacing per extra item, plus one more, then shrunk by
            // one itemSpacing. E.g. three items with 200 and 8 give 224 going to 216.
            val containerHeight = (
                    (getItemAt(0)?.let { itemHeight } ?: 0) +
                            (getItemAt(1)?.let { itemSpacing } ?: 0) +
                            (getItemAt(2)?.let { itemSpacing } ?: 0) +
                            (getItemAt(3)?.let { itemSpacing } ?: 0)
                    )+itemSpacing
            val containerScale = ValueAnimator.ofFloat(containerHeight.toFloat(),
                (containerHeight - (itemSpacing)).toFloat()
            )
            containerScale.addUpdateListener {
                stackContainer?.layoutParams?.height = (it.animatedValue as Float).toInt()
                stackContainer?.requestLayout()
            }
            animations.add(containerScale)

            animator = AnimatorSet()
            animator.playTogether(animations)
            animator.duration = 400L
            animator.interpolator = FastOutSlowInInterpolator()
            animator.addListener(AeroBarRemovalEndListener(removalCallback, this, isLastItem))

            // When the last card goes, the shadow and background animations start together with
            // the removal.
            if (isLastItem) {

                callbackRef?.get()?.animateShadowIn(0L)
                callbackRef?.get()?.let {
                    it.animateBackground(false, true,
                    300L, AeroBarManager.instance.copyAeroBarData().size > 1, false)
                }
            }
            animator.start()
            isAnimating = true
            // With two items, only one remains, so the expand icon is hidden at once.
            if (cardData?.items?.size == 2) {
                expandCollapseIcon?.visibility = GONE
            }
            // The second card becomes the front one, so its content is hidden as updateCardLayout
            // does for the first card in collapsed mode.
            secondCardView?.setContentVisibility(false)
        }
    }

    /**
     * Null when there is no data or position is outside the item list; the height helpers use this
     * to count rows.
     */
    fun getItemAt(position: Int): AeroBarData? = cardData?.items?.getOrNull(position)

    /** Slides every swiped-open card back shut. */
    fun resetCards() {
        firstCardView?.collapse()
        secondCardView?.collapse()
        thirdCardView?.collapse()
        fourthCardView?.collapse()
    }

    /**
     * Snaps cards and container to the current mode without animation. It uses the same numbers as
     * toggleExpanded, so it can restore a consistent state after binding or resizing.
     */
    fun updateCardLayout() {
        val isExpanded = cardData?.isExpanded == true
        // E.g. collapsed with itemSpacing 8 gives the second card -16 while the third and fourth
        // stay at 0, behind the front card at scales 0.9 and 0.85.
        val secondaryTranslationY = if (isExpanded) -(stackOffset + itemHeight).toFloat()
        else -2F * itemSpacing
        val tertiaryTranslationY = if (isExpanded) -2F * (stackOffset + itemHeight).toFloat()
        else 0F
        val quaternaryTranslationY = if (isExpanded) -3F * (stackOffset + itemHeight).toFloat()
        else 0F

        val secondaryScale = if (isExpanded) 1F else 0.95F
        val tertiaryScale = if (isExpanded) 1F else 0.9F
        val quaternaryScale = if (isExpanded) 1F else 0.85F

        // Chosen from the same helpers that toggleExpanded animates between, so a snap and an
        // animation end at the same height.
        val containerHeight = if (isExpanded) getExpandedHeight() else getCollapsedHeight()

        // Expanded: header is shown and card content is hidden on all four cards. Collapsed:
        // header is gone and content is hidden only on the front card.
        if (isExpanded) {
            titleView?.visibility = VISIBLE

            subtitleView?.visibility = VISIBLE

            callbackRef?.get()?.let {
                it.updateAeroBarState(false, true,
                    false, isMultiWidgetSupported = AeroBarManager.instance.copyAeroBarData().size > 1)

            }

            firstCardView?.setContentVisibility(false)

            secondCardView?.setContentVisibility(false)

            thirdCardView?.setContentVisibility(false)

            fourthCardView?.setContentVisibility(false)
        } else {
            titleView?.visibility = GONE

            subtitleView?.visibility = GONE

            callbackRef?.get()?.let {
                it.updateAeroBarState(true, false,
                    false, isMultiWidgetSupported = AeroBarManager.instance.copyAeroBarData().size > 1)

            }

            firstCardView?.setContentVisibility(false)

            secondCardView?.setContentVisibility(true)

            thirdCardView?.setContentVisibility(true)

            fourthCardView?.setContentVisibility(true)
        }

        // Properties are written only when they differ, so repeated calls during binding do not
        // invalidate views that are already in place.
        if (secondCardView?.translationY != secondaryTranslationY) {
            secondCardView?.translationY = secondaryTranslationY
        }
        if (thirdCardView?.translationY != tertiaryTranslationY) {
            thirdCardView?.translationY = tertiaryTranslationY
        }
        if (fourthCardView?.translationY != quaternaryTranslationY) {
            fourthCardView?.translationY = quaternaryTranslationY
        }
        if (secondCardView?.scaleX != secondaryScale) {
            secondCardView?.scaleX = secondaryScale
        }
        if (secondCardView?.scaleY != secondaryScale) {
            secondCardView?.scaleY = secondaryScale
        }
        if (thirdCardView?.scaleX != tertiaryScale) {
            thirdCardView?.scaleX = tertiaryScale
        }
        if (thirdCardView?.scaleY != tertiaryScale) {
            thirdCardView?.scaleY = tertiaryScale
        }
        if (fourthCardView?.scaleX != quaternaryScale) {
            fourthCardView?.scaleX = quaternaryScale
        }
        if (fourthCardView?.scaleY != quaternaryScale) {
            fourthCardView?.scaleY = quaternaryScale
        }
        // requestLayout is only called when the stored container height differs from the target.
        val heightMatches = stackContainer?.layoutParams?.height == containerHeight

        if (!heightMatches) {
            stackContainer?.layoutParams?.height = containerHeight
            stackContainer?.requestLayout()
        }
    }

    /**
     * Sends one impression for the item at position along with item count and expanded state; a
     * missing position sends nothing.
     */
    fun trackItemImpression(position: Int) {
        val data: AeroBarData? = cardData?.items?.getOrNull(position)
        data?.let {
            val totalWidgets = cardData?.items?.size?.toString()
            val expandedState = cardData?.isExpanded?.toString()
            AeroBarTrackingHelper.trackImpression(data, totalWidgets, expandedState, position.toString())
        }
    }

    fun trackImpressions() {
        // Returns only when the flag is exactly false. Otherwise it clears the flag first, so
        // impressions are sent once per mode change until updateImpressionTracking(true) allows
        // them again.
        if (cardData?.shouldTrackImpression == false) return
        updateImpressionTracking(false)
        val isExpanded = cardData?.isExpanded ?: false
        if (isExpanded) {
            // Expanded sends one impression for each item; collapsed sends only the front item.
            cardData?.items?.forEachIndexed { index, _ ->
                trackItemImpression(index)
            }
        } else {
            trackItemImpression(INITIAL_POSITION)
        }
    }

    /**
     * Binds the model to header and cards, then sizes and positions them. A null model is stored
     * but leaves the views unchanged.
     */
    override fun setData(data: MultiCardAeroBarData?) {
        cardData = data
        if (data == null) return
        // The expand icon shows only with more than one item and while the stack is collapsed.
        expandCollapseIcon?.let { fab ->
            fab.visibility = if (((data.items?.size ?: 0) > 1)) (if (cardData?.isExpanded == false) VISIBLE else GONE) else GONE
        }
        // Page scroll is allowed only while collapsed; toggleExpanded changes it on each switch.
        callbackRef?.get()?.enableScroll(cardData?.isExpanded == false)
        titleView?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.create(45, data.title, colorRes = R.color.sushi_black)
            )
        }
        subtitle2View?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.create(22, data.subtitle2, colorRes = R.color.sushi_red_500)
            )
        }
        // Text is set only when it changed, which avoids a fresh text layout on repeated binds.
        if (subtitleView?.text != data.subtitle?.text) {
            subtitleView?.text = data.subtitle?.text
        }
        titleView?.visibility = if (cardData?.isExpanded == true) VISIBLE else GONE
        callbackRef?.get()?.let {
            it.updateAeroBarState(cardData?.isExpanded == false, cardData?.isExpanded == true,
                false, isMultiWidgetSupported = AeroBarManager.instance.copyAeroBarData().size > 1)
        }
        subtitleView?.visibility = if (cardData?.isExpanded == true) VISIBLE else GONE
        // Despite their names, firstTranslationAnim, secondTranslationAnim and
        // thirdTranslationAnim hold the items at positions 1, 2 and 3. Each present item shows and
        // binds its card; a missing one hides it with GONE.
        val item = cardData?.items?.getOrNull(0)
        val firstTranslationAnim = cardData?.items?.getOrNull(1)
        val secondTranslationAnim = cardData?.items?.getOrNull(2)
        val thirdTranslationAnim = cardData?.items?.getOrNull(3)
        item?.let {
            firstCardView?.visibility = VISIBLE
            firstCardView?.setVisibility(true)
            firstCardView?.bindData(it)
        } ?: run {
            firstCardView?.visibility = GONE
        }
        firstTranslationAnim?.let {
            secondCardView?.visibility = VISIBLE
            secondCardView?.setVisibility(true)
            secondCardView?.bindData(it)
        } ?: run {
            secondCardView?.visibility = GONE
        }
        secondTranslationAnim?.let {
            thirdCardView?.visibility = VISIBLE
            thirdCardView?.setVisibility(true)
            thirdCardView?.bindData(it)
        } ?: run {
            thirdCardView?.visibility = GONE
        }
        thirdTranslationAnim?.let {
            fourthCardView?.visibility = VISIBLE
            fourthCardView?.setVisibility(true)
            fourthCardView?.bindData(it)
        } ?: run {
            fourthCardView?.visibility = GONE
        }

        // Card size is measured after layout when it has not been stored yet
        val shouldRedrawCards = cardData?.currentAeroBarItemHeight == 0
        // The post runs after the first card is laid out, so setAeroBarItems reads real sizes
        // instead of 0.
        if (shouldRedrawCards) firstCardView?.post {
            setAeroBarItems(this)
        } else {
            // Reuses the stored size; if it is missing, the current fields are kept.
            itemHeight = cardData?.currentAeroBarItemHeight ?: itemHeight
            itemWidth = cardData?.currentAeroBarItemWidth ?: itemWidth
            firstCardView?.setDimensions(itemWidth, itemHeight)
            secondCardView?.setDimensions(itemWidth, itemHeight)
            thirdCardView?.setDimensions(itemWidth, itemHeight)
            fourthCardView?.setDimensions(itemWidth, itemHeight)

            updateCardLayout()
        }
    }
}
