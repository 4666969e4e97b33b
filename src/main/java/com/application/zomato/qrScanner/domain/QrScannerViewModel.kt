/*
 * Drives a QR scan screen by mapping the repository's scan-page and resolve results into
 * page-data, overlay and status LiveData, and by starting a network resolve when a code is
 * scanned. Scanned text is logged as an analytics event, URL-encoded and sent through the
 * repository's service, and its ResolveCallback reports back through the repository. Tracking
 * calls read the current mapped page data. The overlay mapping can schedule
 * repository.hideProgress after a delay on the main thread. Pending calls are cancelled when the
 * view model is cleared.
 */
package com.application.zomato.qrScanner.domain

import android.os.Handler
import android.os.Looper
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.application.zomato.qrScanner.data.QrScanRepository
import com.application.zomato.qrScanner.data.ResolveCallback
import com.application.zomato.qrScanner.data.ZQRResolvingFailedData
import com.library.zomato.jumbo2.tables.AppEventTable
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class QrScannerViewModel(
    private val repository: QrScanRepository,
    private val curator: QrScannerPageCurator
) : ViewModel(), QrScannerPageContract {

    /**
     * Set by setLoading and returned by isCardVisible; nothing else reads it.
     */
    private var paused = false

    /**
     * Set by setSheetExpanded and sent as var5 with each tracked event.
     */
    var flashOn = false
    /**
     * Once true, showMessage returns at once, so only the first scan starts a resolve call;
     * nothing in this class resets it.
     */
    var hasScanned = false

    /**
     * While true, the resolve call's loading state is not shown on the scan screen.
     */
    var isLoadingHidden = false

    /**
     * What the scan screen shows for the resolve call; the resolved-data mapping pushes its
     * loading state into resolveResult.
     */
    class ScanState {
        val resolveResult = MutableLiveData<Resource<*>>()
    }

    val scanState = ScanState()


    private val overlayData = NitroOverlayData()
    val overlay: NitroOverlayData
        get() = overlayData
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main-looper handler, so hideProgress runs on the main thread timeoutMillis
     * after the last time it was scheduled.
     */
    val timeoutRunnable = Runnable { repository.hideProgress() }
    val timeoutMillis = 2000L

    override val pageDataLD get() = pageDataLiveData

    override fun setLoading(loading: Boolean) {
        paused = loading
    }

    override fun setSheetExpanded(expanded: Boolean) {
        flashOn = expanded
    }

    override fun onCleared() {
        super.onCleared()
        // Either call may be null if it was never started; cancelling keeps a late callback from
        // updating LiveData after the view model is gone.
        repository.scanPageCall?.cancel()
        repository.resolveCall?.cancel()
    }

    private val finishEvent = SingleLiveEvent<Void?>()

    override val refreshEvent get() = finishEvent

    override fun showMessage(scannedData: String, showResolveWebPage: Boolean) {

        if (hasScanned)
            return

        /// Analytics
        repository.queryParams.let { dataMap ->
            AppEventTable.EventRecord().apply {
                eventName = "zqr_app_scan_init"
                var1 = scannedData
                var2 = "valid_qr"
                // A missing map or key makes this the text "null", while var4 stays null.
                var3 = dataMap?.get("qr_type").toString()
                var4 = dataMap?.get("res_id")
                var5 = showResolveWebPage.toString()
            }.send()
        }
        finishEvent.postValue(null)
        hasScanned = true

        repository.resolvedLiveData.postValue(Resource.loading(null))
        // Encodes the raw text as form data before it goes into the request, so "a b&c" becomes
        // "a+b%26c".
        val encodedQuery: String = URLEncoder.encode(scannedData, StandardCharsets.UTF_8.name())
        repository.resolveCall = repository.qrScannerService.resolveQrData(encodedQuery)
        repository.resolveCall?.enqueue(ResolveCallback(repository))
    }

    private val resolvingFailedLiveData = MutableLiveData<ZQRResolvingFailedData>()

    override val selectionLiveData get() = resolvingFailedLiveData


    override fun onRetry() {
        // Nothing is tracked when AtomicLibGlobals.provider or its provider is null.
        AtomicLibGlobals.provider?.trackingProvider?.apply {
            // The cast passes null through when no page data has been mapped yet.
            trackEvent(
                pageDataLiveData.value as ClickTrackable?,
                "camera_detected_qr",
                mapOf("var5" to flashOn)
            )
        }
    }

    override fun onBackPressed() {
        AtomicLibGlobals.provider?.trackingProvider?.apply {
            trackEvent(
                pageDataLiveData.value as ClickTrackable?,
                "camera_did_not_detect_qr",
                mapOf("var5" to flashOn)
            )
        }
    }

    override fun isCardVisible(): Boolean = paused

    override fun onScannedText(inputData: String) {
        AtomicLibGlobals.provider?.trackingProvider?.apply {
            trackEvent(
                pageDataLiveData.value as ClickTrackable?,
                "manual_qr_code_entered",
                mapOf("var5" to flashOn)
            )
        }
    }

    /**
     * The mapping only runs while the LiveData is observed, so pageDataLiveData.value stays null
     * until then.
     */
    private val pageDataLiveData = repository.scanPageLiveData.map {
        curator.getPageData(it)?.apply {
            this.extractAndSaveBaseTrackingData(it.data)
        }
    }

    override val overlayLiveData: LiveData<NitroOverlayData?> = repository.scanPageLiveData.map {
        // The same overlayData instance is reused for every emission, with
        // shouldTakeOverLayoutParams forced back to false each time.
        curator.getOverlayForStatus(
            overlayData.apply { shouldTakeOverLayoutParams = false }, it?.status
        ) {
            // Clearing every pending callback first restarts the timer instead of stacking runs,
            // so triggers at 0 ms and 1500 ms give one hideProgress at 3500 ms.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(timeoutRunnable, timeoutMillis)
        }
    }

    private val resolvedDataLiveData = repository.resolvedLiveData.map { androidx.camera.view.a(this, 2).apply(it) }

    override val pageStatusLD get() = resolvedDataLiveData

    override fun hideProgress() = repository.hideProgress()

}
