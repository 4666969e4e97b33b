package com.application.zomato.genericcart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class RvListSizeObserver(private val cartFragment: GenericCartFragment) : Function1<List<UniversalRvData>, Unit> {
    
    override fun invoke(list: List<UniversalRvData>) {
        // For an empty list this sets lastPosition to -1.
        cartFragment.lastPosition = list.size - 1
    }
}
