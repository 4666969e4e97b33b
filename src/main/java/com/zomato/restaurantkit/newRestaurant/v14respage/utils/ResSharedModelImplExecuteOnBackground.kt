/*
 * Launches block on the IO dispatcher in the model's scope; when scope is null, nothing runs.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ResSharedModelImpl.executeOnBackground(block: suspend () -> Unit) {
    scope?.launch(Dispatchers.IO) {
        block()
    }
}
