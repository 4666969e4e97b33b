/*
 * Maps a response into the value that one of several view models exposes, as an androidx.arch
 * Function whose branch is fixed by caseKey at construction. apply casts sourceModel and
 * responseVal to the types that branch expects, so a mismatched pair throws ClassCastException.
 * Keys 0 to 4 serve ResMenuViewModelImpl, ZomatoPayV3CartViewModelImpl, DiningPackagesViewModel,
 * FullScreenVideoPlayer1PageVM and GenericListingViewModel in that order, and any other key,
 * negatives included, falls to ADCBTouchPointsViewModel. Most branches also write to the view
 * model's own fields or LiveData.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.library.zomato.ordering.data.MasterApiResponseData
import androidx.arch.core.util.Function
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.tabbed.home.NcvRefreshClickListener
import com.application.zomato.tabbed.home.RetryClickListener
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.library.zomato.ordering.menucart.viewmodels.DiningPackagesViewModel
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageVM
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.genericlisting.utils.GenericListingCurator
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel
import payments.zomato.paymentkit.common.Event2
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory
import payments.zomato.paymentkit.tracking.PaymentTracker

class ResMenuResultMapper(val sourceModel: ViewModel, val caseKey: Int) : Function<Any?, Any?> {
    override fun apply(responseVal: Any?): Any? {
        when (caseKey) {
            0 -> {
                // Only the Resource class is checked at runtime here, not its data type; all of
                // the mapping happens in processMenuResponse.
                return ResMenuViewModelImpl.processMenuResponse(
                    sourceModel as ResMenuViewModelImpl,
                    responseVal as Resource<MasterApiResponseData>
                )
            }
            1 -> {
                return (sourceModel as ZomatoPayV3CartViewModelImpl).run {
                    // A null button skips the flag update; with payment data present, it is still
                    // returned as null.
                    val buttonData = responseVal as GenericCartButton.GenericCartButtonData?
                    if (buttonData != null) {
                        // paymentHidden falls back to false when any link in the cart response
                        // chain is null.
                        buttonData.paymentHidden = cartRepo.cartPageResponse?.paymentSdkData?.cartButtonsData?.shouldHideLeftView ?: false
                    }
                    // Without paymentSdkData the result is null even when a button was given.
                    if (cartRepo.cartPageResponse?.paymentSdkData != null) {
                        buttonData
                    } else {
                        null
                    }
                }
            }
            2 -> {
                return (sourceModel as DiningPackagesViewModel).run {
                    // This cast also smart-casts responseVal, so the next call needs no cast of
                    // its own; a null response throws here.
                    updateCarouselAndHeader(responseVal as ZMenuItem)
                    buildItemSections(responseVal)
                    addSeparators()
                    // rvItems is changed in place and that same list is returned; the footer is
                    // added only when the list is non-empty, so an empty list gets no footer.
                    if (rvItems.size >= 1) {
                        val colorData = ColorData("indigo", "050")
                        rvItems.add(FooterData(colorData, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)))
                    }
                    rvItems
                }
            }
            3 -> {
                return (sourceModel as FullScreenVideoPlayer1PageVM).run {
                    val resource = responseVal as Resource<*>
                    // Every status changes and returns the same overlayData object, and SUCCESS
                    // sets only overlayType. Fields set by an earlier ERROR or LOADING, such as
                    // sizeType, therefore stay set afterwards.
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            overlayData.overlayType = 0
                            overlayData
                        }
                        Resource.Status.ERROR -> {
                            overlayData.overlayType = 1
                            overlayData.sizeType = 1
                            // ncvType is 1 when a network is available and 0 otherwise.
                            overlayData.ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                            overlayData.ncvRefreshClickListener = NcvRefreshClickListener(this, 5)
                            overlayData
                        }
                        Resource.Status.LOADING -> {
                            overlayData.overlayType = 2
                            overlayData.progressBarType = 1
                            overlayData.sizeType = 1
                            overlayData.backgroundColor = ResourceUtils.getColor(R.color.sushi_black)
                            overlayData
                        }
                    }
                }
            }
            4 -> {
                return (sourceModel as GenericListingViewModel).run {
                    (responseVal as Resource<*>).run {
                        when (this.status) {
                            Resource.Status.SUCCESS -> {
                                // A SUCCESS with null data changes nothing in this branch.
                                val response = data as GenericListingResponse?
                                if (response != null) {
                                    // setValue writes at once and needs the main thread, while
                                    // postValue queues its write to the main thread. Overlay,
                                    // header, button and list therefore update before
                                    // pull-to-refresh, polling and blocker items.
                                    overlayLiveData.setValue(NitroOverlayData().apply {
                                        overlayType = 0
                                    })
                                    // Falls back to the nested response data's headerTitle when
                                    // the top-level one is null.
                                    headerLiveData.setValue(response.headerTitle?:response.genericListingResponseData?.headerTitle)
                                    buttonLiveData.setValue(response.bottomButton)
                                    pullToRefreshLiveData.postValue(response.genericListingResponseData?.pullToRefreshModel)
                                    pollingLiveData.postValue(response.genericListingResponseData?.pollingData)
                                    blockerItemsLiveData.postValue(response.blockerItems)
                                    rvLiveData.setValue(GenericListingCurator().curateUniversalData(response, null))
                                    AtomicLibGlobals.provider?.trackingProvider?.trackImpression(response)
                                }
                            }
                            Resource.Status.LOADING -> {
                                overlayLiveData.setValue(NitroOverlayData().apply {
                                    overlayType = 2
                                    sizeType = 1
                                    progressBarType = 1
                                })
                            }
                            Resource.Status.ERROR -> {
                                overlayLiveData.setValue(NitroOverlayData().apply {
                                    // Online errors get ncvType 1 with RetryClickListener keyed 6;
                                    // offline errors get ncvType 0 with a different listener keyed
                                    // 8; both get sizeType 5.
                                    if (NetworkUtils.isNetworkAvailable()) {
                                        ncvType = 1
                                        ncvRefreshClickListener = RetryClickListener(this@run, 6)
                                    } else {
                                        ncvType = 0
                                        ncvRefreshClickListener = androidx.camera.view.a(this@run, 8)
                                    }
                                    sizeType = 5
                                    overlayType = 1
                                })
                            }
                        }
                        // data is returned for every status, LOADING and ERROR included; the
                        // overlay updates above are side effects.
                        data
                    }
                }
            }
            else -> {
                return (sourceModel as ADCBTouchPointsViewModel).run {
                    (responseVal as payments.zomato.network.Resource<*>).run {
                        when (this.status) {
                            payments.zomato.network.Resource.Status.SUCCESS -> {
                                // The !! throws NullPointerException when SUCCESS arrives without
                                // data.
                                val response = data!! as TouchPointData
                                response.let {
                                    touchPointPageData = it
                                    // Each text LiveData is set only for a non-null field, so a
                                    // missing field keeps its previous value.
                                    it.title?.let { progressText.setValue(it) }
                                    it.subtitle?.let { amountText.setValue(it) }
                                    it.displayBalance?.let { currencyText.setValue(it) }
                                    it.touchPointsSectionMessage?.let { balanceText.setValue(it) }
                                    it.cardSectionMessage?.let { titleText.setValue(it) }
                                    it.minLimitMessage?.let { ctaText.setValue(it) }
                                    it.termsMessage?.let { errorText.setValue(it) }
                                    it.balance?.let {
                                        val tp = NetworkConfigFactory.parseFloat(it) // touchpoint balance
                                        val grandTotal = NetworkConfigFactory.parseFloat(paymentRequest.amount)
                                        val cash = NetworkConfigFactory.parseFloat(paymentRequest.credits)
                                        // Usable touch points are the smaller of the balance and
                                        // the amount left after credits. For amount 120, credits
                                        // 20 and balance 150, adcbMax is 100, usable is 100 and
                                        // progress is 100 / 5 = 20. A balance of 37.9 gives usable
                                        // 37.9, toInt 37 and, by integer division, progress 7.
                                        val adcbMax = grandTotal - cash
                                        val usable = if (adcbMax >= tp) tp else adcbMax // minOf(adcbMax, tp)
                                        progressLiveData.setValue(usable.toInt() / 5)
                                        // Text that is not a whole number, such as "12.5", or a
                                        // null value gives 0; both progress values are set only
                                        // when balance is non-null.
                                        savedProgress.setValue(response.initialChargeToTouchPoints?.toIntOrNull() ?: 0)
                                    }
                                }
                                // The Boolean result is false only for SUCCESS; ERROR and LOADING
                                // both return true.
                                false
                            }
                            payments.zomato.network.Resource.Status.ERROR -> {
                                PaymentTracker.trackEvent("SDKADCBErrorInTouchPointsAPI")
                                // On error, a card where isRecache() is true raises a one-off
                                // Event2, and any other card resets selectedAmount to 0.
                                if (card.isRecache()) {
                                    eventLiveData.setValue(Event2(Unit))
                                } else {
                                    selectedAmount.setValue(0.0f)
                                }
                                true
                            }
                            payments.zomato.network.Resource.Status.LOADING -> {
                                true
                            }
                        }
                    }
                }
            }
        }
    }
}
