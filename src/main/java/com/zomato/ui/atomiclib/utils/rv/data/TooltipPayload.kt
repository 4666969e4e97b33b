/*
 * Carries one immutable flag saying whether a tooltip should show.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import java.io.Serializable

data class TooltipPayload(val showTooltip: Boolean): Serializable
