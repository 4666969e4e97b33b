package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.Serializable

/**
 * A photo thumbnail of the restaurant page; a tap hands the full photo details on.
 */
class PhotoItemData(@JvmField val photoDetails: ZPhotoDetails?) : Serializable
