package com.library.zomato.ordering.smartmenu.helpers

/**
 * Receives the ARCore availability check and stores whether the device can show AR menus.
 */
typealias ArAvailabilityCallback = ArCapabilityChecker
