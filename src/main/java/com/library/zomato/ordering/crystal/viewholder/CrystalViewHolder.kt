package com.library.zomato.ordering.crystal.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base holder of the crystal rows; keeps the interaction its taps are reported to. */
open class CrystalViewHolder(itemView: View, val interaction: Any?) : RecyclerView.ViewHolder(itemView)
