/*
 * Reacts when a DineBottomSheet shown over QrCaptureActivity is dismissed. A dismissal with data
 * runs the button's click action if there is one; otherwise it restarts scanning and the camera
 * preview. A plain dismissal restarts the preview and finishes hostActivity once
 * activity.hasQrData is true.
 */
package com.application.zomato.qrScanner.view

import android.app.Activity
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.utils.finishSafely

class QrBottomSheetListener(val activity: QrCaptureActivity, hostActivity: QrCaptureActivity) :
    DineBottomSheet.DismissListener {
    /**
     * Kept as a plain Activity for finishSafely; it may be a different instance from activity.
     */
    private val hostActivity: Activity = hostActivity

    override fun onDataDismissed(data: ZDineBottomSheetData) {
        data.button?.clickAction?.let {
            ZomatoClickActionHandler.dispatchClickAction(
                it,
                activity,
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        } ?: run {
            activity.apply {
                // The flag is cleared before the two start calls, as it is in onDismiss.
                isPreviewRunning = false
                startScanning()
                startCameraPreview()
            }
        }
    }

    override fun onDismiss() {
        activity.isPreviewRunning = false
        activity.startCameraPreview()
        if(activity.hasQrData) hostActivity.finishSafely()
    }

}
