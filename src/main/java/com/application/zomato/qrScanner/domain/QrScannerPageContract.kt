/*
 * Lists what a scan screen reads from its view model: LiveData for page status, page data,
 * selection and overlay, and a one-shot refresh event. It also lists the calls the view makes for
 * retry, back, sheet state, loading, messages and scanned text.
 */
package com.application.zomato.qrScanner.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.qrScanner.data.ZQrScanPageData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent

interface QrScannerPageContract {

    val pageStatusLD: LiveData<*>

    val pageDataLD: LiveData<ZQrScanPageData?>

    val selectionLiveData: MutableLiveData<*>

    val refreshEvent: SingleLiveEvent<Void?>

    val overlayLiveData: LiveData<NitroOverlayData?>

    fun onRetry()

    fun onBackPressed()

    fun isCardVisible(): Boolean

    fun setSheetExpanded(isExpanded: Boolean)

    fun setLoading(isLoading: Boolean)

     fun showMessage(message: String, showAsErrorSnackBar: Boolean)

    fun hideProgress()

    fun onScannedText(scannedText: String)
}
