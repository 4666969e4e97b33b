/*
 * Builds the RecyclerView item decorations for the lobby list and exposes, through Kotlin
 * delegation, the generic trivia delegate it was given. Spacing is added only when an adapter
 * exists, and a background decoration is always appended after it.
 */
package com.zomato.gamification.trivia.lobby

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.gamification.trivia.generic.TriviaGenericDelegate
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class TriviaLobbyItemProvider(
    internal val context: Context?,
    internal val adapter: UniversalAdapter?,
    impl: TriviaGenericDelegate
) : TriviaGenericDelegate by impl {

    /**
     * Returns a new list on every call; RecyclerView applies decorations in the order they were
     * added, so spacing comes before background.
     */
    fun buildLobbyItems(): ArrayList<RecyclerView.ItemDecoration> =
        ArrayList<RecyclerView.ItemDecoration>().apply {
            adapter?.let {
                add(
                    SpacingItemDecoration(
                        TriviaLobbySpacingConfiguration(
                            bottomOffset = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            adapter = it
                        )
                    )
                )
            }
            // Passes this provider itself to LobbySnippetHelper, which hands it the internal
            // context and adapter and the delegated TriviaGenericDelegate members.
            add(BackgroundDecoration(LobbySnippetHelper(this@TriviaLobbyItemProvider)))
        }
}
