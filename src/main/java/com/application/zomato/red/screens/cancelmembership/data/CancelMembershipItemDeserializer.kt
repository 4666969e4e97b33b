/*
 * Gson deserializer for CancelMembershipSection. It reads the "type" string of each JSON object
 * and maps it to one of five concrete section classes. It then parses the whole object again with
 * the Gson instance from CommonsKitHelper.getGson2. An unknown type gives null instead of an
 * error.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.commonskit.CommonsKitHelper
import java.lang.reflect.Type

class CancelMembershipItemDeserializer : JsonDeserializer<CancelMembershipSection> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CancelMembershipSection? {
        val jsonObject = json?.asJsonObject
        // A missing "type" key gives a null type, which matches no branch, so the result is null.
        val itemType = jsonObject?.get("type")?.asString
        val typeCls = when (itemType) {
            "RED_USER_BANNER_SECTION" -> CancelMembershipBannerSection::class.java
            "RED_MEMBERSHIP_CANCELLATION_PAGE_HEADER" -> CancelMembershipPageHeaderSection::class.java
            "RED_MEMBERSHIP_REFUND_INFO_SECTION" -> CancelMembershipRefundInfoSection::class.java
            "RED_MEMBERSHIP_SAVINGS_SECTION" -> RedMembershipSavingsSection::class.java
            "RED_MEMBERSHIP_IMPROVE_EXPERIENCE_SECTION" -> RedMembershipImproveExperienceSection::class.java
            else -> null
        }

        return if (typeCls != null) {
            CommonsKitHelper.getGson2().fromJson(json, typeCls) as CancelMembershipSection?
        } else {
            null
        }
    }

}
