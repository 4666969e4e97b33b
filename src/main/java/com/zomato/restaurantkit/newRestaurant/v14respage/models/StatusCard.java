package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import java.io.Serializable;

/**
 * One entry of the restaurant page's "status_cards" list. No caller reads its contents, so it
 * declares no fields; Gson skips the JSON members it does not know.
 */
public class StatusCard implements Serializable {
}
