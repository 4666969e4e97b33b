package com.application.zomato.newRestaurant.view

/**
 * Click on an action strip item, as built from (strip, index, item): ViewClickHandler's strip case.
 */
typealias ActionStripItemClickListener = ViewClickHandler
