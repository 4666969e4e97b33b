/*
 * Implements one LiveData mapping function that is shared by several unrelated screens. The type
 * value chosen at construction picks a branch, and target is cast to that screen's class. The QR
 * scan branch builds view data from the page response, and the tabs branch builds a location
 * header. The dining branch loads prefetched results into its view model, the trivia branch stores
 * timeline fields on its view model, and any other type drives the card CVV recache state. Several
 * branches write to the target as a side effect, besides returning the mapped value.
 */
package com.application.zomato.qrScanner.domain

import androidx.arch.core.util.Function
import com.application.zomato.R
import com.application.zomato.qrScanner.data.BottomSheetCollapsed
import com.application.zomato.qrScanner.data.BottomSheetExpanded
import com.application.zomato.qrScanner.data.QrScanPageNetworkData
import com.application.zomato.qrScanner.data.ZQrScanPageData
import com.application.zomato.tabbed.fragment.TabsFragment
import com.zomato.android.zcommons.tabbed.data.SearchSnippetHeaderData
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.dining.home.prefetch.DiningPrefetchedResultModel
import com.zomato.dining.search.viewmodels.DiningSearchViewModel
import com.zomato.gamification.trivia.TriviaTracker
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.ui.atomiclib.data.text.ZTextData
import payments.zomato.network.Resource as PaymentResource
import payments.zomato.paymentkit.cards.recachecard.CardCVVViewModel
import payments.zomato.paymentkit.cards.recachecard.ReCacheCVVResult
import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.tracking.PaymentTracker

// Maps LiveData values for several screens; [type] selects the mapping applied for [target].
class ResultMapper(val target: Any?, val type: Int) : Function<Any?, Any?> {

    /**
     * Each cast below is unchecked; a type paired with the wrong target or input fails with
     * ClassCastException, either on the cast itself or later when the generic contents are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        return when(type) {
            0 -> {
                val viewModel = target as QrScannerViewModel
                val response = input as Resource<QrScanPageNetworkData>

                // Any non-success status gives null, and so does success with null data, through
                // let; later bottom-sheet items of the same kind overwrite earlier fields.
                if (response.status == Resource.Status.SUCCESS) {
                    response.data?.let { pageData ->
                        ZQrScanPageData().apply {
                            headerTitle = ZTextData.create(15, data = pageData.headerData?.pageTitle, colorResId = R.color.sushi_white)
                            headerButtonData = pageData.headerData?.rightButtons
                            pageData.bottomSheetData?.stateItems?.forEach { stateData ->
                                when (stateData) {
                                    is BottomSheetCollapsed -> {
                                        sheetCollapsedTitle = ZTextData.create(26, data = stateData.collapsedTitle, colorResId = R.color.sushi_grey_700)
                                        sheetCollapsedTextField = stateData.collapsedTextField
                                    }
                                    is BottomSheetExpanded -> {
                                        sheetExpandedTitle = ZTextData.create(23, data = stateData.expandedTitle, colorResId = R.color.sushi_grey_600)
                                        sheetExpandedTextField = stateData.expandedTextField
                                        sheetExpandedButtonData = stateData.expandedButton
                                    }
                                }
                            }
                            extractAndSaveBaseTrackingData(pageData)
                        }
                    }
                } else {
                    null
                }
            }


            1 -> {
                val fragment = target as TabsFragment
                // A null header maps to null through the safe call, so buildLocationHeader runs
                // only for non-null data.
                val data = input as SearchSnippetHeaderData?
                data?.run { fragment.buildLocationHeader(this) }
            }
            2 -> {
                val viewModel = target as DiningSearchViewModel
                val prefetchedModel = input as DiningPrefetchedResultModel
                viewModel.updateSearchData(prefetchedModel.searchResponse)
                // The search response's filter info wins; the prefetched model's own filterInfo is
                // used only when the response or its filterInfo is null. Both setters get the same
                // value.
                viewModel.setFilterInfo(prefetchedModel.searchResponse?.filterInfo ?: prefetchedModel.filterInfo)
                viewModel.updateCommonFilterList(prefetchedModel.searchResponse?.filterInfo ?: prefetchedModel.filterInfo)
                val resultContainerList = viewModel.buildResultList(prefetchedModel.searchResponse, prefetchedModel.results)
                // An empty result list becomes an error; for example, zero built items give
                // Resource.error() with no data.
                if(resultContainerList.isNotEmpty()) Resource.success(resultContainerList) else Resource.error()
            }

            3 -> {
                val triviaVM = target as TriviaLobbyViewModel
                val timeLineResponse = input as Resource<TriviaLobbyEventTimelineResponse>
                val data = timeLineResponse.data
                // Tracked before the status check, so it runs for every emitted status, with data
                // possibly null.
                TriviaTracker.trackPageSuccess(data)
                if (timeLineResponse.status == Resource.Status.SUCCESS) {
                    triviaVM.quizActionMap = data?.eventTimeline
                    triviaVM.animationData = data?.countDownAnimation
                    triviaVM.toolbarData = data?.toolbarData
                    triviaVM.actionItem = data?.completionAction
                    triviaVM.subtitle = data?.gameID
                    triviaVM.quizResultConfig = data?.resultConfig
                    // Index 0 of the asset list feeds the win animation and index 1 the loss
                    // animation, and both URLs are handed to the companion playLottieAnimation.
                    val winUrl = triviaVM.quizResultConfig?.assetList?.let { ListUtils2.getOrNull(0, it) }?.animationData?.url
                    TriviaLobbyViewModel.playLottieAnimation(winUrl)
                    val lossUrl = triviaVM.quizResultConfig?.assetList?.let { ListUtils2.getOrNull(1, it) }?.animationData?.url
                    TriviaLobbyViewModel.playLottieAnimation(lossUrl)
                    triviaVM.lastSyncTime = data?.eventDuration
                    triviaVM.videoConfig = data?.videoConfig
                    // The timeline response itself is the mapped value; a non-success status gives
                    // null and leaves the view model fields untouched.
                    data
                } else {
                    null
                }
            }

            else -> {
                // Every type other than 0 to 3, including negative ones, lands here.
                val cardCvvVm = target as CardCVVViewModel
                val viewStatus = input as PaymentResource<CardRecacheResponse>
                when (viewStatus.status) {
                    // An error stops loading, re-enables Proceed and returns the generic payment
                    // error text.
                    PaymentResource.Status.ERROR -> {
                        PaymentTracker.trackEvent("SDKRecacheFailure")
                        cardCvvVm.isLoading.value = false
                        cardCvvVm.isProceedEnabled.value = true
                        ReCacheCVVResult.Error(cardCvvVm.resources.getString(R.string.payments_generic_error_message))
                    }
                    // Loading returns null, so observers get no result while the button is
                    // disabled.
                    PaymentResource.Status.LOADING -> {
                        cardCvvVm.isLoading.value = true
                        cardCvvVm.isProceedEnabled.value = false
                        null
                    }
                    PaymentResource.Status.SUCCESS -> {
                        // In the tokenisation flow the recache success is only one step: loading
                        // stays on, Proceed stays off, tokeniseCard starts, and the result is
                        // Success with success = false.
                        if (cardCvvVm.recacheModel.isTokenisationFlow) {
                            cardCvvVm.isLoading.value = true
                            cardCvvVm.isProceedEnabled.value = false
                            cardCvvVm.repository.tokeniseCard(
                                cardCvvVm.recacheModel.zCard,
                                cardCvvVm.recacheModel.verifyFlowType
                            )
                            ReCacheCVVResult.Success(success = false)
                        } else {
                            cardCvvVm.isLoading.value = false
                            cardCvvVm.isProceedEnabled.value = true
                            val recacheResponse = viewStatus.data
                            // Throws IllegalStateException if a SUCCESS arrives without data.
                            checkNotNull(recacheResponse)
                            // Only status "success" counts; for example, "failed" with a null
                            // message gives Error with an empty string.
                            if (recacheResponse.status == "success") {
                                PaymentTracker.trackEvent("SDKRecacheSuccess")
                                ReCacheCVVResult.Success()
                            } else {
                                PaymentTracker.trackEvent("SDKRecacheFailure", recacheResponse.message)
                                ReCacheCVVResult.Error(recacheResponse.message ?: "")
                            }
                        }
                    }
                }
            }
        }
    }
}
