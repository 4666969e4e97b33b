/*
 * Serializable wrapper that carries the delight-flow action data through intents and fragment
 * arguments.
 */
package com.library.zomato.ordering.home.delightflow

import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import java.io.Serializable

data class DelightFlowInitModel(
    val data: OpenDelightFlowActionData? = null
) : Serializable
