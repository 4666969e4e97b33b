package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import java.io.Serializable

/**
 * A separator row of a list; isSideIdented keeps it inside the list's side padding.
 */
open class SeperatorRvData @JvmOverloads constructor(
    val isSideIdented: Boolean = false
) : RecyclerItemData, Serializable {

    override fun getType(): Int = SeperatorData.TYPE
}
