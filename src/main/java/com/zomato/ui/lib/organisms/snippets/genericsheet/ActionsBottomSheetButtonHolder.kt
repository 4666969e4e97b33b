/*
 * Holds one action row's title, subtitle and icon views, looked up once by id when the holder is
 * built. It also holds the click listener that ActionsBottomSheetButtonVR fires from bindView.
 */
package com.zomato.ui.lib.organisms.snippets.genericsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ActionsBottomSheetButtonHolder(val view: View, val listener: ActionItemClickListener? = null) : RecyclerView.ViewHolder(view) {
    val titleView: ZTextView? = view.findViewById(R.id.title)
    val subtitleView: ZTextView? = view.findViewById(com.application.zomato.R.id.subtitle)
    val actionButton: ZIconFontTextView? = view.findViewById(com.application.zomato.R.id.action_button)

    /**
     * Receives the row's clickAction; it is not called when the row has none.
     */
    interface ActionItemClickListener {
        fun onActionClicked(data: ActionItemData)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
