package com.zomato.ui.android.shimmer

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A list item that shows a shimmer card while its content loads; the overlay data picks the
 * shimmer layout.
 */
class ShimmerCardData(val overlayData: NitroOverlayData) : UniversalRvData
