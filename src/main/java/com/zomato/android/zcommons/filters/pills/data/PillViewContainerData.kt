package com.zomato.android.zcommons.filters.pills.data

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.data.config.LayoutConfigData

/**
 * A pill bound by PillViewContainer, with the container's own padding and margins.
 */
class PillViewContainerData(
    data: FilterObject.FilterInterface?,
    var layoutConfigData: LayoutConfigData? = null
) : PillRenderer.PillData(data)
