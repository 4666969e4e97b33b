/*
 * On a submit tap, logs a "tap" event for the current submit button with tracking parameters drawn
 * from the UI state. It then passes the button's click action, if any, to handleClickAction.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.utils.AddressFormTracker

internal class SubmitClickAction(private val activity: AddressFormActivity) : () -> Unit {
    override fun invoke() {
        with(activity.viewModel) {
            val buttonData = publicUiState.value.submitBtnData.buttonData
            val trackingParams = publicUiState.value.buildTrackingParams()
            AddressFormTracker.trackEvent(buttonData, "tap", trackingParams)
            // When the click action is null, the tap is still tracked but nothing else happens.
            val clickAction = publicUiState.value.submitBtnData.buttonData.clickAction
            clickAction?.let { handleClickAction(it) }
        }
    }
}
