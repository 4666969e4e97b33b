/*
 * Builds the print landing page view model on demand, taking the repository from the owning
 * fragment and tagging snippet interactions with the print-landing source.
 */
package com.daldelia.quickdelivery.ui.screens.print.views

import androidx.core.util.Supplier

import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.print.viewmodels.CalvizoPrintLandingPageViewModel

class LandingPageViewModelFactory(private val fragment: CalvizoPrintLandingPageFragment) : Supplier<CalvizoPrintLandingPageViewModel> {
    override fun get(): CalvizoPrintLandingPageViewModel {
        // Each get call builds a new view model and interaction provider, because nothing is
        // cached here.
        return CalvizoPrintLandingPageViewModel(fragment.calvizoLandingPageRepository, CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PRINT_LANDING))
    }
}
