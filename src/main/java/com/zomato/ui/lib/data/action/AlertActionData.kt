package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * An alert dialog: title, message and image url with up to three buttons. cancellable tells
 * whether the dialog may be dismissed without choosing a button. positiveAction is another name
 * callers use for the positive button.
 */
class AlertActionData(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("image") @Expose val image: String? = null,
    postivedialogActionItem: DialogActionItem? = null,
    @SerializedName("negative_action") @Expose val negativedialogActionItem: DialogActionItem? = null,
    @SerializedName("neutral_action") @Expose val neutralAction: DialogActionItem? = null,
    @SerializedName("cancellable") @Expose val cancellable: Boolean = true,
    positiveAction: DialogActionItem? = null
) : ActionData {
    @SerializedName("positive_action") @Expose
    val postivedialogActionItem: DialogActionItem? = postivedialogActionItem ?: positiveAction
}
