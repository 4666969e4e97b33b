package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * Call-the-restaurant entry of a tab; its fields are not read by the app.
 */
public class RestaurantCallObject implements Serializable {
}
