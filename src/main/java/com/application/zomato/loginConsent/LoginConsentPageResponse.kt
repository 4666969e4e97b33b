/*
 * Page body read by Gson: snippet results for the list, two optional bottom buttons and an action
 * to run on page load, plus its base tracking data. Every field starts as null.
 */
package com.application.zomato.loginConsent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

class LoginConsentPageResponse : BaseTrackingData() {
    @SerializedName("results")
    @Expose
    var results: List<SnippetResponseData>? = null
        private set

    @SerializedName("bottom_button")
    @Expose
    var bottomButton: ButtonData? = null
        private set

    @SerializedName("bottom_button_2")
    @Expose
    var bottomButton2: ButtonData? = null
        private set

    @SerializedName("page_load_action")
    @Expose
    var pageLoadAction: ActionItemData? = null
        private set
}
