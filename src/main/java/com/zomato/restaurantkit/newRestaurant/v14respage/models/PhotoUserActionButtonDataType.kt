/*
 * Subclassing Gson's TypeToken captures PhotoUserActionButtonData as a full reflection Type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken

class PhotoUserActionButtonDataType : TypeToken<PhotoUserActionButtonData>() {
}
