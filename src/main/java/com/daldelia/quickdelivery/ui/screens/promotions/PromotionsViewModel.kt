package com.daldelia.quickdelivery.ui.screens.promotions

import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider

/**
 * The coupons list: pages come from the repository, which also turns each page into rows; snippet
 * taps go to the screen's interaction provider.
 */
class PromotionsViewModel(
    repository: PromotionsRepository,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider
) : BaseRvDataHolderImpl<Any>(repository, repository),
    BaseCalvizoSnippetInteractionProvider by snippetInteractionProvider
