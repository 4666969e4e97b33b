/*
 * Serializable rebind payload carrying optional timer text and an enabled flag.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import java.io.Serializable

data class UpdateTimerAndVisibilityPayload(val text:String? = null, val enabled:Boolean? = null) : Serializable
