package com.library.zomato.ordering.upload

import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager

/**
 * The process-wide upload manager; its listeners also hear the results of order updates such as
 * marking an order favourite.
 */
typealias OrderUploadManager = UploadManager
