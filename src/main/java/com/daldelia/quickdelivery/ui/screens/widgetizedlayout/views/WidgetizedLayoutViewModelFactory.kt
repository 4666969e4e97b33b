/*
 * Supplies the widgetized layout view model to the fragment that creates this factory.
 */
package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views

import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.WidgetizedLayoutRepository
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.WidgetizedLayoutViewModel

class WidgetizedLayoutViewModelFactory(val fragment: WidgetizedLayoutFragment) :
    androidx.core.util.Supplier<WidgetizedLayoutViewModel> {
    /**
     * Each call builds a new view model with a fresh repository and an interaction provider tagged
     * with the widgetized layout source. Every view model it builds gets the same fragment that
     * was passed to this factory.
     */
    override fun get(): WidgetizedLayoutViewModel =
        WidgetizedLayoutViewModel(
            WidgetizedLayoutRepository(),
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.WIDGETIZED_LAYOUT),
            fragment
        )
}
