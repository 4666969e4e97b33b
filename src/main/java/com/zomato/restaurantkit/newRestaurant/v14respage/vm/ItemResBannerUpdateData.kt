/*
 * Immutable row data for a restaurant update banner: its text plus integer text color, text view
 * type and background color.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ItemResBannerUpdateData(val resUpdateBannerText : String, val textColor : Int, val textViewType : Int,val backgroundColor : Int) : UniversalRvData
