package com.zomato.android.zcommons.search.viewholders

import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataHolderViewHolder

/**
 * The footer row inside the auto-suggest list: its button's click action and secondary actions go to
 * the page's [Interaction].
 */
class AutoSuggestItemViewHolder(view: AutoSuggestFooterView, interaction: Interaction?) :
    DataHolderViewHolder<AutoSuggestFooterData, AutoSuggestFooterView>(view, view) {

    /** The auto-suggest page as the list's rows see it. */
    interface Interaction : AutoSuggestActionCallback

    init {
        view.footerInteraction = object : AutoSuggestActionListener {
            override fun autoSuggestActionButtonCardButtonClicked(button: ButtonData?) {
                button?.clickAction?.let { interaction?.onActionItemClicked(it) }
                button?.secondaryClickActions?.forEach { interaction?.onActionItemClicked(it) }
            }
        }
    }
}
