/*
 * A list entry of type PINNED_LOCATION_ITEM that holds the pinned LocationItemData entries,
 * rounding both corners with sushi_spacing_base. addData creates the list the first time it is
 * called, and equality compares the lists position by position.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

open class PinnedLocationItemData : LocationSearchRvData, UniversalRvData, RadiusProvider {

    override fun getType(): Int =
        LocationSearchRvData.PINNED_LOCATION_ITEM

    /**
     * Both radii are read from resources when the object is created.
     */
    override var topRadius: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
    override var bottomRadius: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)

    /**
     * The list stays null until the first addData; removeData on a null list does nothing.
     */
    var data: MutableList<LocationItemData>? = null

    fun addData(data: LocationItemData) {
        if (this.data == null) {
            this.data = mutableListOf()
        }
        this.data?.add(data)
    }

    fun removeData(data: LocationItemData) {
        // Removes the first element equal to the argument, if there is one.
        this.data?.remove(data)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        
        val comparable = other as? PinnedLocationItemData ?: return false
        
        // Two null lists pass this check, but a null list and an empty list differ, because null
        // != 0.
        if (comparable.data?.size != data?.size)
            return false
            
        for (index in 0 until (comparable.data?.size ?: 0)) {
            val locationItemData = comparable.data?.let { ListUtils2.getItemSafely(index, it) }
            if (locationItemData != null && !locationItemData.equals(data?.let { ListUtils2.getItemSafely(index, it) })) return false
        }
        
        return true
    }
}
