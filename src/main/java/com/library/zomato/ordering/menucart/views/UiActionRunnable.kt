/*
 * Runs one deferred UI job picked by an integer kind, casting the untyped target and payload to
 * the types that kind expects. Each branch ends with return, and any kind not matched falls
 * through to the form-text-field branch. A kind paired with the wrong objects fails with
 * ClassCastException at the first cast. Several branches read measured sizes (heights, widths),
 * which only hold real values once the views have been laid out. Branches that touch fragments
 * first check that the fragment is still added and its activity is alive.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.content.Context
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.filterv14.FilterV14RangeListener
import com.library.zomato.ordering.views.InputTextBottomSheet
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.dining.search.filters.RangeSliderListener
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.VpaAnimatorListener
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ZBaseItemAnimator
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollCarouselView
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12View
import com.zomato.ui.lib.organisms.snippets.textfield.FormTextFieldView
import com.zomato.sushilib.utils.color.ColorPalette
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Runs one of several deferred UI actions on [target] with [payload], chosen by [kind].
 */
class UiActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    /**
     * Fixes the kind at 3 and swaps the argument order, so the sheet becomes target and the root
     * view becomes payload, which is the order the kind-3 branch casts them in.
     */
    constructor(rootView: View, sheet: InputTextBottomSheet) :
        this(KIND_INPUT_TEXT_BOTTOM_SHEET_SIZE, sheet, rootView)

    /**
     * Dispatches on kind; the casts at the top of each branch are the only type checks, so target
     * and payload must match the pairing used by that branch.
     */
    override fun run() {
        when (kind) {
            KIND_LOCATION_PROMPT_FRAGMENT_ANIMATE -> {
                val fragment = target as UpdateLocationPromptFragment
                val animationView = payload as View
                // A posted runnable can fire after the fragment is detached or its activity is
                // closing; these guards skip the work rather than touch views that are being torn
                // down.
                if (!fragment.isAdded) return
                val activity = fragment.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                // Example: a cross-button container measured at 48 px and a content layout at 300
                // px give 348 px, used both as the sheet peek height and as the view's own height.
                val heightToMove =
                    fragment.crossButtonContainer.measuredHeight + fragment.constraintLayout.measuredHeight

                // Apply the computed height to the bottom sheet and the view
                val behavior = BottomSheetBehavior.from(animationView.parent as View)
                // BottomSheetBehavior.from throws IllegalArgumentException if the parent's layout
                // params carry no BottomSheetBehavior, so the animation view must sit directly
                // inside the sheet.
                behavior.setPeekHeight(heightToMove)
                ViewUtils.setViewHeight(heightToMove, animationView)
                return
            }

            KIND_LOCATION_MAP_FRAGMENT_REPORT -> {
                val location = target as ZLatLng
                val fragment = payload as LocationMapFragment
                // Logs the coordinates as strings before handing the same location to the
                // fragment, so the event reflects exactly what was reported.
                LocationTrackerImpl.logEvent(
                    "show_current_location_observer_move",
                    location.latitude.toString(),
                    location.longitude.toString()
                )
                fragment.reportMapLocation(location)
                return
            }

            KIND_FILTER_V14_VERTICAL_RANGE_BAR_SETUP -> {
                val fragment = target as FilterV14Fragment
                val container = payload as FilterObject.FilterContainer
                val filterItemList = container.filterItemList
                val listSize = filterItemList?.size ?: 0
                // With two or fewer items a range makes no sense, so the bar layout is hidden
                // instead.
                if (listSize > 2) {
                    var lowerLimit = 1
                    var upperLimit = filterItemList?.size ?: 0
                    // Int.MIN_VALUE marks "not found yet"; the first applied item sets startIndex,
                    // and each later applied item overwrites endIndex, so the range spans the
                    // first to the last applied item.
                    var startIndex = Int.MIN_VALUE
                    var endIndex = Int.MIN_VALUE
                    fragment.filterVerticalRangeBar?.let { rangeBar ->
                        rangeBar.reset()
                        rangeBar.applyThumbMargin = true
                        rangeBar.invalidate()
                        rangeBar.setStepMode(true)
                        rangeBar.lineThickness = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                        rangeBar.thumbSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                        rangeBar.setPitstopsEnabled(true)
                        rangeBar.thumbColor = ResourceUtils.getColor(R.color.sushi_red_400)
                        rangeBar.disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                        rangeBar.typeFace = fragment.typeface
                        rangeBar.setTickCount(listSize)
                        val labels = HashMap<Int, String>()
                        val colors = HashMap<Int, Int>()
                        // Ticks are 1-based while the list is 0-based, hence i - 1. Example: 4
                        // items with items 2 and 4 applied give startIndex 2, endIndex 4; only
                        // item 2 applied leaves endIndex unset, and the check below widens the
                        // range to 1..4.
                        for (i in lowerLimit..upperLimit) {
                            val filterItem = filterItemList?.get(i - 1)
                            if (filterItem?.isApplied == true) {
                                if (startIndex == Int.MIN_VALUE) {
                                    startIndex = i
                                } else {
                                    endIndex = i
                                }
                            }
                            labels[i] = filterItem?.textData?.text ?: ""
                            // A missing colour type or tint resolves with an empty name and shade
                            // 0.
                            val color = ColorPalette(fragment.requireContext())
                            color.colorName = filterItem?.activeColorData?.type ?: ""
                            color.shade = filterItem?.activeColorData?.tint?.toInt() ?: 0
                            colors[i] = color.resolveColor()
                        }
                        // Falls back to the full range when fewer than two applied items were
                        // found.
                        if (startIndex == Int.MIN_VALUE || endIndex == Int.MIN_VALUE || startIndex >= endIndex) {
                            startIndex = 1
                            endIndex = listSize
                        }
                        // A positive value from an earlier run is kept, so re-running the setup
                        // keeps the user's last range; only the first run seeds it from the
                        // applied items.
                        fragment.lastStartValue =
                            if (fragment.lastStartValue > 0) fragment.lastStartValue else startIndex
                        fragment.lastEndValue =
                            if (fragment.lastEndValue > 0) fragment.lastEndValue else endIndex
                        // Set before the labels, colours and indices are applied.
                        rangeBar.setMinRestrictedValue(2)
                        rangeBar.setPitstopLabels(labels)
                        rangeBar.setRangeColor(colors)
                        rangeBar.setRangeIndices(
                            fragment.lastStartValue,
                            fragment.lastEndValue,
                        )
                        // setting initial values
                        fragment.rangeBarHeaderTitle?.setText(
                            fragment.getDiscountSubtitle(
                                fragment.lastEndValue,
                                listSize,
                                filterItemList
                            )
                        )
                        // Listener gets the same list the labels were built from, so tick numbers
                        // keep mapping to item i - 1.
                        rangeBar.setRangeListener(FilterV14RangeListener(fragment, filterItemList))
                    }
                    // The header label shows the container's own text, or empty text when it has
                    // none.
                    if (fragment.rangeBarHeaderLabel != null) {
                        fragment.rangeBarHeaderLabel?.text = container.textData?.text ?: ""
                    }
                    // Runs after the setup above, so this title, built from the bar's realEndValue
                    // minus one, replaces the one set from lastEndValue.
                    fragment.filterVerticalRangeBar?.apply {
                        if (fragment.rangeBarHeaderTitle != null) {
                            fragment.rangeBarHeaderTitle?.text = fragment.getDiscountSubtitle(
                                realEndValue - 1,
                                listSize,
                                filterItemList
                            )
                        }
                    }
                    fragment.rangeBarLayout?.visibility = View.VISIBLE
                } else {
                    fragment.rangeBarLayout?.visibility = View.GONE
                }
                return
            }

            KIND_INPUT_TEXT_BOTTOM_SHEET_SIZE -> {
                val inputTextView = payload as View
                val sheet = target as InputTextBottomSheet
                // Example: a dimFraction of 0.9 on a 2000 px screen caps the sheet at 1800 px;
                // content 2200 px tall is clipped to 1800, while content 1200 px tall keeps 1200.
                val MAX_SHEET_HEIGHT = sheet.dimFraction * ViewUtils.getScreenHeight()
                //if the layout is not larger than the max possible height of sheet, set it as the height to the sheet and inputTextView
                val updatedHeight = Math.min(inputTextView.height, MAX_SHEET_HEIGHT.toInt())

                // Apply the dynamic height to the sheet
                val behavior = BottomSheetBehavior.from(inputTextView.parent as View)
                // The peek height and the input view's height are set to the same value, so the
                // collapsed sheet shows the whole input view.
                behavior.setPeekHeight(updatedHeight)

                // setting same height to the input view
                inputTextView.layoutParams.height = updatedHeight
                return
            }

            // Payload must be an Activity context or the cast fails. Clearing FLAG_SECURE lets the
            // window be captured again. getAndSet marks the session as no longer in the
            // foreground, and its returned old value is ignored.
            KIND_SDK_SESSION_MANAGER_CLEAR_SECURE_FLAG -> {
                val manager = target as com.pelnenix.pineperks.utils.SdkSessionManager
                val context = payload as Context
                (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                manager.inForeground.getAndSet(false)
                return
            }

            KIND_CRYSTAL_TOOLBAR_TITLE_TRANSITION -> {
                val fragment = target as CrystalFragmentV2
                val set = payload as TransitionSet
                // Hides the alert title and starts the given transition set scoped to the toolbar.
                fragment.infoAlertTitle?.visibility = View.GONE
                TransitionManager.beginDelayedTransition(fragment.toolbar, set)
                return
            }

            KIND_DINING_FILTER_VERTICAL_RANGE_BAR_SETUP -> {
                val fragment = target as DiningFilterFragment
                val container = payload as FilterObject.FilterContainer
                val filterItemList = container.filterItemList
                val listSize = filterItemList?.size ?: 0
                // Unlike the range branch, this sets up a single-value slider; two or fewer items
                // hide the layout.
                if (listSize > 2) {
                    // -1 means no tick chosen yet; the last item in the loop that qualifies
                    // decides the final index.
                    var index = -1
                    var lowerLimit = 1
                    var upperLimit = filterItemList?.size ?: 0
                    fragment.rangeBar?.let { rangeBar ->
                        rangeBar.reset()
                        rangeBar.applyThumbMargin = true
                        rangeBar.invalidate()
                        rangeBar.setStepMode(true)
                        rangeBar.setPitstopsEnabled(true)
                        rangeBar.lineThickness = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                        rangeBar.thumbSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                        rangeBar.disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                        rangeBar.typeFace = fragment.typeface
                        rangeBar.setTickCount(listSize)
                        val labels = HashMap<Int, String>()
                        val colors = HashMap<Int, Int>()
                        for (i in lowerLimit..upperLimit) {
                            val filterItem = filterItemList?.get(i - 1)
                            // An applied item wins outright; otherwise an item whose non-null key
                            // equals the previously selected item's key is re-selected, so an
                            // earlier choice survives a rebuild. Example: with 5 items and item 3
                            // applied, index becomes 3.
                            if (filterItem?.isApplied == true) {
                                fragment.selectedFilterItem = filterItem
                                index = i
                            } else {
                                val key = filterItem?.key
                                if (key != null && key == fragment.selectedFilterItem?.key) {
                                    index = i
                                    fragment.selectedFilterItem = filterItem
                                }
                            }
                            labels[i] = filterItem?.textData?.text ?: ""
                            val color = ColorPalette(fragment.requireContext())
                            color.colorName = filterItem?.activeColorData?.type ?: ""
                            color.shade = filterItem?.activeColorData?.tint?.toInt() ?: 0
                            colors[i] = color.resolveColor()
                        }
                        // With nothing applied and no earlier selection, the last item becomes the
                        // default, with index equal to listSize.
                        if (fragment.selectedFilterItem == null) {
                            fragment.selectedFilterItem =
                                filterItemList?.let { ListUtils2.safeGet(listSize - 1, it) }
                            index = listSize
                        }

                        rangeBar.setMinRestrictedValue(2)
                        rangeBar.setPitstopLabels(labels)
                        rangeBar.setRangeColor(colors)
                        rangeBar.setSingleValue(index)
                        // The list is non-null here because listSize > 2 was checked; the first
                        // item's key, or an empty string, is passed along with it.
                        rangeBar.setSingleRangeListener(
                            RangeSliderListener(
                                filterItemList!!, fragment, filterItemList?.let {
                                    ListUtils2.safeGet<FilterObject.FilterItem>(0, it)
                                }?.key.orEmpty()
                            )
                        )
                    }
                    if (fragment.rangeBarHeaderLabel != null) {
                        fragment.rangeBarHeaderLabel?.text = container.textData?.text ?: ""
                    }
                    if (fragment.rangeBarHeaderTitle != null) {
                        // The title is the selected item's text followed by " +", or just " +"
                        // when there is no text.
                        fragment.rangeBarHeaderTitle?.text =
                            (fragment.selectedFilterItem?.textData?.text ?: "") + " +"
                    }
                    fragment.rangeBarLayout?.visibility = View.VISIBLE
                } else {
                    fragment.rangeBarLayout?.visibility = View.GONE
                }
                return
            }

            KIND_ZPAY_STATUS_RETRY -> {
                val fragment = target as ZPayDiningStatusFragment
                val loadingView = payload as FrameLayout
                // Same liveness guard as the location prompt; the loading overlay fades out over
                // 500 ms before polling is retried.
                if (!fragment.isAdded) return
                val activity = fragment.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                AnimatorUtil.fadeOut(loadingView, 500L, true).start()
                fragment.viewModel?.retryPolling()
                return
            }

            KIND_HC_GAMEPLAY_IF_RUNNING -> {
                // takeIf turns a detached fragment into null, so the return below also covers the
                // not-added case; the action runs only while the activity is alive.
                val fragment = (target as HCGamePlayFragment).takeIf { it.isAdded }
                @Suppress("UNCHECKED_CAST")
                val action = payload as () -> Unit
                val activity = fragment?.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                action()
                return
            }

            KIND_RESTAURANT_ADAPTER_ACTION_ITEM -> {
                val adapterInteraction = target as RestaurantAdapterInteractionImpl
                val actionItemData = payload as ActionItemData?
                adapterInteraction.handleAction(actionItemData)
                return
            }

            KIND_BASE_ITEM_ANIMATOR_CHANGES -> {
                val animator = target as ZBaseItemAnimator
                @Suppress("UNCHECKED_CAST")
                val movesList = payload as ArrayList<ZBaseItemAnimator.MoveInfo>
                // Only proceeds if this batch is still pending; if remove returns false the batch
                // was already taken from pendingMoves, and nothing is animated.
                if (animator.pendingMoves.remove(movesList)) {
                    for (moveInfo in movesList) {
                        val holder: RecyclerView.ViewHolder = moveInfo.holder
                        val fromX: Int = moveInfo.fromX
                        val fromY: Int = moveInfo.fromY
                        val toX: Int = moveInfo.toX
                        val toY: Int = moveInfo.toY
                        val view: View = holder.itemView
                        val deltaX: Int = toX - fromX
                        val deltaY: Int = toY - fromY
                        // ViewCompat.animate returns the view's one cached animator, so these
                        // translation targets and the duration, listener and start below form a
                        // single animation. An axis with zero delta is left alone. Example: moving
                        // from (0,100) to (0,40) gives deltaY -60, so only Y animates back to 0.
                        if (deltaX != 0) {
                            ViewCompat.animate(view).translationX(0f)
                        }
                        if (deltaY != 0) {
                            ViewCompat.animate(view).translationY(0f)
                        }
                        // The holder is recorded as running before the animation starts; the
                        // listener receives the animator and the deltas.
                        animator.moveAnimations.add(holder)
                        val animation = ViewCompat.animate(view)
                        animation.setDuration(animator.getMoveDurationFor(holder))
                        animation.setListener(VpaAnimatorListener(animator, holder, deltaX, deltaY, animation))
                        animation.start()
                    }
                    // Emptied after every move has started, so the list cannot be replayed.
                    movesList.clear()
                }
                return
            }

            KIND_Z_MULTI_SCROLL_CAROUSEL_SCROLL -> {
                val view = target as ZMultiScrollCarouselView
                val data = payload as List<*>
                // On the last page the carousel wraps to page 0, resetting the indicator and
                // re-attaching it before scrolling; the !! throws if there is no indicator.
                if (view.viewPager.currentItem == data.size - 1) {
                    view.currentPage = 0
                    view.pageIndicator?.resetIndicator()
                    view.pageIndicator!!.attachToPager(view.viewPager, 0)
                    view.viewPager.setCurrentItem(0, true)
                } else {
                    // Post-increment passes the old currentPage. Example: with currentPage 2, the
                    // pager is told to go to item 2 and currentPage becomes 3.
                    view.viewPager.setCurrentItem(view.currentPage++, true)
                }
                return
            }

            KIND_IMAGE_TEXT_SNIPPET_TYPE12_ANIMATION -> {
                val viewHolder = target as ImageTextSnippetType12View.ViewHolder
                val imageData = payload as ImageData?
                val maxWidth = (viewHolder.rootView.width.toFloat() *
                        (imageData?.animationData?.width?.toFloat() ?: 1f)).toInt()
                val height = (maxWidth.toFloat() /
                        (imageData?.animationData?.heightRatio ?: 1f)).toInt()
                val animationView = viewHolder.animationView
                // The size is only written if the view uses ConstraintLayout params; the animation
                // is played after the new params are set.
                val layoutParams = animationView?.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.width = maxWidth
                layoutParams?.height = height
                animationView?.layoutParams = layoutParams
                animationView?.playAnimation()
                return
            }

            else -> {
                // KIND_FORM_TEXT_FIELD_REFRESH
                val formTextFieldView = target as FormTextFieldView
                val data = payload as TextFieldData
                // Reapplies the field style from the current text length (0 when there is no input
                // field or edit text) and the data's maximum length.
                formTextFieldView.applyStyle(
                    formTextFieldView.rootView,
                    formTextFieldView.inputField?.editText?.length() ?: 0,
                    data.maxTextLength
                )
            }
        }
    }

    /**
     * The kind codes are private, so code in other classes must pass the raw numbers; any value
     * outside 0 to 12 lands in the form-text-field branch.
     */
    companion object {
        private const val KIND_LOCATION_PROMPT_FRAGMENT_ANIMATE = 0
        private const val KIND_LOCATION_MAP_FRAGMENT_REPORT = 1
        private const val KIND_FILTER_V14_VERTICAL_RANGE_BAR_SETUP = 2
        private const val KIND_INPUT_TEXT_BOTTOM_SHEET_SIZE = 3
        private const val KIND_SDK_SESSION_MANAGER_CLEAR_SECURE_FLAG = 4
        private const val KIND_CRYSTAL_TOOLBAR_TITLE_TRANSITION = 5
        private const val KIND_DINING_FILTER_VERTICAL_RANGE_BAR_SETUP = 6
        private const val KIND_ZPAY_STATUS_RETRY = 7
        private const val KIND_HC_GAMEPLAY_IF_RUNNING = 8
        private const val KIND_RESTAURANT_ADAPTER_ACTION_ITEM = 9
        private const val KIND_BASE_ITEM_ANIMATOR_CHANGES = 10
        private const val KIND_Z_MULTI_SCROLL_CAROUSEL_SCROLL = 11
        private const val KIND_IMAGE_TEXT_SNIPPET_TYPE12_ANIMATION = 12
        // KIND_FORM_TEXT_FIELD_REFRESH = else
    }
}
