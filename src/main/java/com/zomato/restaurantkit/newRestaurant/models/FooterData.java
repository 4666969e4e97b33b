package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

/**
 * The brand footer row at the end of the restaurant page; it carries no data of its own.
 */
public class FooterData implements UniversalRvData {
}
