/*
 * Supplies the fragment's view model: a new repository, an interaction provider tagged
 * COMMON_WIDGETIZED, and the owning fragment.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import androidx.core.util.Supplier
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.commonWidgetizedUiKit.ui.model.CommonWidgetizedRepository
import com.calvizo.commonWidgetizedUiKit.ui.viewmodel.CommonWidgetizedViewModel

class ViewModelFactory(
    private val fragment: CommonWidgetizedFragment,
) : Supplier<Any?> {
    /**
     * Each call builds a fresh view model, so reuse depends on the ViewModelProvider store.
     */
    override fun get(): Any {
        return CommonWidgetizedViewModel(
            CommonWidgetizedRepository(),
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.COMMON_WIDGETIZED),
            fragment
        )
    }
}
