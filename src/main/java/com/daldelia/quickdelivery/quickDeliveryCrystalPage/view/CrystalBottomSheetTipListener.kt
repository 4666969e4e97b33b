/*
 * Handles callbacks from the tips cart bottom sheet for a crystal bottom sheet fragment. A paid
 * tip is turned into an analytics event made of the amount plus the page's tracking custom data,
 * and then the fragment's view model is asked for fresh data. An action carrying AlertData is
 * copied into a CustomAlertPopupData and inflated into a transparent AlertDialog, which
 * CrystalPopupViewHolder fills before it is shown. If an auto-dismiss time is set, an
 * AutoDismissRunnable is posted on the main looper.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.PageMeta
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.LottieCardBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.data.CustomAlertPopupData
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.util.AutoDismissRunnable
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.util.PopupDialogHolder
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.TipsCartBottomSheet
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.lang.ref.WeakReference

class CrystalBottomSheetTipListener constructor(private val bottomSheetFragment: CrystalBottomSheetFragmentV2) :
    TipsCartBottomSheet.TipsCartListener {

    @Override
    override fun onTipPaid(amount: Int) {
        // Tracking meta is read only when the view model is a BaseViewModel; otherwise pageMeta is
        // null and the event carries just its own two keys.
        val pageMeta: PageMeta? =
            (bottomSheetFragment.viewModel as? BaseViewModel)?.pageTrackingMetaLd?.value
        val customAttributes = pageMeta?.customData

        val eventData = hashMapOf<String, Any?>(
            "event_name" to "Tip Placed Successfully",
            "amount" to amount,
        )
        // Custom data is merged after the base keys, so a custom entry named "event_name" or
        // "amount" overwrites them.
        customAttributes?.let { eventData.putAll(it) }
        try {
            // The name is read back from the map, so an overwriting custom value decides it; a
            // null name skips tracking, and a non-String value throws a ClassCastException that
            // the catch below logs.
            val eventKey = eventData["event_name"]
            if (eventKey != null) {
                AnalyticsManager.trackEvent(AnalyticsEvent(eventKey as String, eventData))
            }
        } catch (exception: Exception) {
            // Exceptions from tracking are only logged, and only when a logger is set, so the
            // refresh below still runs.
            AnalyticsInitHolder.exceptionLogger?.let { logger ->
                logger.logAndPrintException(exception)
            }
        }
        // Refreshes the sheet's data after the tip, whether or not tracking succeeded.
        bottomSheetFragment.viewModel?.getData(false, null)

    }

    override fun onActionItem(data: ActionItemData) {
        // Only AlertData is handled; any other action data falls through the when and nothing
        // happens.
        when (val fetchedData = data.actionData) {
            is AlertData -> {
                val showAlertData: CustomAlertPopupData = CustomAlertPopupData()
                val activityRef = WeakReference(bottomSheetFragment.activity)
                // If the fragment has no activity, no popup is built or shown.
                activityRef.get()?.let {
                    showAlertData.apply {
                        this.header = fetchedData.header
                        this.title = fetchedData.title
                        this.subtitle = fetchedData.message
                        this.subtitle2 = fetchedData.subtitle2
                        this.actionButton = fetchedData.positiveAction
                        this.imageData = fetchedData.image
                        this.defaultTitleFontType = 39
                        // When no auto-dismiss seconds are given, autoDismissTime is left
                        // unchanged.
                        fetchedData.autoDismissData?.timeInSeconds?.let { seconds ->
                            this.autoDismissTime = seconds.toInt()
                        }
                        this.overlayConfettiAnimation = fetchedData.overlayAnimation
                        this.showingPopupId = fetchedData.alertId
                    }
                    showAlertData.extractAndSaveBaseTrackingData(fetchedData)
                    val binding: LottieCardBinding = LottieCardBinding.inflate(LayoutInflater.from(it), null, false)
                    val dialog = AlertDialog.Builder(it, R.style.qd_dialog_transparent_regular)
                        .setView(binding.root).create()
                    dialog.window?.let { window ->
                        PopupUtils.setWindowBackgroundColor(0, window)
                    }
                    // The PopupDialogHolder is the holder's ActionCallback and shares the weak
                    // activity reference and this dialog, so the action button can act on this
                    // popup.
                    val popupViewHolder = CrystalPopupViewHolder(binding, PopupDialogHolder(activityRef, dialog))
                    // Views are filled before show(), so the dialog first appears with its
                    // content.
                    popupViewHolder.setupViews(showAlertData)
                    dialog.show()
                    // Example: timeInSeconds 3 gives autoDismissTime 3 and a 3000 ms delay; zero
                    // or a negative time posts no timer.
                    val autoExpireTime = showAlertData.autoDismissTime * 1000L
                    if (autoExpireTime > 0) {
                        val alertRunnable = AutoDismissRunnable(activityRef, dialog, 0)
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(alertRunnable, autoExpireTime)
                    }
                }
            }
        }
    }
}
