package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * ViewHolder for a header with a back button and a title header.
 *
 * @param itemView The inflated header view.
 * @param interaction Callback interface for back navigation.
 */
class HeaderViewHolder(
        itemView: View,
        val interaction: BackInteractionListener
) : RecyclerView.ViewHolder(itemView) {

  /**
   * Both views must exist in the inflated layout, or construction fails.
   */
  val backButton: ZIconFontTextView = itemView.findViewById(R.id.backButton)
  val titleHeader: ZTextView = itemView.findViewById(R.id.titleHeader)

  companion object {
    const val DEFAULT_TYPE: Int = 0
  }
}
