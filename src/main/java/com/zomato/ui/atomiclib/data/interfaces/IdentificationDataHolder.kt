package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.IdentificationData

/**
 * Data that carries identification data, which curators may set.
 */
interface IdentificationDataHolder {
    var identificationData: IdentificationData?
}
