/*
 * Renders ResDiningDetailRendererData rows with a ResDiningDetailView built in code rather than
 * inflated, and passes the optional listener to that view for its interactions.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResDiningDetailListener
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResDiningDetailView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ParallaxContainerItem

class ResDiningDetailVR(
    val listener: ResDiningDetailListener? = null,
    viewType: Int = 1
) : BaseRenderer<ResDiningDetailRendererData>(
    ResDiningDetailRendererData::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ResDiningDetailView(parent.context, interaction = listener)
        // The same view is passed as both arguments of ParallaxContainerItem.
        return ParallaxContainerItem(view, view)
    }
}
