/*
 * Recycler item for a text switch: a required selected position and an optional title list.
 */
package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ZTvSwitchData(
    var selectedPosition: Int,
    var titles: List<TextData>? = null,
) : UniversalRvData
