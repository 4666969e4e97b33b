/*
 * Turns the repository's preference streams into screen state and tracks unsaved edits. In init,
 * sections subscribes to the fetch stream and saving subscribes to the save stream. A fetch
 * flattens the categories into a row list with separators and seeds toggleStates with a (saved,
 * current) pair for each toggle id. Toggle callbacks change only the current half, and
 * recomputeChanged sets hasUnsavedChanges when any pair differs. viewState receives 0 on success,
 * 3 while loading and 1 on error.
 */
package com.application.zomato.notification

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.notification.data.NotificationPrefsCategoryData
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class NotificationPrefVMImpl(@JvmField val repo: NotificationPrefVM, @JvmField val triggerPage: String?) : ViewModel(), NotificationPrefsViewModel {

    @JvmField
    val viewState: MutableLiveData<Int> = MutableLiveData()
    @JvmField
    val sections: MediatorLiveData<List<UniversalRvData>> = MediatorLiveData()
    @JvmField
    val titleData: MutableLiveData<TitleRvData> = MutableLiveData()
    // Toggle id to (saved, current) selection state
    @JvmField
    val toggleStates: HashMap<String, Pair<Boolean, Boolean>> = HashMap()
    @JvmField
    val hasUnsavedChanges: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField
    val saving: MediatorLiveData<Boolean> = MediatorLiveData()
    @JvmField
    val message: MutableLiveData<String> = MutableLiveData()

    init {
        sections.addSource(repo.getSaveResult()) {
            when (it.status) {
                Resource.Status.SUCCESS -> {

                    Jumbo.trackEvent(
                        "Notifications Settings load", triggerPage, "", "", "passive"
                    )

                    // A success with a null fullResponse still sets viewState to 0 but leaves
                    // sections and titleData unchanged.
                    it.data?.fullResponse?.let { fullResponse ->
                        titleData.value = fullResponse.title

                        val rvList: MutableList<UniversalRvData> = ArrayList()
                        // Rows are ordered top separator, category, bottom separator; one category
                        // with both separators yields three rows.
                        fullResponse.categories?.filterNotNull()?.forEach { c ->
                            c.topSeparator?.snippetConfigSeparatorType?.let { separator -> rvList.add(separator) }
                            val category = NotificationPrefsCategoryData(c.title, c.subtitle,
                                c.headerToggle, c.toggleItems, c.bottomSeparator, c.topSeparator)
                            rvList.add(category)
                            // toggleStates is never cleared here, so ids from an earlier fetch
                            // remain. A null isSelected seeds (false, false), and an item with a
                            // null id is not tracked, so it is never sent by saveChanges.
                            category.toggleItems?.forEach { item ->
                                val isSelected = item.toggleData?.isSelected ?: false
                                val toggleDetails = Pair(isSelected, isSelected)
                                item.toggleData?.id?.let { id -> toggleStates[id] = toggleDetails }
                            }
                            c.bottomSeparator?.snippetConfigSeparatorType?.let { separator -> rvList.add(separator) }
                        }
                        sections.value = rvList

                    }
                    viewState.value = 0
                }
                Resource.Status.LOADING -> {
                    viewState.value = 3
                }
                Resource.Status.ERROR -> {
                    // An empty server message is replaced by the generic string before it is
                    // logged.
                    var error = it.message
                    if (TextUtils.isEmpty(error)) {
                        error = ResourceUtils.getString(R.string.something_went_wrong_generic)
                    }
                    val eventRecord = EventRecordBuilder().setEventName("GetNotificationPreferencesFailed")
                                    .setVar1(error).build();
                    Jumbo.sendEvent(eventRecord);
                    viewState.value = 1
                }
            }
        }

        saving.addSource(repo.getCategoryData()) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hasUnsavedChanges.value = false
                    message.value = if (TextUtils.isEmpty(it.data)) ResourceUtils.getString(R.string.details_saved_successfully) else it.data
                    // postValue applies later on the main thread, so saving turns false after
                    // message and hasUnsavedChanges are already set.
                    saving.postValue(false)
                    // Replacing the values of existing keys is not a structural change, so it is
                    // allowed inside this entries loop; each pair becomes (saved, saved).
                    toggleStates.entries.forEach { entry ->
                        val toggles = Pair(entry.value.first, entry.value.first)
                        toggleStates[entry.key] = toggles
                    }
                }
                Resource.Status.LOADING -> {
                    saving.value = true
                }
                Resource.Status.ERROR -> {
                    var error = it.message
                    if (TextUtils.isEmpty(error)) {
                        error = ResourceUtils.getString(R.string.something_went_wrong_generic)
                    }
                    val eventRecord = EventRecordBuilder().setEventName("UpdateNotificationPreferencesFailed")
                            .setVar1(error).build();
                    Jumbo.sendEvent(eventRecord);
                    message.value = error
                    saving.postValue(false)
                    // This is set to true without consulting toggleStates.
                    hasUnsavedChanges.value = true
                }
            }
        }
    }

    override fun getMessage() = message
    override fun getSections() = sections
    override fun getViewState() = viewState
    override fun getSaving() = saving
    override fun getHasUnsavedChanges() = hasUnsavedChanges
    override fun getTitleData() = titleData

    override fun fetchData() {
        repo.refreshData()
    }

    override fun onToggleChanged(id: String?, selected: Boolean) {
        updateToggleState(id, selected)
        recomputeChanged()
    }

    /**
     * Sets the header toggles and every item whose isActionDisabled is not 1; disabled items keep
     * their value. toMutableList copies only the list, so the items are changed in place, and the
     * reassignment below notifies observers.
     */
    override fun onEnableAllToggled(selected: Boolean) {
        val updatedSections = sections.value?.toMutableList()
        updatedSections?.forEach {
            if (it is NotificationPrefsCategoryData) {
                it.headerToggle?.isSelected = selected
                it.toggleItems?.forEach { toggleItem ->
                    if (toggleItem.toggleData?.isActionDisabled != 1) {
                        toggleItem.toggleData?.isSelected = selected
                    }
                }
            }
        }
        sections.value = updatedSections
        sections.value?.forEach {
            if (it is NotificationPrefsCategoryData) {
                it.toggleItems?.forEach { toggleItem ->
                    val id = toggleItem.toggleData?.id
                    // toggleData is non-null here because id was read from it.
                    id?.let { tId -> updateToggleState(tId, toggleItem.toggleData!!.isSelected ?: false) }
                }
            }
        }
        recomputeChanged()
    }

    /**
     * Sends the current half of every pair and then marks it saved before any result arrives; for
     * example {a: (true, false)} sends {a: false} and leaves a as (false, false).
     */
    override fun saveChanges() {
        val map: HashMap<String, Boolean?> = HashMap()
        toggleStates.entries.forEach { entry ->
            map[entry.key] = entry.value.second
        }
        repo.saveFullPreferences(map)
        map.forEach { entry ->
            if (toggleStates[entry.key] != null) {
                toggleStates[entry.key] = Pair(entry.value!!, entry.value!!)
            }
        }
    }

    /**
     * Ids that no fetch has seeded are ignored, so only toggles received from the server are
     * tracked.
     */
    fun updateToggleState(id: String?, selected: Boolean) {
        id?.let { tId ->
            val toggles = toggleStates[tId]
            if (toggles != null) {
                toggleStates[id] = Pair(toggles.first, selected)
            }
        }
    }

    /**
     * One differing pair is enough; for example (true, true) and (false, true) give true.
     */
    fun recomputeChanged() {
        var changed = false
        toggleStates.entries.forEach { entry ->
            if (entry.value.first != entry.value.second) {
                changed = true
            }
        }
        hasUnsavedChanges.value = changed
    }

    /**
     * create ignores modelClass and always builds NotificationPrefVMImpl, with an unchecked cast
     * to T.
     */
    class ViewModelFactory(@JvmField val repo: NotificationPrefVM, @JvmField val triggerPage: String?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NotificationPrefVMImpl(repo, triggerPage) as T
        }
    }
}
