/*
 * Draws thin full-width separator lines. createViewHolder makes a bare View with match-parent
 * width and a default height, and bindView recolours and resizes it for each item.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.UiViewUtils

class SeparatorRenderer : ViewRenderer<SeparatorRenderer.Data, RecyclerView.ViewHolder>(Data::class.java) {

    /**
     * Both defaults are read once, when the renderer is built, and are reused for every bind.
     */
    val separatorColor = ResourceUtils.getColor(R.color.sushi_home_seperator_color)
    val defaultHeight = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)

    override fun bindView(item: Data, viewHolder: RecyclerView.ViewHolder?) {
        super.bindView(item, viewHolder)
        viewHolder?.itemView?.let {
            // The item's colour is used when it resolves; if it is absent or resolves to null, the
            // default separator colour is used instead.
            it.setBackgroundColor(ViewUtils.getColorFromData(it.context, item.colorData) ?: separatorColor)
            val height = item.height ?: defaultHeight
            // The height is changed only when it differs from the current layout height. For
            // example, a null item height gives the default, which matches the height set at
            // creation, so no resize happens.
            if (height != it.layoutParams.height) {
                UiViewUtils.setViewHeight(height, it)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val separator = View(parent.context)
        separator.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )
        return SeparatorViewHolder(
            separator
        )
    }

    class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Both fields are optional, so an empty Data gives the default colour and height.
     */
    data class Data(
        val colorData: ColorData? = null,
        val height: Int? = null
    ) : UniversalRvData
}
