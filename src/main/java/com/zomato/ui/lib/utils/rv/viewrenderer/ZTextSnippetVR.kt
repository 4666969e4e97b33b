package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ExpandCollapseVM
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6View

/**
 * Renders ZTextSnippetType6Data (title, subtitles, expandable description, bottom button) with
 * ZTextSnippetType6View. Worked out: the type-6 text snippet is rendered by nothing else, and the
 * caller (FullScreenVideoPlayer0Fragment) passes its view model, an ExpandCollapseVM.Interaction
 * and ActionItemClickListener. Guess: tapping the description toggles isExpanded, rebinds and
 * reports the new state through onExpandStateChanged; the bottom button's action goes to
 * onActionItemClicked.
 */
class ZTextSnippetVR(private val interaction: Any? = null) :
    ViewRenderer<ZTextSnippetType6Data, ZTextSnippetVR.Holder>(ZTextSnippetType6Data::class.java) {

    class Holder(val view: ZTextSnippetType6View) : BaseViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        lateinit var view: ZTextSnippetType6View
        view = ZTextSnippetType6View(parent.context, null, 0, object : ZTextSnippetType6View.Interaction {
            override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
                data ?: return
                data.isExpanded = !data.isExpanded
                view.setData(data)
                (interaction as? ExpandCollapseVM.Interaction)?.onExpandStateChanged(data.isExpanded)
            }

            override fun onZTextSnippetType6ButtonClicked(data: ActionItemData) {
                (interaction as? ActionItemClickListener)?.onActionItemClicked(data, false)
            }
        })
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun bindView(item: ZTextSnippetType6Data, holder: Holder?) {
        super.bindView(item, holder)
        holder?.view?.setData(item)
    }
}
