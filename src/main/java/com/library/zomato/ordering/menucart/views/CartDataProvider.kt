package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * What CartActionBottomSheet reads from the cart screen that opens it: the cart's view model and
 * the renderers its list adapter starts with.
 */
interface CartDataProvider {
    fun getCartFragmentViewModel(): CartFragmentViewModel?

    fun getInitialItems(): List<ViewRenderer<*, *>>
}
