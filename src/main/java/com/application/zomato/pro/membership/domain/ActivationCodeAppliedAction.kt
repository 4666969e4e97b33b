/*
 * When invoked, reports to CleverTap that an activation code was applied, with the code, the
 * failure text shown, the success flag, the page source and whether the user is logged in.
 */
package com.application.zomato.pro.membership.domain

import com.application.zomato.app.ZomatoApp
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.ordering.utils.TrackerHelper

internal class ActivationCodeAppliedAction(
    private val code: String,
    private val failureText: String,
    private val success: Boolean,
    private val backendPageType: String
) : () -> Unit {
    override fun invoke() {
        // Login state is read when the action runs, not when it is built.
        val isUserLoggedIn = ZomatoApp.isUserLoggedIn()
        val event = TrackerHelper.getCleverTapEvent("Gold_Plan_Page_Activation_Code_Applied")
        event.putProperty(code, "Activation_Code")
        event.putProperty(failureText, "Failure_Message_Displayed")
        event.putProperty(isUserLoggedIn, "User_Logged_In")
        event.putProperty(backendPageType, "Page_Source")
        event.putProperty(success, "Success")
        CleverTapHelper.sendEvent(event)
    }
}
