package com.zomato.restaurantkit.newRestaurant.utils

interface ImageLoadListener
