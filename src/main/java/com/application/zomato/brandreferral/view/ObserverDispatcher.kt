/*
 * Routes every LiveData emission from many screens through one Observer, choosing the branch by
 * the integer caseId given at construction and never by the emitted value. Each branch casts both
 * target and value to the types it expects, so a target, caseId and value that do not match fail
 * with a cast exception on the first emission. Any caseId outside 0 to 28 falls through to the
 * PromoActivity branch. Branches update the target's views, adapters and view models, post
 * AppEventBus events, log tracking events or finish activities. The dispatcher keeps no state of
 * its own beyond target and caseId.
 */
package com.application.zomato.brandreferral.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.bookmarks.views.actionsheets.RefreshListenerDispatcher
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResponse
import com.application.zomato.gold.newgold.cart.views.GoldCartFragment
import com.application.zomato.legendsCalendar.view.LegendsCalendarFragment
import com.application.zomato.newRestaurant.view.ClickDispatchListener as ClickListenerDispatcher
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipRespone
import com.application.zomato.red.screens.faq.GoldFaqFragment
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.red.thankyoupage.GoldThankYouFragment
import com.application.zomato.subscription.repo.SubscriptionHeaderData
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.trainOrdering.TrainOrderingFragment
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.bookmarks.BookmarksViewModel
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.application.zomato.zfe.ZFEDashboardFragment
import com.application.zomato.zfe.ZFEOnboardingFragment
import com.application.zomato.zomatoMoney.ZomatoMoneyLandingPageFragment
import com.application.zomato.zpl.ZPLFragment
import com.application.zomato.zplv2.data.ZPLMatchAPIResponseWrapper
import com.application.zomato.zplv2.viewmodel.ZPLMatchVM
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppTrackingTable
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelinePageModel
import com.library.zomato.ordering.dine.history.timeline.view.DineTimelineFragment
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomePageData
import com.library.zomato.ordering.dine.welcome.view.DineTableSanitizationBottomSheet
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.instructions.viewmodel.InstructionVMImpl
import com.library.zomato.ordering.location.search.model.AddAddressResult
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.gold.GoldPageLoadListener
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.newpromos.view.PromoAlertClickListener
import com.library.zomato.ordering.utils.AlertPopupHelper
import com.library.zomato.ordering.utils.DineEventKeys
import com.library.zomato.ordering.utils.OrderingActionResolver
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewStyles
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.commons.common.SingleEvent
import com.zomato.commons.common.Event2
import com.zomato.commons.events.AppEvent
import com.zomato.commons.events.AppEventBus
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalEventKeys
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.StatusBarUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.applyPadding
import com.zomato.ui.atomiclib.utils.setViewCornerRadius
import androidx.core.view.updatePadding
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.getPlaceholderDrawable
import com.zomato.ui.atomiclib.utils.dpToPixel
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillWidget
import com.zomato.ui.lib.organisms.snippets.floatingwidget.ZFloatingPillWidgetData
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.zimageloader.ZImageLoader
import kotlin.Pair
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest

/**
 * Shared observer that forwards a LiveData update to the screen selected by [caseId].
 */
class ObserverDispatcher(val target: Any, val caseId: Int) : Observer<Any?> {
    /**
     * Branches cast to generic types such as NitroOverlay<NitroOverlayData> and
     * List<UniversalRvData>, whose type arguments are erased at runtime, so those casts cannot be
     * checked and would otherwise warn.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The same dispatcher class serves every screen below, so adding a screen means adding a
        // branch here and constructing the observer with the matching id.
        when (caseId) {
            0 -> {
                // A null value fails the non-null cast. Overlay type 0 means content visible and
                // overlay gone; any other type, for example 1, hides content and shows the
                // overlay.
                val fragment = target as BrandReferralFragment
                (value as NitroOverlayData).let { dataContainer ->
                    fragment.setContentVisibility(dataContainer.overlayType == 0)
                    // The overlay is toggled after the content so both agree on the same
                    // overlayType read from one value.
                    fragment.nitroOverlay?.visibility = if (dataContainer.overlayType == 0) View.GONE else View.VISIBLE
                    (fragment.nitroOverlay as? NitroOverlay<NitroOverlayData>)?.setItem(dataContainer)
                }
            }
            1 -> {
                // The value may be null; the null message is passed to the toast as is.
                val fragment = target as FeedingIndiaCartFragment
                (value as String?).let { displayMessage ->
                    val currActivity = fragment.activity
                    // The toast is dropped when the fragment is detached or its activity is
                    // finishing or destroyed, since showing it then would need a live context.
                    if (fragment.isAdded && currActivity != null && !currActivity.isFinishing && !currActivity.isDestroyed) {
                        Toast.makeText(fragment.context, displayMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            2 -> {
                // Null overlay data is accepted and still handed to setItem.
                val fragment = target as GenericCartFragment
                (value as NitroOverlayData?).let { nitroOverlayData ->
                    val nitroOverlay = fragment.binding?.nitroOverlay
                    (nitroOverlay as? NitroOverlay<NitroOverlayData>)?.let {
                        // sizeType is forced to 5 on every emission before the item is applied, so
                        // the data cannot override it.
                        it.sizeType = 5
                        it.setItem(nitroOverlayData)
                    }
                    // Only overlay type 1 wipes the list; with null data the safe call yields
                    // null, which is not 1, so items stay.
                    if (nitroOverlayData?.overlayType == 1) {
                        fragment.adapter?.clearItems()
                    }
                }
            }
            3 -> {
                // A null resource is ignored; the status picks error, loading or success handling,
                // and any other status does nothing.
                val fragment = target as GoldCartFragment
                (value as Resource<*>?)?.let { resource ->
                    when (resource.status) {
                        Resource.Status.ERROR -> {
                            // On error the response body may still carry order data, which is
                            // handed to trackPayFailure before the overlay moves to state 500
                            // and the message is shown.
                            val response = resource.data as GoldPlaceOrderResponse?
                            response?.response?.let { fragment.cartViewModel().trackPayFailure(it) }
                            // The codes 500, 100 and 300 passed to showError in this branch are
                            // used as given; error moves to 500 before the failure message
                            // appears.
                            fragment.cartViewModel().showError(500)
                            // A missing error message becomes an empty string rather than null.
                            fragment.showPaymentFailure(resource.message ?: "")
                        }
                        // Loading only switches the overlay state; no tracking or message happens
                        // here.
                        Resource.Status.LOADING -> {
                            fragment.cartViewModel().showError(100)
                        }
                        // Success with no response payload, or with a null inner response, does
                        // nothing.
                        Resource.Status.SUCCESS -> {
                            val response = resource.data as GoldPlaceOrderResponse?
                            response?.response?.let { placeOrderData ->
                                val viewModel = fragment.cartViewModel()
                                val cartModel = viewModel.cartModel
                                val preOrderRequest = cartModel.preOrderPaymentRequest
                                val paymentInstrument = cartModel.paymentInstrument
                                // Both the instrument and the pre-order request from the cart
                                // model are needed to pay; if either is null the user is only
                                // asked to proceed for payment.
                                if (paymentInstrument != null && preOrderRequest != null) {
                                    // Status is matched exactly and case-sensitively; any status
                                    // other than pending, failed or success is ignored.
                                    when (placeOrderData.status) {
                                        "pending" -> {
                                            // Pending counts as a successful order placement for
                                            // tracking before payment starts; null plan id or
                                            // amount are sent as empty strings.
                                            viewModel.trackPlaceOrderSuccess(
                                                cartModel.planId ?: "",
                                                cartModel.planAmount ?: "",
                                                cartModel.planName
                                            )
                                            val orderId = placeOrderData.orderID
                                            // With no order id the pending branch ends silently,
                                            // with no error shown.
                                            if (orderId != null) {
                                                val paymentHash = placeOrderData.paymentHash
                                                // A pending order without a payment hash cannot be
                                                // paid, so the cart shows error 500, a generic
                                                // message and logs a tracking event instead.
                                                if (paymentHash == null) {
                                                    viewModel.showError(500)
                                                    fragment.showPaymentFailure(
                                                        ResourceUtils.getString(R.string.error_generic) ?: ""
                                                    )
                                                    // Report the missing payment hash to tracking
                                                    val event = AppTrackingTable.Builder()
                                                    event.eventName = "GoldCartPaymentHashNotFound"
                                                    event.firstValue = "Payment hash not found"
                                                    Jumbo.logEvent(event.build())
                                                } else {
                                                    // The post-order request combines order id, hash and
                                                    // the config params in their string form.
                                                    val request = PostOrderPaymentRequest(
                                                        orderId,
                                                        paymentHash,
                                                        placeOrderData.paymentsConfigParams.toString()
                                                    )
                                                    // The request is stored on the cart model before the
                                                    // pre-check so it stays available after a redirect
                                                    // and return.
                                                    cartModel.postOrderPaymentRequest = request
                                                    // Without a context from the interaction, no
                                                    // pre-check or payment happens.
                                                    viewModel.interaction.context?.let { context ->
                                                        val checkResult = viewModel.paymentPreChecker?.check(
                                                            context,
                                                            paymentInstrument,
                                                            preOrderRequest
                                                        )
                                                        // Payment starts only when a checker exists and its
                                                        // result allows proceeding; missing extra params
                                                        // become an empty map.
                                                        if (checkResult != null && checkResult.canProceed) {
                                                            viewModel.startPayment(
                                                                paymentInstrument,
                                                                preOrderRequest,
                                                                request,
                                                                viewModel.extraParams ?: hashMapOf()
                                                            )
                                                        } else {
                                                            // A null checker result or one without a redirect
                                                            // intent falls to the message branch below.
                                                            val redirectIntent = checkResult?.redirection?.intent
                                                            if (redirectIntent != null) {
                                                                // The redirect is launched for a result with request
                                                                // code 901.
                                                                viewModel.interaction.startActivityForResult(901, redirectIntent)
                                                            } else {
                                                                // With nowhere to redirect, the user is told to
                                                                // proceed for payment and the overlay moves to state
                                                                // 300.
                                                                viewModel.interaction.showMessage(
                                                                    0,
                                                                    ResourceUtils.getString(R.string.proceed_for_payment)
                                                                )
                                                                viewModel.showError(300)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        "failed" -> {
                                            // Null plan id and amount become empty strings for the
                                            // tracking columns; plan name and message go in as
                                            // read.
                                            val planId = cartModel.planId ?: ""
                                            val planAmount = cartModel.planAmount ?: ""
                                            val planName = cartModel.planName
                                            val message = placeOrderData.message ?: ""
                                            // Report the failed order to tracking
                                            val event = AppTrackingTable.Builder()
                                            event.eventName = "GoldCartPlaceOrderFailed"
                                            event.firstValue = planId
                                            event.secondValue = planAmount
                                            event.thirdValue = planName
                                            event.fourthValue = message
                                            Jumbo.logEvent(event.build())
                                            // Failure is tracked on the view model after the
                                            // tracking event is logged, then the error overlay and
                                            // message follow.
                                            viewModel.trackPayFailure(placeOrderData)
                                            viewModel.showError(500)
                                            fragment.showPaymentFailure(placeOrderData.message ?: "")
                                        }
                                        "success" -> {
                                            // Success tracks placement first, then opens the
                                            // thank-you page with the payload's model and success
                                            // action.
                                            viewModel.trackPlaceOrderSuccess(
                                                cartModel.planId ?: "",
                                                cartModel.planAmount ?: "",
                                                cartModel.planName
                                            )
                                            viewModel.interaction.openThankYouPage(
                                                placeOrderData.thankYouModel,
                                                placeOrderData.successAction
                                            )
                                        }
                                    }
                                } else {
                                    // Reached when the instrument or pre-order request is missing.
                                    viewModel.interaction.showMessage(
                                        0,
                                        ResourceUtils.getString(R.string.proceed_for_payment)
                                    )
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            4 -> {
                // Value must be a non-null Pair whose first part is the item list and second a
                // Boolean animate flag, for example (items, true) shows, fills and animates.
                val fragment = target as LegendsCalendarFragment
                (value as Pair<*, *>).let {
                    // The list is made visible before items are set, whether or not animation
                    // runs.
                    fragment.recyclerView?.visibility = View.VISIBLE
                    fragment.adapter?.setItems(it.first as List<UniversalRvData>)
                    // A non-Boolean second part fails this cast.
                    val isAnimate = it.second as Boolean
                    if (isAnimate) {
                        // Layout animation runs only when the flag is true; otherwise items appear
                        // without it.
                        fragment.recyclerView?.scheduleLayoutAnimation()
                    }
                }
            }
            5 -> {
                val fragment = target as NotificationPrefsFragment
                // Value must be a non-null Int overlay type; a null value fails the cast.
                fragment.overlay?.overlayType = value as Int
            }
            6 -> {
                // The emitted value is ignored; the emission only signals that the page loaded.
                val fragment = target as ProPlanPageV2Fragment
                (fragment.parentFragment ?: fragment.context)?.let { activity ->
                    if (activity is GoldPageLoadListener) activity.onPageLoaded()
                }
            }
            7 -> {
                // A null action item is ignored.
                val fragment = target as QrCaptureActivity
                (value as ActionItemData?).let { actionItem ->
                    actionItem?.let {
                        // The action is resolved against the activity before any follow-up event
                        // is posted.
                        OrderingActionResolver.resolve(
                            data = it,
                            activity = fragment,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                        // Non-toast actions post the dine order-created event; toast actions
                        // instead call onToastActionHandled.
                        if(it.actionData !is ToastActionData){
                            AppEventBus.post(AppEvent(DineEventKeys.orderEventKey, "dine_event_master_order_created"))
                        }
                        else {
                            fragment.onToastActionHandled()
                        }
                        // onActionHandled runs for every non-null action, toast or not.
                        fragment.onActionHandled()
                    }
                }
            }
            8 -> {
                // A null widget hides the container and passes null to the pill, clearing it.
                val fragment = target as GoldFaqFragment
                // The text sizes 34 and 23 are used as given; title and subtitle take fixed grey
                // colours.
                val widget = value as FloatingPillWidget?
                fragment.floatingPillContainer?.visibility = if (widget != null) View.VISIBLE else View.GONE
                // If the pill view is missing, only the container visibility changes.
                fragment.floatingPill?.let {
                    // Tracking data from the widget is copied onto the new pill data before it is
                    // set.
                    it.setData(
                        widget?.let { floatingPillWidget ->
                            ZFloatingPillWidgetData(
                                titleData = ZTextData.create(
                                    34,
                                    floatingPillWidget.title,
                                    colorResId = R.color.sushi_grey_900
                                ),
                                subtitle1Data = ZTextData.create(
                                    23,
                                    floatingPillWidget.subtitle,
                                    colorResId = R.color.sushi_grey_600
                                ),
                                icon = floatingPillWidget.icon,
                                clickAction = floatingPillWidget.clickAction,
                                borderColor = floatingPillWidget.borderColor
                            ).also { floatingPillViewData ->
                                floatingPillViewData.extractAndSaveBaseTrackingData(floatingPillWidget)
                            }
                        }
                    )
                }
            }
            9 -> {
                // A null response skips the event and action but the activity still finishes.
                val fragment = target as ProMembershipRefundFragment
                (value as CancelMembershipRespone?)?.let { cancelMembershipRespone ->
                    val actionItemData = cancelMembershipRespone.actionData
                    // The membership update event is posted only when the response carries an
                    // action, and before that action is handled.
                    actionItemData?.let {
                        // The event carries no data; listeners react to the key alone.
                        AppEventBus.post(AppEvent(CrystalEventKeys.membershipUpdateKey, null))
                        fragment.handleAction(it)
                    }
                }
                // Runs after any action is handled, regardless of the response.
                fragment.activity?.finish()
            }
            10 -> {
                // Reading the lazy adapter creates it on first use; a null list leaves current
                // items unchanged.
                val fragment = target as GoldThankYouFragment
                (value as List<Nothing>?)?.let { rvItems ->
                    (fragment.adapterLazy.value as UniversalAdapter).setItems(rvItems)
                }
            }
            11 -> {
                // A null header still reaches the later steps, which then mostly skip, but the
                // subtitle and back arrow colour are still applied.
                val fragment = target as SubscriptionFragment
                val headerData = value as SubscriptionHeaderData?
                val backgroundImage = headerData?.bgMedia
                // The header image shows only when both the header data and its background media
                // exist; otherwise it is hidden.
                if (headerData != null && backgroundImage != null) {
                    // Media type is compared case-insensitively, so "IMAGE" also counts; any other
                    // type hides the image.
                    if (backgroundImage.type.equals("image", ignoreCase = true)) {
                        fragment.headerImage?.visibility=View.VISIBLE
                        fragment.topContainer?.visibility=View.VISIBLE
                        (backgroundImage.mediaData as? ImageData)?.let { imageData ->
                            val imageUrl = imageData.url
                            // A null or empty URL leaves the image and container visible but
                            // unloaded.
                            if (!imageUrl.isNullOrEmpty()) {
                                // Height follows the image aspect ratio, 1.48 when none is given
                                val height = (ViewUtils.getScreenWidth().toFloat() / (imageData.aspectRatio ?: 1.48f)).toInt()
                                // The computed height is written into the existing layout params,
                                // for example 1080 px screen width with no ratio gives 1080 / 1.48
                                // = 729.7, truncated to 729.
                                val layoutParam = fragment.headerImage?.layoutParams
                                layoutParam?.height = height

                                // Alpha is zeroed before loading so the image can fade in instead
                                // of popping.
                                fragment.headerImage?.alpha = 0F
                                fragment.headerImage?.visibility = View.VISIBLE
                                // A placeholder built from the image's colour shows while loading,
                                // with an optional cross-fade config.
                                ZImageLoader.loadWithPlaceholder(
                                    fragment.headerImage,
                                    imageData.url,
                                    getPlaceholderDrawable(imageData.placeHolderColor, fragment.headerImage),
                                    imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                                )
                                // The fade to full opacity takes 1000 ms and starts right after
                                // the load request.
                                fragment.headerImage?.animate()?.alpha(1F)?.setDuration(1_000)?.start()

                                // Clicks go through ClickListenerDispatcher with case 2, carrying
                                // this image data.
                                fragment.headerImage?.setOnClickListener(
                                    ClickListenerDispatcher(2, fragment, imageData)
                                )
                            }
                        }
                    }
                    else{
                        fragment.headerImage?.visibility=View.GONE
                    }

                } else {
                    fragment.headerImage?.visibility=View.GONE
                }

                // Corner radius is truncated to Int dp before conversion, for example 12.7 becomes
                // 12 dp.
                headerData?.bottomCornerRadius?.let {
                    val radius = it.toInt()
                    fragment.topContainer?.let { gview ->
                        gview.setViewCornerRadius(dpToPixel(radius), null)
                    }
                }

                // Bottom padding is also truncated to whole dp before conversion to pixels.
                headerData?.bottomPadding?.let { padding ->
                    fragment.headerSubtitle?.updatePadding(bottom = dpToPixel(padding.toInt()))
                }

                // Applied even when the header is null, in which case the subtitle data passed is
                // null.
                fragment.headerSubtitle.applyZTextData(
                    ZTextData.create(
                        32,
                        headerData?.subtitle1Data,
                        colorResId = R.color.sushi_white
                    )
                )

                // The navigation colour is resolved from the data; when there is no context, or
                // resolution gives null, black is used.
                headerData
                    ?.navigationHeaderData
                    ?.bgColorData
                    ?.let { bgColorData ->
                        val context = fragment.context
                        fragment.navigationBgColor =
                            context?.let {
                                com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(it, bgColorData)
                            }
                                ?: ResourceUtils.getColor(R.color.black)
                    }

                // The back arrow text takes the icon code only when it is given; otherwise it
                // keeps its previous text.
                headerData?.navigationHeaderData?.leftIconData?.let { leftIcon ->
                    fragment.toolbarArrowBack?.text=leftIcon.code
                }

                // Tracks whether title data arrived so the fallback below can hide the title.
                var isTitleDataEmpty = true
                headerData?.navigationHeaderData?.titleData?.let { headerTitle ->
                    fragment.pageTitle.applyZTextData(
                        ZTextData.create(
                            35,
                            headerTitle,
                            colorResId = R.color.sushi_black
                        )
                    )

                    // The title is hidden right after its text is applied.
                    fragment.pageTitle?.visibility=View.GONE
                    isTitleDataEmpty = false
                }

                // With no title data at all the title is also hidden.
                if (isTitleDataEmpty) {
                    fragment.pageTitle?.visibility=View.GONE
                }

                // The app bar and the standalone back arrow are toggled oppositely: hiding the
                // header shows the standalone arrow.
                headerData?.shouldHideHeader?.let { shouldHideHeader ->
                    fragment.appBarLayout?.visibility = if (!shouldHideHeader) View.VISIBLE else View.GONE
                    fragment.noToolbarArrowBack?.visibility = if (shouldHideHeader) View.VISIBLE else View.GONE
                }

                // A light text flag picks the light status bar style, otherwise dark; nothing
                // happens without an activity.
                headerData?.isStatusBarTextColorLight?.let { isStatusBarTextColorLight ->
                    val statusBar = if (isStatusBarTextColorLight) CurrentStatusBar.LIGHT else CurrentStatusBar.DARK
                    fragment.activity?.let {
                        if (statusBar == CurrentStatusBar.LIGHT) {
                            StatusBarUtils.applyLightStatusBar(it)
                        } else {
                            StatusBarUtils.applyDarkStatusBar(it)
                        }
                    }
                }

                // The back arrow contrasts with the navigation colour: white on a dark colour,
                // black otherwise, using whatever navigationBgColor holds even when no header data
                // arrived.
                fragment.toolbarArrowBack?.setTextColor(SubscriptionFragment.isColorDark(fragment.navigationBgColor).let { isDarkColor ->
                    if(isDarkColor) {
                        fragment.resources.getColor(R.color.white)
                    } else {
                        fragment.resources.getColor(R.color.black)
                    }
                })
                }
            // Value must be non-null overlay data, and the overlay is cast without a safe call, so
            // a missing or other-typed overlay fails.
            12 -> {
                val fragment = target as TrainOrderingFragment
                (value as NitroOverlayData).let {
                    (fragment.nitroOverlay as NitroOverlay<NitroOverlayData>).setItem(it)
                    // Overlay type 1 clears the adapter's items; other types keep them.
                    if (it.overlayType == 1) {
                        fragment.adapter?.clearItems()
                    }
                }
            }
            13 -> {
                // The value is ignored; each emission triggers a repository refresh when the view
                // model and repository exist.
                val activity = target as NitroBookmarksActivity
                activity.bookmarksViewModel?.mRepository?.refresh()
            }
            14 -> {
                // A null state is ignored.
                val fragment = target as BeenHereFragment
                (value as LoadState?)?.let { showState ->
                    if (showState == LoadState.LOADED) {
                        // On LOADED the overlay is updated through showLoadingOverlay and the
                        // adapter receives the state.
                        fragment.showLoadingOverlay()
                        // Reached only for LOADED; other states go to the branches below.
                        fragment.beenHereAdapter?.setNetworkState(showState)
                    }
                    else if (fragment.beenHereAdapter?.itemCount == 0) {
                        // With an empty adapter the state is shown full-screen in the overlay;
                        // when the adapter is null, itemCount is null, which is not 0, so the else
                        // branch runs and does nothing.
                        when (showState) {
                            LoadState.NO_CONTENT -> {
                                // No content shows an empty-state overlay with size type 2 and
                                // overlay type 1.
                                val data = NitroOverlayData()
                                data.setSizeType(2)
                                data.setOverlayType(1)
                                data.setNcvRefreshClickListener(androidx.camera.view.j(fragment, 3))
                                data.setNcvType(-1)
                                val ncvData = NoContentViewData()
                                ncvData.imageType = -1
                                // The title and empty-state style come from resources rather than
                                // the server.
                                ncvData.titleRes = R.string.ncv_empty_been_there
                                ncvData.style = NoContentViewStyles.emptyStateStyle
                                data.setNoContentViewData(ncvData)
                                fragment.binding.overlay.setItem(data)
                            }
                            LoadState.FAILED -> {
                                // Error type is 1 when a network is available and 0 when not, so
                                // the no-content view can tell offline from other failures.
                                val errorType =
                                    if (NetworkUtils.isNetworkAvailable()) 1 else 0
                                val data = NitroOverlayData()
                                data.setSizeType(3)
                                data.setOverlayType(1)
                                // Retry goes through RefreshListenerDispatcher with case 7 on this
                                // fragment.
                                data.setNcvRefreshClickListener(RefreshListenerDispatcher(fragment, 7))
                                data.setNcvType(errorType)
                                fragment.binding.overlay.setItem(data)
                            }
                            // Loading uses overlay type 2 with progress bar type 0 and size type
                            // 3.
                            LoadState.LOADING -> {
                                val data = NitroOverlayData()
                                data.setSizeType(3)
                                data.setOverlayType(2)
                                data.setProgressBarType(0)
                                fragment.binding.overlay.setItem(data)
                            }
                            LoadState.LOADED -> fragment.showLoadingOverlay()
                            else -> {

                            }
                        }
                    }
                    else {
                        // When the list already has items, the state goes to the adapter instead
                        // of covering the list.
                        fragment.beenHereAdapter?.setNetworkState(showState)
                    }
                }
            }
            15 -> {
                // Value may be null in the cast, but the resolve step asserts non-null.
                val fragment = target as ZFEDashboardFragment
                (value as ActionItemData?).let {
                    val context = fragment.activity
                    // The action is resolved only while the fragment is attached and its activity
                    // is alive.
                    if (fragment.isAdded && context != null && !context.isFinishing && !context.isDestroyed) {
                        // The first argument 12 is passed as given with no extra data.
                        resolveActionItem(12, context, it!!, null)
                    }
                }
            }
            16 -> {
                // Value must be a non-null AppEvent; data of any other type becomes null.
                val fragment = target as ZFEOnboardingFragment
                (value as AppEvent).let { event ->
                    val data = event.data as? GenericRefreshData
                    // The page is reset before the refresh so the refresh starts from a clean
                    // state.
                    fragment.resetPage()
                    // Nothing refreshes when the view model is absent, though the page is still
                    // reset.
                    fragment.viewModel?.let { it.refreshWithKycResponse(data) }
                }
            }
            17 -> {
                // A null list is ignored; the List<Nothing> cast lets any list reach setItems
                // unchecked.
                val fragment = target as ZomatoMoneyLandingPageFragment
                (value as List<Nothing>?)?.let {
                    fragment.adapter?.setItems(it)
                }
            }
            18 -> {
                // Value is a Pair of the clicked button and its card source string; a first part
                // that is not a ButtonData fails the cast.
                val fragment = target as ZPLFragment
                (value as Pair<*, *>).let {
                    val clickedAction = (it.first as ButtonData).clickAction
                    // Action types are compared case-sensitively, and a null type never matches.
                    if (clickedAction?.actionType.equals("auth", ignoreCase = false)) {
                        val authData = (it.first as ButtonData).clickAction?.actionData as?
                                AuthActionData
                        val successAction = authData?.successAction

                        // An auth action is handled only when its success action is
                        // api_call_multi_action; any other auth action does nothing here.
                        if (successAction != null && successAction.actionType == "api_call_multi_action") {

                            val apiCallMultiActionData = successAction.actionData as?
                                    APICallMultiActionData
                            val actionURL = apiCallMultiActionData?.url
                            // The card source must be a non-null String, or this cast fails.
                            val cardSource = it.second as String

                            // The API action is rebuilt with the pair's card source while keeping
                            // url, type and the v2 flag from the original.
                            val actionData = APICallMultiActionData(
                                url = actionURL,
                                type = apiCallMultiActionData?.type,
                                cardSource = cardSource,
                                shouldNotUseV2 = apiCallMultiActionData?.shouldNotUseV2
                            )

                            // The rebuilt API action is wrapped again in an auth action so the
                            // resolver still receives an auth action carrying it.
                            val clickActionItemData = ActionItemData(
                                "auth",
                                AuthActionData(
                                    ActionItemData(
                                        successAction.actionType,
                                        actionData
                                    )
                                )
                            )
                            // The fragment's button is passed along with the rebuilt action.
                            OrderingActionResolver.resolve(
                                data = clickActionItemData,
                                zButton = fragment.button,
                                context = fragment.requireContext(),
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )


                        }
                    } else if ((it.first as ButtonData).clickAction?.actionType
                            .equals("api_call_multi_action", ignoreCase = false)
                    ) {
                        // A direct API action is rebuilt the same way, with the card source added
                        // but no auth wrapper.
                        val apiCallMultiActionData =
                            (it.first as ButtonData).clickAction?.actionData as?
                                    APICallMultiActionData
                        val actionURL = apiCallMultiActionData?.url
                        val cardSource = it.second as String
                        val actionData = APICallMultiActionData(
                            url = actionURL,
                            type = apiCallMultiActionData?.type,
                            cardSource = cardSource,
                            shouldNotUseV2 = apiCallMultiActionData?.shouldNotUseV2
                        )

                        val clickActionItemData = ActionItemData(
                            "api_call_multi_action",
                            actionData
                        )
                        // requireContext throws if the fragment is not attached.
                        val context = fragment.requireContext()
                        OrderingActionResolver.resolve(
                            data = clickActionItemData,
                            zButton = fragment.button,
                            context = context,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    } else {
                        (it.first as ButtonData).clickAction?.let { clickedAction ->
                            val context = fragment.requireContext()
                            // Every other action type is resolved unchanged, without the button; a
                            // null click action does nothing.
                            OrderingActionResolver.resolve(
                                data = clickedAction,
                                context = context,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            }
            19 -> {
                // Only SUCCESS updates the match data; loading and error emissions are ignored.
                val fragment = target as ZPLMatchVM
                (value as Resource<*>).let { apiResponse ->
                    if (apiResponse.status == Resource.Status.SUCCESS)
                        // The response is passed with true as the second argument; a null wrapper
                        // passes null.
                        fragment.updateMatchData((apiResponse.data as ZPLMatchAPIResponseWrapper?)?.response, true)
                }
            }
            20 -> {
                // The emitted value attaches itself to the target's adapter; a value that is not
                // AdapterAttachable fails the cast.
                val fragment = target as BaseRecyclerViewInitializerImpl<*>
                (value as AdapterAttachable).let { action ->
                    action.attachAdapter(fragment.adapter)
                }
            }
            21 -> {
                // The nullable list is forwarded as is, null included.
                val fragment = target as GenericBottomSheet
                fragment.onItemsChanged(value as List<UniversalRvData?>?)
            }
            22 -> {
                // The value is ignored; each emission replays the zoom animation.
                val fragment = target as CrystalTopFragmentV2
                // The map view zooms from 2x back to 1x.
                fragment.binding.mapContainer.mapFragmentContainer.let { view ->
                    view.scaleX = 2f
                    // Scale is reset to 2 on every emission so a repeat emission restarts the zoom
                    // from the same point.
                    view.scaleY = 2f
                    // The zoom back to 1 lasts 1000 ms and slows as it ends.
                    view.animate().setDuration(1000L).scaleX(1f).scaleY(1f)
                        .setInterpolator(DecelerateInterpolator(2f)).start()
                }
            }
            23 -> {
                // A null message passes through to the toast unchanged.
                val fragment = target as PostOrderPaymentActivity
                val message = value as String?
                if (!fragment.isFinishing && !fragment.isDestroyed) {
                    // The toast shows only while the activity is neither finishing nor destroyed.
                    Toast.makeText(fragment, message, Toast.LENGTH_SHORT).show()
                }
            }
            24 -> {
                // Value must be non-null; each update flag gates its own part, so one emission can
                // change any mix of overlay, items, header, request type and load-more state.
                val fragment = target as DineTimelineFragment
                (value as DineTimelinePageModel).let {
                    if(it.updateNitroOverlayData)
                        fragment.overlay?.setItem(it.nitroOverlayData)
                    if(it.updateRvItems)
                        // Replaces the whole list with the model's items.
                        fragment.adapter.setItems(it.rvItems)
                    if(it.updatePageHeader)
                        fragment.pageTitleHost?.showPageTitle(it.headerData)
                    if (it.updateRequestType) {
                        // Request type is replaced only when the flag is set and the new type is
                        // not null.
                        it.requestType?.let { fragment.requestType = it }
                    }
                    if (it.updateLoadMoreRequestStatus) {
                        // STARTED and FINISHED only set the load-more state; other states are
                        // ignored.
                        when (it.loadMoreRequestState) {
                            UniversalAdapter.LoadMoreRequestState.STARTED -> fragment.adapter
                                .setLoadMoreState(it.loadMoreRequestState)
                            // ERROR sets the state and also appends the model's items to the end
                            // of the list instead of replacing it.
                            UniversalAdapter.LoadMoreRequestState.ERROR -> {
                                fragment.adapter.setLoadMoreState(it.loadMoreRequestState)
                                HelperAdapter.addItemsToEnd(fragment.adapter, it.rvItems)
                            }
                            UniversalAdapter.LoadMoreRequestState.FINISHED -> fragment.adapter
                                .setLoadMoreState(it.loadMoreRequestState)
                            else -> {
                            }
                        }
                    }
                }
            }
            25 -> {
                // A null page is ignored.
                val fragment = target as DineWelcomeFragment
                (value as ZDineWelcomePageData?)?.let {
                    // Page data is stored before binding so later reads see this emission.
                    fragment.pageData = it
                    fragment.headerTitle.applyTextData(it.headerTitle)
                    fragment.headerSubtitle.applyTextData(it.headerSubtitle)
                    fragment.logo.loadImage(it.logo, null)
                    fragment.viewPager.setData(it.carouselData)
                    fragment.bindDisclaimer(it.disclaimerData)
                    fragment.bindButtons(it.primaryButtonData, it.secondaryButtonData)
                    val sanitizationPageData = it.sanitizationPageData
                    // The sanitization sheet is shown only when its page data is present.
                    sanitizationPageData?.let {
                        // A detached fragment yields no activity, so nothing is shown.
                        val fragmentActivity = if (fragment.isAdded) fragment.activity else null
                        if (fragmentActivity != null && !fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
                            val fragManager = fragmentActivity.supportFragmentManager
                            // The tag lookup prevents stacking a second sheet when the same data
                            // is emitted again.
                            if (fragManager.findFragmentByTag("DineTableSanitizationBottomSheet") == null) {
                                val initModel = fragment.initModel
                                // The sheet gets the init model and its page data as serializable
                                // arguments.
                                DineTableSanitizationBottomSheet().apply {
                                    val bundle = Bundle()
                                    bundle.putSerializable("init_model", initModel)
                                    bundle.putSerializable("page_data", sanitizationPageData)
                                    arguments = bundle
                                    // The sheet cannot be dismissed by back or outside touch.
                                    isCancelable = false
                                }.also { dialog ->
                                    dialog.show(fragManager, "DineTableSanitizationBottomSheet")
                                }
                            }
                        }
                    }
                }

            }
            26 -> {
                val fragment = target as InstructionsFragment
                // The nullable image data is forwarded unchanged.
                fragment.renderBillboard(value as ImageData?)
            }
            27 -> {
                // Value must be a non-null resource; only ERROR triggers the failure toast event.
                val fragment = target as InstructionVMImpl
                (value as Resource<*>).let { apiResponse ->
                    if (apiResponse.status == Resource.Status.ERROR)
                        // Wrapping the flag in Event2 lets observers handle each failure once.
                        fragment.showFailureToastLiveData.value = Event2(true)
                }
            }

            28->{
                // Value must be a non-null result.
                val activity=target as LocationSearchActivity
                (value as AddAddressResult).let {
                    // The keyboard is hidden before the result is set and the screen closes.
                    KeyboardUtils.hideKeyboard(activity)
                    val intent = Intent()
                    // Address action and model are added as extras only when present, so a caller
                    // may receive either, both or neither.
                    it.addressAction?.let {
                        intent.putExtra("extra_address_action", it)
                    }
                    it.addressModel?.let {
                        intent.putExtra("extra_address_model", it)
                    }
                    // The result is always RESULT_OK, even when both extras are missing.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            else -> {
                // Any caseId not listed above lands here; the value must be a nullable action
                // item.
                val fragment = target as PromoActivity
                val actionItem = value as ActionItemData?
                if (actionItem?.actionType != null && actionItem.actionData is AlertData) {
                    val actionType = actionItem.actionType
                    val alertData = actionItem.actionData as AlertData
                    // Types match case-insensitively, and custom_alert_type_2 is checked first;
                    // any type other than these two does nothing.
                    if (actionType!!.equals("custom_alert_type_2", ignoreCase = true)) {
                        // The custom dialog's clicks go to a PromoAlertClickListener bound to this
                        // activity.
                        AlertPopupHelper.showCustomAlertDialog(
                            fragment,
                            alertData,
                            PromoAlertClickListener(fragment)
                        )
                    } else if (actionType.equals("custom_alert", ignoreCase = true)) {
                        // The activity is passed twice, once in each of the popup's two
                        // activity-related parameters.
                        BaseAlertPopupUtils
                            .showAlertPopup("Acme", fragment, fragment, alertData, null)
                    }
                }
            }
        }
    }

}
