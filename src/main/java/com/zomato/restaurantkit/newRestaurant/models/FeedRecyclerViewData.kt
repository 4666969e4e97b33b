package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem
import com.zomato.zdatakit.interfaces.Identifiable

/**
 * A row of a feed list: it reports its view type and its id.
 */
interface FeedRecyclerViewData : RecyclerViewItem, Identifiable
