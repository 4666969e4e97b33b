package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Look and state of a row-level loader; uniqueTag tells which row it stands for.
 */
class ZPostLevelData : Serializable {
    var bgColor: ColorData? = null
    var uniqueTag: String? = null
    var postLevel: ZLoaderModel.Type? = null
    var postState: ZLoaderModel.State? = null
}

/** Tag of the loader shown while the home sub tabs load. */
const val LOADING_TABS_TAG = "loading_tabs"
