/*
 * Holds an optional gold state and message plus three display flags that default to true.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.zomato.ui.atomiclib.data.text.ZTextData

data class GoldElementData (
            val stateData : OrderGoldStateData?,
            val messageData: ZTextData? = null,
            val showFab: Boolean = true,
            val showAction: Boolean = true,
            val showSnackBar: Boolean = true)
