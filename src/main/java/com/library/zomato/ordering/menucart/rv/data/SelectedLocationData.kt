/*
 * Display state for a location row: strings, Int colors, action labels, and an optional subtitle
 * and disclaimer.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.AddressSnippetColorConfig
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Only subtitle, disclaimer and addressSnippetColorConfig accept null; isPickup defaults to false.
 */
class SelectedLocationData(
    val titlePrefix: String,
    val title: String,
    val titleColor: Int,
    val titleIconfont: String,
    val titleIconfontColor: Int,
    val truncateTitle: Boolean,
    val subtitle: ZTextData?,
    val disclaimer: ZTextData?,
    val primaryAction: String,
    val primaryActionColor: Int,
    val secondaryAction: String,
    val backgroundColor: Int,
    val isPickup: Boolean = false,
    val addressSnippetColorConfig: AddressSnippetColorConfig? = null
) : UniversalRvData
