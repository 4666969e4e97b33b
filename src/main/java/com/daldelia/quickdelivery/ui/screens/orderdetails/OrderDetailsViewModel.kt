package com.daldelia.quickdelivery.ui.screens.orderdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * One order's details. The ids come from the screen at each fetch; the page's header button text,
 * when the response has one, is published as the sticky bottom button.
 */
class OrderDetailsViewModel(
    repository: OrderDetailsRepository,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider,
    private val fragment: OrderDetailsFragment
) : BaseRvDataHolderImpl<Any>(repository, repository),
    BaseCalvizoSnippetInteractionProvider by snippetInteractionProvider {

    private val _stickyButtonData = MutableLiveData<ButtonData?>()
    val stickyButtonData: LiveData<ButtonData?>
        get() = _stickyButtonData

    override fun getInitialApiRequestData(): ApiParams? = fragment.getApiParams()

    override fun getScreenType(): ScreenType = ScreenType.ORDER_DETAIL

    override fun onDataFetchSuccessful(response: Any) {
        (response as? OrderDetailsResponse)?.layoutHeaderButtonText?.let {
            _stickyButtonData.postValue(ButtonData().apply { text = it })
        }
    }
}
