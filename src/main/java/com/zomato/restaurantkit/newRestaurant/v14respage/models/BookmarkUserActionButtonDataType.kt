/*
 * Subclassing Gson's TypeToken captures BookmarkUserActionButtonData as a full reflection Type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken

class BookmarkUserActionButtonDataType : TypeToken<BookmarkUserActionButtonData>() {
}
