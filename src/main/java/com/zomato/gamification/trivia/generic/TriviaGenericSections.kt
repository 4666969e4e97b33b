/*
 * Holds the context and adapter that the list's spacing and background decorations read from;
 * buildSections creates both decorations, each given a provider that wraps this object.
 */
package com.zomato.gamification.trivia.generic

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class TriviaGenericSections(
    val context: Context?,
    val adapter: UniversalAdapter?
) : TriviaGenericDelegate {
    /**
     * Spacing comes before background in the list; both providers query the adapter only when a
     * decoration asks about a position, so later item changes are seen.
     */
    fun buildSections(): ArrayList<RecyclerView.ItemDecoration> {
        return arrayListOf(
            SpacingItemDecoration(TriviaGenericSpacingProvider(this)),
            BackgroundDecoration(TriviaGenericSnippetConfig(this))
        )
    }
}
