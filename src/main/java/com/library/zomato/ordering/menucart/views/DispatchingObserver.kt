/*
 * Routes each value emitted to a LiveData observer to one of many screens, view models, adapters
 * or view holders, with the branch fixed when the observer is built. The constructor pairs a
 * target object with a case number. onChanged casts the target to the type that case expects and
 * hands the value to it, so a mismatched pair throws a cast error on the first emission. Most
 * branches read the value with a safe cast and tolerate null, while several use a hard cast and
 * throw on a wrong type or null. Any case number outside 0 to 28 falls to the top-up wallet branch
 * at the end.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import android.transition.TransitionManager
import com.application.zomato.R
import com.library.zomato.jumbo2.ActionRunnable
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.library.zomato.ordering.newpromos.repo.model.SelectedOfferModel
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabSnippetListener
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsPagerAdapter
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.bottomsheets.ActionsBottomSheet
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.data.RefreshCrystalPageData
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.commons.ZLatLng
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.CrystalBottomSheetFragmentV2
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.crystal.view.CrystalSupportPageFragment
import com.zomato.crystal.view.CrystalTopTouchListener
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.crystal.viewmodel.FunctionRunnable
import com.zomato.crystal.viewmodel.PopUpRunnable
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.gamification.handcricket.lobby.HCLobbyFragment
import com.zomato.reviewsFeed.feed.models.PostCommentPayload
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel
import com.zomato.reviewsFeed.review.display.listeners.ReviewDisplayListener
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.data.action.TriviaRefreshPagesModel
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH
import java.io.Serializable
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodViewItem
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.RecyclerItem
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.toViewItem
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodsAdapter
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Shared observer whose behaviour is chosen by [caseIndex]; [target] is the screen,
 * view model or adapter that receives the observed value.
 */
class DispatchingObserver(
    val target: Any,
    val caseIndex: Int
) : Observer<Any?> {

    /**
     * Only caseIndex selects the branch; the runtime type of value never does. Inside a branch,
     * safe casts turn a mistyped value into null, while hard casts throw.
     */
    override fun onChanged(value: Any?) {

        when (caseIndex) {

            // Case 0 ignores the emitted value and only asks the menu tab view model to handle a
            // state change.
            0 -> {
                val viewModel = target as MenuTabViewModel

                viewModel.handleStateChange()
            }

            // Case 1 closes the promo screen with a result intent built from the selected offer. A
            // null or mistyped value still finishes the activity with RESULT_OK and carries only
            // the default offer type.
            1 -> {
                val activity = target as PromoActivity
                val selectedOfferModel = value as? SelectedOfferModel

                activity.run {
                    val selectedOffer = selectedOfferModel

                    KeyboardUtils.hideKeyboard(this)
                    val resultIntent = Intent()
                    val resultExtras = Bundle()

                    // The voucher group and the payment group are written independently. An offer
                    // with both sets both groups of extras, and an offer with neither adds none of
                    // them.
                    if (selectedOffer != null) {
                        if (selectedOffer.voucherCode != null) {
                            resultExtras.putSerializable("voucher", selectedOffer.voucher)
                            resultExtras.putString("promocode", selectedOffer.voucherCode)
                            resultExtras.putBoolean("promotyped", selectedOffer.isTypedPromo)
                            // The elvis fallback keeps the promocodeid key present whenever a
                            // voucher code exists, even if the offer id is null.
                            resultExtras.putString("promocodeid", selectedOffer.offerId?:"")
                        }

                        if (selectedOffer.paymentInstrument != null) {
                            resultExtras.putSerializable("payment_method", selectedOffer.paymentInstrument)
                            resultExtras.putString("payment_change_source", selectedOffer.paymentMethodChangeSource)
                            resultExtras.putString("payment_change_sub_source", selectedOffer.paymentMethodChangeSubSource)
                        }
                    }

                    // The offer type is taken from the voucher when both the voucher and its type
                    // exist. Otherwise the literal "promo" is stored, including when no offer was
                    // selected at all. Example: a voucher whose offerType is null yields "promo".
                    if (selectedOffer?.voucher != null &&
                        selectedOffer.voucher?.offerType != null
                    ) {
                        resultExtras.putString("promo_offer_type", selectedOffer.voucher?.offerType)
                    } else {
                        resultExtras.putString("promo_offer_type", "promo")
                    }

                    resultIntent.putExtras(resultExtras)
                    // Besides the flattened extras, the whole offer model is added under its own
                    // key, so the caller can read either form.
                    resultIntent.putExtra("selected_offer_model", selectedOffer)

                    // The result is set before finish(), which is required for the calling
                    // activity to receive it in its result callback.
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }

            // Case 2 stores the emitted coordinate as the map's original position even when it is
            // null. The camera moves only when a coordinate exists and the address-before-map flow
            // is active.
            2 -> {
                val locationMapFragment = target as LocationMapFragment
                val latLng = value as? ZLatLng

                locationMapFragment.run {

                    originalLatLng = latLng
                    if (latLng != null && isAddressBeforeMapFlow) {
                        animateCameraTo(latLng)
                    }
                }


            }

            // Case 3 forwards a location search configuration to the fragment's communicator. A
            // null or mistyped value starts nothing.
            3 -> {
                val saveAddressFragment = target as SaveAddressFragment
                val config = value as? LocationSearchActivityStarterConfig

                saveAddressFragment.run {

                    if (config != null) {
                        communicator.startLocationSearch(config)
                    }
                }


            }

            // Case 4 passes the emitted row to the adapter's replaceItem. Nothing happens if the
            // value is not UniversalRvData or the adapter is null.
            4 -> {
                val orderForSomeOneFragment = target as OrderForSomeOneFragment
                val universalRvData = value as? UniversalRvData

                orderForSomeOneFragment.run {

                    if (universalRvData != null) {
                        adapter?.replaceItem(universalRvData)
                    }
                }


            }

            // Case 5 rebuilds the auto-suggestion tab pager from a tab snippet.
            5 -> {
                val autoSuggestionTabsFragment = target as AutoSuggestionTabsFragment
                val tabSnippet = value as? BaseTabSnippet

                autoSuggestionTabsFragment.run {
                    // Type-5 snippets get custom padding on the sticky tab strip. This runs before
                    // the empty check, so it applies even when the snippet has no items.
                    if (tabSnippet is TabSnippetType5Data) {
                        stickyTabSnippet?.setPaddingRelative(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_13),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_13),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                        )
                    }
                    // A null snippet, null items or an empty item list all show the auto-suggest
                    // view instead of the tabs.
                    if (tabSnippet?.items.isNullOrEmpty()) {
                        showAutoSuggestFragment()
                    } else {
                        viewPager?.visibility = View.VISIBLE
                        autoSuggestContainer?.visibility = View.GONE
                        overlay?.visibility = View.GONE
                        // The sticky strip is shown only for two or more tabs. Example: a single
                        // item hides the strip while the pager still shows that one page.
                        if ((tabSnippet?.items?.size ?: 0) > 1) {
                            stickyTabSnippet?.visibility = View.VISIBLE
                            stickyTabSnippet?.setListener(AutoSuggestionTabSnippetListener(this))
                            stickyTabSnippet?.setData(tabSnippet)
                        } else {
                            stickyTabSnippet?.visibility = View.GONE
                        }

                        // A new pager adapter is created on every emission. It is attached to the
                        // pager before the strip is linked to the pager, and the selected tab
                        // index is applied last.
                        pagerAdapter = AutoSuggestionTabsPagerAdapter(
                            childFragmentManager,
                            tabSnippet?.items,
                            this
                        )
                        viewPager?.adapter = pagerAdapter
                        stickyTabSnippet?.setupWithViewPager(viewPager)
                        viewPager?.setCurrentItem(getSelectedTabIndex())
                    }
                }
            }

            // Case 6 passes the list to the view model's blank-state refresh. Element types are
            // not checked here, and a non-list value arrives as null.
            6 -> {
                val autoSuggestViewModel = target as AutoSuggestViewModel
                val list = value as? List<*>

                autoSuggestViewModel.refreshBlankState(list as? List<UniversalRvData>)
            }

            // Case 7 posts a runnable carrying the clicked position onto the player's
            // RecyclerView, so the work runs later on the UI message queue rather than inside this
            // callback. A null position posts nothing.
            7 -> {
                val fullScreenVideoPlayer2Activity = target as FullScreenVideoPlayer2Activity
                val clickPosition = value as? Int

                fullScreenVideoPlayer2Activity.run {
                    if (clickPosition != null) {
                        rv.post(ActionRunnable(7, this, clickPosition))
                    }
                }
            }

            // Case 8 hard-casts the value, so null or another type throws. Overlay type 3 is shown
            // only while the view model's request type is not TYPE_REFRESH.
            8 -> {
                val zomatoAwardsFragment = target as ZomatoAwardsFragment
                val state = value as NitroOverlayData

                zomatoAwardsFragment.run {
                    if (state.overlayType == 3) {
                        if (viewModel?.requestType !=
                            ZomatoAwardsFragment.Companion.RequestType.TYPE_REFRESH
                        ) {
                            updateOverlay(state)
                        }
                    } else {
                        // For every other overlay type, content is reset first. Then sizeType is
                        // written on the emitted state object itself before the overlay is
                        // updated.
                        resetContent()
                        state.sizeType = 1
                        updateOverlay(state)
                    }
                }
            }

            // Case 9 delegates to a helper on the fragment's companion, passing the possibly null
            // tab data together with the fragment instance.
            9 -> {
                val giftCardBalanceFragment = target as GiftCardBalanceFragment
                val tabListData = value as? TransactionTabsData

                GiftCardBalanceFragment.updateTabData(tabListData, giftCardBalanceFragment)


            }

            // Case 10 shows the emitted overlay data on the bottom sheet with false as the second
            // argument. The hard cast throws on null.
            10 -> {
                val baseGenericBottomSheet = target as BaseGenericBottomSheet
                val model = value as NitroOverlayData

                baseGenericBottomSheet.showOverlay(model, false)


            }

            // Case 11 replaces the listing adapter's items. A null or non-list value becomes an
            // empty list, so the adapter is still called rather than skipped.
            11 -> {
                val genericListingFragment = target as GenericListingFragment
                val list = value as? List<*>

                genericListingFragment.run {

                    adapter?.replaceItems((list ?: ArrayList<UniversalRvData>()) as List<UniversalRvData>)
                }

            }

            // Case 12 always pushes the overlay data, even when it is null, into the binding's
            // overlay after setting its size type.
            12 -> {
                val genericCartFragment = target as GenericCartFragment
                val data = value as? NitroOverlayData

                genericCartFragment.run {
                    (binding?.nitroOverlay as? BaseNitroOverlay<NitroOverlayData>)?.run {
                        sizeType = 5
                        setItem(data)
                    }
                    // The adapter is cleared only for a non-null state whose overlay type is 1.
                    if (data != null && data.overlayType == 1) {
                        adapter?.clearItems()
                    }
                }
            }

            // Case 13 puts the emitted spacing into the first and third padding arguments of the
            // bottom sheet's recycler view, with null in the second and fourth. A null spacing is
            // forwarded as it is.
            13 -> {
                val crystalBottomSheetFragmentV2 = target as CrystalBottomSheetFragmentV2
                val spacing = value as? Int

                ViewUtils2.updatePadding(crystalBottomSheetFragmentV2.recyclerView, spacing, null, spacing, null)


            }

            // Case 14 hard-casts an event message and reads a refresh payload from it.
            14 -> {
                val crystalSupportPageFragment = target as CrystalSupportPageFragment
                val eventMessage = value as EventMessage

                crystalSupportPageFragment.run {

                    val refreshData = eventMessage.payload as? RefreshCrystalPageData
                    // forEach returns Unit rather than null, so a present action list, even an
                    // empty one, suppresses the reload. The page refreshes only when the payload
                    // or its list is null. The loader then shows unless the payload says
                    // otherwise; a missing payload means true.
                    refreshData?.alternateActions?.forEach {
                        viewModel?.handleItemAction(it, null, RVType.CRYSTAL_SUPPORT_PAGE_RV, null)
                    } ?: refreshPage(refreshData?.shouldShowLoader ?: true)

                }

            }

            // Case 15 places offers on the crystal map.
            15 -> {
                val crystalTopFragmentV2 = target as CrystalTopFragmentV2
                val crystalOffersData = value as? CrystalOffersData

                crystalTopFragmentV2.run {
                    // The branch stops early only when a map view exists but its map is not ready.
                    // With no map view at all, the rest still runs and the mapView calls become
                    // no-ops.
                    if (mapView?.let { it.mapFragment?.isMapReady() != true } == true) {
                        return@run
                    } else {
                        // With offer data, markers are prepared, the direction button is hidden
                        // and the map is cleared before animating to bounds. The same runnable is
                        // passed as both arguments.
                        if (crystalOffersData != null) {
                            prepareForMarkers()
                            mapView?.setDirectionButtonVisibility(false)
                            mapView?.clearMap()
                            val actionRunnable = androidx.asynclayoutinflater.view.b(27, this, crystalOffersData)
                            val actionRunnable2 = actionRunnable
                            mapView?.animateToBounds(actionRunnable, actionRunnable2)
                        } else {
                            // Without offer data, existing offer views are revealed in a staggered
                            // sequence. Each start is delayed by offerRevealDelayMs plus
                            // animationDelay times its index. Example: with a 300 ms base and a
                            // 100 ms step, index 2 starts at 500 ms.
                            if (!offerViews.isNullOrEmpty()) {

                                mapView?.isPickupMode = false

                                offerViews?.forEachIndexed { index, view ->

                                    val snippetView = view as CrystalOfferSnippetView
                                    // Only the last view's animation starter receives an extra
                                    // follow-up task; the earlier ones get null.
                                    if (offerViews != null && index == offerViews!!.size - 1) {

                                        val animationTime = offerRevealDelayMs + animationDelay * index
                                        val actionRunnable = PoiLayoutTask(this, 19)

                                        mainHandler.postDelayed(AddAnimationsStarter(
                                            10, snippetView, actionRunnable
                                        ), animationTime)
                                    } else {
                                        val animationTime = offerRevealDelayMs + animationDelay * index
                                        mainHandler.postDelayed(AddAnimationsStarter(
                                            10, snippetView, null
                                        ), animationTime)
                                    }
                                }
                            }
                            // The drag listener is installed on every no-data pass, even when
                            // there are no offer views to reveal.
                            mapView?.setMapDragListener(
                                CrystalTopTouchListener(this)
                            )
                        }
                    }
                }


            }

            // Case 16 tracks MQTT connection events sent as string payloads. Any other payload, or
            // a non-string one, is ignored.
            16 -> {
                val crystalFragmentV2VMImpl = target as CrystalFragmentV2VMImpl
                val eventMessage = value as EventMessage

                crystalFragmentV2VMImpl.run {
                    when (eventMessage.payload as? String) {
                        "connected" -> {
                            // A successful connection removes every pending callback and message
                            // on the handler and resets the failure count to zero.
                            mainHandler.removeCallbacksAndMessages(null)
                            mainHandler.removeCallbacks(PopUpRunnable(0, retryAction));
                            mqttFailCount = 0
                        }
                        "connect_fail" -> {
                            // Each failed connection increments the counter. The threshold comes
                            // from remote config, where 0, which is also what an unset long reads
                            // as, falls back to 2.
                            mqttFailCount++

                            val mqttFailCountConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("fallback_on_mqtt_fail_count").toInt()
                                .takeIf { it != 0 } ?: 2

                            // The fallback fires when the count equals the threshold and remote
                            // config does not disable it. The count then resets, MQTT disconnects,
                            // polling starts, and a retry is scheduled 4000 ms later. Example:
                            // with threshold 2, the second failure since the last reset triggers
                            // the fallback.
                            if ((mqttFailCount == mqttFailCountConfig) && !com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("disable_fallback_on_mqtt_fail")) {

                                mqttFailCount = 0
                                disconnectMqtt()
                                startPolling(0, "MQTT_POLLING", false)

                                mainHandler.postDelayed(
                                    FunctionRunnable(1, retryAction),
                                    4000
                                )

                            }
                        }
                        "disconnected" -> {
                            // A disconnect is handed straight to the view model's own handler and
                            // does not touch the failure count.
                            onMqttDisconnected()
                        }
                        else -> Unit
                    }
                }


            }

            // Case 17 forwards a possibly null click action to the dining status fragment's click
            // handler.
            17 -> {
                val zPayDiningStatusFragment = target as ZPayDiningStatusFragment
                val actionItemData = value as? ActionItemData

                zPayDiningStatusFragment.handleClickAction(actionItemData)


            }

            // Case 18 reloads the lobby when a refresh event names the same page type. Both sides
            // are nullable, so a missing payload also matches when the init model or its page type
            // is null.
            18 -> {
                val hCLobbyFragment = target as HCLobbyFragment
                val eventMessage = value as EventMessage

                hCLobbyFragment.run {
                    val refreshPageModel = eventMessage.payload as? TriviaRefreshPagesModel
                    if (refreshPageModel?.pageType == initModel?.pageType) {
                        // The post body is replaced, possibly with null, before the app bar is
                        // expanded without animation, the list scrolls to the top and data is
                        // fetched again.
                        initModel.let { it?.postBody = refreshPageModel?.postBody }
                        appBarLayout?.setExpanded(true, false)
                        recyclerView?.smoothScrollToPosition(0)
                        viewModel?.getData()
                    }
                }


            }

            // Case 19 opens an actions bottom sheet whose arguments carry the emitted sheet data
            // under model_data. It is shown through the fragment's child fragment manager. The
            // hard cast throws on null.
            19 -> {
                val baseFeedPostFragment = target as BaseFeedPostFragment<*>
                val js = value as NextPageActionSheetData

                baseFeedPostFragment.run {

                    val actionsBottomSheet = ActionsBottomSheet().apply {
                        arguments = Bundle().apply {
                            putSerializable("model_data", js)
                        }
                    }
                    actionsBottomSheet.show(childFragmentManager, "ActionsBottomSheet")

                }

            }

            // Case 20 republishes post-comment payloads through bookmarkStateEvent. Events with
            // any other payload are dropped.
            20 -> {
                val baseFeedViewModel = target as BaseFeedViewModel
                val eventMessage = value as EventMessage

                baseFeedViewModel.run {
                    when (eventMessage.payload) {
                        is PostCommentPayload -> {
                            bookmarkStateEvent.postValue(eventMessage.payload as? PostCommentPayload)
                        }
                        else -> Unit
                    }
                }


            }

            // Case 21 asks the host activity to open the emitted URL. Nothing happens when the
            // host does not implement ReviewDisplayListener.
            21 -> {
                val reviewDisplayFragment = target as ReviewDisplayFragment
                val urlTobeOpened = value as? String

                reviewDisplayFragment.run {
                    (activity as? ReviewDisplayListener)?.openUrl(urlTobeOpened!!)
                }
            }

            // Case 22 toggles the see-all label, with true hiding it. The delayed transition
            // starts on the root before the visibility change, so the change is animated.
            22 -> {
                val titleVH = target as TitleVH
                val hide = value as Boolean

                titleVH.run {
                    TransitionManager.beginDelayedTransition(root, transition)
                    seeAllTV.visibility =
                        if (hide) View.GONE else View.VISIBLE
                }
            }

            // Case 23 returns a chosen payment option to the caller. Only a SELECT action with a
            // PaymentOption payload acts, and the class of the option object picks the result key.
            // Option objects of any other class return nothing.
            23 -> {
                val autoPayBottomSheetFragment = target as AutoPayBottomSheetFragment
                val actionPayload = value as? ActionPayload

                autoPayBottomSheetFragment.run {
                    when (val payload = actionPayload?.payload) {
                        is PaymentOption -> {
                            when (actionPayload?.actionType) {
                                Actions.SELECT -> {
                                    when (payload.optionObject) {
                                        is Subtype -> {
                                            returnResult(
                                                payload.optionObject as Serializable,
                                                "generic_payment_method"
                                            )
                                        }
                                        is ZUPICollect -> {
                                            returnResult(
                                                payload.optionObject as Serializable,
                                                "upi_collect"
                                            )
                                        }
                                        is ZWallet -> {
                                            returnResult(
                                                payload.optionObject as Serializable,
                                                "linked_wallet"
                                            )
                                        }
                                        is ZCard -> {
                                            returnResult(
                                                payload.optionObject as Serializable,
                                                "saved_card"
                                            )
                                        }
                                        is ZUpi -> {
                                            returnResult(
                                                payload.optionObject as Serializable,
                                                "upi_data"
                                            )
                                        }
                                        is ZBank -> {
                                            // A bank option is returned under a key chosen by its
                                            // option type, which separates a saved bank from a
                                            // bank transfer.
                                            val resultKey = when (payload.optionType) {
                                                PaymentOptionType.BANK -> "saved_bank"
                                                PaymentOptionType.BANK_TRANSFER -> "bank_transfer"
                                                else -> ""
                                            }
                                            returnResult(
                                                payload.optionObject as Serializable,
                                                resultKey
                                            )
                                        }
                                        is ZPayOnDelivery -> {
                                            returnResult(
                                                payload.optionObject as Serializable,
                                                "saved_pay_on_delivery"
                                            )
                                        }
                                    }
                                }
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                }

            }

            // Case 24 sets the host activity's title only when the host is a BaseActivity and the
            // title is non-empty. TextUtils.isEmpty treats null as empty, so null leaves the title
            // unchanged.
            24 -> {
                val cardCVVFragment = target as CardCVVFragment
                val newTitle = value as? String

                cardCVVFragment.run {
                    if (!TextUtils.isEmpty(newTitle)) (activity as? BaseActivity)?.setTitle(newTitle)
                }


            }

            // Case 25 maps each element: a RecyclerItem is converted to a view item, and anything
            // else must already be a PaymentMethodViewItem or the cast throws. A non-list value
            // submits nothing.
            25 -> {
                val paymentMethodsAdapter = target as PaymentMethodsAdapter
                val list = (value as? List<*>)?.map { (it as? RecyclerItem)?.toViewItem() ?: it as PaymentMethodViewItem }

                if (list != null) {
                    paymentMethodsAdapter.submitList(list)
                }


            }

            // Case 26 starts the link-wallet screen with the emitted bundle as extras and expects
            // its result under linkWalletRequestCode. The bundle cast is hard.
            26 -> {
                val paymentsActivity = target as PaymentsActivity
                val bundle = value as Bundle

                paymentsActivity.run {
                    val intent = Intent(this, LinkWalletActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, linkWalletRequestCode)
                }


            }

            // Case 27 switches the no-content view: true shows the empty state, and false shows
            // the error state using the view's own context.
            27 -> {
                val transferFragment = target as MultipleEligibleFragment
                val flag = value as Boolean

                transferFragment.run {
                    if (flag) {
                        noContentView.showEmptyState()
                    } else {
                        noContentView.setErrorState(noContentView.context)
                    }
                }


            }

            // Case 28 reacts to the status of a wallet-link response. A "pending" status does
            // nothing.
            28 -> {
                val promoForwardTransferFragment = target as NoneEligibleFragment
                val gSONGenericAddWalletResponse = value as? GSONGenericAddWalletResponse

                promoForwardTransferFragment.run {
                    when (gSONGenericAddWalletResponse?.status) {
                        "success" -> {
                            // On success, the response's action is resolved only when the fragment
                            // has a context and the action is an ActionItemData.
                            context?.let {
                                (gSONGenericAddWalletResponse?.actionItemData as? ActionItemData)?.let { actionItemData ->
                                    PaymentActionHandler.resolveActionItem(
                                        it,
                                        actionItemData
                                    )
                                }
                            }
                        }
                        "pending" -> {
                        }
                        "failed" -> {
                            (if (isAdded) this else null)?.activity?.let { activity ->
                                if (activity.isFinishing || activity.isDestroyed) return@let
                                // Toasts appear only while the fragment is added and its activity
                                // is neither finishing nor destroyed. A failed status gets the
                                // account-could-not-be-linked message.
                                Toast.makeText(context, ResourceUtils.getString(R.string.payments_account_could_not_be_linked), Toast.LENGTH_SHORT).show()
                            }
                        }
                        else -> {
                            (if (isAdded) this else null)?.activity?.let { activity ->
                                if (activity.isFinishing || activity.isDestroyed) return@let
                                // Any other status, including a null response or null status,
                                // shows the generic error message under the same guard.
                                Toast.makeText(context, ResourceUtils.getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }


            }

            else -> {
                // Every case number not matched above lands here.
                val topUpWalletActivity = target as TopUpWalletActivity
                val flag = value as? Boolean

                topUpWalletActivity.run {
                    // Only a true flag acts: the result is set to RESULT_OK,
                    // configureNetworkClient runs, and the activity finishes in that order. False,
                    // null or a non-Boolean value does nothing.
                    if (flag == true) {
                        setResult(Activity.RESULT_OK)
                        configureNetworkClient()
                        finish()
                    }
                }


            }
        }




    }



}
