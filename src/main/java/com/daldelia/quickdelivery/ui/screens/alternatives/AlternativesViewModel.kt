package com.daldelia.quickdelivery.ui.screens.alternatives

import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ApiParamsProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesResponse

/**
 * The alternatives sheet's list: its request params come from the sheet's arguments, and snippet
 * taps go to the sheet's interaction provider.
 */
class AlternativesViewModel(
    repository: AlternativesRepository,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider,
    private val apiParamsProvider: ApiParamsProvider
) : BaseRvDataHolderImpl<AlternativesResponse>(repository, repository),
    BaseCalvizoSnippetInteractionProvider by snippetInteractionProvider {

    override fun getInitialApiRequestData(): ApiParams = apiParamsProvider.getApiParams()
}
