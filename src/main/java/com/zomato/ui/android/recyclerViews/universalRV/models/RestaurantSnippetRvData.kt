/*
 * Open class that lets restaurant snippet data be used directly as a universal list item.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

open class RestaurantSnippetRvData : RestaurantSnippetData(), UniversalRvData
