package com.library.zomato.ordering.dine.commons.snippets.userItemView

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renders ZDineUserItem rows as user avatars; a null interaction leaves taps to the view's own
 * click routing.
 */
class ZDineItemVR(val interaction: UserItemView.UserItemInteraction? = null) :
    BaseViewRenderer<ZDineUserItem>(ZDineUserItem::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<ZDineUserItem>(
            UserItemView(parent.context, interaction = interaction)
        )
    }
}
