/*
 * Subclassing Gson's TypeToken captures ReviewUserActionButtonData as a full reflection Type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken

class ReviewUserActionButtonDataType : TypeToken<ReviewUserActionButtonData>() {
}
