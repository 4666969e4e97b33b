/*
 * Wraps the nullable list of action buttons that share one recycler row.
 */
package com.application.zomato.newRestaurant.viewholders

import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ItemResInfoBarData(val buttons: List<UserActionButton>?) : UniversalRvData
