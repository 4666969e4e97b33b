/*
 * Serializable pair of a tab id and the element selected in it.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import java.io.Serializable

data class TabSelectedInfo(
    val tabId: String? = null,
    val selectedElementId: String? = null
) : Serializable
