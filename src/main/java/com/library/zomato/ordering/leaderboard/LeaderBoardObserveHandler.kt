/*
 * Turns each loading state of a leaderboard request into view updates on the fragment it was built
 * with. A loading state shows the shimmer. A success state clears the loading indicators, tracks
 * the page once, runs an optional page-load action, and binds the header, the four prize slots,
 * the month header and the user header. It then fills the adapter from the view model's extracted
 * rows and posts a page-loaded event. An error state shows the no-content view with a retry
 * button. Every view is reached through the fragment's nullable binding and adapter, so an update
 * made without a view is skipped. The view model's requestType must already be set for the current
 * request, because it decides whether rows are replaced or appended.
 */
package com.library.zomato.ordering.leaderboard

import android.view.View
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.application.zomato.notification.ViewClickDispatcher
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardAPIResponse
import com.library.zomato.ordering.utils.HomeEventKey
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * Implements the function type so an instance can be passed directly wherever a (Resource<*>) ->
 * Unit callback is expected; it keeps no state of its own beyond the fragment reference.
 */
internal class LeaderBoardObserveHandler(private val fragment: LeaderBoardFragment) :
    (Resource<*>) -> Unit {
    /**
     * LOADING is handled before the when block, SUCCESS and ERROR inside it, and any other status
     * changes nothing.
     */
    override fun invoke(resource: Resource<*>) {
        // Side Effects based on State.
        if (resource.status == Resource.Status.LOADING) {
            fragment.showShimmer()
        }

        when (resource.status) {
            // Trigger UI based on State.
            Resource.Status.SUCCESS -> {
                // These four resets run on every success, even when data is not a
                // LeaderBoardAPIResponse, so a response that fails the cast still leaves the
                // screen out of its refreshing and overlay state.
                fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                fragment.binding?.overlay?.visibility = View.GONE
                fragment.binding?.ncvLeaderboard?.visibility = View.GONE
                fragment.adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                // Page success is tracked only once per response.
                (resource.data as? LeaderBoardAPIResponse)?.data?.takeIf { !it.isTracked }
                    ?.let {
                        // The flag is set after the event is sent, so a second delivery of the
                        // same data object skips tracking; when the provider or its tracking
                        // provider is null, the event is skipped but the flag is still set.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(it, "page_success", null)
                        it.isTracked = true
                    }
                (resource.data as? LeaderBoardAPIResponse)?.data?.let {
                    it.pageLoadAction?.run {
                        // A custom_alert whose actionData is not AlertData shows nothing; every
                        // other action type goes to the generic click-action dispatcher.
                        if (actionType == "custom_alert") {
                            (actionData as? AlertData)?.let { alertData ->
                                AtomicDialogUtils.showPopup(
                                    alertData, fragment.requireContext(),
                                    PageActionDialogListener(fragment)
                                )
                            }
                        } else {
                            ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                                clickAction = this,
                                context = fragment.requireContext(),
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                    val headerData = it.headerData
                    fragment.binding?.tvScreenTitle?.setData(
                        ZTextData.create(
                            type = 57,
                            text = headerData?.title
                        )
                    )
                    // The title view is hidden when the header or its title is null, so an empty
                    // header leaves no blank row.
                    fragment.binding?.tvScreenTitle?.visibility =
                        if (headerData?.title != null) View.VISIBLE else View.GONE
                    fragment.binding?.tagLocation?.setTagData(headerData?.rightTag)
                    fragment.binding?.tvScreenSubtitle?.setTextData(
                        ZTextData.create(
                            type = 23,
                            text = headerData?.subtitle,
                            maxLines = 2
                        )
                    )
                    fragment.binding?.tvScreenSubtitle?.visibility =
                        if (headerData?.subtitle != null) View.VISIBLE else View.GONE
                    fragment.binding?.topRightButton?.setButtonData(headerData?.rightButton)
                    fragment.binding?.topRightButton?.visibility =
                        if (headerData?.rightButton != null) View.VISIBLE else View.GONE
                    // The listener is attached even when rightButton is null; the button is then
                    // hidden by the line above, so it cannot be tapped.
                    fragment.binding?.topRightButton?.setOnClickListener(
                        DispatchClickListener(
                            9, headerData,
                            fragment
                        )
                    )
                    // bgColor wins over colorData; when neither is present the background is left
                    // untouched. When the fragment has no view context, the transparent colour is
                    // used instead.
                    val prizeHeaderData = headerData?.prizeInfoItemContainer
                    (prizeHeaderData?.bgColor ?: prizeHeaderData?.colorData)?.let { bgColor ->
                        ViewUtils.setBackgroundColorWithRadius(
                            0F,
                            fragment.view?.context?.let { context ->
                                com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, bgColor)
                            }
                                ?: ResourceUtils.getColor(R.color.color_transparent),
                            fragment.binding?.llPrizeHeader?.llParentPrizeHeader
                        )
                    }
                    // Indices 0 to 3 fill four fixed prize slots, each with a title and a
                    // subtitle; an items list of six shows only its first four entries.
                    fragment.binding?.llPrizeHeader?.tvTitlePrize1?.setData(
                        ZTextData.create(
                            type = 14,
                            text = prizeHeaderData?.items?.let { items -> ListUtils2.getItemSafely(0, items) }?.title
                        )
                    )
                    fragment.binding?.llPrizeHeader?.tvSubtitlePrize1?.setData(
                        ZTextData.create(
                            type = 34,
                            text = prizeHeaderData?.items?.let { items -> ListUtils2.getItemSafely(0, items) }?.subtitle
                        )
                    )
                    fragment.binding?.llPrizeHeader?.tvTitlePrize2?.setData(
                        ZTextData.create(
                            type = 14,
                            text = prizeHeaderData?.items?.let { items -> ListUtils2.getItemSafely(1, items) }?.title
                        )
                    )
                    fragment.binding?.llPrizeHeader?.tvSubtitlePrize2?.setData(
                        ZTextData.create(
                            type = 34,
                            text = prizeHeaderData?.items?.let { items -> ListUtils2.getItemSafely(1, items) }?.subtitle
                        )
                    )
                    fragment.binding?.llPrizeHeader?.tvTitlePrize3?.setData(
                        ZTextData.create(
                            type = 14,
                            text = prizeHeaderData?.items?.let { items -> ListUtils2.getItemSafely(2, items) }?.title
                        )
                    )
                    fragment.binding?.llPrizeHeader?.tvSubtitlePrize3?.setData(
                        ZTextData.create(
                            type = 34,
                            text = prizeHeaderData?.items?.let { items -> ListUtils2.getItemSafely(2, items) }?.subtitle
                        )
                    )
                    fragment.binding?.llPrizeHeader?.tvTitlePrize4?.setData(
                        ZTextData.create(
                            type = 14,
                            text = prizeHeaderData?.items?.let { items -> ListUtils2.getItemSafely(3, items) }?.title
                        )
                    )
                    fragment.binding?.llPrizeHeader?.tvSubtitlePrize4?.setData(
                        ZTextData.create(
                            type = 34,
                            text = prizeHeaderData?.items?.let { items -> ListUtils2.getItemSafely(3, items) }?.subtitle
                        )
                    )
                    // The sticky container's top header drives the month row and its bottom header
                    // drives the user row.
                    val stickyHeaderData = headerData?.stickyContainer
                    val monthHeaderData = stickyHeaderData?.topHeader
                    fragment.binding?.llMonthHeader?.ivLeft?.setIconData(monthHeaderData?.leftIcon)
                    // The left and right icons receive the same monthHeaderData but through
                    // different listener classes, so a tap on either side is handled separately.
                    fragment.binding?.llMonthHeader?.ivLeft?.setOnClickListener(
                        MultiTypeClickListener(
                            13, monthHeaderData,
                            fragment
                        )
                    )
                    fragment.binding?.llMonthHeader?.ivRight?.setIconData(monthHeaderData?.rightIcon)
                    fragment.binding?.llMonthHeader?.ivRight?.setOnClickListener(
                        ViewClickDispatcher(
                            11, monthHeaderData,
                            fragment
                        )
                    )
                    fragment.binding?.llMonthHeader?.tvHeaderMonth?.setData(
                        ZTextData.create(
                            type = 36,
                            text = monthHeaderData?.title
                        )
                    )
                    fragment.binding?.llMonthHeader?.tvTitleMonth?.setData(
                        ZTextData.create(
                            type = 21,
                            text = monthHeaderData?.subtitle
                        )
                    )

                    // The shadow is tied only to whether the top header exists, not to whether its
                    // title or icons are set.
                    fragment.binding?.llMonthHeader?.ivShadow?.visibility =
                        if (monthHeaderData != null) View.VISIBLE else View.GONE
                    val bottomHeaderData = stickyHeaderData?.bottomHeader
                    // Called even when bottomHeaderData is null, so the fragment decides how to
                    // show a missing user row.
                    fragment.bindUserHeader(bottomHeaderData)

                    val resultResponse = it.results

                    val itemsList =
                        fragment.mViewModel.extractRvDataFromResult(resultResponse)

                    // INITIAL and PULL_TO_REFRESH rebuild the list: with 20 rows shown, a refresh
                    // returning 10 leaves 10, and one returning 0 clears the list so no stale rows
                    // remain. Any other request type appends, so the same 10 rows would give 30.
                    if (fragment.mViewModel.requestType == RequestType.INITIAL || fragment.mViewModel.requestType == RequestType.PULL_TO_REFRESH) {
                        if (itemsList.isNotEmpty()) {
                            fragment.adapter?.replaceItems(itemsList)
                        } else {
                            fragment.adapter?.clearItems()
                        }
                    } else {
                        fragment.adapter?.addItemsToEnd(itemsList)
                    }
                    val tabData = it.tabData
                    // The pair carries the tab id and title, either of which may be null;
                    // observers of LEADER_BOARD_PAGE_LOADED receive it after the list has been
                    // updated.
                    EventBus.post(
                        EventMessage(
                            HomeEventKey.LEADER_BOARD_PAGE_LOADED,
                            Pair(tabData?.id, it.tabData?.title)
                        )
                    )

                }

                // Only the first load forces the collapsing toolbar open; refreshes and later
                // pages keep whatever expansion the user left.
                if (fragment.mViewModel.requestType == RequestType.INITIAL) {
                    fragment.binding?.toolbarLayout?.setExpanded(true)
                }
            }

            // The list is not cleared here, so rows from an earlier success stay in the adapter
            // beneath the no-content view.
            Resource.Status.ERROR -> {
                fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                fragment.binding?.overlay?.visibility = View.GONE
                fragment.binding?.ncvLeaderboard?.run {
                    visibility = View.VISIBLE
                    // The view type is 1 when a network is available and 0 otherwise, so the error
                    // screen differs depending on connectivity.
                    setNoContentViewType(
                        if (NetworkUtils.isNetworkAvailable()) 1
                        else 0)
                    // The retry button is re-bound on each error with a new listener tied to the
                    // same fragment.
                    setActionButton(
                        ResourceUtils.getString(R.string.retry_generic),
                        LeaderBoardClickListener(fragment)
                    )
                }
            }
            else -> {}
        }
    }
}
