/*
 * Adds no members to BaseUserActionButtonData; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import androidx.annotation.Keep

@Keep
class DirectionActionButtonData : BaseUserActionButtonData()
