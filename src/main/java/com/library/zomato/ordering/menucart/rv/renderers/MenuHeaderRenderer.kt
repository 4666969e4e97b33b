/*
 * Supplies menu header rows to the RecyclerView. Each new holder wraps a fresh MenuCartRvPresenter
 * built from the parent's context with the communicator as its listener. Binding is not overridden
 * here, so it is left to BaseViewRenderer.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.MenuCartRvPresenter
import com.library.zomato.ordering.menucart.rv.MenuCartRvPresenter.MenuCartRvListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class MenuHeaderRenderer(val communicator: MenuCartRvListener) :
    BaseViewRenderer<MenuHeaderData>(MenuHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The same presenter instance is passed as both constructor arguments of
        // BaseTypedViewRenderer.
        val view = MenuCartRvPresenter(parent.context, listener = communicator)
        return BaseTypedViewRenderer(view, view)
    }
}
