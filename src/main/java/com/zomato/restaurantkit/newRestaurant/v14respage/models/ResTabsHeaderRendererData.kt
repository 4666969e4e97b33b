package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Row that shows a reviews tab page header.
 */
class ResTabsHeaderRendererData(val resTabsHeaderData: ResTabsHeaderData) : UniversalRvData
