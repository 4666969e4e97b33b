/*
 * Data for a horizontally scrolling row of child items, with the row's background colour supplied
 * through BackgroundColorHolder.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class HorizontalContainerData(
    var horizontalListItems: MutableList<UniversalRvData>?,
    override var bgColor: ColorData?,
) : UniversalRvData, BackgroundColorHolder
