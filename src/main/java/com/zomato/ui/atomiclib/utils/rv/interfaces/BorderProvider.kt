package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.image.Border

/**
 * A null border means none is configured.
 */
interface BorderProvider {

    /**
     * Variable specifying border configuration
     */
    var border: Border?
}
