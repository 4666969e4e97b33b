package com.zomato.android.zcommons.filters.pills.data

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer

/**
 * A pill shown as a toggle switch (TogglePillView) rather than a button.
 */
class TogglePillData(data: FilterObject.FilterInterface?) : PillRenderer.PillData(data)
