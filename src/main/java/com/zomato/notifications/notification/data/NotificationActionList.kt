/*
 * Gson target for the action_buttons JSON, holding up to three optional buttons keyed primary,
 * secondary and tertiary. Equality, hashing and toString are written by hand over those three
 * slots and rely on NotificationAction's data-class equality.
 */
package com.zomato.notifications.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class NotificationActionList(
    @SerializedName("primary_action_button") @Expose val primaryActionButton: NotificationAction ?= null,
    @SerializedName("secondary_action_button") @Expose val secondaryActionButton: NotificationAction ?= null,
    @SerializedName("tertiary_action_button") @Expose val tertiaryActionButton: NotificationAction ?= null
) {

    /**
     * Two lists are equal when every slot matches, and two nulls in the same slot count as a
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationActionList) return false

        if (primaryActionButton != other.primaryActionButton) return false
        if (secondaryActionButton != other.secondaryActionButton) return false
        if (tertiaryActionButton != other.tertiaryActionButton) return false

        return true
    }

    /**
     * Slot hashes are combined the way a data class does, with null as 0, so equal lists hash
     * equally; a list with all three slots null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = primaryActionButton?.hashCode() ?: 0
        result = 31 * result + (secondaryActionButton?.hashCode() ?: 0)
        result = 31 * result + (tertiaryActionButton?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels here are shortened to primaryButton and so on, so they differ from the property
     * names.
     */
    override fun toString(): String {
        return "NotificationActionList(" +
                "primaryButton=$primaryActionButton, " +
                "secondaryButton=$secondaryActionButton, " +
                "tertiaryButton=$tertiaryActionButton" +
                ")"
    }
}
