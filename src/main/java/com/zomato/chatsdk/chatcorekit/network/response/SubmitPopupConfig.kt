/*
 * Groups four optional TicketPopupConfig values: a progress popup and an error popup for each of
 * two flows, uploading and raising a ticket. Gson reads them from snake_case keys, and every field
 * is nullable, so a key absent from the JSON leaves its config null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubmitPopupConfig(
        @SerializedName("upload_progress_popup_config")
        @Expose
        val uploadProgressPopupConfig: TicketPopupConfig?,
        @SerializedName("upload_error_popup_config")
        @Expose
        val uploadErrorPopupConfig: TicketPopupConfig?,
        @SerializedName("raise_ticket_progress_popup_config")
        @Expose
        val raiseTicketProgressPopupConfig: TicketPopupConfig?,
        @SerializedName("raise_ticket_error_popup_config")
        @Expose
        val raiseTicketErrorPopupConfig: TicketPopupConfig?) :
        Serializable
