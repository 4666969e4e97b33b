package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a single button (R.id.zButton). actionHandler receives the button's actions.
 */
class ZButtonViewHolder(itemView: View, val actionHandler: ActionItemClickListener?) : RecyclerView.ViewHolder(itemView) {

    val zButton: ZButtonWithLoader = itemView.findViewById(R.id.zButton)

    /**
     * Shows text between the prefix and suffix icon codes (each left out when null), in color.
     */
    fun setButtonText(color: Int, text: String?, suffixIcon: String?, prefixIcon: String?) {
        val button = zButton.getButton() ?: return
        button.text = listOfNotNull(prefixIcon, text, suffixIcon).joinToString(" ")
        button.setTextColor(color)
    }
}
