/*
 * Keeps a cover-photo fragment's overlay, recycler view and button in step with a
 * CoverPhotosViewModel, refreshing only what a bit mask of dirty flags marks as changed. Setting
 * the view model, calling invalidateAll or a change in the observed overlay LiveData sets a bit
 * and requests a rebind. executeBindings then takes and clears the mask under the instance lock,
 * reads the adapter and overlay data, re-registers the overlay observer and pushes the values into
 * the views. Button taps reach _internalCallbackOnClick through a ClickCallback, which may start a
 * set-cover-photo request before closing the view model's listener.
 */
package com.application.zomato.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.BR
import com.application.zomato.generated.callback.ClickCallback
import com.application.zomato.user.cover.model.CoverPhotoCallback
import com.application.zomato.user.cover.model.CoverPhotosService
import com.application.zomato.user.cover.viewmodel.CoverPhotosViewModel
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class CoverPhotosBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CoverPhotoFragmentBinding(
    bindingComponent, root,
    bindings[0] as FrameLayout?,
    bindings[2] as NitroOverlay<NitroOverlayData>?,
    bindings[1] as RecyclerView?,
    bindings[3] as ZButton?,
    bindings[4] as View?
), ClickCallback.ClickCallbackListener {

    /**
     * Pending-work mask guarded by the instance lock: 0x1 means the overlay LiveData's value
     * changed, 0x2 a new view model, 0x4 a full refresh; the invalidateAll call in init replaces
     * the all-bits starting value with 0x4.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mCallback1: ClickCallback

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null))

    /**
     * Clears the tags mapBindings used to find the views, links the root to this binding, creates
     * the button's callback with source id 1 and schedules the first full bind.
     */
    init {
        container.setTag(null)
        overlay.setTag(null)
        recyclerView.setTag(null)
        button.setTag(null)
        loaderView.setTag(null)
        setRootTag(root)
        mCallback1 = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Overwrites the mask instead of adding to it; 0x4 is covered by every test in executeBindings
     * (0x7, 0x6 and 0x4), so the next pass refreshes all three views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (699 == variableId) {
            setViewModel(variable as CoverPhotosViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: CoverPhotosViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(699)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeOverlayData(obj as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only a whole-object notification (BR._all) marks 0x1, which the 0x7 test in executeBindings
     * picks up; any other field id returns false.
     */
    private fun onChangeOverlayData(OverlayData: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Example: a mask of 0x1 passes the 0x7 test but not 0x6 or 0x4, so the overlay LiveData is
     * reread and set on the overlay while the adapter and click listener are left as they are.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var recyclerViewAdapter: UniversalAdapter? = null
        var overlayDataValue: NitroOverlayData? = null
        var overlayData: LiveData<*>? = null

        if ((dirtyFlags and 0x7L) != 0L) {
            if ((dirtyFlags and 0x6L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    recyclerViewAdapter = viewModel.adapter
                }
            }
            if (viewModel != null) {
                // read viewModel.overlayData
                overlayData = viewModel.overlayData
            }

            // Moves the observer for local field 0 to the current LiveData; a null here, as when
            // no view model is set, drops the previous observer.
            updateLiveDataRegistration(0, overlayData)

            if (overlayData != null) {
                // read viewModel.overlayData.getValue()
                overlayDataValue = overlayData.value as NitroOverlayData?
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            overlay.setItem(overlayDataValue)
        }
        if ((dirtyFlags and 0x6L) != 0L) {
            recyclerView.setAdapter(recyclerViewAdapter)
        }
        if ((dirtyFlags and 0x4L) != 0L) {
            button.setOnClickListener(mCallback1)
        }
    }

    /**
     * The listener is closed whenever a view model is set, even when no image id is selected or a
     * request is already loading and nothing is sent.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val viewModel = mViewModel
        if (viewModel != null) {
            val coverPhotoId = viewModel.selectedImage.id
            if (coverPhotoId != null) {
                val repository = viewModel.repository
                val currentResource = repository.photosLiveData.value
                // Ignore the click while a request is already in flight
                if (currentResource?.status != Resource.Status.LOADING) {
                    val liveData = repository.photosLiveData
                    // The loading state keeps the previously loaded photos as its data;
                    // CoverPhotoCallback gets the repository and id to handle the reply.
                    liveData.postValue(Resource.loading(liveData.value?.data))
                    CommonsKitHelper.createService(CoverPhotosService::class.java).setCoverPhoto(coverPhotoId)
                        .enqueue(CoverPhotoCallback(repository, coverPhotoId))
                }
            }
            val listener = viewModel.listener
            if (listener != null) {
                listener.close()
            }
        }
    }
}
