/*
 * Turns the repository's timings LiveData into screen state for the slot selector. In init, a
 * MediatorLiveData subscribes to that LiveData and, for each Resource status, sets the response,
 * an overlay, the loading flag and, on error, a retry callback. fetchTimings only forwards to the
 * repository, so results arrive through that source. Factory builds the view model around a given
 * repository.
 */
package com.library.zomato.ordering.orderscheduling.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.faq.helpers.ActionClickListener
import com.application.zomato.zpl.ZPLClickHandler
import com.library.zomato.ordering.orderscheduling.data.ResponseData
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeResponseData
import com.library.zomato.ordering.orderscheduling.repo.SchedulingRepository
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import java.util.HashMap

class OrderSchedulingSelectorViewModelImpl(
    val schedulingRepository: SchedulingRepository
): ViewModel(), OrderSchedulingSelectorViewModel {

    override val overlayLiveData = MutableLiveData<NitroOverlayData>()
    override val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true when the refresh action on the error overlay is tapped; observers read it
     * through retryTrigger.
     */
    private val retryLiveData = MutableLiveData<Boolean>()
    override val retryTrigger: MutableLiveData<Boolean>
    get() = retryLiveData
    /**
     * Assigned on every SUCCESS, including a null data value, so it mirrors the last successful
     * result.
     */
    override var schedulingTimeResponse : SchedulingTimeResponseData? = null
    override val responseLiveData = MediatorLiveData<ResponseData>()

    override fun fetchTimings(path: String?, postBody: String?, params: HashMap<String, String>?) {
        schedulingRepository.fetchTimings(path, postBody, params)
    }

    /**
     * Walks items[groupIndex].data[slotIndex].slotId on the repository's latest value; any null
     * step gives null, for example before the first result has arrived.
     */
    override fun getSlotId(groupIndex: Int, slotIndex: Int): String? {
        return schedulingRepository.timingsLiveData.value?.data?.responseData?.items
            ?.let { ListUtils2.getItemSafely(groupIndex, it) }?.data
            ?.let { ListUtils2.getItemSafely(slotIndex, it) }?.slotId
    }

    init {
        // As a MediatorLiveData, responseLiveData observes this source only while it has an active
        // observer itself, so no state is updated until the screen observes it.
        responseLiveData.addSource(schedulingRepository.timingsLiveData) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    schedulingTimeResponse = it.data
                    responseLiveData.value = it.data?.responseData
                    // Each success first publishes an overlay of type 0 and stops loading; the
                    // empty-items branch below then overwrites that overlay, so observers may see
                    // both values in turn.
                    overlayLiveData.value = NitroOverlayData().apply {
                        overlayType = 0
                    }
                    loadingLiveData.value = false
                    // No slots: track the impression and show the no-content overlay
                    if (it.data?.responseData?.items.isNullOrEmpty()) {
                        // The impression is sent with the payload only if the payload implements
                        // ClickTrackable; otherwise null is passed.
                        UIKitTrackingDispatcher.dispatchAllTrackingData(
                            it.data as? ClickTrackable,
                            "impression",
                            null, null, null
                        )
                        overlayLiveData.value = NitroOverlayData().apply {
                            noContentViewData.type = 2
                            // The server's message is used whenever it is non-null, even if it is
                            // empty; the string resource is used only when the message is null.
                            noContentViewData.title = (
                                it.data?.message
                                    ?: ResourceUtils.getString(R.string.no_os_slots_available)
                            )
                            overlayType = 1
                            sizeType = 3
                        }
                    }
                }
                Resource.Status.LOADING -> {
                    // Loading publishes an overlay of type 0 and raises the loading flag.
                    overlayLiveData.value = NitroOverlayData().apply {
                        overlayType = 0
                    }
                    loadingLiveData.value = true
                }
                Resource.Status.ERROR -> {
                    // Both error variants share this callback, so a retry tap only sets
                    // retryLiveData, and whatever observes retryTrigger decides what happens next.
                    val clickListener: () -> Unit = {
                        retryLiveData.value = true
                    }
                    overlayLiveData.value = NitroOverlayData().apply {
                        // Connectivity is checked when the error arrives; it picks between two
                        // no-content types and two click handlers, both built around the same
                        // callback.
                        if (NetworkUtils.isNetworkConnected()) {
                            ncvType = 1
                            ncvRefreshClickListener = ActionClickListener(
                                3,
                                clickListener
                            )
                        } else {
                            ncvType = 0
                            ncvRefreshClickListener = ZPLClickHandler(1, clickListener)
                        }
                        sizeType = 3
                        overlayType = 1
                    }

                    loadingLiveData.value = false
                }
            }
        }
    }

    class Factory(
        val repository: SchedulingRepository
    ): ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this class, so the unchecked cast holds only when
         * the requested type is this class or one of its supertypes.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OrderSchedulingSelectorViewModelImpl(repository) as T
        }
    }

}
