package com.calvizo.commonWidgetizedUiKit.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ScreenContract
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.CwPageLevelToolBarConfig
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.calvizo.commonWidgetizedUiKit.ui.data.WidgetizedPageData
import com.calvizo.commonWidgetizedUiKit.ui.model.CommonWidgetizedRepository

/**
 * A widgetized page: its snippets go to the list, the layout details of each snippet (same index)
 * to the spacing and sticky configs, and the page-level toolbar config to the host. Snippet taps
 * go to the screen's interaction provider.
 */
class CommonWidgetizedViewModel(
    repository: CommonWidgetizedRepository,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider,
    private val screenContract: ScreenContract
) : BaseRvDataHolderImpl<CwBasePageResponse>(repository, repository),
    BaseCalvizoSnippetInteractionProvider by snippetInteractionProvider {

    private val _toolBarConfig = MutableLiveData<CwPageLevelToolBarConfig?>()
    val toolBarConfig: LiveData<CwPageLevelToolBarConfig?>
        get() = _toolBarConfig

    /**
     * Index i holds the layout details of the list's item i; null before the first page.
     */
    var layoutDetailsList: List<CwLayoutDetails?>? = null
        private set

    override fun getInitialApiRequestData(): ApiParams = screenContract.getApiParams()

    override fun onDataFetchSuccessful(response: CwBasePageResponse) {
        _toolBarConfig.postValue(response.response?.pageLevelComponents?.toolBarConfig)
    }

    override fun processRvListHolder(rvListHolder: PaginatedData): PaginatedData {
        layoutDetailsList = (rvListHolder as? WidgetizedPageData)?.layoutDetails?.map { it as? CwLayoutDetails }
        return rvListHolder
    }
}
