/*
 * Specialises MenuCustomisationViewModel for dining packages. It wires the header text, snackbar
 * and list streams straight to ItemCustomisationRepository and adds a brunch header through
 * DiningPackagesDataCurator. Changes to the repository's selected item drive list updates. Counter
 * taps are reported as tracking events built from repository fields.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.menucart.repo.ItemCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.curator.DiningPackagesDataCurator
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class DiningPackagesViewModel(override val repository: ItemCustomisationRepository, override val curator: DiningPackagesDataCurator) : MenuCustomisationViewModel(repository, curator) {

    override val headerText: MutableLiveData<TextData?>
        get() = headerTextLiveData as MutableLiveData<TextData?>
    override val headerTextLiveData = repository.tagTextLiveData
    override val snackBarLiveData = repository.bottomSnackbarLiveData

    override fun addBrunchesHeader(helperData: CustomizationHelperData) {
        // Inserting at index 0 keeps the brunch header above every item already in rvItems.
        rvItems.add(0, curator.getBrunchesCustomizationHeaderData(repository))
    }

    // Re-emits the current items whenever the selection changes
    override val rvItemsLiveData: LiveData<List<UniversalRvData>> = repository.selectedItemLiveData.map {
        rvItems
    }

    override val itemsLiveData: LiveData<List<UniversalRvData>>
        get() = rvItemsLiveData

    override fun onPackagesCounterTapped(count: Int, state: Int) {
        val eventRecord = EventRecord.builder()
        eventRecord.eventName = "PackagesCounterTapped"
        eventRecord.resId = repository.resId.toString()
        eventRecord.itemId = repository.customizationHelperData.itemId
        // Only state 1 counts as an add; any other value is logged as a remove. For example, count
        // 3 with state 0 sends action "remove" and count "3".
        eventRecord.action = if (state == 1) "add" else "remove"
        eventRecord.count = count.toString()
        eventRecord.membershipType = if (repository.isProMember) "pro" else "non_pro"
        eventRecord.send()
    }

    class DiningPackagesViewModelFactory(
        private val repo: ItemCustomisationRepository,
        private val curator: DiningPackagesDataCurator) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DiningPackagesViewModel(repo, curator) as T
        }
    }
}
