/*
 * Packs many small deferred UI actions into one Runnable: the integer actionType picks the branch
 * that run executes, and host and argument carry that branch's inputs, cast to the types the
 * branch expects. Each branch only reads and writes the objects passed in, so no state is shared
 * between branches. Because the work happens only when run is called, values such as measured
 * heights and scroll positions are read at that moment, not when the instance is built. The
 * branches size bottom sheets, start entry and item-move animations, fill an adapter and a range
 * slider, crop a background image and load a string into a web view.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.menucart.views.AlphaAnimatorListener
import com.library.zomato.ordering.menucart.views.CallbackAnimatorListener
import com.library.zomato.ordering.menucart.views.ViewOffsetUpdateListener
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.dining.search.filters.DiningFilterSliderListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ColorSwitchData
import com.zomato.ui.atomiclib.data.image.ContainerAnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackItemAnimatorV2
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackMoveListener
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ZBaseItemAnimator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ImageTextAnimatorListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutFragment
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.paymentkit.webview.UpiAppBridge
import kotlin.math.min

/**
 * host and argument are untyped, so their types are only checked by the casts inside run. A
 * mismatched pair for the chosen actionType throws ClassCastException when the action runs, not
 * when it is built.
 */
class ViewActionRunnable constructor(
    val actionType: Int,
    val host: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Takes the same three values in a different order and forwards them to the primary
     * constructor; argument is typed as View here.
     */
    constructor(host: Any?, argument: View, actionType: Int) : this(actionType, host, argument)

    /**
     * Runs exactly one branch per call. Any actionType not listed, including negative values,
     * falls through to the final else branch and is treated as the web view case.
     */
    override fun run() {
        when (actionType) {
            0 -> {
                val fragment = host as GoldPlanBottomSheetFragment
                val view = argument as View
                // The fragment's container is given the argument view's current height, so this is
                // only meaningful once that view has been laid out; before layout the height is 0.
                GoldPlanBottomSheetFragment.setContainerHeight(fragment.containerView, view.height)
            }
            1 -> {
                val onAnimationEnd = host as () -> Unit
                val view = argument as View
                view.alpha = 0f
                view.visibility = View.VISIBLE

                // Falls back from the laid-out height to the layout-param height, then to 0. With
                // 0, the offset animator runs from 0 to 0 and only the fade is visible.
                val viewHeight = view.height.takeIf { it > 0 }
                    ?: view.layoutParams.height.takeIf { it > 0 }
                    ?: 0

                // Both animators last 300 ms and start together. For a view 120 px tall,
                // ViewOffsetUpdateListener gets values from -120 up to 0 while alpha goes from 0
                // to 1.
                val heightAnimator = ValueAnimator.ofInt(-viewHeight, 0)
                val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

                heightAnimator.duration = 300L
                alphaAnimator.duration = 300L

                heightAnimator.addUpdateListener(ViewOffsetUpdateListener(view, 0))
                alphaAnimator.addUpdateListener(AlphaAnimatorListener(view))
                // The completion callback is attached only to the alpha animator. Because both
                // durations match, it fires when the whole entry animation ends.
                alphaAnimator.addListener(CallbackAnimatorListener(onAnimationEnd))

                heightAnimator.start()
                alphaAnimator.start()
            }
            2 -> {
                val view = argument as View
                val fragment = host as UserPreferenceBottomSheetFragment
                val containerHeight = view.height
                // The sheet is capped at 60% of screen height. On a 2000 px screen maxHeight is
                // 1200, so a 1500 px container gets a 1200 px peek and height; a container of 1200
                // px or less is left unchanged.
                val maxHeight = (ViewUtils.getScreenHeight() * 0.6f).toInt()
                if (containerHeight > maxHeight) {
                    val parentView = view.parent as View
                    // BottomSheetBehavior.from needs the view's parent to be the sheet view
                    // carrying the behavior; otherwise it throws.
                    val bottomSheetBehavior = BottomSheetBehavior.from(parentView)
                    bottomSheetBehavior.setPeekHeight(maxHeight)
                    ViewUtils.setViewHeight(maxHeight, view)
                }
            }
            3 -> {
                val view = argument as View
                val fragment = host as ClearCartBottomSheet

                view.findViewById<ConstraintLayout>(R.id.root)?.let { root ->
                    root.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
                }

                // measuredHeight is 0 until a measure pass has run, so the peek is only correct if
                // the header and button have been measured by the time this runs.
                val headerHeight = fragment.headerLayout.measuredHeight
                val buttonHeight = fragment.buttonLayout.measuredHeight
                // The peek and the view's height are both set to header plus button. For example,
                // 180 + 96 gives 276, so only those two parts show when collapsed.
                val totalPeekHeight = headerHeight + buttonHeight

                val parent = view.parent as View
                val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                bottomSheetBehavior.setPeekHeight(totalPeekHeight)
                ViewUtils.setViewHeight(totalPeekHeight, view)
            }
            4 -> {
                val giftCartFragment = host as GiftCartFragment
                val paymentStatusResponse = argument as GiftCartPaymentStatusResponse
                // The success view is hidden before successAction is forwarded, so anything the
                // action shows does not appear under the old success view.
                giftCartFragment.paymentSuccessView?.visibility = View.GONE
                giftCartFragment.viewModel?.onActionClicked(paymentStatusResponse.successAction, true)
            }
            5 -> {
                val recyclerView = host as RecyclerView
                val items = argument as List<UniversalRvData>
                // The list is made visible even if the adapter is not a UniversalAdapter. In that
                // case the safe cast yields null and no items are replaced.
                recyclerView.visibility = View.VISIBLE
                (recyclerView.adapter as? UniversalAdapter)?.replaceItems(items)
            }
            6 -> {
                val genericCartFragment = host as GenericCartFragment
                val stButton = argument as ZTextView
                genericCartFragment.binding?.recyclerView?.let { recyclerView ->
                    val paddingStart = recyclerView.paddingStart
                    val paddingTop = recyclerView.paddingTop
                    val paddingEnd = recyclerView.paddingEnd

                    // Bottom padding makes room for the last item plus the button when it is
                    // visible, plus lastScrollPosition. With itemSize 200, a visible 48 px button
                    // and lastScrollPosition 0, the bottom padding is 248.
                    val itemAffordanceView = if (stButton.visibility == View.VISIBLE) {
                        genericCartFragment.itemSize + stButton.height
                    } else {
                        genericCartFragment.itemSize
                    }

                    recyclerView.setPadding(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        itemAffordanceView + genericCartFragment.lastScrollPosition
                    )
                }
            }
            7 -> {
                val fragment = host as DiningFilterFragment
                val header = argument as FilterObject.FilterContainer

                val cftFilterItemList = header.filterItemList

                // The slider is only shown for more than two options. A null list counts as size
                // 0, and both that case and small lists hide the whole range layout.
                if ((cftFilterItemList?.size ?: 0) > 2) {
                    val cftResultsSize = cftFilterItemList?.size ?: 0

                    // reset and invalidate run before the style fields are set. Ticks, labels and
                    // indices are then rebuilt from this container every time the action runs.
                    fragment.rangeBar?.apply {
                        reset()
                        isInteractive = true
                        invalidate()

                        lineThickness = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                        thumbSize = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
                        setPitstopsEnabled(true)

                        pitstopTextSize = ResourceUtils.getDimensionPixelOffset(R.dimen.z_spacing_10)

                        thumbColor = ResourceUtils.getColor(R.color.sushi_red_400)
                        disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                        typeFace = fragment.typeface

                        // Tick positions are 1-based here; tick index i maps to list item i - 1 in
                        // the loop below.
                        setTickCount(cftResultsSize)

                        var firstAppliedIndex = Int.MIN_VALUE
                        var lastAppliedIndex = Int.MIN_VALUE

                        val pitstopLabelMap = HashMap<Int, String>()
                        val bubbleLabels = HashMap<Int, String>()

                        for (index in 1..cftResultsSize) {
                            val item = cftFilterItemList?.get(index - 1)

                            bubbleLabels[index] = item?.textData?.text ?: ""

                            // firstAppliedIndex takes the first applied item, and every later
                            // applied item overwrites lastAppliedIndex. With five items applied at
                            // 2, 3 and 4, the range is 2..4. With only one applied item,
                            // lastAppliedIndex stays at Int.MIN_VALUE.
                            if (item?.isApplied == true) {
                                if (firstAppliedIndex == Int.MIN_VALUE) {
                                    firstAppliedIndex = index
                                } else {
                                    lastAppliedIndex = index
                                }
                            }

                            // Index 1 is checked before cftResultsSize. Because there are more
                            // than two ticks, the first tick gets topLabel, the last gets
                            // bottomLabel, and the ticks between get empty labels.
                            when (index) {
                                1 -> {
                                    pitstopLabelMap[index] = header.topLabel ?: ""
                                }
                                cftResultsSize -> {
                                    pitstopLabelMap[index] = header.bottomLabel ?: ""
                                }
                                else -> {
                                    pitstopLabelMap[index] = ""
                                }
                            }
                        }

                        setBubbleLabels(bubbleLabels)
                        setPitstopLabels(pitstopLabelMap)
                        setRangeColor(null)

                        // A missing, single or inverted selection falls back to the full range.
                        // For example, with five items and one applied, the range becomes 1..5.
                        if (firstAppliedIndex == Int.MIN_VALUE ||
                            lastAppliedIndex == Int.MIN_VALUE ||
                            firstAppliedIndex >= lastAppliedIndex
                        ) {
                            firstAppliedIndex = 1
                            lastAppliedIndex = cftResultsSize
                        }

                        // A previously selected index is kept; otherwise the applied range is used
                        fragment.lastRangeStart = fragment.lastRangeStart.takeIf { it > 0 } ?: firstAppliedIndex
                        fragment.lastRangeEnd = fragment.lastRangeEnd.takeIf { it > 0 } ?: lastAppliedIndex

                        // Any stored start or end above 0 wins over the range computed from the
                        // applied flags, so a value set earlier on the fragment survives a
                        // rebuild.
                        setRangeIndices(fragment.lastRangeStart, fragment.lastRangeEnd)

                        setRangeListener(DiningFilterSliderListener(fragment, cftFilterItemList.orEmpty()))
                    }

                    fragment.rangeBarHeaderLabel?.text = header.textData?.text ?: ""
                    // Slider values start at 1 here, so one is subtracted from each before they
                    // are passed with the item list to buildCftSubtitle.
                    fragment.rangeBar?.let { rangeBar ->
                        fragment.rangeBarHeaderTitle?.text = fragment.buildCftSubtitle(
                            rangeBar.realStartValue - 1,
                            rangeBar.realEndValue - 1,
                            cftFilterItemList
                        )
                    }

                    fragment.rangeBarLayout?.visibility = View.VISIBLE
                } else {
                    fragment.rangeBarLayout?.visibility = View.GONE
                }
            }
            8 -> {
                val viewContainer = host as ViewGroup
                val view = argument as View

                val slide = Slide(Gravity.TOP)
                // The delayed transition has to begin before removeView, so the removal is
                // captured and the view slides out toward the top instead of vanishing at once.
                TransitionManager.beginDelayedTransition(viewContainer, slide)
                viewContainer.removeView(view)
            }
            9 -> {
                val view = argument as View
                val imageData = host as ImageData
                // The safe cast passes null to setImageData when the argument is not an ImageView.
                ViewUtils2.setImageData(view as? ImageView, imageData, null)
            }
            10 -> {
                val animatorAdapter = host as ArrayList<BounceBackItemAnimatorV2.MoveInfo>
                val bounceBackItemAnimatorV2 = argument as BounceBackItemAnimatorV2
                // Each queued move is animated from its current translation back to 0, but only on
                // the axes whose position changed. View.animate returns the same animator object
                // for a view, so the translation calls and the animation started below are one
                // animation.
                for (moveInfo in animatorAdapter) {
                    val holder = moveInfo.holder
                    val fromX = moveInfo.fromX
                    val fromY = moveInfo.fromY
                    val toX = moveInfo.toX
                    val toY = moveInfo.toY
                    val itemView = holder.itemView
                    val deltaX = toX - fromX
                    val deltaY = toY - fromY
                    if (deltaX != 0) {
                        itemView.animate().translationX(0f)
                    }
                    if (deltaY != 0) {
                        itemView.animate().translationY(0f)
                    }
                    val animation = itemView.animate()
                    // The holder is recorded in moveAnimations before the animation starts, and
                    // BounceBackMoveListener receives the animator, the deltas and the view for
                    // its callbacks.
                    bounceBackItemAnimatorV2.moveAnimations.add(holder)
                    animation.setDuration(200L)
                        .setListener(
                            BounceBackMoveListener(bounceBackItemAnimatorV2, holder, deltaX, itemView, deltaY, animation)
                        ).start()
                }
                // After every move in the batch has started, the batch is emptied and removed from
                // movesList so it is not processed again.
                animatorAdapter.clear()
                bounceBackItemAnimatorV2.movesList.remove(animatorAdapter)
            }
            11 -> {
                val animatorAdapter = host as ZBaseItemAnimator
                val additions = argument as ArrayList<RecyclerView.ViewHolder>
                // The additions are animated only if the batch was still pending. If another path
                // already removed it from additionsList, remove returns false and nothing is
                // started, so no holder is animated twice.
                if (animatorAdapter.additionsList.remove(additions)) {
                    for (holder in additions) {
                        animatorAdapter.startAddAnimation(holder)
                        animatorAdapter.addAnimations.add(holder)
                    }
                    additions.clear()
                }
            }
            12 -> {
                val container = host as ZV2ImageTextSnippetType44
                val imageAnimationData = argument as ContainerAnimationData

                val animationData = imageAnimationData.containerAnimationData as? ColorSwitchData

                // Only ColorSwitchData drives this animation. Any other animation data, or none,
                // resets the views and ends the action early.
                if (animationData == null) {
                    container.resetViews()
                    return
                }

                // A running bounce is cancelled before the colors switch, so two animators never
                // write to the same container at once.
                container.bounceAnimator?.let { anim ->
                    if (anim.isRunning) {
                        anim.cancel()
                    }
                }
                container.applyColorSwitch(animationData)

                // The value runs from the container's screen width down to 0 over 1500 ms after a
                // 500 ms delay, easing with FastOutSlowInInterpolator. The new animator replaces
                // the one stored on the container.
                container.bounceAnimator = ValueAnimator.ofInt(container.screenWidth, 0).apply {
                    interpolator = FastOutSlowInInterpolator()
                    addUpdateListener(com.google.android.exoplayer2.ui.e(container, 7))
                    addListener(ImageTextAnimatorListener(container))
                    startDelay = 500L
                    duration = 1500L
                }
                container.bounceAnimator?.start()
            }
            13 -> {
                val typeContainer = host as ZV2ImageTextSnippetType53
                val imageData = argument as ImageData

                // The width is derived from the measured height times heightRatio, which defaults
                // to 1. For example, a height of 80 with ratio 1.5 gives a width of 120. Assigning
                // layoutParams back below requests a new layout.
                val newWidth = typeContainer.lottieView.measuredHeight * (imageData.animationData?.heightRatio
                    ?: 1f)

                val layoutParams = typeContainer.lottieView.layoutParams

                layoutParams.width = newWidth.toInt()

                typeContainer.lottieView.layoutParams = layoutParams
            }
            14 -> {
                val drawable = host as Drawable
                val view = argument as ZV2ResCardType12

                val drawableWidth = drawable.intrinsicWidth
                val drawableHeight = drawable.intrinsicHeight

                // The image is scaled to screen width while keeping its aspect ratio. A 1000×500
                // drawable has ratio 2, so on a 1080 px screen idealHeight is 540.
                val ratio: Float = drawableWidth.toFloat() / drawableHeight
                val screenWidth = ViewUtils2.getScreenWidth()
                val height = view.measuredHeight
                val scaledWidth = ViewUtils2.getScreenWidth()
                val idealHeight = screenWidth / ratio
                val resizedBitmap: Bitmap
                // Bitmap drawables reuse their bitmap when it is already the target size and are
                // scaled otherwise. Any other drawable is drawn into a new ARGB_8888 bitmap.
                if (drawable is BitmapDrawable) {
                    if (drawable.bitmap == null) {
                        throw IllegalArgumentException("bitmap is null")
                    }
                    resizedBitmap =
                        if (scaledWidth == drawable.bitmap.width && idealHeight.toInt() == drawable.bitmap.height) {
                            drawable.bitmap
                        } else Bitmap.createScaledBitmap(
                            drawable.bitmap, scaledWidth, idealHeight.toInt(), true
                        )
                } else {
                    val oldLeft = drawable.bounds.left
                    val oldTop = drawable.bounds.top
                    val oldRight = drawable.bounds.right
                    val oldBottom = drawable.bounds.bottom
                    val bitmap: Bitmap = Bitmap.createBitmap(
                        scaledWidth, idealHeight.toInt(), Bitmap.Config.ARGB_8888
                    )
                    // The drawable's bounds are changed only while drawing into the new bitmap and
                    // then restored, so the drawable keeps its previous bounds for other uses.
                    drawable.setBounds(0, 0, scaledWidth, idealHeight.toInt())
                    drawable.draw(Canvas(bitmap))
                    drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                    resizedBitmap = bitmap
                }
                // The crop keeps the top of the scaled image and is as tall as the smaller of the
                // card height and idealHeight. In the example above, a 400 px card gets a 1080×400
                // crop.
                val cropBitmap = Bitmap.createBitmap(
                    resizedBitmap,
                    0,
                    0,
                    screenWidth,
                    min(height, idealHeight.toInt())
                )
                view.bgImage.setImageBitmap(cropBitmap)
                view.bgImage.visibility = View.VISIBLE
            }
            15 -> {
                val fragment = host as PremiumCheckoutFragment
                val callback = argument as (() -> Unit)?
                if (fragment.currentState == "crystal_polling_state") {
                    fragment.isPollingCompleted = true
                    fragment.checkCompletionAndTrack()
                }
                callback?.invoke()
            }
            16 -> {
                val fragment = host as MultipleEligibleFragment
                val view = argument as View
                // The action does nothing if the fragment has no activity or the activity is
                // finishing or destroyed, since its resources are read next.
                val activity = fragment.activity?.takeIf {
                    !it.isFinishing && !it.isDestroyed
                } ?: return

                // The ratio defaults to 0.75. On a 2000 px screen with a 100 px cross-button
                // container, the target is 1500 + 100 = 1600, used both as the peek height and as
                // the view height.
                val ratio = fragment.bottomSheetData?.heightRatio ?: 0.75
                val screenHeight = activity.resources.displayMetrics.heightPixels
                val bottomSheetHeight = (screenHeight * ratio).toInt()
                val crossButtonBottomSpace = fragment.crossButtonContainer?.measuredHeight ?: 0
                val targetHeight = bottomSheetHeight + crossButtonBottomSpace

                BottomSheetBehavior.from(view.parent as View)?.setPeekHeight(targetHeight)

                // layoutParams are reassigned only when the height differs, so a repeated run with
                // the same target does not request another layout.
                view.layoutParams?.let { params ->
                    if (params.height != targetHeight) {
                        params.height = targetHeight
                        view.layoutParams = params
                    }
                }
            }
            17 -> {
                val fragment = host as RetryFragment
                val view = argument as View
                val bottomSheetRatio = fragment.bottomSheetRatio
                // The height is computed from the screen height and the fragment's ratio at run
                // time. It is then posted back to the view's queue together with the fragment and
                // the view.
                val bottomSheetHeight = (ViewUtils2.getScreenHeight() * bottomSheetRatio).toInt()
                view.post(androidx.profileinstaller.g(fragment, bottomSheetHeight, view, 4))
            }
            18 -> {
                val fragment = host as RetryV2BottomSheetFragment
                val view = argument as View
                val bottomSheetRatio = fragment.bottomSheetHeightRatio
                val bottomSheetHeight = (ViewUtils2.getScreenHeight() * bottomSheetRatio).toInt()
                // Follows the same steps as the previous branch, using this fragment's height
                // ratio and a different final argument to the posted runnable.
                view.post(androidx.profileinstaller.g(fragment, bottomSheetHeight, view, 5))
            }
            else -> {
                val bridge = host as UpiAppBridge
                val jsUpi = argument as String
                // The web view is held through a reference that may already be empty. In that case
                // the action returns without loading anything.
                val webView = bridge.webViewRef?.get() ?: return
                webView.loadUrl(jsUpi)
            }
        }
    }
}
