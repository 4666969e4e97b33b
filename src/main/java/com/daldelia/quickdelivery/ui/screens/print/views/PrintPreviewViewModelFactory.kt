/*
 * Builds the print preview view model from the owning fragment's print id, secret key and
 * repository, and tags snippet interactions with the print-preview source.
 */
package com.daldelia.quickdelivery.ui.screens.print.views

import androidx.core.util.Supplier

import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.print.viewmodels.CalvizoPrintPreviewPageViewModel

class PrintPreviewViewModelFactory(private val fragment: CalvizoPrintPreviewFragment) : Supplier<CalvizoPrintPreviewPageViewModel> {
    override fun get(): CalvizoPrintPreviewPageViewModel {
        // get throws NullPointerException when the fragment's printId or secretKey is null, so
        // both must be set before it is called.
        return CalvizoPrintPreviewPageViewModel(
            printId = fragment.printId!!,
            secretKey = fragment.secretKey!!,
            repository = fragment.calvizoPrintPreviewPageRepository,
            snippetInteractionProvider = CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PRINT_PREVIEW)
        )
    }
}
