/*
 * Renders the dining-packages header in customisation lists. createViewHolder inflates
 * brunches_customisation_header into a DiningPackagesHeaderViewHolder, and bindView passes each
 * DiningPackagesHeaderCustomisationData item to that holder's setData.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.DiningPackagesHeaderCustomisationData
import com.library.zomato.ordering.menucart.rv.viewholders.DiningPackagesHeaderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class DiningPackagesHeaderCustomisationVR : ViewRenderer<DiningPackagesHeaderCustomisationData, DiningPackagesHeaderViewHolder>(DiningPackagesHeaderCustomisationData::class.java) {

    override fun bindView(item: DiningPackagesHeaderCustomisationData, holder: DiningPackagesHeaderViewHolder?) {
        super.bindView(item, holder)
        // Because holder is nullable, the item is not applied when no holder is supplied.
        holder?.setData(item)
    }

    override fun createViewHolder(parent: ViewGroup): DiningPackagesHeaderViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself and rejects views
        // that already have a parent.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.brunches_customisation_header, parent, false)
        val diningPackagesHeaderViewHolder =
            DiningPackagesHeaderViewHolder(
                layout
            )
        return diningPackagesHeaderViewHolder
    }

}
