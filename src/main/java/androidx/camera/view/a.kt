/*
 * Routes many unrelated callbacks through one class: each instance pairs a target object with an
 * integer kind, and every interface method switches on that kind, casts the target to the type its
 * branch expects and calls into it. apply maps incoming values (network Resources, action
 * responses, an Int) into results for view models. onActivityResult handles file-picker,
 * voice-search and chat results. onClick forwards taps to a close, retry or fetch method. The same
 * kind number means a different target type in each method (kind 1 is a ResMenuViewModelImpl in
 * apply, a SearchListingFragment in onActivityResult and a GenericFormViewModel in onClick), and a
 * mismatched pairing fails with ClassCastException at the first cast.
 */
package androidx.camera.view

import android.app.Activity
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.ParcelFileDescriptor
import android.speech.RecognizerIntent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.appblocker.AppBlockerWebViewDialogFragment
import com.application.zomato.language.sideProfile.GenericFormViewModel
import com.application.zomato.newRestaurant.viewmodel.ResMenuViewModelImpl
import com.application.zomato.qrScanner.data.QrResolvedData
import com.application.zomato.qrScanner.data.ZQRResolvingFailedData
import com.application.zomato.qrScanner.domain.QrScannerViewModel
import com.application.zomato.red.screens.faq.GoldFaqViewModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.viewModel.TipsCartVMImpl
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalFragmentV2VMImpl
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity
import com.daldelia.quickdelivery.ui.screens.print.PrintConstants
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintLandingPageFragment
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingFragment
import com.library.zomato.chat.ChatInitHelper
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.home.DiningHomeListViewModel
import com.library.zomato.ordering.home.HomeListViewModel
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.library.zomato.ordering.menucart.viewmodels.EDVFragmentViewModel
import com.library.zomato.ordering.order.referral.ReferralActivity
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetVMImpl
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetVMImpl
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ValueWrapper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.logging.CrashlyticsLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalActionResponse
import com.zomato.gamification.trivia.generic.TriviaGenericViewModel
import com.zomato.gamification.trivia.models.TriviaResultsData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.data.interfaces.ViewClickListener
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.Locale
import payments.zomato.paymentkit.creditlinewallet.viewmodel.AddWalletState
import payments.zomato.paymentkit.verification.viewmodel.ResendOtpViewModel
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse

/**
 * Shared callback object: [kind] selects which handler runs and [target] is the object that handler works on.
 */
class a(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function<Any?, Any?>, ViewClickListener, View.OnClickListener, ClickActionHandler, ActivityResultCallback<Any?> {

    /**
     * Result depends on the [kind] branch: a Boolean, an action payload, a list, a Resource, a
     * wrapper, a state or a Spannable. Branches that fall out of the when without returning end at
     * the final null.
     */
    override fun apply(input: Any?): Any? {
        // Each branch casts target and input to the types its caller supplies. Any kind outside 1
        // to 10, including 0, lands in the else branch, which expects a ResendOtpViewModel.
        when (kind) {
            // True only while the resource is loading and the menu init flow is not REVIEW. A null
            // input gives false, because a null status never equals LOADING. A null init model
            // gives a null flow, which is not REVIEW, so loading still counts.
            1 -> {
                target as ResMenuViewModelImpl
                input as Resource<*>?
                return input?.status == Resource.Status.LOADING && target.repo.menuInitModel?.flow != ResMenuInitModel.Flow.REVIEW
            }
            2 -> {
                // Success yields the resolved action data to the caller, while errors and loading
                // are reported through LiveData and yield null.
                target as QrScannerViewModel
                val resource: Resource<QrResolvedData> = input as Resource<QrResolvedData>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Tracks a data_validated event on the resolved data, with the flash state
                        // as var5. The null-safe chain skips tracking when no provider or tracking
                        // provider is set.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                            resource.data as ClickTrackable?, "data_validated", mapOf(Pair("var5", target.flashOn)))
                        // Both success and error re-post the timeout runnable with timeoutMillis
                        // delay; loading does not re-post it.
                        target.handler.postDelayed(target.timeoutRunnable, target.timeoutMillis)
                        return resource.data?.actionData
                    }
                    Resource.Status.ERROR -> {
                        target.handler.postDelayed(target.timeoutRunnable, target.timeoutMillis)
                        val data = resource.data
                        val blockerData = data?.blockerData
                        val bottomSheet = blockerData?.bottomSheet
                        // A bottom sheet sent with the error takes precedence. It is posted as the
                        // failure data, and the plain-message path below is skipped.
                        if (data != null && bottomSheet != null) {
                            target.selectionLiveData.postValue(
                                ZQRResolvingFailedData(
                                    bottomSheetData = ZDineBottomSheetData.fromBottomSheet(bottomSheet)
                                )
                            )
                            return null
                        }
                        // Without a bottom sheet, the resource message is posted, falling back to
                        // the generic QR scan error string when the message is null.
                        target.selectionLiveData.postValue(ZQRResolvingFailedData(message = resource.message ?: ResourceUtils.getString(R.string.qr_scan_error_msg)))
                        return null
                    }
                    Resource.Status.LOADING -> {
                        // Loading is pushed to resolveResult only when isLoadingHidden is false;
                        // either way this branch yields null.
                        if (!target.isLoadingHidden) {
                            target.scanState.resolveResult.setValue(Resource.loading<Any>())
                        }
                        return null
                    }
                }
            }
            3 -> {
                // Turns the FAQ Resource into a list for the page. Loading yields one overlay
                // item, success yields FAQ sections, and a null input or any other status yields
                // the target's error overlays.
                target as GoldFaqViewModel
                input as Resource<GoldFaqResponse>?
                return when (input?.status) {
                    Resource.Status.LOADING -> {
                        // The numeric size, overlay and progress-bar settings are passed as they
                        // stand. Only the background is chosen here, as transparent.
                        val data: NitroOverlayData = UniversalOverlayData()
                        data.setSizeType(5)
                        data.setOverlayType(2)
                        data.setProgressBarType(1)
                        data.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
                        listOf(data)
                    }
                    Resource.Status.SUCCESS -> {
                        // Button data and floating pill are set even when null, which replaces any
                        // earlier value. The title is set only when present, so a missing title
                        // keeps the previous one.
                        target.actionData.setValue(input?.data?.buttonData)
                        target.floatingPill.setValue(input?.data?.floatingPillData)
                        input?.data?.title?.let {
                            target.stateData.setValue(it)
                        }
                        val items = input?.data?.faqs
                        // A null faqs list gives error overlays, but an empty list gives an empty
                        // section list. Null entries are dropped before each FAQ is wrapped in an
                        // ItemFaqSectionData.
                        if (items != null) {
                            items.filterNotNull().map { ItemFaqSectionData(it) }
                        } else {
                            target.buildErrorOverlays()
                        }
                    }
                    else -> {
                        target.buildErrorOverlays()
                    }
                }
            }
            4 -> {
                return CrystalFragmentV2VMImpl.mapCrystalResource(target as CrystalFragmentV2VMImpl, input as Resource<*>)
            }
            5 -> {
                // On success the response is first sent to the top header, search bar, information
                // and filter updates. These happen even when the built list later turns out empty.
                target as DiningHomeListViewModel
                val result = input as Resource<SearchAPIResponse>
                val homePageData = when (result.status) {
                    Resource.Status.SUCCESS -> {
                        target.sendTopHeaderItems(result.data)
                        target.sendSearchBarData(Resource.success(result.data?.searchBarData))
                        target.updateInformationFromResponse(result.data)
                        target.updateCommonFilterList(result.data?.filterInfo)
                        val filteredData = ArrayList<SnippetResponseData>()
                        // Header snippets lead the list only on a non-LOAD_MORE request, and on a
                        // FILTERS request only when the current filter info does not set
                        // reloadDataBelowFilterRail to true. For example, a FILTERS request with
                        // that flag true shows results alone.
                        if (result.data?.headerSnippets?.items?.isNotEmpty() == true && target.getRequestType() != RequestType.LOAD_MORE && (target.getRequestType() != RequestType.FILTERS || target.getCurrentFilterInfo()?.reloadDataBelowFilterRail != true)) {
                            filteredData.addAll(result.data?.headerSnippets?.items ?: emptyList())
                        }
                        // Results follow any headers; a null results list adds nothing.
                        filteredData.addAll(result.data?.results ?: emptyList())
                        target.updateStorySnippets(filteredData)
                        val dataToProcess = filteredData
                        val updateRvItems = target.extractRvDataFromResult(dataToProcess as MutableList<SnippetResponseData>?)
                        // RV items go through filterItemsToAnimate with the current request type.
                        // The collection it returns decides the outcome below.
                        val homePageDataToReturn = target.filterItemsToAnimate(updateRvItems, target.getRequestType(), com.library.zomato.ordering.home.HomeItemsToAnimateFilter)
                        // A non-empty list succeeds, and logs page_success only for NORMAL or
                        // INITIAL requests. An empty LOAD_MORE page sets hasMore to false yet
                        // still returns success. Any other empty result becomes an error Resource
                        // with no message.
                        if (!homePageDataToReturn.isEmpty()) {
                            val resData = result.data
                            if (resData != null && (target.getRequestType() == RequestType.NORMAL || target.getRequestType() == RequestType.INITIAL)) {
                                com.library.zomato.ordering.uikit.OrderingUiKit.trackingProvider.trackEvent(
                                    resData,
                                    "page_success", null)
                            }
                            Resource.success(homePageDataToReturn)
                        } else if (target.getRequestType() == RequestType.LOAD_MORE) {
                            target.updateHasMore(false)
                            Resource.success(homePageDataToReturn)
                        } else {
                            Resource.error<Any>()
                        }
                    }
                    Resource.Status.LOADING -> {
                        // Loading sends search-bar data tagged with the request type name, then
                        // returns a loading Resource with null data.
                        val data = SearchBarData(requestType = target.getRequestType().name)
                        target.sendSearchBarData(Resource.loading(data))
                        Resource.loading<Any>(null)
                    }
                    else -> {
                        // Any other status sends the response message both to the search bar and
                        // in the returned error Resource.
                        target.sendSearchBarData(Resource.error(message = result.message))
                        Resource.error<Any>(message = result.message)
                    }
                }
                return homePageData
            }
            6 -> {
                return (target as HomeListViewModel).mapHomeResponse(input as Resource<SearchAPIResponse>)
            }
            7 -> {
                target as EDVFragmentViewModel
                input as Int?
                val titles = ArrayList<EDVTabData>().apply {
                    val selectedId = target.getSelectedTabIndex()
                    target.repository?.item?.groups?.toMutableList()?.forEachIndexed { index, element ->
                        val item = element as ZMenuGroup
                        // A group counts as selected when the cart holds an item at the same
                        // index. That item's name, or an empty string, becomes the subtitle.
                        val isSelected = target.repository?.cartItems?.get(index) != null
                        val zMenuItem = target.repository?.cartItems?.getOrNull(index)
                        // A null current tab maps to Int.MIN_VALUE, so no group index matches it.
                        val isCurrent = (target.currentSelectedTabLD.value ?: Int.MIN_VALUE) == index
                        // Title priority is selected, then current, then default. A tab that is
                        // both selected and current shows the selected text.
                        val title =
                            if (isSelected) item.comboSelectionDetails.title.getSelectedText()
                            else if (isCurrent) item.comboSelectionDetails.title.getActiveText()
                            else item.comboSelectionDetails.title.getDefaultText()
                        val subTitle = if (isSelected) StringUtils.getNonNullString(zMenuItem?.name) else item.comboSelectionDetails.title.getSubtitle()
                        // Only selected tabs get the check icon; the rest get an empty string.
                        val icon = if (isSelected) ResourceUtils.getString(R.string.icon_font_check) else ""
                        val checkedColor = target.getComboDetails()?.groupNavigationDetails?.checkedColor
                        // A non-current tab is optional when it is selected or sits at
                        // getSelectedTabIndex(). The current tab is never optional.
                        val isOptional = isCurrent.not() && (isSelected || index == selectedId)
                        // The style follows a different order from the title: current uses active,
                        // else selected uses selected, else default. Null combo details or
                        // navigation details give null.
                        val active = target.getComboDetails()?.groupNavigationDetails?.let {
                            if (isCurrent) it.active else if (isSelected) it.selected else it.default
                        }
                        add(EDVTabData(index, title, subTitle, icon, checkedColor, active, isOptional, isCurrent))
                    }
                }
                return ValueWrapper(titles)
            }
            8 -> {
                target as com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
                // The items of the action response update the view model, and the input is
                // returned unchanged. A null input passes null items.
                val data: CrystalActionResponse? = input as CrystalActionResponse?
                target.updateItems(data?.items)
                return input
            }
            9 -> {
                target as TriviaGenericViewModel
                input as Resource<TriviaResultsData>
                // Results are curated only on SUCCESS; every other status maps to null.
                return (if (input.status == Resource.Status.SUCCESS) target.curator
                .curate(input.data?.getResults()) else null)
            }
            10 -> {
                target as Resources
                val response: payments.zomato.network.Resource<GSONGenericAddWalletResponse> = input as payments.zomato.network.Resource<GSONGenericAddWalletResponse>
                // Maps the payments Resource to an AddWalletState. Success takes both the wallet
                // and the message from the response data.
                return when (response.status) {
                    payments.zomato.network.Resource.Status.SUCCESS -> {
                        AddWalletState.Success((response.data?.getzWallet())!!, response.data?.getMessage())
                    }
                    // [target] is used here only as Resources, to supply the default error message when
                    // the response has none.
                    payments.zomato.network.Resource.Status.ERROR -> AddWalletState.Error(response.message ?: target.getString(R.string.payments_error_message))
                    payments.zomato.network.Resource.Status.LOADING -> AddWalletState.Loading
                }
            }
            else -> {
                target as ResendOtpViewModel
                // Formats the resend timer. For 75 seconds it gives minutes 1 and seconds 15,
                // producing "1 minutes 15". For 40 it gives "40", and a null timer gives an empty
                // string.
                val resendInterval: Int? = target.otpData.getResendTimer().value
                val minutes: String = if (resendInterval != null) {
                    val minutess = (resendInterval / 60).toInt()
                    val seconds = (resendInterval % 60).toInt()
                    if (minutess > 0) "$minutess minutes $seconds" else "$seconds"
                } else ""
                val text: String = target.otpData.getResendText().trim()
                target.otpData.isResendOtpSpannable()
                // Every XXX in the trimmed resend text is replaced by the formatted time. Text
                // without XXX is left unchanged.
                val message = text.replace("XXX", minutes)
                // Collect [start, end) ranges of consecutive digits to show in bold.
                val boldNumbers = mutableListOf<kotlin.Pair<Int, Int>>()
                var i = 0
                // Scans once, left to right. The inner loop leaves i on the first non-digit, and
                // the outer increment steps past it. For example, "Resend in 1 minutes 15" yields
                // the ranges [10,11) and [20,22).
                while (i < message.length) {
                    if (message[i].isDigit()) {
                        val start = i
                        while (i < message.length && message[i].isDigit()) {
                            i++
                        }
                        val end = i
                        boldNumbers.add(Pair(start, end))
                    }
                    i++
                }

                val spannable = SpannableString(message)
                // Each digit run gets its own bold span. Exclusive-exclusive bounds keep the bold
                // from spreading to text later inserted at either edge.
                for (range in boldNumbers) {
                    spannable.setSpan(StyleSpan(Typeface.BOLD), range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                return spannable
            }
        }
        return null
    }

    /**
     * Kind 0 expects a Uri and kind 1 an ActivityResult. Every other kind is treated as a chat
     * result on a ChatInitHelper.
     */
    override fun onActivityResult(input: Any?) {
        when (kind) {
            0 -> {
                target as CalvizoPrintActivity
                // A null Uri ends handling with no dialog.
                val data = input as Uri? ?: return
                val result = target.contentResolver.getType(data)
                // The extension is derived from the MIME type reported by the content resolver,
                // not from the file name. An unknown type gives a null extension, which takes the
                // invalid-file branch unless SUPPORTED_EXTENSIONS contains it.
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(result)
                // Every outcome goes through currentFragment cast with as? to
                // CalvizoPrintLandingPageFragment. When another fragment is current, the cast
                // yields null and nothing is shown or posted.
                if (extension in PrintConstants.SUPPORTED_EXTENSIONS) {
                    val fd: ParcelFileDescriptor? = target.contentResolver?.openFileDescriptor(data, "r")
                    if (fd != null) {
                        // Files up to 10,000,000 bytes by statSize are accepted. Larger ones get
                        // the size-too-large dialog, and their URI is not posted.
                        val isUploadSuccess = fd.statSize <= 10_000_000
                        // On acceptance, the extension is set as the file type before the URI is
                        // posted to fileUriObserver.
                        if (isUploadSuccess) {
                            (target.currentFragment as? CalvizoPrintLandingPageFragment)?.landingPageViewModel?.setFileType(extension)
                            (target.currentFragment as? CalvizoPrintLandingPageFragment)?.landingPageViewModel?.fileUriObserver?.postValue(data)
                        } else {
                            (target.currentFragment as? CalvizoPrintLandingPageFragment)?.showUploadStatusDialog(R.drawable.qd_ic_uploading_error, true, ResourceUtils.getString(R.string.file_size_too_large_title), ResourceUtils.getString(R.string.file_size_too_large_subtitle))
                        }
                        // Returns after either size outcome, so the general-error dialog below
                        // runs only when openFileDescriptor returned null.
                        return
                    }
                    (target.currentFragment as? CalvizoPrintLandingPageFragment)?.showUploadStatusDialog(R.drawable.qd_ic_uploading_error, true, ResourceUtils.getString(R.string.general_error_title), ResourceUtils.getString(R.string.general_error_subtitle))
                } else {
                    (target.currentFragment as? CalvizoPrintLandingPageFragment)?.showUploadStatusDialog(R.drawable.qd_ic_uploading_error, true, ResourceUtils.getString(R.string.invalid_file_title), ResourceUtils.getString(R.string.invalid_file_subtitle_beginning) + extension?.uppercase(Locale.getDefault()) + ResourceUtils.getString(R.string.invalid_file_subtitle_end))
                }
            }
            1 -> {
                target as SearchListingFragment
                val result: ActivityResult = input as ActivityResult
                // Only RESULT_OK is handled; other result codes are ignored. The first recognized
                // string becomes the search text with VOICE_TO_SEARCH. A null extra or first entry
                // shows a something-went-wrong toast instead.
                if (result.resultCode == Activity.RESULT_OK) {
                    val speechToText: String? = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
                    if (speechToText != null) {
                        target.searchViewModel.setSearchedText(speechToText, SearchType.VOICE_TO_SEARCH)
                    } else {
                        Toast.makeText(target.context, ResourceUtils.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                target as ChatInitHelper
                val result: ActivityResult = input as ActivityResult
                // Result codes 1 to 5 call exitListener with true and log an exception carrying
                // the code. Any other code, including RESULT_OK and RESULT_CANCELED, calls
                // finish().
                when (result.resultCode) {
                    1, 2, 3, 4, 5 -> {
                        target.exitListener?.onExit(true)
                        CrashlyticsLogger.logException(Exception(String.format("User exited from ChatSDK with code : %s", result.resultCode)))
                    }
                    else -> target.finish()
                }
            }
        }
    }

    /**
     * Each kind forwards the tap to one method on its target. Only kind 2 passes the clicked view
     * on, and kinds 5 and 9 check conditions first.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                target as AppBlockerWebViewDialogFragment
                target.closeDialog()
            }
            1 -> {
                target as GenericFormViewModel
                target.onButtonClick()
            }
            2 -> {
                target as com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
                // The clicked view goes to refreshClickListener; when that listener is null,
                // nothing happens.
                target.refreshClickListener?.onClick(v)
            }
            3 -> {
                target as BeenHereFragment
                // invalidate is called only when listFetcher is non-null.
                target.listFetcher?.invalidate()
            }
            4 -> {
                target as TipsCartVMImpl
                target.loadCart()
            }
            5 -> {
                val presenter = (target as ReferralActivity).referralPresenter
                // A referral fetch starts only when the presenter asks for one, its view exists
                // and a network is available to the view's activity. Otherwise the tap does
                // nothing.
                if (presenter.shouldFetch) {
                    val view = presenter.referralView
                    if (view != null && NetworkUtils.isNetworkAvailable(
                            (view as com.library.zomato.ordering.order.referral.ReferralViewImpl).activity.applicationContext
                        )
                    ) {
                        // The task runs on AsyncTask's thread pool, so repeated taps can start
                        // fetches that run in parallel.
                        com.library.zomato.ordering.order.referral.ReferralFetchTask(
                            presenter,
                            presenter.requestTag,
                            presenter.requestData
                        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }
                }
            }
            6 -> {
                target as GenericBottomSheetVMImpl
                target.retry()
            }
            7 -> {
                GenericFormBottomSheetVMImpl.onRetryClick(target as GenericFormBottomSheetVMImpl)
            }
            8 -> {
                target as com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModel
                target.fetchData()
            }
            9 -> {
                // Case 9 is ReviewViewModel's actionCallback (ReviewViewModel.kt:34).
                target as com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewViewModel
                val data = target.reviewData
                // The click is forwarded only when a review exists; the listener reference may
                // be empty, and in that case nothing happens.
                val review = data?.review
                if (review != null) {
                    (target.listener.get() as com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions?)
                    ?.onReviewClicked(review)
                }
            }
            else -> {
                target as com.zomato.reviewsFeed.feedback.repo.FeedbackViewModel
                // Every kind not matched above ends here, calling fetchData on a
                // FeedbackViewModel.
                target.fetchData()
            }
        }
    }
}
