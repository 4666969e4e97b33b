/*
 * Models a page-data lookup result as a sealed choice of two outcomes, so a `when` over it can be
 * exhaustive without an else branch. A failure carries an optional code and message. A success
 * bundles a title, map and address sections, an optional location and an optional confirm button.
 */
package com.library.zomato.ordering.location.newuser.repo.newuserlocation.models

import com.library.zomato.ordering.location.newuser.utils.AddressTemplateCuratedData
import com.zomato.android.locationkit.data.AddressTemplate
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

sealed interface GetPageDataResponse {

    /**
     * Both fields default to null, so an error can be built with no code or message.
     */
    data class Error(val errorCode: Int? = null, val errorMessage: String? = null): GetPageDataResponse

    data class Success(
        val pageTitle: String,
        val mapData: MapData,
        val addressData: AddressData,
        val location: ZomatoLocation?,
        val confirmButton: ButtonData?,
    ) : GetPageDataResponse {

        data class AddressData(
            // MAY BE NULL ALSO
            val header: TextData?,
            val template: AddressTemplate?,
            val curatedData: AddressTemplateCuratedData?,
            var isTemplateValid: Boolean
        )

        data class MapData(
            // MAY BE NULL ALSO
            val header: TextData?,

            val startIcon: IconData?,
            val title: TextData?,
            val subtitle: TextData?,

            // MAY BE NULL ALSO
            val endButton: ButtonData?,
            val footer: LocationMapFooter?,

            val latLng: ZLatLng?,
            val headerGradient: GradientColorData?,
        )
    }
}
