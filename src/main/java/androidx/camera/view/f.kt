/*
 * Dispatches observer callbacks for many unrelated screens through one Observer class. Each
 * instance holds a target object and a case index, and onChanged casts both the emitted value and
 * the target to the types that case expects, then updates that target's views or state. The caller
 * must pair each index with a target of the matching type, because a mismatch throws a
 * ClassCastException on the first emission. No state is shared between cases: each branch reads
 * and writes only its own target. Any index outside 1 to 28 falls to the last branch, which treats
 * the target as a MenuCartActivity.
 */
package androidx.camera.view

import android.os.Handler
import android.view.View
import androidx.appcompat.widget.n1
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ActionSheetClickDispatcher
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.gold.newgold.cart.views.GoldCartClickListener
import com.application.zomato.newRestaurant.view.ActionStripItemClickListener
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.qrScanner.data.ZQRResolvingFailedData
import com.application.zomato.qrScanner.view.QrBottomSheetActionListener
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.screens.faq.GoldFaqFragment
import com.application.zomato.red.screens.refundMembership.model.RefundMembershipBottomContainerData
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.zfe.ZFEDashboardFragment
import com.application.zomato.zpl.ZPLFragment
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.google.android.material.snackbar.Snackbar
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalBottomSheetFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.library.zomato.ordering.action.RefreshSubscriptionPage
import com.library.zomato.ordering.crystal.network.data.TipsPaymentStatusResponse
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewViewModelImpl
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.home.delightflow.DelightFlowActivity
import com.library.zomato.ordering.home.delightflow.DelightFlowInitModel
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.library.zomato.ordering.menucart.rv.viewholders.PromoCarouselV6View
import com.library.zomato.ordering.menucart.views.CartActionBottomSheet
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.EDVCustomisationFragment
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.android.zcommons.recyclerview.BetterAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetType7
import com.zomato.ui.lib.utils.rv.data.MeasurableSnippetData

/**
 * Holds the object to update and the branch selector, both fixed at construction and read on every
 * emission. target is nullable, but every branch casts it with a non-null as, so a null target
 * throws on the first value.
 */
class f(val target: Any?, val caseIndex: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // t is untyped, and each branch decides how to read it. Casts to a nullable type let null
        // emissions through, while a non-null as throws when null is emitted.
        when (caseIndex) {
            1 -> {
                // A null text hides the refresh progress container. A non-null text shows the
                // container and writes the text into processingPaymentText.
                val data = t as ZTextData?
                with(target as FeedingIndiaCartFragment) {
                    if (data == null) {
                        refreshProgressContainer.visibility = View.GONE
                    } else {
                        refreshProgressContainer.visibility = View.VISIBLE
                        ViewUtils.setTextData(processingPaymentText, data)
                    }
                }
            }
            // The progress data is passed straight through, so a null emission throws at the cast.
            2 -> (target as GenericCartFragment).progressHelper.updateProgress(t as DineActionProgressData)
            3 -> with(target as NotificationPrefsFragment) {
                val enable = t as Boolean
                button.isEnabled = enable
            }
            4 -> (target as QrCaptureActivity).run {
                val data = t as ZQRResolvingFailedData
                val bottomSheetData = data.bottomSheetData
                if (bottomSheetData != null) {
                    // The sheet is shown only while the activity is neither finishing nor
                    // destroyed. isBottomSheetShown is set only when the sheet is actually shown,
                    // so it stays unchanged for a dead activity.
                    val activity = if (!isFinishing and !isDestroyed) this else null
                    if (activity != null) {
                        isBottomSheetShown = true
                        val listener = QrBottomSheetActionListener(this, activity)
                        DineBottomSheet(bottomSheetData, listener, false).show(supportFragmentManager, "DineBottomSheet")
                    }
                }
                // The message path runs regardless of the sheet path, so one emission can both
                // show a sheet and collapse the sheet to show a snackbar. The snackbar appears
                // only when overlayContainer is non-null.
                val message = data.message
                if (message != null) {
                    collapseSheet()
                    overlayContainer?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
                }
                // This runs on every emission of this case, even when both bottomSheetData and
                // message are null.
                onToastActionHandled()
            }
            // The nullable title is forwarded only when a listener is set.
            5 -> (target as GoldFaqFragment).listener?.onTitleChanged(t as String?)
            6 -> {
                val data = t as RefundMembershipBottomContainerData?
                (target as ProMembershipRefundFragment).apply {
                    // The disclaimer is written on every emission. When data is null, the text
                    // data is built from a null disclaimer.
                    ViewUtils.setTextData(
                        disclaimerText,
                        ZTextData.create(21, data?.disclaimer, textColorId = R.color.sushi_grey_700)
                    )
                    // Only the first entry of buttons is used. When no button is found,
                    // actionButton keeps its previous data and click listener.
                    val buttonData = ListUtils.getItemAt(0, data?.buttons) as ButtonData?
                    if (buttonData != null) {
                        actionButton?.setButtonData(buttonData, R.dimen.dimen_0)
                        actionButton?.setOnClickListener(GoldCartClickListener(3, buttonData, this))
                    }
                }
            }
            7 -> (target as SubscriptionFragment).run {
                // Only a RefreshSubscriptionPage payload triggers a refresh, and other payloads
                // are ignored. A value that is not an EventMessage throws at the cast.
                val message = (t as EventMessage).payload
                val data = message as? RefreshSubscriptionPage
                data?.let { onSubscriptionIntroRefresh(it) }
            }

            // The emitted value is ignored; each emission reloads the drawer.
            8 -> (target as DrawerFragment).refreshData()

            9 -> (target as BeenHereFragment).run {
                // A non-null page list replaces the adapter's list. A null list is reported as a
                // load failure: FAILED when the network is available and INTERNET_NOT_AVBL when it
                // is not.
                val list = t as PagedList<BetterAdapter.BetterItem>?
                if (list != null) {
                    beenHereAdapter?.submitList(list)
                } else {
                    beenHereAdapter?.setNetworkState(when {
                        NetworkUtils.isNetworkAvailable() -> LoadState.FAILED
                        else -> LoadState.INTERNET_NOT_AVBL
                    })
                }
            }

            10 -> (target as ProfileFragment).run {
                (t as String?)?.let { url ->
                    activity?.let { ZChromeCustomTab.openUrl(url, it) }
                }
                // Unit makes the block's result explicit, since the let chain above can evaluate
                // to null.
                Unit
            }

            11 -> (target as ZFEDashboardFragment).handleResource(t as Resource<*>)

            12 -> (target as ZPLFragment).run {
                val data = t as ButtonData
                // The current button text is kept when the new text is null or empty.
                if (!data.text.isNullOrEmpty()) {
                    button?.text = data.text
                }
            }

            13 -> (target as BaseRecyclerViewInitializerImpl<*>).run {
                val data = t as LoadingErrorOverlayDataType
                // DEFAULT requests drive the full-screen overlay, while PAGINATED requests only
                // update the adapter's load-more state. Any other request type is ignored.
                when (data.apiRequestType) {
                    ApiRequestType.DEFAULT -> {
                        // This FINISHED reset happens even when loadingErrorOverlay is null.
                        if (data.state == LoadingErrorState.NONE) {
                            adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        }
                        // NONE shows the list and hides the overlay. Every other state hides the
                        // list and shows the overlay, which is then given the data to render. With
                        // no overlay, both visibilities are left as they were.
                        loadingErrorOverlay?.let { overlay ->
                            when (data.state) {
                                LoadingErrorState.NONE -> {
                                    recyclerView.visibility = View.VISIBLE
                                    overlay.visibility = View.GONE
                                }
                                else -> {
                                    recyclerView.visibility = View.GONE
                                    overlay.visibility = View.VISIBLE
                                }
                            }
                            overlay.setData(data)
                        }
                    }

                    ApiRequestType.PAGINATED -> {
                        // The state maps to a footer state: LOADING becomes STARTED, ERROR and
                        // EMPTY become ERROR, and every other state, including NONE, becomes
                        // FINISHED. The data is passed along with it.
                        adapter.setLoadMoreState(
                                when (data.state) {
                                    LoadingErrorState.LOADING -> UniversalAdapter.LoadMoreRequestState.STARTED
                                    LoadingErrorState.ERROR, LoadingErrorState.EMPTY -> UniversalAdapter.LoadMoreRequestState.ERROR
                                    else -> UniversalAdapter.LoadMoreRequestState.FINISHED
                                },
                                data
                        )
                    }

                    else -> {
                        // no-ops
                    }
                }
            }
            14 -> (target as CrystalBottomSheetFragmentV2).run {
                // Only a SpanLayoutConfigGridLayoutManager is handled. Any other layout manager
                // makes the as? cast yield null, and the case does nothing.
                val manager: LinearLayoutManager? = recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager
                if (manager != null) {
                    var i = manager.findFirstVisibleItemPosition()
                    val last = manager.findLastVisibleItemPosition()
                    // The loop visits each visible position from first to last, inclusive. The
                    // break comes before the increment so i never passes last. For example, first
                    // 3 and last 5 visits 3, 4 and 5.
                    if (i <= last) {
                        while (true) {
                            if ((adapter?.getItem(i) as UniversalRvData?) is MeasurableSnippetData) {
                                // the height is read but not used
                                manager.findViewByPosition(i)?.height
                            }
                            if (i == last) break
                            i++
                        }
                    }
                }
            }
            15 -> (target as CrystalTopFragmentV2).run {
                // Only an explicit true shows the map container; both null and false hide it.
                val shouldShowMap = t as Boolean?
                binding.mapContainer.root.visibility = if (shouldShowMap != null && shouldShowMap) {
                    View.VISIBLE
                } else View.GONE
            }
            16 -> (target as TipsCartBottomSheet).run {
                // Because the value is read with as?, any other type becomes null and only the
                // success action step is skipped. The listener still hears the payment result, and
                // the sheet is still dismissed.
                val response = t as? payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
                listener?.onPaymentResult()
                val successAction = response?.successAction
                if (successAction != null) {
                    listener?.onActionSelected(successAction)
                }
                // The flag is set before dismiss() is called, so anything that reads it during the
                // dismissal already sees true.
                dismissHandled = true
                dismiss()
            }
            17 -> (target as PostOrderPaymentActivity).run {
                // The handler is created on the first emission and reused afterwards. Each
                // emission posts another delayed runnable, so two emissions within a second queue
                // two runs, 1000 ms after each one.
                if (handler == null) {
                    handler = Handler()
                }
                handler?.postDelayed(n1(this, 28), 1000L)
            }
            18 -> (target as DineTableReviewViewModelImpl).run {
                val message = (t as EventMessage).payload
                // Only the exact payload string dine_event_payment_success triggers onRetry. Other
                // strings and non-string payloads are ignored.
                if ((message as? String) == "dine_event_payment_success") {
                    onRetry()
                }
            }
            19 -> (target as DineTableReviewFragment).run {
                // The pair carries a child index and the snippet data. The index selects a child
                // of the strip's item container, so (2, item) updates the third child. An
                // out-of-range index, or a child that is not a ZV2ImageTextSnippetType7, leaves
                // the strip unchanged.
                val pair = t as Pair<*, *>
                actionStripView?.let { strip ->
                    val index = (pair.first as Number).toInt()
                    val item = pair.second as ZV2ImageTextSnippetDataType7
                    val snippetView = strip.itemContainer.getChildAt(index) as? ZV2ImageTextSnippetType7
                    if (snippetView != null) {
                        snippetView.setData(item)
                        snippetView.setOnClickListener(ActionStripItemClickListener(strip, index, item))
                    }
                }
            }
            // The action is dispatched only when the fragment is added and its activity is neither
            // finishing nor destroyed. Otherwise the emission is dropped, not retried.
            20 -> (target as DineWelcomeFragment).run {
                (t as ActionItemData?)?.let { actionItemData ->
                    if (isAdded) {
                        activity?.let { req ->
                            if (!req.isFinishing and !req.isDestroyed) {
                                ZomatoClickActionHandler.dispatchClickAction(
                                    actionItemData,
                                    req,
                                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                                )
                            }
                        }
                    }
                }
            }
            21 -> (target as DelightFlowActivity).run {
                val message = (t as EventMessage).payload
                // A payload that is not OpenDelightFlowActionData still builds a model, with null
                // data, and showDelightFlow is still called.
                initModel = DelightFlowInitModel(message as? OpenDelightFlowActionData)
                showDelightFlow()
            }
            // The unchecked cast to List<Nothing> only satisfies setData's parameter type; the
            // list's elements are not checked here.
            22 -> (target as InstructionsFragment).setData(t as List<Nothing>)
            23 -> (target as PromoCarouselV6View).run {
                // Any emission, whatever its value, turns off the autoScrollEnabled flag in
                // carouselData (when present) and also stops any scroll already running.
                carouselData?.autoScrollEnabled = false
                stopAutoScroll()
            }
            24 -> (target as CartActionBottomSheet).run {
                // The button data is applied even when null. The click listener is replaced only
                // when a click action exists; otherwise the previous listener stays.
                val buttonData = t as ButtonData?
                bottomButton.setButtonData(buttonData, R.dimen.dimen_0)
                buttonData?.clickAction?.let { clickAction ->
                    bottomButton.setOnClickListener(ActionSheetClickDispatcher(buttonData, 2, this, clickAction))
                }
            }
            25 -> (target as CartFullPageFragment).run {
                val state = (t as EventMessage).payload as? String
                // order_success_state hands off to the view model. crystal_polling_state replays
                // the stored order result. Any other payload, or one that is not a String, does
                // nothing.
                when (state) {
                    "order_success_state" -> cartFragmentViewModel?.handlePremiumCheckoutState()
                    "crystal_polling_state" -> {
                        cartFragmentViewModel?.let { viewModel ->
                            val checkoutFlow = viewModel.cartRepo.premiumCheckoutFlow
                            // Posting the stored makeOnlineOrderResponse as a success through
                            // makeOrderResultLiveData delivers that result to the LiveData's
                            // observers again. Nothing is posted without a view model, a premium
                            // checkout flow or a stored response.
                            if (checkoutFlow != null) {
                                val repo = checkoutFlow.repo
                                val response = repo.makeOnlineOrderResponse
                                // re-post the last order response
                                if (response != null) {
                                    repo.makeOrderResultLiveData.postValue(NetworkResource.success(response))
                                }
                            }
                        }
                    }
                }
            }
            26 -> (target as CartOosRecommendationFragment).setupCheckoutButton(t as ButtonData?)
            27 -> (target as EDVCustomisationFragment).run {
                val data = t as EDVIndexedData<*>?
                if (data != null && data.index == position) {
                    val pair = data.data as Pair<*, *>
                    adapter?.notifyItemChanged((pair.first as Number).toInt(), pair.second)
                }
            }
            28 -> (target as EDVFragment).run {
                // dismissAllowingStateLoss does not throw if the fragment's state was already
                // saved. isAdded skips fragments that are no longer attached.
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }

            else -> (target as MenuCartActivity).run {
                // The suborder cart is shown only while the activity is neither finishing nor
                // destroyed. Each qualifying emission shows a new instance under the same tag.
                if (!isFinishing and !isDestroyed) {
                    DineSuborderCartFragment().show(supportFragmentManager, "DineSuborderCartFragment")
                }
            }
        }
    }
}
