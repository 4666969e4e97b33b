/*
 * Routes many unrelated screen callbacks through one class: an integer kind, fixed at
 * construction, picks the branch of apply or onClick that runs, and target is cast to whatever
 * type that branch needs. apply turns an incoming value, most often a network Resource, into what
 * a screen displays, and writes side results into the target's LiveData and fields before it
 * returns. onClick passes a view tap on to one action of the target. The class keeps no state
 * beyond target and kind. The kind numbers of apply and onClick are two separate tables, so the
 * same number picks unrelated work in each, and a target whose type does not match the chosen
 * branch's cast throws ClassCastException on the first call.
 */
package com.application.zomato.red.screens.refundMembership.domain

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.red.screens.cancelmembership.curators.MembershipRefundSectionsCurator
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipBannerSection
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipPageHeaderSection
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipRefundInfoSection
import com.application.zomato.red.screens.cancelmembership.data.RedMembershipImproveExperienceSection
import com.application.zomato.red.screens.cancelmembership.data.RedMembershipSavingsSection
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipResponse
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetBody
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetData
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetHead
import com.application.zomato.red.screens.cancelmembership.snippets.MemberRefundHeaderData
import com.application.zomato.user.cover.viewmodel.CoverPhotosViewModel
import com.application.zomato.user.profile.beenhere.BeenHereFetcher
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.ordering.home.HomeListViewModel
import com.library.zomato.ordering.home.prefetch.PrefetchedResultModel
import com.library.zomato.ordering.location.search.model.LocationSearchResult
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.SaveAddressViewModel
import com.library.zomato.ordering.preferences.domain.UserPreferenceViewModelImpl
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVMImpl
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.gamification.trivia.TriviaUtils
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import com.zomato.gamification.trivia.quiz.TriviaQuizViewModel
import com.zomato.library.mediakit.photos.photo.fragments.PhotosParentFragment
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.atomiclib.data.interfaces.ViewClickListener
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.savings.type1.SavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource as PaymentResource
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.retry.recyclerview.GenericPaymentMethod
import payments.zomato.paymentkit.retry.recyclerview.RetryPaymentItem
import payments.zomato.paymentkit.retry.viewmodel.PaymentRetryViewModel
import payments.zomato.paymentkit.topupwallet.viewmodel.SubmitButtonState
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * Shared LiveData mapping function and click listener for several screens; [kind] selects the behaviour
 * and [target] is the object it works on.
 */
class DispatchingCallback(private val target: Any, private val kind: Int) : Function<Any?, Any?>, ViewClickListener, com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler {
    /**
     * Maps one input to one output through the androidx Function interface. The branch is picked
     * only by kind, and obj is cast to the type that branch expects. The return type changes from
     * branch to branch: a Resource for kinds 0 and 5, a view-model-built list for 1 and 7, Unit
     * for 2, a Boolean for 3 and 9, the question data for 8, a String for any other kind, and
     * whatever the static handlers return for 4 and 6. Callers must know which of these their kind
     * yields.
     */
    override fun apply(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Refund-membership page. LOADING passes through as a fresh loading resource.
                // SUCCESS first updates the page title, cross button action and next-page data,
                // then flattens the response sections into one list of snippet data. Every other
                // status becomes an error resource that carries the incoming message.
                val viewModel = target as RefundMembershipViewModel
                val resource = obj as Resource<RefundMembershipResponse>?
                val type = resource?.status
                val name = when (type) {
                    Resource.Status.LOADING -> {
                        // A new loading resource with no data is returned, so anything the
                        // observer held from a previous success is not carried along.
                        Resource.loading<Any>()
                    }

                    Resource.Status.SUCCESS -> {
                        // The three view-model updates below run for every SUCCESS, even when the
                        // section list built afterwards turns out empty and the result is an
                        // error.
                        val refundMembershipResponse = resource?.data
                        if (refundMembershipResponse != null) {
                            val pageTitle = refundMembershipResponse.pageTitle
                            if (pageTitle != null) {
                                val text = pageTitle.text
                                if (text != null) {
                                    // An empty title counts as absent. For example, text "" gives
                                    // nonEmptyText null, nothing is set, and pageTitle keeps its
                                    // previous value. Only a title with one or more characters
                                    // replaces it.
                                    val nonEmptyText = if (text.length > 0) {
                                        text
                                    } else {
                                        null
                                    }

                                    if (nonEmptyText != null) {
                                        // setValue delivers the title at once on the calling
                                        // thread. The cross action below goes through postValue,
                                        // which schedules delivery on the main thread, so it can
                                        // reach observers after the value returned by this
                                        // mapping.
                                        viewModel.pageTitle.setValue(nonEmptyText)
                                    }
                                }
                            }
                        }
                        val refundMembershipResponse2 = resource?.data
                        if (refundMembershipResponse2 != null) {
                            val crossButtonClickAction =
                                refundMembershipResponse2.crossButtonClickAction
                            // A missing action leaves the previously posted action in place rather
                            // than clearing it.
                            if (crossButtonClickAction != null) {
                                viewModel.crossButtonClickAction
                                    .postValue(crossButtonClickAction)
                            }
                        }
                        val refundMembershipResponse3 = resource?.data
                        // Unlike the title and the cross action, nextPageData is always
                        // overwritten, so a response without next-page data clears any value left
                        // by an earlier response.
                        viewModel.nextPageData =
                            if (refundMembershipResponse3 != null) refundMembershipResponse3.nextPageData else null
                        val data = resource?.data
                        // A null response gives an empty list, which becomes an error below.
                        // Otherwise each section contributes zero or more items, and sections keep
                        // their response order.
                        val list: List<Any> = if (data == null) {
                            emptyList()
                        } else {
                            val arrayList = ArrayList<Any>()
                            // A null sectionItems runs no iterations and also ends in an empty
                            // list.
                            data.sectionItems?.forEach { section ->
                                if (section == null) {
                                    // Null entries are skipped and do not stop the loop over the
                                    // remaining sections.
                                    return@forEach
                                }
                                MembershipRefundSectionsCurator
                                // Collects the items of this one section before they are appended
                                // in a single step, so each section's items stay together in the
                                // result.
                                val items = ArrayList<Any>()
                                when (section) {
                                    is CancelMembershipPageHeaderSection -> {
                                        val data1 = ZTextData.Companion.create(25, section.title)
                                        val data2 = ZTextData.Companion.create(22, section.subtitle)
                                        // When the section carries no size, the header snippet
                                        // gets 2 instead. For example, size null gives 2, and size
                                        // 3 gives 3.
                                        val intValue = 2
                                        items.add(
                                            MemberRefundHeaderData(
                                                data1,
                                                data2,
                                                section.image,
                                                section.size ?: intValue
                                            )
                                        )
                                    }

                                    is CancelMembershipBannerSection -> section.bannerData?.let {
                                        // A banner section whose bannerData is null adds nothing.
                                        // A non-null banner is added as it came from the response.
                                        items.add(it)
                                    }

                                    is CancelMembershipRefundInfoSection -> {
                                        // Exactly one refund-info snippet is added for every such
                                        // section, even when both head and body are missing. A
                                        // head or body object is created only when the section has
                                        // one, and each text field is set only when its source
                                        // string is non-null, so absent fields stay unset rather
                                        // than holding empty text.
                                        val goldRefundInfoSnippetData = GoldRefundInfoSnippetData()
                                        section.head?.let { head ->
                                            goldRefundInfoSnippetData.head = GoldRefundInfoSnippetHead()
                                            goldRefundInfoSnippetData.head?.let { snippetHead ->
                                                head.title?.let { title ->
                                                    snippetHead.title = ZTextData.Companion.create(
                                                        24, title, color = R.color.sushi_black
                                                    )
                                                }
                                                // The subtitle is checked separately from the title,
                                                // so a head that has only a subtitle still gets a
                                                // snippet head with subTitle set and title unset.
                                                head.subtitle?.let { subtitle ->
                                                    snippetHead.subTitle = ZTextData.Companion.create(
                                                        11, subtitle, color = R.color.sushi_grey_700
                                                    )
                                                }
                                            }
                                        }
                                        // The body is filled field by field in the same way:
                                        // pretitle, title, subtitle and button are each copied
                                        // only when the section body has them.
                                        section.body?.let { refundInfoBody ->
                                            goldRefundInfoSnippetData.body = GoldRefundInfoSnippetBody()
                                            goldRefundInfoSnippetData.body?.let { snippetBody ->
                                                refundInfoBody.preTitle?.let { preTitle ->
                                                    snippetBody.pretitle = ZTextData.Companion.create(
                                                        22, preTitle, color = R.color.sushi_grey_700
                                                    )
                                                }
                                                refundInfoBody.title?.let { title ->
                                                    snippetBody.title = ZTextData.Companion.create(
                                                        39, title, color = R.color.sushi_black
                                                    )
                                                }
                                                refundInfoBody.subtitle?.let { subtitle ->
                                                    snippetBody.subtitle = ZTextData.Companion.create(
                                                        22, subtitle, color = R.color.sushi_grey_700
                                                    )
                                                }
                                                // The button is reused as it came from the response,
                                                // without being converted.
                                                refundInfoBody.button?.let { button ->
                                                    snippetBody.button = button
                                                }
                                            }
                                        }
                                        // Background and stroke colours are both built from the
                                        // section's own colour data, each passed together with a
                                        // yellow colour resource. The head and body have no effect
                                        // on these two fields.
                                        goldRefundInfoSnippetData.bgColor = ZColorData.Companion.create(
                                            section.bgColor, colorRes = R.color.sushi_yellow_100
                                        )
                                        goldRefundInfoSnippetData.strokeColor = ZColorData.Companion.create(
                                            section.borderColorData, colorRes = R.color.sushi_yellow_500
                                        )
                                        items.add(goldRefundInfoSnippetData)
                                    }

                                    is RedMembershipImproveExperienceSection -> {
                                        // Items are produced in a fixed order: title text, then
                                        // subtitle text, then one action button per action item. A
                                        // section with none of these adds nothing.
                                        val arrayList2 = ArrayList<Any>()
                                        section.title?.let {
                                            arrayList2.add(
                                                MembershipRefundSectionsCurator.createTextSnippet(
                                                    25, R.color.sushi_black, it
                                                )
                                            )
                                        }
                                        section.subtitle?.let {
                                            arrayList2.add(
                                                MembershipRefundSectionsCurator.createTextSnippet(
                                                    22, R.color.sushi_grey_500, it
                                                )
                                            )
                                        }
                                        // A null actionItems list adds no buttons, so only the
                                        // text snippets, if any, are added.
                                        section.actionItems?.forEach { buttonData ->
                                            arrayList2.add(
                                                ActionButtonData(
                                                    null, null,
                                                    buttonData.text, null,
                                                    null, null, null, null, null, buttonData.clickAction, null,
                                                    false
                                                ).apply {
                                                    // Runs inside apply on the newly built button before
                                                    // it is added, so the button already holds whatever
                                                    // this call stores from buttonData when it reaches
                                                    // the list.
                                                    extractAndSaveBaseTrackingData(buttonData)
                                                })
                                        }
                                        items.addAll(arrayList2)
                                    }

                                    is RedMembershipSavingsSection -> {
                                        // The savings section is passed on as
                                        // SavingSnippetDataType1. The cast succeeds only if the
                                        // section type is also that type; otherwise it throws
                                        // ClassCastException.
                                        items.add(ZSavingSnippetDataType1.Companion.fromNetworkData(section as SavingSnippetDataType1, null))
                                    }

                                    else -> Unit
                                }
                                // Sections of any other type reach here with no items, so unknown
                                // section types drop out of the list without an error.
                                arrayList.addAll(items)
                            }
                            arrayList
                        }
                        // A successful response with nothing to display becomes an error with no
                        // message. For example, a response whose sections are all null, or all
                        // banners without data, yields Resource.error rather than an empty
                        // success.
                        if (list.isEmpty()) {
                            Resource.error<Any>()
                        } else {
                            Resource.success(list)
                        }
                    }

                    else -> {
                        // Covers ERROR and every status other than LOADING and SUCCESS, and passes
                        // the resource's message through to the error.
                        Resource.error<Any>(resource!!.message)
                    }
                }
                return name
            }

            1 -> {
                // Home list built from prefetched results. The view model is first fed the header
                // items, search bar, response information, filter info, common filters and story
                // snippets, in that order. The return value is the list the view model extracts
                // from the results and tooltips.
                val viewModel = target as HomeListViewModel
                val prefetchedData = obj as PrefetchedResultModel
                viewModel.sendTopHeaderItems(prefetchedData.searchResponse)
                viewModel.sendSearchBarData(
                    Resource.success(prefetchedData.searchResponse?.searchBarData)
                )
                viewModel.updateInformationFromResponse(prefetchedData.searchResponse)
                // The filter info inside the search response wins whenever it is non-null. For
                // example, a null searchResponse, or one without filterInfo, falls back to the
                // model's own filterInfo. The same choice is repeated on the next line for the
                // common filter list.
                viewModel.setFilterInfo(prefetchedData.searchResponse?.filterInfo ?: prefetchedData.filterInfo)
                viewModel.updateCommonFilterList(prefetchedData.searchResponse?.filterInfo ?: prefetchedData.filterInfo)
                viewModel.updateStorySnippets(prefetchedData.results)
                // Runs after all the updates above, so the extraction sees the filters and
                // response information just set. Tooltips are null when searchResponse is null.
                return viewModel.extractRvDataFromResult(
                    prefetchedData.results,
                    prefetchedData.searchResponse?.tooltips
                )
            }

            2 -> {
                // Location search result. An outcome is tracked only when both the result and the
                // view model's tracking helper are non-null. The result count is updated in every
                // case, and Unit is returned, so the mapped value carries no data of its own.
                val viewModel = target as LocationSearchViewModel
                val result = obj as LocationSearchResult?
                if (result != null) {
                    val tracker = viewModel.trackingHelper
                    if (tracker != null) {
                        val searchType = viewModel.getResultTypeName()
                        val searchSource = viewModel.query
                        val sessionId = viewModel.getSessionId()
                        LocationSearchViewModel.getDefaultSearchSource()
                        // The view model's query is passed in the search-source position, and the
                        // result type name is passed last.
                        tracker.trackSearchOutcome(result, searchSource, sessionId, searchType)
                    }
                }
                // A null result, or a null resultsCount, resets the count to 0. For example, a
                // result with resultsCount 7 stores 7, and null stores 0.
                viewModel.searchResultCount = result?.resultsCount ?: 0
                return Unit
            }

            3 -> {
                // Ignores obj and the target. Each incoming value maps to true when NetworkUtils
                // reports no available network, and to false otherwise, so the output reflects the
                // network check at the moment of emission.
                return !NetworkUtils.isNetworkAvailable()
            }

            4 -> {
                // Delegates the whole mapping to the static handler on
                // UserPreferenceViewModelImpl, with the target as its view model. obj must be a
                // Resource.
                return UserPreferenceViewModelImpl.handlePreferencesResponse(
                    target as UserPreferenceViewModelImpl,
                    obj as Resource<*>
                )
            }

            5 -> {
                // Search results from a prefetched model. The view model handles the response and
                // then sets filter info and common filters, with the same fallback as the home
                // branch. Only after that is the list built from the response and results.
                val viewModel = target as SearchViewModel
                val resultData = obj as PrefetchedResultModel
                viewModel.handleSearchResponse(resultData.searchResponse)
                viewModel.setFilterInfo(resultData.searchResponse?.filterInfo ?: resultData.filterInfo)
                viewModel.updateCommonFilterList(resultData.searchResponse?.filterInfo ?: resultData.filterInfo)
                val rvdata = viewModel.buildRvData(resultData.searchResponse, resultData.results)
                // An empty list becomes an error resource with no message. For example,
                // buildRvData returning zero items yields Resource.error, and three items yield a
                // success holding those three.
                val list = if (!rvdata.isEmpty()) {
                    Resource.success(rvdata)
                } else {
                    Resource.error<Any>()
                }
                return list
            }

            6 -> {
                // Delegates to the static Crystal handler with the target as its view model. obj
                // must be a Resource.
                return CrystalFragmentV2VMImpl.handleCrystalResponse(
                    target as CrystalFragmentV2VMImpl,
                    obj as Resource<*>
                )
            }

            7 -> {
                // Trivia lobby response. The view model's result config, post-result config,
                // polling data and countdown animation data are all refreshed from one response.
                // The item list returned is curated from the pre-result config's result.
                val viewModel = target as TriviaLobbyViewModel
                val result = obj as Resource<TriviaLobbyResponseModel>
                val model = result.data
                // Runs before curation. A null response passes null as the pre-result config
                // together with the view model's holder.
                TriviaUtils.setupResultConfig(if (model != null) model.preResultConfig else null, viewModel.resultConfigHolder)
                // Casts the response model to BaseTrackingData, so the model type must be one. A
                // null response passes through the nullable cast as null.
                TriviaUtils.trackResponse(result.data as BaseTrackingData?)
                // A null response, config or result anywhere along the chain passes null to
                // curate, and the returned list is whatever curate gives for that input.
                val itemList = viewModel.curator.curate(result.data?.preResultConfig?.result)
                val response = result.data
                // These three fields are overwritten on every response, so a response that lacks
                // them clears values set by an earlier one.
                viewModel.postResultConfig = if (response != null) response.postResultConfig else null
                val pollingData = result.data
                viewModel.pollingData = pollingData?.pollingData
                val overlayAnimationData = result.data
                overlayAnimationData?.overlayAnimationData
                val countDownAnimation = result.data
                viewModel.animationData = countDownAnimation?.countDownAnimation
                return itemList
            }

            8 -> {
                // Trivia quiz answer check. The correctness flag from the response is stored on
                // the answer model for the same question id, and the response data is returned
                // unchanged.
                val viewModel = target as TriviaQuizViewModel
                val result = obj as Resource<TriviaQuizQuestionCountResponseData>
                val model = result.data
                if (model != null) {
                    val questionId = model.questionID
                    if (questionId != null) {
                        // Nothing is stored when the data or its questionID is null, or when
                        // answerModels has no entry for that id. A null isCorrect in the response
                        // overwrites an earlier value with null.
                        viewModel.answerModels[questionId]?.isCorrect = result.data?.isCorrect
                    }
                }
                return result.data
            }

            9 -> {
                // Payment retry screen. The returned Boolean is false for SUCCESS and ERROR and
                // true for LOADING and any other status. Each branch except LOADING also records a
                // flow state on the view model.
                val viewModel = target as PaymentRetryViewModel
                val resource = obj as PaymentResource<*>
                return when (resource.status) {
                    PaymentResource.Status.SUCCESS -> {
                        viewModel.updateFlowState(AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_SUCCESS)
                        // The success data is unwrapped in two nullable casts, first the
                        // ApiResponse2 and then its RetryPaymentResponse. If either is null, only
                        // the flow state is updated, no LiveData is set, and no screen event is
                        // tracked.
                        val apiResult = resource.data as ApiResponse2<*>?
                        if (apiResult != null) {
                            val retryPaymentResponse = apiResult.response as RetryPaymentResponse?
                            if (retryPaymentResponse != null) {
                                viewModel.leftImageData.setValue(retryPaymentResponse.leftImageData)
                                viewModel.footerButtonData.setValue(retryPaymentResponse.footerButtonData)
                                viewModel.bgColorData.setValue(retryPaymentResponse.bgColorData)
                                // A missing title is shown as an empty string rather than null.
                                viewModel.title.setValue(retryPaymentResponse.title ?: "")
                                viewModel.subtitle.setValue(retryPaymentResponse.subtitle)
                                // The view model's own errorMessage takes precedence whenever it
                                // is non-empty. For example, errorMessage "" with a backup message
                                // "Payment failed" shows the backup, and a null backup gives "".
                                viewModel.failureMessage.setValue(
                                    if (!TextUtils.isEmpty(viewModel.errorMessage)) {
                                        viewModel.errorMessage
                                    } else {
                                        retryPaymentResponse.backupFailureMessage ?: ""
                                    }
                                )
                                // Both are stored on the view model before the options are built,
                                // because they are read back below for the trailing select option.
                                viewModel.selectMethodImage = retryPaymentResponse.selectMethodImage
                                viewModel.selectMethodText = retryPaymentResponse.selectMethodText
                                val bottomSheetHeight = retryPaymentResponse.bottomSheetHeight
                                // Only heights within (0, 1] are used as the sheet's height ratio.
                                (viewModel.bottomSheetHeight as MutableLiveData<Number?>).setValue(
                                    if (bottomSheetHeight != null) {
                                        val doubleValue = bottomSheetHeight.toDouble()
                                        // The original Number is stored, not its double
                                        // conversion. For example, 0.6 is kept as given, while
                                        // 1.5, 0 and -0.2 all become null.
                                        if (doubleValue > 0.0 && doubleValue <= 1.0) bottomSheetHeight else null
                                    } else {
                                        null
                                    }
                                )
                                // When the response has no paymentMethods, paymentOptions keeps
                                // its previous list, and no select option is added either.
                                val paymentMethods = retryPaymentResponse.paymentMethods
                                if (paymentMethods != null) {
                                    val curator = viewModel.optionsCurator
                                    val selectMethodText = viewModel.selectMethodText
                                    val selectMethodImage = viewModel.selectMethodImage
                                    val list = ArrayList<RetryPaymentItem.PaymentOptionItem>()
                                    // One item can carry several method kinds. Each non-null kind
                                    // becomes its own option, in the fixed order: method object,
                                    // card, bank, wallet, UPI, UPI collect, bank transfer, pay on
                                    // delivery. Every option from index 0 gets isSelected true and
                                    // showAllUnavailableMethods false, and options from later
                                    // indexes get the reverse. A null item still consumes its
                                    // index, so when index 0 is null no option is selected.
                                    paymentMethods.forEachIndexed { index, item ->
                                        item?.paymentMethodObject?.let {
                                            // The option is active only when status equals 1. For
                                            // example, status 1 is active and status 0 or 2 is
                                            // inactive. The id is converted to Long, and the
                                            // method object itself is kept on the option.
                                            val data =
                                                PaymentOption(
                                                    it.id.toLong(),
                                                    it.imageUrl,
                                                    it.displayText,
                                                    it.subtitle,
                                                    it.subtitleColor,
                                                    it.description,
                                                    it.descriptionColor,
                                                    curator.optionTag,
                                                    (it.status == 1),
                                                    PaymentOptionType.PAYMENT_METHOD_OBJECT,
                                                    false,
                                                    item.action,
                                                    it,
                                                    isRetryFlow = true,
                                                    showAllUnavailableMethods = index != 0,
                                                    isSelected = index == 0,
                                                    cornerRadius = curator.cornerRadius,
                                                    itemPadding = curator.itemPadding,
                                                )
                                            list.add(RetryPaymentItem.PaymentOptionItem(data))
                                            // One tracking event is fired per option, each time a
                                            // successful response is mapped. The curator's
                                            // trackingDescription takes precedence, and the
                                            // option's own description is used only when that is
                                            // null.
                                            PaymentTracker.trackPaymentOptionEvent(
                                                "SDKRetryRecommendedPaymentOptionShown",
                                                curator.trackingId,
                                                "payment_method_type",
                                                it.id.toString(),
                                                curator.trackingDescription
                                                    ?: it.description,
                                            )
                                        }
                                        // Cards follow the method-object pattern, taking cardId as
                                        // the option id and cardName as the display text, and they
                                        // are tracked under the card type.
                                        item?.card?.let {
                                            val optionId = it.cardId.toLong()
                                            val imageUrl = it.imageUrl
                                            val displayText = it.cardName
                                            val subtitle = it.subtitle
                                            val subtitleColor = it.subtitleColor
                                            val description = it.description
                                            val descriptionColor = it.descriptionColor
                                            val optionTag = curator.optionTag
                                            val isActive = it.status == 1
                                            val optionType = PaymentOptionType.CARD
                                            val action = item.action
                                            val cornerRadius = curator.cornerRadius
                                            val itemPadding = curator.itemPadding
                                            val paymentOption = PaymentOption(
                                                optionId,
                                                imageUrl,
                                                displayText,
                                                subtitle,
                                                subtitleColor,
                                                description,
                                                descriptionColor,
                                                optionTag,
                                                isActive,
                                                optionType,
                                                false,
                                                action,
                                                it,
                                                isRetryFlow = true,
                                                showAllUnavailableMethods = index != 0,
                                                isSelected = index == 0,
                                                cornerRadius = cornerRadius,
                                                itemPadding = itemPadding,
                                            )
                                            list.add(RetryPaymentItem.PaymentOptionItem(paymentOption))
                                            PaymentTracker.trackPaymentOptionEvent(
                                                "SDKRetryRecommendedPaymentOptionShown",
                                                curator.trackingId,
                                                "card",
                                                it.cardId.toString(),
                                                curator.trackingDescription
                                                    ?: it.description,
                                            )
                                        }
                                        // Banks use their id and name, and the tracking event
                                        // labels them as netbanking.
                                        item?.bank?.let {
                                            val optionId = it.id.toLong()
                                            val imageUrl = it.imageUrl
                                            val displayText = it.name
                                            val subtitle = it.subtitle
                                            val subtitleColor = it.subtitleColor
                                            val description = it.description
                                            val descriptionColor = it.descriptionColor
                                            val optionTag = curator.optionTag
                                            val isActive = it.status == 1
                                            val optionType = PaymentOptionType.BANK
                                            val action = item.action
                                            val cornerRadius = curator.cornerRadius
                                            val itemPadding = curator.itemPadding
                                            val paymentOption = PaymentOption(
                                                optionId,
                                                imageUrl,
                                                displayText,
                                                subtitle,
                                                subtitleColor,
                                                description,
                                                descriptionColor,
                                                optionTag,
                                                isActive,
                                                optionType,
                                                false,
                                                action,
                                                it,
                                                isRetryFlow = true,
                                                showAllUnavailableMethods = index != 0,
                                                isSelected = index == 0,
                                                cornerRadius = cornerRadius,
                                                itemPadding = itemPadding
                                            )
                                            list.add(RetryPaymentItem.PaymentOptionItem(paymentOption))
                                            PaymentTracker.trackPaymentOptionEvent(
                                                "SDKRetryRecommendedPaymentOptionShown",
                                                curator.trackingId,
                                                "netbanking",
                                                it.id.toString(),
                                                curator.trackingDescription
                                                    ?: it.description,
                                            )
                                        }
                                        // Wallets use wallet_id as the id and show the text that
                                        // includes the balance.
                                        item?.wallet?.let {
                                            val optionId = it.wallet_id.toLong()
                                            val imageUrl = it.walletImage
                                            val displayText = it.displayTextWithBalance
                                            val subtitle = it.subtitle
                                            val subtitleColor = it.subtitleColor
                                            val description = it.description
                                            val descriptionColor = it.descriptionColor
                                            val optionTag = curator.optionTag
                                            val isActive = it.status == 1
                                            val optionType = PaymentOptionType.WALLET
                                            val action = item.action
                                            val cornerRadius = curator.cornerRadius
                                            val itemPadding = curator.itemPadding
                                            val paymentOption = PaymentOption(
                                                optionId,
                                                imageUrl,
                                                displayText,
                                                subtitle,
                                                subtitleColor,
                                                description,
                                                descriptionColor,
                                                optionTag,
                                                isActive,
                                                optionType,
                                                false,
                                                action,
                                                it,
                                                isRetryFlow = true,
                                                showAllUnavailableMethods = index != 0,
                                                isSelected = index == 0,
                                                cornerRadius = cornerRadius,
                                                itemPadding = itemPadding
                                            )
                                            list.add(RetryPaymentItem.PaymentOptionItem(paymentOption))
                                            PaymentTracker.trackPaymentOptionEvent(
                                                "SDKRetryRecommendedPaymentOptionShown",
                                                curator.trackingId,
                                                "wallet",
                                                it.wallet_id.toString(),
                                                curator.trackingDescription
                                                    ?: it.description,
                                            )
                                        }
                                        // The UPI id is passed as the option id without
                                        // conversion. A missing display name becomes an empty
                                        // string.
                                        item?.upi?.let {
                                            val optionId = it.upiId
                                            val imageUrl = it.imageUrl
                                            val displayText = it.displayName ?: ""
                                            val subtitle = it.subtitle
                                            val subtitleColor = it.subtitleColor
                                            val description = it.description
                                            val descriptionColor = it.descriptionColor
                                            val optionTag = curator.optionTag
                                            val isActive = it.status == 1
                                            val optionType = PaymentOptionType.UPI
                                            val action = item.action
                                            val cornerRadius = curator.cornerRadius
                                            val itemPadding = curator.itemPadding
                                            val paymentOption = PaymentOption(
                                                optionId,
                                                imageUrl,
                                                displayText,
                                                subtitle,
                                                subtitleColor,
                                                description,
                                                descriptionColor,
                                                optionTag,
                                                isActive,
                                                optionType,
                                                false,
                                                action,
                                                it,
                                                isRetryFlow = true,
                                                showAllUnavailableMethods = index != 0,
                                                isSelected = index == 0,
                                                cornerRadius = cornerRadius,
                                                itemPadding = itemPadding
                                            )
                                            list.add(RetryPaymentItem.PaymentOptionItem(paymentOption))
                                            PaymentTracker.trackPaymentOptionEvent(
                                                "SDKRetryRecommendedPaymentOptionShown",
                                                curator.trackingId,
                                                "upi",
                                                it.upiId.toString(),
                                                curator.trackingDescription
                                                    ?: it.description,
                                            )
                                        }
                                        // UPI collect uses vpaID as the option id, and both a
                                        // missing image URL and a missing name become empty
                                        // strings.
                                        item?.upiCollect?.let {
                                            val optionId = it.vpaID
                                            val imageUrl = it.imageUrl ?: ""
                                            val displayText = it.name ?: ""
                                            val subtitle = it.subtitle
                                            val subtitleColor = it.subtitleColor
                                            val description = it.description
                                            val descriptionColor = it.descriptionColor
                                            val optionTag = curator.optionTag
                                            val isActive = it.status == 1
                                            val optionType = PaymentOptionType.UPI_COLLECT
                                            val action = item.action
                                            val cornerRadius = curator.cornerRadius
                                            val itemPadding = curator.itemPadding
                                            val paymentOption = PaymentOption(
                                                optionId,
                                                imageUrl,
                                                displayText,
                                                subtitle,
                                                subtitleColor,
                                                description,
                                                descriptionColor,
                                                optionTag,
                                                isActive,
                                                optionType,
                                                false,
                                                action,
                                                it,
                                                isRetryFlow = true,
                                                showAllUnavailableMethods = index != 0,
                                                isSelected = index == 0,
                                                cornerRadius = cornerRadius,
                                                itemPadding = itemPadding
                                            )
                                            list.add(RetryPaymentItem.PaymentOptionItem(paymentOption))
                                            PaymentTracker.trackPaymentOptionEvent(
                                                "SDKRetryRecommendedPaymentOptionShown",
                                                curator.trackingId,
                                                "upi_collect",
                                                it.vpaID.toString(),
                                                curator.trackingDescription
                                                    ?: it.description,
                                            )
                                        }
                                        // Bank transfer follows the bank pattern, with its own
                                        // option type and tracking label.
                                        item?.bankTransfer?.let {
                                            val optionId = it.id.toLong()
                                            val imageUrl = it.imageUrl
                                            val displayText = it.name
                                            val subtitle = it.subtitle
                                            val subtitleColor = it.subtitleColor
                                            val description = it.description
                                            val descriptionColor = it.descriptionColor
                                            val optionTag = curator.optionTag
                                            val isActive = it.status == 1
                                            val optionType = PaymentOptionType.BANK_TRANSFER
                                            val action = item.action
                                            val cornerRadius = curator.cornerRadius
                                            val itemPadding = curator.itemPadding
                                            val paymentOption = PaymentOption(
                                                optionId,
                                                imageUrl,
                                                displayText,
                                                subtitle,
                                                subtitleColor,
                                                description,
                                                descriptionColor,
                                                optionTag,
                                                isActive,
                                                optionType,
                                                false,
                                                action,
                                                it,
                                                isRetryFlow = true,
                                                showAllUnavailableMethods = index != 0,
                                                isSelected = index == 0,
                                                cornerRadius = cornerRadius,
                                                itemPadding = itemPadding
                                            )
                                            list.add(RetryPaymentItem.PaymentOptionItem(paymentOption))
                                            PaymentTracker.trackPaymentOptionEvent(
                                                "SDKRetryRecommendedPaymentOptionShown",
                                                curator.trackingId,
                                                "bank_transfer",
                                                it.id.toString(),
                                                curator.trackingDescription
                                                    ?: it.description,
                                            )
                                        }
                                        // Pay on delivery uses its id and displayName, and is
                                        // tracked under its own label.
                                        item?.payOnDelivery?.let {
                                            val optionId = it.id.toLong()
                                            val optionImage = it.imageUrl
                                            val optionDisplayText = it.displayName
                                            val optionSubtitle = it.subtitle
                                            val optionSubtitleColor = it.subtitleColor
                                            val optionDescription = it.description
                                            val optionDescriptionColor = it.descriptionColor
                                            val optionTag = curator.optionTag
                                            val isActive = it.status == 1
                                            val optionType = PaymentOptionType.PAY_ON_DELIVERY
                                            val action = item.action
                                            val cornerRadius = curator.cornerRadius
                                            val itemPadding = curator.itemPadding
                                            val paymentOption = PaymentOption(
                                                optionId,
                                                optionImage,
                                                optionDisplayText,
                                                optionSubtitle,
                                                optionSubtitleColor,
                                                optionDescription,
                                                optionDescriptionColor,
                                                optionTag,
                                                isActive,
                                                optionType,
                                                false,
                                                action,
                                                it,
                                                isRetryFlow = true,
                                                showAllUnavailableMethods = index != 0,
                                                isSelected = index == 0,
                                                cornerRadius = cornerRadius,
                                                itemPadding = itemPadding
                                            )
                                            list.add(RetryPaymentItem.PaymentOptionItem(paymentOption))
                                            PaymentTracker.trackPaymentOptionEvent(
                                                "SDKRetryRecommendedPaymentOptionShown",
                                                curator.trackingId,
                                                "pay_on_delivery",
                                                it.id.toString(),
                                                curator.trackingDescription
                                                    ?: it.description,
                                            )
                                        }
                                    }

                                    // Trailing "select another method" option.
                                    list.add(
                                        RetryPaymentItem.PaymentOptionItem(
                                            PaymentOption(
                                                0L,
                                                selectMethodImage,
                                                selectMethodText,
                                                null,
                                                null,
                                                null,
                                                null,
                                                curator.optionTag,
                                                true,
                                                PaymentOptionType.PAYMENT_METHOD_OBJECT,
                                                false,
                                                "select",
                                                GenericPaymentMethod(),
                                                isSelectOption = true,
                                                cornerRadius = curator.cornerRadius,
                                                itemPadding = curator.itemPadding,
                                            )
                                        )
                                    )
                                    // The select option is always appended last, with id 0 and
                                    // action "select", so the posted list is never empty here. For
                                    // example, two methods give three entries.
                                    viewModel.paymentOptions.setValue(list)
                                }
                                // Runs after failureMessage was set above. Because setValue is
                                // synchronous, value already holds the message chosen for this
                                // response.
                                PaymentTracker.trackScreenEvent(
                                    "SDKRetryPaymentScreenFailureMessage",
                                    viewModel.merchantTransactionId,
                                    viewModel.failureMessage.value,
                                    viewModel.paymentMethodType,
                                )
                            }
                        }
                        // SUCCESS returns false. This branch does not change isLoading.
                        false
                    }

                    PaymentResource.Status.ERROR -> {
                        // An error marks the flow as failed, clears the loading flag and returns
                        // false.
                        viewModel.updateFlowState(AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED)
                        viewModel.isLoading.setValue(false)
                        false
                    }

                    PaymentResource.Status.LOADING -> {
                        // Loading raises the loading flag and returns true. The flow state is left
                        // unchanged.
                        viewModel.isLoading.setValue(true)
                        true
                    }

                    else -> {
                        // Any other status marks the flow as unspecified and returns true, without
                        // touching isLoading.
                        viewModel.updateFlowState(AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_UNSPECIFIED)
                        true
                    }
                }
            }

            else -> {
                // Reached for every kind outside 0 to 9, including negative values. target must be
                // Resources and obj a SubmitButtonState, and each of the three states maps to its
                // own string resource.
                val res = target as Resources
                return when (obj as SubmitButtonState) {
                    SubmitButtonState.PROCEED_TO_ADD_MONEY -> res.getString(R.string.renamedpayment_proceed_to_add_money)
                    SubmitButtonState.ADD_PAYMENT_METHOD -> res.getString(R.string.renamedadd_payment_method)
                    SubmitButtonState.CHANGE_PAYMENT_METHOD -> res.getString(R.string.payments_change_payment_method)
                }
            }
        }
    }

    /**
     * Sends a view tap to one action of the target, chosen by kind. These numbers are independent
     * of apply's. Kinds 0 to 5 each have their own target type, and every other kind treats the
     * target as a ReviewActivity and asks its restaurantViewModel for data, which does nothing
     * when that view model is null.
     */
    override fun onClick(v: View) {
        when (this.kind) {
            // Passes the same view on to the refresh listener. When no listener is set, the tap
            // does nothing.
            0 -> {
                (target as LoadingErrorStateData).refreshClickListener?.onClick(
                    v
                )
            }

            // Closes through the listener, and does nothing when the listener is null.
            1 -> {
                (target as CoverPhotosViewModel).listener?.close()
            }

            // The tapped view is ignored, and the fetcher is invalidated.
            2 -> (target as BeenHereFetcher).invalidate()
            3 -> {
                // Delegates to the static retry handler, with the target as the bottom sheet view
                // model.
                BaseGenericBottomSheetVMImpl.onRetryClick(this.target as BaseGenericBottomSheetVMImpl)
            }

            4 -> {
                val viewModel = target as CrystalFragmentV2VMImpl
                // The scale flag is set before the click flag. Since setValue is synchronous,
                // observers of replayButtonScale run before enableReplayButtonClick becomes true.
                viewModel.replayButtonScale.setValue(true)
                viewModel.enableReplayButtonClick.setValue(true)
            }

            // Forwards to the fragment's photos listener, and does nothing when that listener is
            // null.
            5 -> {
                (this.target as PhotosParentFragment).photosListener?.onBackClicked()
            }

            else -> (target as ReviewActivity).restaurantViewModel?.getData()
        }
    }
}
