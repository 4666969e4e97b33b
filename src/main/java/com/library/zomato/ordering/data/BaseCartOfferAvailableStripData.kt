/*
 * Contract for cart offer-strip rows in a universal recycler list. Implementers supply a title
 * plus background colour and top and bottom radii, which they must expose as mutable properties.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

interface BaseCartOfferAvailableStripData :
    BackgroundColorHolder,
    RadiusProvider,
    UniversalRvData {
    override var bgColor: ColorData?
    override var bottomRadius: Float?
    val title: TextData?
    override var topRadius: Float?
}
