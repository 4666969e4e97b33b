package com.zomato.restaurantkit.newRestaurant.v14respage.respage

/**
 * Told when the tab page header's right button or right icon is tapped; the tapped item's click
 * action comes through onActionItemClick.
 */
interface ResTabHeaderInteraction : ActionItemClickListener
