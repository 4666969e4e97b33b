/*
 * A serializable pair of a mutable show flag and the server-sent highlight details.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

import java.io.Serializable

data class TabHighlightData(
    var showHighlight: Boolean,
    val highlightNetworkData: TabHighlightNetworkData
) : Serializable
