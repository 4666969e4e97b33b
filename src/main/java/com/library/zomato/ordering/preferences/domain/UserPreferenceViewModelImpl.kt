package com.library.zomato.ordering.preferences.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.preferences.data.PreferencesApiService
import com.library.zomato.ordering.preferences.data.UserPrefButtonContainerUiData
import com.library.zomato.ordering.preferences.data.UserPreferenceOptionsData
import com.library.zomato.ordering.preferences.data.UserPreferencePageData
import com.library.zomato.ordering.preferences.data.UserPreferenceRepo
import com.library.zomato.ordering.preferences.data.UserPreferenceRepoImpl
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.SelectableItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.lang.ref.WeakReference

/**
 * The preference sheet: loads the preference page (first page of the options response), shows its
 * items and bottom button, and saves the selected items through [UserPreferenceSaveHelper]. The
 * sheet closes once the save succeeds or the helper's wait runs out.
 */
class UserPreferenceViewModelImpl(
    private val repo: UserPreferenceRepo = UserPreferenceRepoImpl(CommonsKitHelper.createService(PreferencesApiService::class.java))
) : ViewModel(), UserPreferenceViewModel, UserPreferenceSaveHelper.Callback {

    var currentPageData: UserPreferencePageData? = null
    val overlayLD = MutableLiveData<NitroOverlayData>()
    val buttonLD = MutableLiveData<UserPrefButtonContainerUiData>()
    val failureEvent = SingleLiveEvent<Void?>()
    val dismissEvent = SingleLiveEvent<Void?>()

    /** The page's rows; each fetch result is mapped by handlePreferencesResponse. */
    val itemsLD: LiveData<Any?> = repo.preferenceOptionsResponseLD.map { handlePreferencesResponse(this, it) }

    private val saveHelper = UserPreferenceSaveHelper(WeakReference(this))

    fun fetchPreferences() = repo.fetchPreferences(null)

    /**
     * Sends the ids of the selected rows under the save key; the button shows its loader and a
     * loading text goes to the search bar meanwhile.
     */
    fun savePreference(apiCallActionData: ApiCallActionData, items: List<UniversalRvData>?) {
        val selectedIds = items.orEmpty()
            .filter { (it as? SelectableItem)?.isSelected == true }
            .mapNotNull { (it as? Identifiable)?.id }
        buttonLD.value?.let { buttonLD.value = it.copy(showLoader = true) }
        sendLoadingText()
        saveHelper.savePreferences(apiCallActionData, hashMapOf<String, Any>(PreferencesApiService.SAVE_BODY_KEY to selectedIds))
    }

    override suspend fun onSuccess() {
        dismissEvent.postValue(null)
    }

    override fun onFailure() {
        buttonLD.value?.let { buttonLD.postValue(it.copy(showLoader = false)) }
        failureEvent.postValue(null)
    }

    /** The save goes on in the background; the sheet does not wait for it. */
    override fun onTimeout() {
        dismissEvent.postValue(null)
    }

    companion object {
        /**
         * Loading shows the loader overlay, an error the retry overlay; a success stores the first
         * page, sets up its bottom button and gives its curated rows.
         */
        @JvmStatic
        fun handlePreferencesResponse(vm: UserPreferenceViewModelImpl, resource: Resource<*>): Any? {
            return when (resource.status) {
                Resource.Status.LOADING -> {
                    vm.overlayLD.value = DineUtils.getLoadingOverlayData()
                    null
                }
                Resource.Status.SUCCESS -> {
                    val page = (resource.data as? UserPreferenceOptionsData.Container)?.response?.pages?.firstOrNull()
                    vm.currentPageData = page
                    vm.overlayLD.value = DineUtils.getHiddenOverlayData()
                    vm.buttonLD.value = UserPrefButtonContainerUiData(page?.bottomButtons?.firstOrNull(), isEnabled = true, showLoader = false)
                    CurationHelper.curateItems(page?.results)
                }
                else -> {
                    vm.overlayLD.value = DineUtils.getErrorOverlayData { handleClick(vm) }
                    null
                }
            }
        }

        /** Retry of the page fetch. */
        @JvmStatic
        fun handleClick(vm: UserPreferenceViewModelImpl) {
            vm.fetchPreferences()
        }
    }
}
