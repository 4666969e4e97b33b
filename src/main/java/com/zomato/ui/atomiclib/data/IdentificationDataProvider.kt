package com.zomato.ui.atomiclib.data

/**
 * Data that carries identification data, to find an item in a list by its id.
 */
interface IdentificationDataProvider {
    val identificationData: IdentificationData?
}
