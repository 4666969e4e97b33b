package com.daldelia.quickdelivery.ui.screens.widgetizedlayout

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models.WidgetizedLayoutResponse
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views.WidgetizedLayoutFragment

/**
 * A page built from a widget layout id. The request params are read from the screen at each
 * fetch, and the view model hands snippet taps to the screen's interaction provider, so it can be
 * given to the renderers as their interaction.
 */
class WidgetizedLayoutViewModel(
    repository: WidgetizedLayoutRepository,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider,
    private val fragment: WidgetizedLayoutFragment
) : BaseRvDataHolderImpl<WidgetizedLayoutResponse>(repository, repository),
    BaseCalvizoSnippetInteractionProvider by snippetInteractionProvider {

    override fun getInitialApiRequestData(): ApiParams? = fragment.getApiParams()

    override fun getScreenType(): ScreenType = ScreenType.WIDGETIZED_LAYOUT
}
