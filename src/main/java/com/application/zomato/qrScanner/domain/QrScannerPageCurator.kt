package com.application.zomato.qrScanner.domain

import com.application.zomato.R
import com.application.zomato.qrScanner.data.BottomSheetCollapsed
import com.application.zomato.qrScanner.data.BottomSheetExpanded
import com.application.zomato.qrScanner.data.QrScanPageNetworkData
import com.application.zomato.qrScanner.data.ZQrScanPageData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.text.ZTextData

class QrScannerPageCurator {

    /**
     * The scan page as the views show it; a non-success status, or success without data, gives
     * null. Later bottom-sheet items of the same kind overwrite earlier ones.
     */
    fun getPageData(response: Resource<QrScanPageNetworkData>?): ZQrScanPageData? {
        if (response?.status != Resource.Status.SUCCESS) return null
        val pageData = response.data ?: return null
        return ZQrScanPageData().apply {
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
        }
    }

    /**
     * The overlay for the scan page's latest status (progress while loading, the no-content view
     * on error, none on success); onStatus runs for every status so the caller can time out the
     * progress.
     */
    fun getOverlayForStatus(
        overlay: NitroOverlayData,
        status: Resource.Status?,
        onStatus: () -> Unit
    ): NitroOverlayData {
        overlay.setResourceStatus(status)
        onStatus()
        return overlay
    }
}
