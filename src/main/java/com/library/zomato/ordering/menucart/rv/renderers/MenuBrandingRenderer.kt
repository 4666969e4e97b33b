/*
 * Renders MenuBrandingData rows in a RecyclerView. createViewHolder inflates item_menu_footer into
 * a MenuBrandingCallback holder that carries the optional interaction, and bindView runs the base
 * binding before handing the item to that holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.deprecated.menuBranding.MenuBrandingCallback
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class MenuBrandingRenderer(
    private val interaction: MenuBrandingCallback.MenuBrandingInteraction?
) : ViewRenderer<MenuBrandingData, MenuBrandingCallback>(
    MenuBrandingData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MenuBrandingCallback(
            LayoutInflater.from(parent.context).inflate(R.layout.item_menu_footer, parent, false),
            interaction
        )
    }

    /**
     * A null holder skips only the item binding; the base bindView has already run.
     */
    override fun bindView(item: MenuBrandingData, holder: MenuBrandingCallback?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
