package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A NitroOverlay (loader, shimmer or no-content view) shown as an item of a universal list.
 */
open class UniversalOverlayData : NitroOverlayData(), UniversalRvData
