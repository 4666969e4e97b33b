/*
 * Builds display strings for a delivery address and checks O2 serviceability.
 * formatAddressWithAlias joins a status label from getDeliveryStatusText with either the saved
 * address alias or a name from formatLocationName. formatAddress attaches a place or subzone name
 * through prefixWithComma. Nothing is stored between calls.
 */
package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils

import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils

object AddressTextFormatter {
    fun formatAddress(model: AddressResultModel): String {
        var address = ""

        if (model.userAddress != null) {
            // A non-empty placeName wins; an empty or null one falls back to deliverySubzoneName,
            // which may itself be null.
            val name =
                if (!TextUtils.isEmpty(model.userAddress.place?.placeName)) {
                    model.userAddress.place?.placeName
                } else {
                    model.userAddress.deliverySubzoneName
                }

            // With no addressText, only the name is returned. prefixWithComma yields an empty
            // string for a null or empty name, so no stray comma is passed on.
            address =
                if (!TextUtils.isEmpty(model.userAddress.addressText)) {
                    android.support.v4.media.e.q(model.userAddress.addressText, prefixWithComma(name))
                } else {
                    ListUtils2.toNonNullString(name)
                }
        }

        return address
    }

    fun formatAddressWithAlias(
        model: AddressResultModel,
        isO2: Boolean,
    ): String =
        when {
            // A saved userAddress takes priority over zomatoLocation. When neither is present the
            // result is empty, with no status label.
            model.userAddress != null ->
                androidx.activity.r.m(
                    getDeliveryStatusText(isO2),
                    " **",
                    model.userAddress.alias,
                    " **",
                )

            model.zomatoLocation != null ->
                androidx.activity.r.m(
                    getDeliveryStatusText(isO2),
                    " **",
                    formatLocationName(model.zomatoLocation),
                    " **",
                )

            else -> ""
        }

    fun formatLocationName(location: ZomatoLocation): String {
        var prefix =
            if (!TextUtils.isEmpty(location.entityNameAlias)) {
                android.support.v4.media.e.q(location.entityNameAlias, " - ")
            } else {
                ""
            }
        // Only the first non-empty value of displayTitle, placeName and entityName is used. If all
        // three are empty, the alias prefix is dropped too and the result is empty.
        if (!TextUtils.isEmpty(location.displayTitle)) {
            prefix = android.support.v4.media.e.q(prefix, location.displayTitle)
        } else if (!TextUtils.isEmpty(location.place?.placeName)) {
            prefix += location.place?.placeName!!
        } else if (!TextUtils.isEmpty(location.entityName)) {
            prefix = android.support.v4.media.e.q(prefix, location.entityName)
        } else {
            prefix = ""
        }
        return prefix
    }

    fun getDeliveryStatusText(isO2: Boolean): String =
        if (!isO2) {
            ResourceUtils.getString(R.string.not_delivering_at)
        } else {
            ResourceUtils.getString(R.string.delivery_at)
        }

    fun prefixWithComma(name: String?): String {
        return if (!name.isNullOrEmpty()) android.support.v4.media.e.q(", ", name) else ""
    }

    /**
     * True only when model, its zomatoLocation and that location's place are all non-null and
     * isO2Serviceablity is true; a null flag counts as false.
     */
    fun isO2Serviceable(model: AddressResultModel?): Boolean {
        val isO2Serviceable =
            (model != null) &&
                (model.zomatoLocation != null) &&
                (model.zomatoLocation!!.place != null) &&
                model.zomatoLocation!!.place!!.isO2Serviceablity == true
        return isO2Serviceable
    }
}
