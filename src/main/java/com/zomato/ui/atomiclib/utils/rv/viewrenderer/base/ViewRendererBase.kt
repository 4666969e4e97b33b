package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Untyped renderer base: [itemsPerScreen] is the renderer's view width share.
 */
abstract class ViewRendererBase(dataType: Class<out UniversalRvData>, itemsPerScreen: Int = 1) :
    ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>(dataType, itemsPerScreen)
