/*
 * Holds the shared fields Gson reads from phone verification replies: status, message details, an
 * OAuth flag, and which call, message and WhatsApp attempts or buttons remain. Every field is
 * nullable and starts as null, so any key missing from the JSON stays null. Subclasses add their
 * own fields and inherit isSuccess.
 */
package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class PhoneVerificationBaseResponse {
    /**
     * Typed Any so status can hold either text or a boolean; isSuccess accepts both forms.
     */
    @SerializedName("status")
    @Expose
    var status: Any? = null
        get() = field
        set(value) {
            field = value
        }

    @SerializedName("message")
    @Expose
    var message: String? = null
        get() = field
        set(value) {
            field = value
        }

    @SerializedName("message_uuid")
    @Expose
    var messageUuid: String? = null
        get() = field
        set(value) {
            field = value
        }

    @SerializedName("is_oauth_enabled")
    @Expose
    var isOauthEnabled: Boolean? = null
        get() = field
        set(value) {
            field = value
        }

    @SerializedName("are_message_attempts_left")
    @Expose
    var messageAttemptsLeft: Boolean? = null
        get() = field
        set(value) {
            field = value
        }

    @SerializedName("are_call_attempts_left")
    @Expose
    var callAttemptsLeft: Boolean? = null
        get() = field
        set(value) {
            field = value
        }

    @SerializedName("are_whatsapp_attempts_left")
    @Expose
    var whatsappAttemptsLeft: Boolean? = null
        get() = field
        set(value) {
            field = value
        }

    @SerializedName("show_call_button")
    @Expose
    var showCallButton: Boolean? = null
        get() = field
        set(value) {
            field = value
        }

    @SerializedName("show_whatsapp_button")
    @Expose
    var showWhatsappButton: Boolean? = null
        get() = field
        set(value) {
            field = value
        }


    val isSuccess: Boolean
        get() {
            // Copies status to a local so the smart cast holds; for example "SUCCESS" or true
            // gives true, while "failed", null or a number gives false.
            return when(val status = status) {
                is String -> status.equals("success", ignoreCase = true)
                is Boolean -> status
                else -> false
            }
        }
}
