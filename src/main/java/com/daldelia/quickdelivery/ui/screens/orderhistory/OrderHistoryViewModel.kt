package com.daldelia.quickdelivery.ui.screens.orderhistory

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider

/**
 * The order history list: pages come from the repository, which also turns each page into rows;
 * snippet taps go to the interaction provider.
 */
class OrderHistoryViewModel(
    orderHistoryRepository: OrderHistoryRepository,
    val calvizoSnippetInteractionProvider: CalvizoSnippetInteractionProvider =
        CalvizoSnippetInteractionProvider(CalvizoInteractionSources.FEED)
) : BaseRvDataHolderImpl<Any>(orderHistoryRepository, orderHistoryRepository),
    BaseCalvizoSnippetInteractionProvider by calvizoSnippetInteractionProvider {

    override fun getScreenType(): ScreenType = ScreenType.ORDER_HISTORY
}
