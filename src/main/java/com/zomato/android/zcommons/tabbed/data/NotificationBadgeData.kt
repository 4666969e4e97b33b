/*
 * Holds a notification badge's key, version and type as Gson reads them from the "key", "version"
 * and "type" fields, with value equality over all three.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationBadgeData (

    @Expose
    @SerializedName("key")
    val badgeKey: String?,

    @Expose
    @SerializedName("version")
    val badgeVersion: String?,

    @Expose
    @SerializedName("type")
    private val badgeType: String?) {


    override fun toString(): String {
        return "NotificationBadgeData(key=$badgeKey, version=$badgeVersion, type=$badgeType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationBadgeData) return false
        if (badgeKey != other.badgeKey) return false
        if (badgeVersion != other.badgeVersion) return false
        if (badgeType != other.badgeType) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields hash through Kotlin's Any?.hashCode, so a null key, version or type adds
        // 0. Objects that equals matches field by field therefore hash alike.
        var result = badgeKey.hashCode()
        result = 31 * result + badgeVersion.hashCode()
        result = 31 * result + badgeType.hashCode()
        return result
    }
}
