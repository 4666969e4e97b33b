package com.application.zomato.gold.newgold.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Exposes the repository's live data to the screen and reloads it, with replies arriving back into
 * that same live data through the tabs callback.
 */
class GoldHistoryViewModel(val repo: GoldHistoryRepository) : ViewModel() {

    val resultLiveData = repo.resultLiveData

    /** The header's right button action, posted on a toolbar button tap; the activity runs it. */
    val toolbarActionEvent = SingleLiveEvent<ActionItemData>()

    fun onToolbarButtonClicked() {
        // Does nothing until a result has arrived or when its header has no right button action.
        resultLiveData.value?.data?.headerRightActionButton?.clickAction?.let { toolbarActionEvent.value = it }
    }

    /**
     * apply mutates repo.params itself, so the city id stays in the shared map and is overwritten
     * on each refresh.
     */
    fun refresh() = repo.dataFetcher.fetchGenericUpdates(repo.params.apply {
        this["city_id"] = LocationHelper.getCityId().toString()
    },GenericTabsCallback(repo))

    class Factory(val repo: GoldHistoryRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GoldHistoryViewModel(repo) as T
        }
    }

}
