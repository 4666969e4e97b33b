/*
 * Holds the views of a paged bar and drives them from state shared through
 * AeroBarManager.instance: the data list, the current stackPosition, the saved-cart expansion flag
 * and the auto-scroll stop flag. bind resets the visuals, installs one page-change listener and
 * the adapter, picks the page, attaches the indicator, schedules AutoScrollTask and can slide the
 * bar in. AutoScrollTask moves stackPosition forward by one and wraps it to 0 at the adapter
 * count, using loopState so isNonEdgePosition can decide which card's rating animation to clear.
 * The expand and collapse methods fade the cross button and blend the container background between
 * indigo_050 and transparent. Methods that act on the current card read
 * viewPager.getChildAt(stackPosition).
 */
package com.zomato.android.zcommons.aerobar

import android.animation.ArgbEvaluator
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import com.application.zomato.R
import com.application.zomato.app.orderkit.OrderKitHelper.MultiCardAeroBarRemovalInteraction
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.legacyViews.indicator.CircularFlowIndicator
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import java.lang.ref.WeakReference

/**
 * The activity is held through a WeakReference, so the holder does not keep it reachable; it is
 * read only when bind animates the bar in.
 */
class AeroBarViewHolder(
  val root: View,
  val activityRef: WeakReference<Activity>?,
) : BaseAeroBarViewHolder(), AeroBarAnimationHandler {

  val viewPager: ScrollControlViewPager
  val indicator: CircularFlowIndicator?
  val parentContainer: FrameLayout?
  val backgroundView: View?
  val shadowView: View?
  val crossButton: FrameLayout?
  val shadowContainer: LinearLayout?
  var interaction: AeroBarCardInteraction? = null
  /**
   * Android reads these eight values as x/y radius pairs for top-left, top-right, bottom-right and
   * bottom-left, so only the top corners are rounded.
   */
  val cornerRadii: FloatArray

  /**
   * A single instance is kept so removeCallbacks can cancel the exact Runnable that postDelayed
   * queued.
   */
  val autoScrollTask = AutoScrollTask()
  var autoScrollEnabled = true
  val autoScrollDelay = 3500
  /**
   * loopState becomes firstIndex after each forward step and 0 after a wrap; isNonEdgePosition
   * reads it.
   */
  var firstIndex = 1
  var defaultPosition = 2
  var loopState = defaultPosition
  var isAnimating = false
  /**
   * While true, AutoScrollTask does nothing; onViewAttached sets it and bind clears it.
   */
  var isUserInteracting = false

  init {
    val horizontalMargin = ResourceUtils.h(R.dimen.sushi_spacing_loose)
    val cornerRadius = ResourceUtils.f(R.dimen.sushi_spacing_extra)
    cornerRadii = floatArrayOf(
      cornerRadius, cornerRadius,
      cornerRadius, cornerRadius,
      0f, 0f,
      0f, 0f,
    )

    // This cast throws if the view is not a ScrollControlViewPager, while the other lookups may be
    // null and are used with safe calls.
    viewPager = root.findViewById<View>(R.id.viewpager_aerobar) as ScrollControlViewPager
    indicator = root.findViewById(R.id.aerobar_bottom_indicator)
    parentContainer = root.findViewById(R.id.v2_aerobar_parent_container)
    backgroundView = root.findViewById(R.id.aero_bar_background_view)
    shadowView = root.findViewById(R.id.background_shadow)
    crossButton = root.findViewById(R.id.aero_bar_cross_button)
    shadowContainer = root.findViewById(R.id.background_shadow_container)

    // Clipping is turned off so neighbouring pages and the shadow can draw outside their bounds.
    parentContainer?.clipChildren = false
    parentContainer?.clipToPadding = false
    viewPager.clipToPadding = false
    viewPager.clipChildren = false
    viewPager.pageMargin = horizontalMargin

    val backgroundMarginDp = ResourceUtils.a(R.color.sushi_indigo_900)

    indicator?.setIndicatorConfig(
      IndicatorConfig(0, 3500L))
    indicator?.setSelectedIndicatorColor(ColorUtils.setAlphaComponent(backgroundMarginDp, 153))
    indicator?.setDefaultIndicatorColor(ResourceUtils.a(R.color.sushi_grey_400))
    // isSavedCartExpanded is compared with true, so a null result counts as collapsed.
    crossButton?.visibility =
      if (AeroBarManager.instance.isSavedCartExpanded() == true) View.VISIBLE else View.GONE
    backgroundView?.setOnClickListener { collapseMultiCard() }
  }

  override fun bind(
    context: Context?,
    shouldAnimate: Boolean,
    aeroBarData: Animator.AnimatorListener?,
    fromCarousel: Boolean,
    animateInitialRatingFromBottom: Boolean,
  ) {
    // Every bind starts from the collapsed look: background hidden and shadow fully shown.
    backgroundView?.visibility = View.GONE
    shadowContainer?.visibility = View.VISIBLE
    shadowContainer?.alpha = 1f
    shadowView?.visibility = View.VISIBLE
    crossButton?.visibility =
      if (AeroBarManager.instance.isSavedCartExpanded() == true) View.VISIBLE else View.GONE
    // The fill is indigo_050 when expanded and transparent otherwise, while the border is drawn in
    // both cases.
    parentContainer?.let { container ->
      ViewUtils2.setRoundedBackground(container,
        if (AeroBarManager.instance.isSavedCartExpanded() == true)
          ResourceUtils.a(R.color.sushi_indigo_050)
        else
          ResourceUtils.a(R.color.color_transparent),
        cornerRadii = cornerRadii,
        borderColor = ResourceUtils.a(R.color.sushi_indigo_050),
        strokeWidth = ResourceUtils.i(R.dimen.sushi_spacing_femto)
      )
    }

    enableScroll(true)
    // Any pending auto-scroll is cancelled before reconfiguring; it is posted again further down
    // only when more than one page exists.
    viewPager.removeCallbacks(autoScrollTask)
    // The pager keeps the last page-change listener; it is removed before a new one is added, so
    // a rebind, or a new holder on the same bar, leaves exactly one.
    viewPager.aeroBarPageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
    viewPager.aeroBarPageChangeListener =
      AeroBarPageChangeListener(this).also { viewPager.addOnPageChangeListener(it) }

    // An existing adapter of another type gives null here, and every later adapter call is then
    // skipped.
    val adapter =
      when (viewPager.adapter) {
        null -> {
          AeroBarPagerAdapterV2().also {
            viewPager.adapter = it
          }
        }
        else -> viewPager.adapter as? AeroBarPagerAdapterV2
      }
    adapter?.interactionRef = WeakReference(this)

    val aeroBarManager = AeroBarManager.instance
    val itemCount = aeroBarManager.aeroBarDataArrayList.size
    // With every page inside the limit, each page is created; for 4 items the limit is 3.
    viewPager.offscreenPageLimit = itemCount - 1
    var selectedPage = aeroBarManager.stackPosition
    // When the manager disallows auto-scroll, the bar jumps to page 0 and that position is saved.
    if (!aeroBarManager.shouldAutoScrollAeroBar()) {
      aeroBarManager.stackPosition = 0
      viewPager.setCurrentItem(0, true)
      selectedPage = aeroBarManager.stackPosition
    } else {
      // Coming from the carousel without animation moves one page on if another child exists, e.g.
      // stackPosition 1 with 3 children gives 2, while stackPosition 2 stays 2.
      when (fromCarousel && !shouldAnimate) {
        true -> {
          if (selectedPage + 1 < viewPager.childCount) {
            selectedPage += 1
            viewPager.currentItem = selectedPage
          } else {
            viewPager.currentItem = selectedPage
          }
        }
        false -> viewPager.currentItem = selectedPage
      }
    }
    // The chosen page is written back so every later lookup by stackPosition uses it.
    aeroBarManager.stackPosition = selectedPage

    val data =
      ListUtils2.getItemOrNull(selectedPage, aeroBarManager.aeroBarDataArrayList) as AeroBarData?
    when (data?.getType() == 3) {
      true -> Unit
      false -> aeroBarManager.setSavedCartExpanded(false)
    }

    adapter?.items = aeroBarManager.aeroBarDataArrayList

    // The indicator's previous listener is removed from its pager before reattaching, so page
    // changes are not reported twice, and onPageSelected then sets the dot to selectedPage.
    when (itemCount > 1) {
      true -> {
        indicator?.visibility = View.VISIBLE
        indicator?.apply {
          pageChangeListener?.let {
            this.viewPager?.removeOnPageChangeListener(it)
          }
        }
        indicator?.attachToViewPager(itemCount, viewPager, null)
        indicator?.attachedPageChangeCallback?.onPageSelected(selectedPage)
      }
      false -> indicator?.visibility = View.GONE
    }

    // This reads the same index as data above; for an expanded type 3 card, paging is locked and
    // the indicator hidden, otherwise paging stays on.
    val nextData =
      ListUtils2.getItemOrNull(selectedPage, aeroBarManager.aeroBarDataArrayList) as AeroBarData?
    if (nextData?.getType() == 3) {
      if (aeroBarManager.isSavedCartExpanded() == true) {
        enableScroll(false)
        indicator?.visibility = View.GONE
      } else {
        enableScroll(true)
      }
    }
    indicator?.requestLayout()

    // Auto-scroll is queued once, autoScrollDelay ms after bind, and only for more than one page
    // when the manager has not stopped it.
    if (itemCount > 1) {
      if (!aeroBarManager.isAutoScrollStopped) {
        isUserInteracting = false
        viewPager.removeCallbacks(autoScrollTask)
        viewPager.postDelayed(autoScrollTask, autoScrollDelay.toLong())
        viewPager.setOnTouchListener(AeroBarTouchListener(this))
      }
    }

    // The bar is placed twice its height below its spot, AeroBarShowRunnable is queued behind the
    // current message, and viewPager.post waits for layout before the card at stackPosition is set
    // up with the listener.
    if (shouldAnimate) {
      val androidActivity = activityRef?.get() as? Activity
      val activity = androidActivity as? BaseAppCompactActivity
      if (activity != null) {
        root.translationY = ResourceUtils.h(R.dimen.aerobar_height) * 2f

        Handler().postDelayed(AeroBarShowRunnable(activity), 0L)

        viewPager.post {
          val view = viewPager.getChildAt(AeroBarManager.instance.stackPosition) as? MultiCardAeroBarView
          view?.initMultiCardAeroBarView(activity, animateInitialRatingFromBottom, aeroBarData)
        }
      }
    }
  }

  /**
   * Auto-scroll stays paused after attach until a later bind clears isUserInteracting.
   */
  override fun onViewAttached(aerobar: View) {
    isUserInteracting = true
    viewPager.removeCallbacks(autoScrollTask)
  }

  /**
   * The pager is looked up from the given view, not the field; the shared stackPosition is reset
   * to 0 along with the page.
   */
  override fun onViewDetached(aerobar: View) {
    try {
      (aerobar.findViewById<View>(R.id.viewpager_aerobar) as ScrollControlViewPager).apply {
        val aeroBarManager = AeroBarManager.instance
        aeroBarManager.stackPosition = 0
        setCurrentItem(0, true)
      }
    } catch (e: IndexOutOfBoundsException) {
      // An IndexOutOfBoundsException is logged with the adapter count, and only when a crash
      // logger provider exists.
      com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let { crashLogger ->
        val size = viewPager.adapter?.count
        val exception =
          EnhancedViewPagerException("position is ${0} and current size is ${size}")
        crashLogger.logException(exception)
      }
    }
  }

  override fun onRecycle() {
  }

  /** The commands the current multi-card bar registered; the cross button's close runs through them. */
  var aeroBarActions: AeroBarActions? = null

  override fun registerActions(actions: AeroBarActions) {
    aeroBarActions = actions
  }

  override fun setInteractionListener(interaction: AeroBarCardInteraction) {
    this.interaction = interaction
  }

  /**
   * Paging is locked while a card is expanded and unlocked on collapse or bind.
   */
  override fun enableScroll(shouldEnable: Boolean) {
    viewPager?.setScrollEnabled(shouldEnable)
  }

  inner class AutoScrollTask : Runnable {
    /**
     * Nothing in this task posts it again, so each posting gives at most one step. Example:
     * adapter count 3 and stackPosition 2 gives 3, which wraps to 0 with loopState 0.
     */
    override fun run() {
      val aeroBarManager = AeroBarManager.instance
      if (viewPager != null && autoScrollEnabled && !isUserInteracting &&
        !aeroBarManager.isAutoScrollStopped && aeroBarManager.shouldAutoScrollAeroBar()) {
        val childCount = viewPager.childCount
        // One or no child means nothing to scroll to, and stackPosition is left unchanged.
        if (childCount <= 1) return
        var position = ++aeroBarManager.stackPosition
        loopState = firstIndex
        if (position == (viewPager.adapter?.count ?: 0)) {
          position = 0
          loopState = position
          aeroBarManager.stackPosition = position
        }

        if (isNonEdgePosition(this@AeroBarViewHolder, aeroBarManager.stackPosition)) {
          clearRatingAnimation(this@AeroBarViewHolder, aeroBarManager.stackPosition)
        }
        viewPager.setCurrentItem(aeroBarManager.stackPosition, true)
      }
    }
  }

  // Decides from the loop state whether the card at this position needs its rating animation cleared.
  fun isNonEdgePosition(aeroBarViewHolder: AeroBarViewHolder, position: Int): Boolean {
    val aeroBarManager = AeroBarManager.instance
    val size = aeroBarManager.aeroBarStack?.size ?: 0
    return when (size != 1) {
      true ->
        when (aeroBarViewHolder.loopState == 0 && position == 0) {
          true -> false
          false ->
            when (aeroBarViewHolder.loopState == aeroBarViewHolder.firstIndex) {
              true -> position != (aeroBarManager.aeroBarStack?.size ?: 0) - 1
              false -> true
            }
        }
      false -> false
    }
  }

  /**
   * The rating-played flag for the item is always reset, with an empty id when no item exists,
   * even when no card view is found.
   */
  fun clearRatingAnimation(aeroBarViewHolder: AeroBarViewHolder, position: Int) {

    val aeroBarManager = AeroBarManager.instance
    val data =
      ListUtils2.getItemOrNull(position, aeroBarManager.aeroBarDataArrayList) as AeroBarData?
    val v2AeroBarItemViewWrapper =
      aeroBarViewHolder.viewPager.getChildAt(position) as? V2AeroBarItemViewWrapper

    // Stops a running rating animation on the card at this position and hides its rating view.
    v2AeroBarItemViewWrapper?.let {
      // A wrapper without mainView skips only the view work; the flag reset below still runs.
      val aeroBarViewRenderer = it.mainView ?: return@let
      val cartResponse =
        CommonsHolder.communicator.aeroBarConfigs?.shouldShowV2AerobarRatingAnimation
          ?: false
      if (cartResponse) {
        aeroBarViewRenderer.ratingAnimator?.cancel()
        aeroBarViewRenderer.ratingAnimator = null
        aeroBarViewRenderer.ratingBar.visibility = View.GONE
      }
    }

    aeroBarManager.setRatingAnimationPlayedById(
      false,
      data?.id.orEmpty(),
    )
  }

  /**
   * The button and its background tint start fading at once while their colour blend and the
   * shadow fade-in both wait 300 ms.
   */
  override fun dismissWithDelay() {
    val delay = 300L
    animateCrossButtonOut(delay)
    animateShadowIn(delay)
  }

  /**
   * A null delay falls back to 300 ms.
   */
  override fun animateShadowIn(delay: Long?) {
    shadowContainer?.let {
      AnimatorUtil.fadeIn(it, 200L).apply {
        this.startDelay = delay ?: 300L
        start()
      }
    }
  }

  /**
   * Only a true expansion flag hides the button; false or null leave it.
   */
  override fun hideCrossButton() {
    when (AeroBarManager.instance.isSavedCartExpanded()) {
      true -> animateCrossButtonOut(null)
      false -> Unit
    }
  }

  /**
   * The button fades over 150 ms at once, while the background blend from indigo_050 to
   * transparent waits for the delay and redraws the rounded background each frame with the blended
   * colour.
   */
  fun animateCrossButtonOut(delay: Long?) {
    val duration = 150L
    crossButton?.let {
      AnimatorUtil.fadeOut(it, duration, true).start()
    }
    ValueAnimator.ofObject(
      ArgbEvaluator(),
      ResourceUtils.a(R.color.sushi_indigo_050),
      ResourceUtils.a(R.color.color_transparent),
    )
      .apply {
        this.duration = duration
        this.interpolator = AccelerateInterpolator()
        this.startDelay = delay ?: 0L
        addUpdateListener { valueAnimator ->
          parentContainer?.let { container ->
            setRoundedBackground(
              valueAnimator.animatedValue as Int,
              container, cornerRadii,
            )
          }
        }
        start()
      }
  }

  /**
   * The size is stored on the item at stackPosition; with no item there, nothing is stored.
   */
  override fun setCurrentItemSize(height: Int, width: Int) {
    val aeroBarManager = AeroBarManager.instance
    val currentItem = aeroBarManager.stackPosition
    val data =
      ListUtils2.getItemOrNull(currentItem, aeroBarManager.aeroBarDataArrayList) as AeroBarData?
    data?.setCurrentAeroBarItemHeight(height)
    data?.setCurrentAeroBarItemWidth(width)
  }

  /**
   * The flag is written to both the current item and the manager. Only expanding animates here;
   * the reverse visuals come from animateCrossButtonOut.
   */
  override fun setExpanded(isExpanded: Boolean) {
    val aeroBarManager = AeroBarManager.instance
    val currentAeroBarData =
      ListUtils2.getItemOrNull(aeroBarManager.stackPosition, aeroBarManager.aeroBarDataArrayList)
        as AeroBarData?
    currentAeroBarData?.setMultiCardAeroBarExpanded(isExpanded)
    aeroBarManager.setSavedCartExpanded(isExpanded)
    enableScroll(!isExpanded)
    when (isExpanded) {
      true -> {
        crossButton?.let {
          AnimatorUtil.fadeIn(it, 100L).start()
        }
        // Over 100 ms the container fill blends from transparent to indigo_050, matching what bind
        // draws for an expanded bar.
        ValueAnimator.ofObject(
          ArgbEvaluator(),
          ResourceUtils.a(R.color.color_transparent),
          ResourceUtils.a(R.color.sushi_indigo_050),
        )
          .apply {
            duration = 100L
            interpolator = AccelerateInterpolator()
            addUpdateListener { valueAnimator ->
              parentContainer?.let {
                setRoundedBackground(
                  valueAnimator.animatedValue as Int,
                  it, cornerRadii,
                )
              }
            }
            start()
          }
      }
      false -> Unit
    }
  }

  override fun animateBackground(
    shouldShowBackground: Boolean,
    shouldAnimate: Boolean,
    duration: Long?,
    updateIndicator: Boolean,
    initialAnimation: Boolean?,
  ) {
    if (updateIndicator) {
      // A non-null initialAnimation decides alone; otherwise the indicator shows only while the
      // background is hidden, e.g. null with shouldShowBackground true gives GONE.
      indicator?.visibility = when (initialAnimation ?: !shouldShowBackground) {
        true -> View.VISIBLE
        false -> View.GONE
      }
    }

    // Without animation the background switches at once; a null duration means 200 ms.
    when (shouldAnimate) {
      true -> {
        when (shouldShowBackground) {
          true ->
            backgroundView?.let {
              val finalDuration = duration ?: 200L
              AnimatorUtil.fadeIn(it, finalDuration).start()
            }
          false ->
            backgroundView?.let {
              val finalDuration = duration ?: 200L
              AnimatorUtil.fadeOut(it, finalDuration, true).start()
            }
        }
      }
      false -> backgroundView?.visibility = if (shouldShowBackground) View.VISIBLE else View.GONE
    }
  }

  /**
   * Returns true only when the card at stackPosition is a MultiCardAeroBarView with an expanded
   * card; a card without cardData also gives false.
   */
  override fun collapseMultiCard(): Boolean {
    val aeroBarManager = AeroBarManager.instance
    val position = aeroBarManager.stackPosition
    val v = viewPager.getChildAt(position)
    val multiCardAeroBarView = v as? MultiCardAeroBarView
    val isExpanded = multiCardAeroBarView?.cardData?.isExpanded ?: return false
    return when (isExpanded) {
      true -> {
        multiCardAeroBarView?.toggleExpanded()
        true
      }
      false -> false
    }
  }

  /**
   * Removal goes to the current card; any other kind of card ignores it.
   */
  override fun removeMultiCardItem(
    resId: Int,
    multiCardAeroBarRemovalInteraction: MultiCardAeroBarRemovalInteraction,
  ) {
    val aeroBarManager = AeroBarManager.instance
    val v = viewPager.getChildAt(aeroBarManager.stackPosition)
    (v as? MultiCardAeroBarView)?.removeItem(resId, multiCardAeroBarRemovalInteraction)
  }

  override fun resetToDefaultState() {
    val aeroBarManager = AeroBarManager.instance
    val v = viewPager.getChildAt(aeroBarManager.stackPosition)
    val multiCardAeroBarView = v as? MultiCardAeroBarView ?: return
    // Any of the four cards reporting collapsed triggers the same resetCards call; checks stop at
    // the first match.
    when {
      multiCardAeroBarView.firstCardView?.getCollapsedState() == true -> multiCardAeroBarView.resetCards()
      multiCardAeroBarView.secondCardView?.getCollapsedState() == true -> multiCardAeroBarView.resetCards()
      multiCardAeroBarView.thirdCardView?.getCollapsedState() == true -> multiCardAeroBarView.resetCards()
      multiCardAeroBarView.fourthCardView?.getCollapsedState() == true -> multiCardAeroBarView.resetCards()
    }
  }

  override fun resetToDefaultStateAll() {
    val aeroBarManager = AeroBarManager.instance
    // The reset of all bars is handed to the manager, which acts on the type 3 cards.
    aeroBarManager.promoteByType(3)
  }

  /**
   * Only the tracking flag changes here; no view is touched.
   */
  override fun setCollapsed(isCollapsed: Boolean) {
    val aeroBarManager = AeroBarManager.instance
    aeroBarManager.setSavedCartTrackingShouldTrack(isCollapsed)
  }
}
