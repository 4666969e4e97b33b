/*
 * Gson type token that keeps the SelectedPhoto element type for deserialising lists.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.model.SelectedPhoto

class SelectedPhotoListToken : TypeToken<ArrayList<SelectedPhoto>>()
