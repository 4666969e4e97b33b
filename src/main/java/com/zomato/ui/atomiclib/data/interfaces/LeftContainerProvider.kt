package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data with a left container.
 */
interface LeftContainerProvider {
    val leftContainer: ImageDataProvider?
}
