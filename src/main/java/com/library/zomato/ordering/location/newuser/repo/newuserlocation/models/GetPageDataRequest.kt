/*
 * Holds the inputs for a page-data lookup: a required coordinate, res and address ids and source,
 * plus optional fields that default to null.
 */
package com.library.zomato.ordering.location.newuser.repo.newuserlocation.models

import com.zomato.commons.ZLatLng

data class GetPageDataRequest constructor(
    val latLng: ZLatLng,
    val resId: Int,
    val source: String,
    val addressId: Int,
    val initialLatLng: ZLatLng? = null,
    val forceEntityName: String? = null,
    val forceEntityTitle: String? = null,
    val forceEntitySubtitle: String? = null,
    val locationType: String? = null
)
