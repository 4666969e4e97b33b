/*
 * Lets cart views get the renderers for their RecyclerView and the cart view model, which may be
 * null, from one provider.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

interface CartDataProvider2 {
    /**
     * The `in` projection means callers can add renderers to the returned list, but items read
     * back from it are typed only as `Any?`.
     */
    fun  getViewRenderers(): ArrayList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>
    fun getCartViewModel(): CartFragmentViewModel?
}
