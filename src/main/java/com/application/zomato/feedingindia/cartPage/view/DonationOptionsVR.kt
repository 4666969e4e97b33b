/*
 * Lets a RecyclerView show ZDonationOptionsData items. It builds one DonationOptionsView per view
 * holder and hands it the optional checkbox listener, so selection changes reach whoever supplied
 * it.
 */
package com.application.zomato.feedingindia.cartPage.view

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.zomato.android.zcommons.filters.interfaces.CheckBoxChangeListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class DonationOptionsVR(
    private val listener: CheckBoxChangeListener<in ZDonationOptionsData>? = null,
) : BaseRebindableVR<ZDonationOptionsData>(ZDonationOptionsData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = DonationOptionsView(
            parent.context,
            null,
            0,
            listener
        )
        // The same view serves as both the holder's item view and its binding target.
        return BaseTypedViewRenderer(view, view)
    }
}
