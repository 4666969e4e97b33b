/*
 * Runs small deferred UI and data jobs through one Runnable type. The constructor fixes a task
 * number, a target and a payload, and run() switches on that number, casts target and payload to
 * the types its branch expects, and acts on them. Most branches work on views, fragments or bottom
 * sheets, and some first check that the fragment is still added and its activity is alive. Two
 * branches call private helpers that rebuild a range bar from a filter container. Any number
 * without its own branch goes to the else branch.
 */
package androidx.camera.camera2.internal

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.BottomSheetBookmarkCollectionAction
import com.application.zomato.faq.views.GenericFaqToolbar
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.location.address.bottomsheet.GenericLocationSearchBottomSheet
import com.application.zomato.red.nitro.goldRating.GoldFeedbackConfig
import com.application.zomato.red.nitro.goldRating.GoldRatingActivity
import com.application.zomato.routers.DeepLinkRouter
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderData
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneBottomSheetCallback
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.filterv14.FilterV14RangeListener
import com.zomato.android.zcommons.bottomsheets.ActionsBottomSheet
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.dining.search.filters.DiningFilterRangeListener
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.sushilib.utils.color.ColorBuilder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView

import java.util.concurrent.Callable

import kotlin.math.min


/**
 * Runs one of several small tasks, chosen by [taskId], on [target] with [payload] as its input.
 */
class MultiTaskRunnable(val taskId: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * The task number must match the runtime types of target and payload, because each branch
     * casts them with as, and a mismatch throws ClassCastException.
     */
    override fun run() {
        when (taskId) {
            4 -> {
                // Reading the sheet's height before its peek height is set lets the view's height
                // below never drop under its current value.
                val sheet = payload as BottomSheetBookmarkCollectionAction
                (target as View).apply {
                    val initialHeight = height
                    val peekHeight: Int = sheet.calculatePeekHeight()
                    val parent = parent as View
                    val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                    bottomSheetBehavior.setPeekHeight(peekHeight)
                    // Sets the height to the larger of the current height and the peek height. For
                    // example, a height of 400 and a peek of 600 give 600, while 800 and 600 keep
                    // 800.
                    layoutParams.height = if (initialHeight > sheet.calculatePeekHeight()) initialHeight else sheet.calculatePeekHeight()
                }
            }
            5 -> {
                (target as GenericFaqToolbar).progressStepper.setData(payload as ZTimelineProgressStepperData?)
            }
            6 -> {
                (target as GenericCartFragment).updateCartMessage(payload as ZTextView)
            }
            // The payload supplies the context used to look up the input method service, and the
            // target is the sheet to focus.
            7 -> {
                val context = payload as Context
                (target as GenericLocationSearchBottomSheet).takeIf { it.isAdded }?.let { addedSheet ->
                    addedSheet.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        with(addedSheet) {
                            // Focus goes to the search field before the keyboard is requested, so
                            // the request has a focused edit text to attach to.
                            searchBar?.setEditTextFocus(true)
                            // SHOW_IMPLICIT lets the system decline to show the keyboard.
                            context.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                                (it as? InputMethodManager)?.apply {
                                    showSoftInput(searchBar?.editText, InputMethodManager.SHOW_IMPLICIT)
                                }
                            }
                        }
                    }
                }
            }
            // Only the first tab whose isSelected is true is used; if none is selected, or the
            // data or tabs are null, the callback gets null.
            8 -> {
                // Notify the callback with the data of the selected tab.
                (target as ResourceCallback<Any?>?)?.onSuccess(((payload as NetworkResource<*>).data as MasterApiResponseData?)?.tabsMetadata?.tabs?.find { it.isSelected == true }?.tabData)
            }
            9 -> {
                val router = target as DeepLinkRouter
                // The Gold rating screen is built only when visit_id is present and numeric, so
                // toInt() below only runs on a value that passed ViewUtils2.isNumeric.
                val visitId = (payload as Uri).getQueryParameter("visit_id")
                val intent: Intent? = if (visitId != null && ViewUtils2.isNumeric(visitId)) {
                    GoldRatingActivity.newIntent(
                        router, GoldFeedbackConfig.getGoldVisitRatingConfig(visitId.toInt())
                    )
                } else {
                    null
                }
                // launchIntent is called on both paths, so it receives null whenever visit_id is
                // missing or not numeric.
                router.launchIntent(intent)
            }
            17 -> {
                // The callable's result completes the task source. If the callable throws, the
                // exception is set on the source and then rethrown wrapped, so the thread running
                // this also sees the failure.
                val callable = payload as Callable<*>
                (target as TaskCompletionSource<Any?>).apply { try {
                    setResult(callable.call())
                } catch (th: Exception) {
                    setException(th)
                    throw RuntimeException(th)
                } }
            }
            18 -> {
                // The overlay data is changed in place through apply, and the same object is
                // passed to setItem. If homeNitroOverlay.data is null, setItem receives null.
                val message = payload as String?
                (target as HomeListFragment).apply {
                    overlayView?.setItem(
                        homeNitroOverlay.data?.apply {
                            overlayType = 1
                            sizeType = 5
                            setNoContentViewData(getNoContentViewData(message))
                        }
                    )
                    // Visibility is refreshed only after the overlay item is set, so it reflects
                    // the new item.
                    updateViewsVisibility()
                }
            }
            19 -> {
                // Only the first value of the Pair in the resource data is used, read as a String,
                // and the story status is set to UNCLICKED. If the data is null, null is passed.
                val storyResponsePair = payload as Resource<*>
                (target as HomeListFragment).setStoryStatus(
                    ProgressiveImageView.Status.UNCLICKED,
                    (storyResponsePair.data as Pair<*, *>?)?.first as String?
                )
            }
            20 -> {
                // Colour the user tag with the header's tag colour, falling back to red.
                (target as LeaderBoardFragment).apply {
                    val headerData = payload as LBBottomHeaderData?
                    val ivUserTag = binding?.llUserInfo?.ivUserTag
                    // The red fallback is used when the fragment has no context, and also when the
                    // colour lookup returns null, because the elvis covers the whole let.
                    val tagColor: Int = context?.let { context ->
                        ViewUtils2.getColorFromColorData(context, headerData?.container2?.topLeftTag?.tagColorData)
                    } ?: ResourceUtils.getColor(R.color.sushi_red_500)
                    // Using half the view's height as the corner radius gives fully rounded ends.
                    // For example, a 40 px tag gets a radius of 20. If the binding is null the
                    // radius is 0.
                    ViewUtils.setBackgroundWithRadius(
                        (binding?.llUserInfo?.ivUserTag?.height ?: 0) / 2, tagColor, ivUserTag
                    )
                }
            }
            21 -> {
                // Here the roles are swapped: target is the adapter position and payload is the
                // fragment. A null position makes this a no-op.
                val position = target as Int?
                (payload as LocationSearchFragment).apply {
                    if (position != null) {
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
            22 -> {
                val calculateCartLambda = target as Function0<*>
                val cartRepo = payload as CartRepoImpl
                // The cart calculation runs first, and then the cache config's maxCount drops by
                // one. If the config or maxCount is null, it stays null.
                calculateCartLambda.invoke()
                cartRepo.cartCacheConfig?.maxCount = cartRepo.cartCacheConfig?.maxCount?.minus(1)
            }
            23 -> {
                val fragment = target as OrderForSomeOneFragment
                val sheetView = payload as View
                // Calculate the peek height as a fraction of the screen height.
                val peekHeight: Int = (ViewUtils.getScreenHeight() * fragment.heightRatio).toInt()
                (sheetView.parent as? View)?.let {
                    BottomSheetBehavior.from(it).apply {
                        setPeekHeight(peekHeight)
                        setHideable(true)
                        addBottomSheetCallback(OrderForSomeOneBottomSheetCallback(fragment))
                    }
                }
                ViewUtils.setViewHeight(peekHeight, sheetView)
            }
            24 -> {
                updateFilterRange()
            }
            26 -> {
                (target as ZStoryFragmentType4).apply {
                    // Animations run only while the fragment is added and its activity is alive,
                    // because binding is dereferenced with !! below.
                    if (isAdded && activity?.takeIf { !it.isFinishing && !it.isDestroyed } != null) {
                        val animator = payload as ObjectAnimator
                        binding!!
                        // Reversing the payload animator plays it backwards from its current
                        // point.
                        animator.reverse()
                        binding!!.overlayView.apply {
                            // Alpha is reset to 1 first, so each fade starts from fully visible.
                            // Passing a null listener removes any listener left on the view's
                            // animator.
                            setAlpha(1f)
                            animate().alpha(0f).setDuration(animationDuration - 50).setListener(
                                null
                            )
                        }
                        binding!!.backgroundView.apply { setAlpha(1f)
                            // The background fades over 100 ms less than the animation duration,
                            // and the overlay over 50 ms less, so the background finishes first.
                            animate().alpha(0f).setDuration(animationDuration - 100).setListener(
                                null
                            ) }
                        isOverlayVisible = false
                    }
                }
            }
            28 -> {
                updateDiningFilterRange()
            }
            else -> {
                (target as ResourceCallback<Any?>?)?.onSuccess(((payload as Resource<*>).data as MasterResApiResponseData?)?.tabsMetadata?.tabs?.find { it.isSelected == true }?.tabData)
            }
        }
    }

    /**
     * Rebuilds the fragment's vertical range bar from the container's items. The bar is shown only
     * for more than two items and hidden otherwise, so lists of 0, 1 or 2 items give no bar.
     */
    private fun updateFilterRange() {
        val fragment = target as FilterV14Fragment
        val container = payload as FilterObject.FilterContainer
        fragment.apply {
            val filterItemList = container.filterItemList
            if ((filterItemList?.size ?: 0) > 2) {
                val listSize: Int = filterItemList?.size ?: 0
                filterVerticalRangeBar?.apply {
                    reset()
                    showBubbleLabels = true
                    invalidate()
                    lineThickness = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
                    thumbSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                    setPitstopsEnabled(true)
                    pitstopTextSize = ResourceUtils.getDimensionPixelSize(R.dimen.z_spacing_10)
                    thumbColor = ResourceUtils.getColor(R.color.sushi_red_400)
                    disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                    typeFace = typeface
                    // Ticks are numbered from 1 to listSize, while the list is indexed from 0, so
                    // item position - 1 belongs to tick position.
                    setTickCount(listSize)
                    val bubbleLabels = HashMap<Int, String>()
                    val pitstopLabels = HashMap<Int, String>()
                    // First and last applied positions, if any.
                    var firstApplied = Int.MIN_VALUE
                    var lastApplied = Int.MIN_VALUE
                    for (position in 1..listSize) {
                        val item = filterItemList?.get(position - 1)
                        bubbleLabels[position] = item?.textData?.text ?: ""
                        // Only the first applied item fills firstApplied, and each later one
                        // overwrites lastApplied, so lastApplied ends as the last applied position
                        // after the first.
                        if (item != null && item.isApplied) {
                            if (firstApplied == Int.MIN_VALUE) {
                                firstApplied = position
                            } else {
                                lastApplied = position
                            }
                        }
                        // Only the first and last ticks get pitstop labels, taken from the
                        // container's top and bottom labels. Every other tick gets an empty
                        // string.
                        pitstopLabels[position] = when (position) {
                            1 -> container.topLabel ?: ""
                            listSize -> container.bottomLabel ?: ""
                            else -> ""
                        }
                    }
                    setBubbleLabels(bubbleLabels)
                    setPitstopLabels(pitstopLabels)
                    setRangeColor(null)
                    // A range counts only when at least two items are applied. With 5 items where
                    // 2 and 4 are applied, the range is 2..4. With only item 3 applied,
                    // lastApplied stays unset and the full range 1..5 is used.
                    val hasAppliedRange = firstApplied != Int.MIN_VALUE && lastApplied != Int.MIN_VALUE && firstApplied < lastApplied
                    val startPosition: Int = if (hasAppliedRange) firstApplied else 1
                    val endPosition: Int = if (hasAppliedRange) lastApplied else listSize
                    // Pending indices above zero are kept, so a range already held by the fragment
                    // wins over the one computed from the applied items.
                    pendingStartIndex = pendingStartIndex.takeIf { it > 0 } ?: startPosition
                    pendingEndIndex = pendingEndIndex.takeIf { it > 0 } ?: endPosition
                    setRangeIndices(pendingStartIndex, pendingEndIndex)
                    setRangeListener(FilterV14RangeListener(fragment, filterItemList))
                }
                rangeBarHeaderLabel?.text = container.textData?.text ?: ""
                filterVerticalRangeBar?.let { rangeBar ->
                    rangeBarHeaderTitle?.text = getRangeSubtitle(rangeBar.realStartValue - 1, rangeBar.realEndValue - 1, filterItemList)
                }
                rangeBarLayout?.visibility = View.VISIBLE
            } else {
                rangeBarLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Works like updateFilterRange for the dining filter, but every tick gets its item's text as
     * its pitstop label and its own colour from the item's active colour data. The stored range is
     * kept in lastRangeStart and lastRangeEnd.
     */
    private fun updateDiningFilterRange() {
        val fragment = target as DiningFilterFragment
        val container = payload as FilterObject.FilterContainer
        fragment.apply {
            val filterItemList = container.filterItemList
            val listSize: Int = filterItemList?.size ?: 0
            if (listSize > 2) {
                rangeBar?.apply {
                    reset()
                    showRangeColors = true
                    invalidate()
                    setPitstopsEnabled(true)
                    lineThickness = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    thumbSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                    setRangeColorsEnabled(true)
                    thumbColor = ResourceUtils.getColor(R.color.sushi_red_400)
                    disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                    typeFace = typeface
                    setTickCount(listSize)
                    val pitstopLabels = HashMap<Int, String>()
                    val rangeColors = HashMap<Int, Int>()
                    // First and last applied positions, if any.
                    var firstApplied = Int.MIN_VALUE
                    var lastApplied = Int.MIN_VALUE
                    for (position in 1..listSize) {
                        val item = filterItemList?.get(position - 1)
                        if (item != null && item.isApplied) {
                            if (firstApplied == Int.MIN_VALUE) {
                                firstApplied = position
                            } else {
                                lastApplied = position
                            }
                        }
                        pitstopLabels[position] = item?.textData?.text ?: ""
                        // A new ColorBuilder is made for each item. Missing colour data gives an
                        // empty colour type and a tint of 0.
                        val colorBuilder = ColorBuilder(requireContext())
                        colorBuilder.colorType = item?.activeColorData?.type ?: ""
                        colorBuilder.tint = item?.activeColorData?.tint?.toInt() ?: 0
                        rangeColors[position] = colorBuilder.build()
                    }
                    val hasAppliedRange = firstApplied != Int.MIN_VALUE && lastApplied != Int.MIN_VALUE && firstApplied < lastApplied
                    val startPosition: Int = if (hasAppliedRange) firstApplied else 1
                    val endPosition: Int = if (hasAppliedRange) lastApplied else listSize
                    // Values above zero already held in lastRangeStart and lastRangeEnd are kept,
                    // and the range computed from the applied items is used only when they are
                    // unset.
                    lastRangeStart = lastRangeStart.takeIf { it > 0 } ?: startPosition
                    lastRangeEnd = lastRangeEnd.takeIf { it > 0 } ?: endPosition
                    setMinRestrictedValue(2)
                    setPitstopLabels(pitstopLabels)
                    setRangeColor(rangeColors)
                    setRangeIndices(lastRangeStart, lastRangeEnd)
                    rangeBarHeaderTitle?.text = buildDiscountSubtitle(lastRangeEnd, listSize, filterItemList)
                    setRangeListener(DiningFilterRangeListener(fragment, filterItemList.orEmpty()))
                }
                rangeBarHeaderLabel?.text = container.textData?.text ?: ""
                rangeBar?.let { bar ->
                    rangeBarHeaderTitle?.text = buildDiscountSubtitle(bar.realEndValue - 1, listSize, filterItemList)
                }
                rangeBarLayout?.visibility = View.VISIBLE
            } else {
                rangeBarLayout?.visibility = View.GONE
            }
        }
    }
}
