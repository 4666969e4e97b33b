/*
 * Supplies a new FeedViewModel on every get call. Each one has its own FeedRepository, an
 * interaction provider tagged with the FEED source, and the owning fragment.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import androidx.core.util.Supplier
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.feed.FeedRepository
import com.daldelia.quickdelivery.ui.screens.feed.FeedViewModel

class FeedViewModelFactory(private val fragment: FeedFragment) : Supplier<Any> {

    override fun get(): Any =
        FeedViewModel(
            FeedRepository(),
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.FEED),
            fragment
        )
}
