/*
 * Gson-mapped description of an API call action: url, body, request type, postback params and a v2
 * flag, each nullable and null by default. Body also accepts the key post_body, and type also
 * accepts the key type.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class APICallMultiActionData (
    @Expose
    @SerializedName("url")
    val url: String? = null,
    @Expose
    @SerializedName("body",
            alternate = arrayOf(
                    "post_body"
            )
    )
    var body: String? = null,
    @Expose
    @SerializedName("request_type",
            alternate = arrayOf(
                    "type"
            )
    )
    val type: String? = null,
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,
    @Expose
    @SerializedName("should_not_use_v2")
    val shouldNotUseV2: Boolean? = null,
    /** Where the card that started the call sits; set from code, not sent by the server. */
    val cardSource: String? = null
) : ActionData {
    /**
     * A var that starts as APICallMultiActionResponse and can be reassigned to another class.
     */
    var clazz = APICallMultiActionResponse::class.java
}
