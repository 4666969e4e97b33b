package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * One upload row on the restaurant page; state is the last step it reached (uploading, done or
 * failed).
 */
class UploadProgressData(var state: ActionButtonModel? = null) : Serializable
