/*
 * Loads the login consent page for a calling app and publishes its parts as live data for the
 * screen. loadPage runs in a scope made of viewModelScope's context, the Default dispatcher and a
 * custom exception handler, and switches to IO only for the service call. A success posts the
 * page-load action, overlay, curated items and buttons. Null calling app data, a non-success
 * response or an exception caught by ExceptionHandler go through showErrorOverlay instead. That
 * either asks the screen to dismiss itself or clears the content and shows a no-content view,
 * which may retry through loadPage.
 */
package com.application.zomato.loginConsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginConsentViewModelImpl(
    private val service: LoginConsentService,
    private val tracker: LoginConsentTracker,
    private val callingAppData: CallingAppData?) : ViewModel(), LoginConsentViewModel, CoroutineScope {

    override val overlayData: MutableLiveData<NitroOverlayData?> = MutableLiveData()
    override val contentItems: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    override val bottomButton: MutableLiveData<ButtonData?> = MutableLiveData()
    override val bottomButton2: MutableLiveData<ButtonData?> = MutableLiveData()
    override val title: MutableLiveData<String> = MutableLiveData()
    override val pageLoadAction: MutableLiveData<ActionItemData?> = MutableLiveData()
    override var dismissPage: Boolean = false

    /**
     * Adding Default after viewModelScope's context replaces its main dispatcher but keeps its
     * job, so these coroutines are cancelled when the view model is cleared. Because work runs off
     * the main thread, every update uses postValue.
     */
    private val scopeContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default +
        ExceptionHandler(this)

    override val coroutineContext
        get() =  scopeContext

    override fun loadPage(hideLoader: Boolean) {
        launch {
            // A request can't be built without calling app data, so the error is shown and the
            // null is reported to the tracker with no network call.
            if (callingAppData == null) {
                showErrorOverlay()
                tracker.sendCallingAppEvent(callingAppData)
                return@launch
            }
            // Overlay states: 0 shows the content, 1 the no-content view, 2 the loader
            if (!hideLoader)
                // Retries started from buildOverlayData pass false, so a retry shows the loader
                // again.
                overlayData.postValue(ViewUtils.getNitroOverlayUiData(2, null))
            val response =
                withContext(Dispatchers.IO) {
                    service.fetchConsentPage(callingAppData)
                }
            // Success needs the status to be exactly "success" and a non-null body. For example,
            // status "failed" with a body still goes to the error overlay.
            val successStatus = response.status == "success"
            val data = response.response
            if (successStatus && data != null) {
                // The page-load action is posted before curation, so it reaches the screen even
                // when no items survive.
                pageLoadAction.postValue(data.pageLoadAction)
                val items = CurationHelper.curate(data.results)
                // If curation leaves no items, nothing else is posted and the overlay keeps its
                // previous state, such as the loader.
                if(items.isNotEmpty()) {
                    UIKitTrackingDispatcher.instance.trackEvent(
                        data,
                        tracker.pageSuccess
                    )
                    overlayData.postValue(
                        ViewUtils.getNitroOverlayUiData(
                            0,
                            null
                        )
                    )
                    contentItems.postValue(items)
                    bottomButton.postValue(data.bottomButton)
                    bottomButton2.postValue(data.bottomButton2)
                }
            } else {
                showErrorOverlay()
            }
        }
    }

    /**
     * Receives uncaught exceptions from coroutines launched in this scope, including failures
     * thrown by the IO service call. Cancellation is not logged, but it still shows the error
     * overlay and sends the tracker event.
     */
    private class ExceptionHandler(private val viewModel: LoginConsentViewModelImpl):
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if(exception !is CancellationException){
                ExceptionLogger.logException(exception)
            }
            viewModel.showErrorOverlay()
            viewModel.tracker.sendCallingAppEvent(viewModel.callingAppData)
        }
    }
    /**
     * With dismissPage set, the screen is asked to close through a dismiss_page action and no
     * error view is shown. Otherwise the list is emptied, an error overlay is posted and both
     * buttons are cleared.
     */
    private fun showErrorOverlay() {
        if(dismissPage) {
            pageLoadAction.postValue(
                 ActionItemData(actionType = "dismiss_page")
            )
        } else {
            contentItems.postValue(listOf())
            // This view has no click listener because callingAppData is fixed, so a retry would
            // fail the same way.
            if(callingAppData == null) {
                overlayData.postValue(
                    ViewUtils.getNitroOverlayUiData(
                        1,
                        ViewUtils.getNoContentViewData(
                            -1,
                            ResourceUtils.getString(R.string.calling_app_data_null),
                            NoContentViewDefaults.missingData,
                            null
                        )
                    )
                )
            } else {
                overlayData.postValue(buildOverlayData())
            }
            bottomButton.postValue(null)
            bottomButton2.postValue(null)
        }
    }

    /**
     * Network availability is checked each time this is built. When a network is available it
     * picks the generic try-again view, and otherwise the no-internet view. Both views retry with
     * loadPage(false).
     */
    override fun buildOverlayData(): NitroOverlayData = run {
        val clickListener = ClickActionHandler { loadPage(false) }
        when {
            NetworkUtils.isNetworkAvailable() -> ViewUtils.getNitroOverlayUiData(
                1,
                ViewUtils.getNoContentViewData(
                    1,
                    ResourceUtils.getString(R.string.error_try_again),
                    NoContentViewDefaults.genericError,
                    clickListener
                )
            )
            else -> ViewUtils.getNitroOverlayUiData(
                1,
                ViewUtils.getNoContentViewData(
                    0,
                    ResourceUtils.getString(R.string.emptycases_no_internet),
                    NoContentViewDefaults.noInternet,
                    clickListener
                )
            )
        }

    }
}
