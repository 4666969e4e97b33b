/*
 * Carries what is needed to open an external webview: the page url, a type string, and an action
 * to run when the page is dismissed.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

data class OpenExternalWebviewData(
    @SerializedName("url") @Expose val url: String? = null,
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("page_dismiss_action") @Expose val pageDismissAction: ActionItemData? = null
): Serializable {

}
