package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The "add address" row; its corner radii follow the rows around it.
 */
class AddAddressItemData : LocationSearchRvData, RadiusProvider {
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null

    override fun getType(): Int = LocationSearchRvData.ADD_ADDRESS
}
