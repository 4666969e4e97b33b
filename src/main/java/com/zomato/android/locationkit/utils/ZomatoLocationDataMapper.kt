/*
 * Copies fields between a saved UserAddress and a ZomatoLocation, in both directions.
 * toZomatoLocation builds a combined entity name and a City that holds only an id. toUserAddress
 * reads the title and subtitle fields instead, so the two conversions are not exact inverses.
 * Several nullable strings become empty through ListUtils2.orEmptyString.
 */
package com.zomato.android.locationkit.utils

import android.text.TextUtils
import com.zomato.android.locationkit.data.City
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.utils.ListUtils2

class ZomatoLocationDataMapper {
    companion object {
        fun toZomatoLocation(userAddress: UserAddress): ZomatoLocation {
            val zomatoLocation = ZomatoLocation()
            zomatoLocation.entityId = userAddress.entityId
            // A null entity type becomes "" here, while toUserAddress copies entityType back
            // unchanged.
            zomatoLocation.entityType = userAddress.entityType ?: ""
            // entityName is set only when both parts are non-empty; for example, "Home" and
            // "Sector 5" give "Home - Sector 5". Otherwise the name keeps ZomatoLocation's
            // default.
            if (!TextUtils.isEmpty(userAddress.alias) &&
                !TextUtils.isEmpty(userAddress.deliverySubzoneName)
            ) {
                zomatoLocation.entityName =
                    userAddress.alias + " - " + userAddress.deliverySubzoneName
            }
            zomatoLocation.displayTitle =
                ListUtils2.orEmptyString(userAddress.displayTitle)
            zomatoLocation.displaySubtitle =
                ListUtils2.orEmptyString(userAddress.displaySubtitle)
            zomatoLocation.entityNameAlias =
                ListUtils2.orEmptyString(userAddress.addressText)
            zomatoLocation.addressId = userAddress.id
            zomatoLocation.setIsOrderLocation(userAddress.isOrderLocation)
            zomatoLocation.entityLatitude = userAddress.latitude
            zomatoLocation.entityLongitude = userAddress.longitude
            zomatoLocation.place = userAddress.place
            // This new City is filled with only the id, so its other fields keep City's defaults.
            zomatoLocation.city = City()
            zomatoLocation.city?.id = userAddress.cityId
            zomatoLocation.icon = userAddress.icon
            zomatoLocation.distance = userAddress.distance
            return zomatoLocation
        }

        fun toUserAddress(zomatoLocation: ZomatoLocation): UserAddress {
            val userAddress = UserAddress()
            userAddress.entityId = zomatoLocation.entityId
            userAddress.entityType = zomatoLocation.entityType
            // These lines read entitySubtitle and entityTitle, not entityNameAlias or entityName,
            // so a round trip need not bring back the original alias or addressText.
            userAddress.addressText = zomatoLocation.entitySubtitle
            userAddress.alias = zomatoLocation.entityTitle
            userAddress.displayTitle =
                ListUtils2.orEmptyString(zomatoLocation.displayTitle)
            userAddress.displaySubtitle =
                ListUtils2.orEmptyString(zomatoLocation.displaySubtitle)
            userAddress.id = zomatoLocation.addressId
            userAddress.isOrderLocation = zomatoLocation.getIsOrderLocation()
            userAddress.latitude = zomatoLocation.entityLatitude
            userAddress.longitude = zomatoLocation.entityLongitude
            userAddress.place = zomatoLocation.place
            // A null city id becomes 0; any other value is converted with toInt.
            userAddress.cityId = zomatoLocation.cityId.let { if (it != null) it.toInt() else 0 }
            userAddress.icon = zomatoLocation.icon
            userAddress.distance = zomatoLocation.distance
            return userAddress
        }
    }
}
