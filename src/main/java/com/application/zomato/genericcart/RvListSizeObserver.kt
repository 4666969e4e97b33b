package com.application.zomato.genericcart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class RvListSizeObserver(private val cartFragment: GenericCartFragment) : Function1<List<UniversalRvData>, Unit> {
    
    override fun invoke(list: List<UniversalRvData>) {
        // For an empty list this sets lastScrollPosition to -1.
        cartFragment.lastScrollPosition = list.size - 1
    }
}
