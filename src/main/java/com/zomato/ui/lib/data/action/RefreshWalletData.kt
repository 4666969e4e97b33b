/*
 * Action data for a wallet refresh whose values come from deserialization. The setters are
 * private, and successActionData is read from the "page_load_action" key.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

class RefreshWalletData : ActionData {
    @Expose
    @SerializedName("page_type")
    var pageType: String? = null
        private set

    @Expose
    @SerializedName("postback_params")
    var postbackParams: String? = null
        private set

    @Expose
    @SerializedName("page_load_action")
    var successActionData: ActionItemData? = null
        private set
}
