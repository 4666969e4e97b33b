/*
 * Models a social button whose type names the JSON member holding its data.
 */
package com.library.zomato.ordering.data.social

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The adapter reads this class itself, and Gson leaves the untyped data field unfilled without
 * one.
 */
@JsonAdapter(SocialButtonDeserializer::class)
data class SocialButton(@SerializedName("type")
                        @Expose
                        val type: String? = null,
                        val data: Any? = null
                        ) : Serializable {
    /**
     * Known values of type, which the adapter also uses as member names.
     */
    companion object {
        const val LIKE: String = "like"
        const val SHARE: String = "share"
    }
}
