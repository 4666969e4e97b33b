/*
 * Plugs SnackbarSnippetView into the RecyclerView renderer framework for SnackbarSnippetDataType2
 * items at the given priority. Each holder gets a new view that shares this renderer's listener
 * and page source.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class SnackbarSnippetViewRenderer (
        private val interactionListener: SnackbarSnippetView.SnackbarInteraction? = null,
        priority: Int = 1,
        private val pageSource : SnackbarPageSource
) : BaseRebindableVR<SnackbarSnippetDataType2>(SnackbarSnippetDataType2::class.java, priority) {

    /**
     * The view fills the parent's width and wraps its height. It is passed twice because it serves
     * as both the holder's item view and its data bindable.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val snackbarSnippetView = SnackbarSnippetView(parent.context, pageSource = pageSource, interaction = interactionListener)
        snackbarSnippetView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(
                snackbarSnippetView , snackbarSnippetView)
    }
}
