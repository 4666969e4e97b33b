package com.library.zomato.ordering.order.address.v2.models

import com.library.zomato.ordering.order.address.v2.rv.LocationData

/**
 * The header row of the location form; the header reads its content from the shared view model.
 */
class LocationHeaderV2Data : LocationData(LocationData.ITEM_HEADER)
