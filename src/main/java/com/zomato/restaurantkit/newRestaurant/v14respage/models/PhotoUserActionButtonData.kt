/*
 * Adds nothing to BaseUserActionButtonData; @Keep stops shrinkers removing or renaming it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import androidx.annotation.Keep

@Keep
class PhotoUserActionButtonData : BaseUserActionButtonData()
