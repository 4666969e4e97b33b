package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Holds the menu header pinned above the list; the fragment binds its title and hides the rest.
 * Views missing from the sticky layout come back null.
 */
class MenuStickyHeaderViewHolder(itemView: View, val viewModel: MenuTabViewModel?) :
    RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView? = itemView.findViewById(R.id.image)

    fun getTitleTextView(): ZTextView? = itemView.findViewById(R.id.title)

    fun getSubtitleView(): View? = itemView.findViewById(R.id.subtitle)

    fun getInfoView(): View? = itemView.findViewById(R.id.info)

    fun getActionView(): View? = itemView.findViewById(R.id.action)
}
