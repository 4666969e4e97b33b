package com.zomato.reviewsFeed.obp

import androidx.lifecycle.MutableLiveData

import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant

/**
 * Holds the menu API service and the LiveData through which fetch results reach observers as
 * loading, success or error Resources.
 */
class ObpRepository (val obpPageApiService: ObpPageApiService,
) {
    var restaurantLiveData: MutableLiveData<Resource<NewRestaurant>> = MutableLiveData()

}
