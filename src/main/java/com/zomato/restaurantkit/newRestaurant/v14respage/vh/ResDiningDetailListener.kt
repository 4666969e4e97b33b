/*
 * Declares the listener type held by ResDiningDetailView, adding nothing beyond
 * ActionItemClickListener.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener

interface ResDiningDetailListener : ActionItemClickListener
