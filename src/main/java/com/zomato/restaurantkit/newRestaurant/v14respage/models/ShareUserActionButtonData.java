package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import androidx.annotation.Keep;

/**
 * Share button; only its type tells it apart.
 */
@Keep
public class ShareUserActionButtonData extends BaseUserActionButtonData {
}
