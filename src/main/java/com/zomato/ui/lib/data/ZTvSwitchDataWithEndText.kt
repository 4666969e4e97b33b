/*
 * Recycler item for a tab switch: a required selected position, an optional tab renderer list and
 * an optional colour config.
 */
package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.config.SwitchColorConfig
import com.zomato.ui.lib.organisms.snippets.models.TabRendererData

class ZTvSwitchDataWithEndText(
    var selectedPosition: Int,
    val tabs: List<TabRendererData>? = null,
    val switchColorConfig: SwitchColorConfig? = null,
) : UniversalRvData
