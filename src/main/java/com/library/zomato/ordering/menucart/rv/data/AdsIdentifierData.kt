package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * An empty row that marks where ads sit in the menu list.
 */
class AdsIdentifierData(val id: String? = null) : UniversalRvData, Serializable
