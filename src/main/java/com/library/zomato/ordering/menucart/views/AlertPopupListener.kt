/*
 * Turns an AlertData into a CustomAlertPopupData and asks the fragment to show it. Each field is
 * copied across one by one, with a few renamed: message becomes subtitle and positiveAction
 * becomes actionButton.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.ui.atomiclib.data.AlertData

class AlertPopupListener(val fragment: BaseCartFragment): (AlertData) -> Unit {
    override
    operator fun invoke(data: AlertData) {
        val tempData =
            CustomAlertPopupData()
        tempData.header = data.header
        tempData.title = data.title
        tempData.subtitle = data.message
        tempData.subtitle2 = data.subtitle2
        tempData.actionButton = data.positiveAction
        tempData.imageData = data.image
        // This font type is set for every popup; nothing in AlertData can override it.
        tempData.defaultTitleFontType = 39
        // The auto-dismiss time is set only when both autoDismissData and its timeInSeconds are
        // present, and is converted with toInt.
        data.autoDismissData?.timeInSeconds?.let {
            tempData.autoDismissTime = it.toInt()
        }
        tempData.overlayConfettiAnimation = data.overlayAnimation
        tempData.showingPopupId = data.alertId
        // The bgImage is used when present; otherwise fullBgImage is used, which may also be null.
        tempData.bgImage = data.bgImage ?: data.fullBgImage
        tempData.bgColor = data.bgColor
        tempData.shouldShowSeparator1 = data.separator1Visibility
        tempData.separator1ColorData = data.separator1ColorData
        tempData.separator1GradientColorData = data.separator1GradientColorData
        tempData.extractAndSaveBaseTrackingData(data)
        fragment.showAlertPopup(tempData)
    }
}
