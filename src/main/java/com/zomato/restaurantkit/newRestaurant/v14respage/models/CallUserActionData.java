package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import androidx.annotation.Keep;

/**
 * Call button; its click action carries the contact page data.
 */
@Keep
public class CallUserActionData extends BaseUserActionButtonData {
}
