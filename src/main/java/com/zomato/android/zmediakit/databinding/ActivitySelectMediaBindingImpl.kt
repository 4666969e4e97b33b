/*
 * Binds a MediaPickerViewModel to the media picker screen's views through Android data binding.
 * The constructor maps fifteen views out of the layout. setViewModel registers the model so that
 * its property changes arrive in onChangeViewModel, which turns each property id into a bit of
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under a lock
 * and updates only the views whose masks they touch. Capture button clicks come back through
 * mCallback15 into _internalCallbackOnClick, while the bottom bar uses an OnClickListenerImpl that
 * opens the album picker.
 */
package com.zomato.android.zmediakit.databinding

import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.camera.view.PreviewView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zmediakit.generated.callback.ClickCallback
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectAlbumActivity
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.android.zmediakit.photos.photos.viewmodel.MediaPickerViewModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class ActivitySelectMediaBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ActivityCameraBinding(
    bindingComponent,
    root,
    bindings[3] as ZTextView?,
    bindings[11] as ZIconFontTextView?,
    bindings[2] as LinearLayout?,
    bindings[10] as ZIconFontTextView?,
    bindings[6] as ZButton?,
    bindings[12] as PreviewView?,
    bindings[5] as FrameLayout?,
    bindings[13] as FrameLayout?,
    bindings[7] as NoContentView?,
    bindings[14] as RecyclerView?
), ClickCallback.Listener {

    /**
     * Slots 0 to 7 of the mapped array are views tagged in the layout, and slots 8 to 14 are found
     * by id through idIndexMap. Each index must match the cast at that position in the primary
     * constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, null, idIndexMap)
    )

    /**
     * Created once and then reused: later rebinds only swap its viewModel, so the bottom bar keeps
     * the same listener object.
     */
    var clickListener: OnClickListenerImpl? = null

    /**
     * Starts with every bit set, so hasPendingBindings reports true until invalidateAll in init
     * narrows it to 0x80, the bit that every mask in executeBindings includes.
     */
    var mDirtyFlags: Long = -1L

    val mboundView1: LinearLayout
    val mboundView4: ZTextView
    val mCallback15: ClickCallback

    /**
     * Clearing the tags removes the layout markers that mapBindings used, and tagging the root
     * lets this binding be found from it. invalidateAll then schedules the first full bind.
     */
    init {
        title.setTag(null)
        bottomBar.setTag(null)
        captureButton.setTag(null)
        cameraContainer.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView4 = bindings[4] as ZTextView
        mboundView4.setTag(null)
        noContentView.setTag(null)
        setRootTag(root)
        // Source id 1 is passed back on each click, but _internalCallbackOnClick handles every
        // click the same way regardless of it.
        mCallback15 = ClickCallback(this, 1)
        invalidateAll()
    }

    class OnClickListenerImpl : View.OnClickListener {
        var viewModel: MediaPickerViewModel? = null

        /**
         * Opens SelectAlbumActivity and passes the view model's media_type argument on unchanged.
         * executeBindings always sets viewModel before it attaches this listener.
         */
        override fun onClick(arg0: View) {
            val value = viewModel!!
            val context = arg0.context
            val intent = Intent(context, SelectAlbumActivity::class.java)
            intent.putExtra("media_type", value.arguments.getString("media_type"))
            context.startActivity(intent)
        }
    }

    /**
     * Registers the model as local field 0 so its property notifications reach onFieldChange. It
     * then marks bit 0x1, which is part of every mask except the capture button's 0x80, and
     * notifies id 702, the same id that setVariable accepts.
     */
    override fun setViewModel(viewModel: MediaPickerViewModel?) {
        updateRegistration(0, viewModel)
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(702)
        super.requestRebind()
    }

    /**
     * Handles the capture button. With a null view model the click is ignored; in preview mode it
     * finishes with onDoneClicked(false). Otherwise, and only when a listener is set, it tells the
     * communicator which source was picked. For PHOTO_UPLOAD it adds res_name and res_id to the
     * bundle and opens photo upload; for any other source it opens media capture with just the
     * source.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val viewModel = this.mViewModel
        if (viewModel != null) {
            if (viewModel.showPreview) {
                viewModel.onDoneClicked(false)
            } else if (viewModel.listener != null) {
                val bundle = Bundle()
                val selectMediaSource = viewModel.source
                bundle.putSerializable("source", selectMediaSource)
                // A missing communicator raises UninitializedPropertyAccessException instead of
                // being skipped.
                val communicator = com.zomato.android.zmediakit.init.communicator
                    ?: throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
                communicator.onSourceSelected(selectMediaSource)
                if (selectMediaSource === SelectMediaSource.PHOTO_UPLOAD) {
                    bundle.putString(
                        "res_name",
                        viewModel.arguments.getString("res_name")
                    )
                    bundle.putInt("res_id", viewModel.arguments.getInt("res_id"))
                    // The cast throws ClassCastException if the listener is any other
                    // implementation.
                    val listener = viewModel.listener as SelectMediaActivity.ActivityListenerImpl
                    val photoUploadCommunicator = com.zomato.android.zmediakit.init.communicator
                        ?: throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
                    photoUploadCommunicator.openPhotoUpload(listener.getActivity(), bundle)
                } else {
                    val listener = viewModel.listener as SelectMediaActivity.ActivityListenerImpl
                    val captureCommunicator = com.zomato.android.zmediakit.init.communicator
                        ?: throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
                    captureCommunicator.openMediaCapture(listener.getActivity(), bundle)
                }
            }
        }
    }

    /**
     * Bits are read and cleared in one synchronized step, so a property change during binding sets
     * fresh bits and schedules another pass instead of being lost. Each mask is 0x80 (full
     * invalidation) plus 0x1 (new model) plus one property bit; for example, 0x91 covers
     * invalidation, a new model or property bit 0x10.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModelValue = this.mViewModel
        var doneTextCaptureButtonText: String? = null
        val showCameraInGalleryViewVisibleGone: Int
        val scrollOffsetSize1: Int
        val clickListenerVmOnClickAndroidViewView: OnClickListenerImpl?
        val titleViewTitle: String?
        val selectedCountTitleTextRes: String?
        val isCameraAvailableVisibleGone: Int
        val isFetchingViewVisibleGone: Int
        // When no low bit is set, the else branch fills placeholders. Every write below is guarded
        // by the same mask as its value, so a placeholder never reaches a view.
        if ((dirtyFlags and 0xffL) != 0L) {
            if ((dirtyFlags and 0x91L) != 0L) {
                val viewModelShowCameraInGallery = viewModelValue?.showCameraInGallery ?: false
                if ((dirtyFlags and 0x91L) != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowCameraInGallery) 0x200L else 0x100L
                }
                showCameraInGalleryViewVisibleGone = if (viewModelShowCameraInGallery) View.VISIBLE else View.GONE
            } else {
                showCameraInGalleryViewVisibleGone = 0
            }
            // The container moves opposite to the list scroll: a scrollOffset of 120 gives a
            // translationY of -120f, and a null model gives 0.
            scrollOffsetSize1 = if ((dirtyFlags and 0xa1L) != 0L && viewModelValue != null) -viewModelValue.scrollOffset else 0
            if ((dirtyFlags and 0x81L) != 0L && viewModelValue != null) {
                var listener = clickListener
                if (listener == null) {
                    listener = OnClickListenerImpl()
                    clickListener = listener
                }
                listener.viewModel = viewModelValue
                clickListenerVmOnClickAndroidViewView = listener
            } else {
                clickListenerVmOnClickAndroidViewView = null
            }
            titleViewTitle = if ((dirtyFlags and 0x85L) != 0L && viewModelValue != null) viewModelValue.title else null
            if ((dirtyFlags and 0x89L) != 0L && viewModelValue != null) {
                val mediaType = MediaUtils.parseMediaType(viewModelValue.arguments.getString("media_type"))
                val viewModelSelectedCount = viewModelValue.selectedCount
                // With no selection the label is cleared. One item picks a singular string by
                // media type; more than one formats the count, so selectedCount 3 with VIDEOS uses
                // multiple_videos_selected with 3. Any media type other than VIDEOS and
                // IMAGES_AND_VIDEOS gets the photo strings.
                selectedCountTitleTextRes = if (viewModelSelectedCount != 0) {
                    if (viewModelSelectedCount == 1) {
                        when (mediaType) {
                            MediaType.VIDEOS -> AtomicLibGlobals.getString(R.string.one_video_selected)
                            MediaType.IMAGES_AND_VIDEOS -> AtomicLibGlobals.getString(R.string.one_media_selected)
                            else -> AtomicLibGlobals.getString(R.string.one_photo_selected)
                        }
                    } else {
                        when (mediaType) {
                            MediaType.VIDEOS -> AtomicLibGlobals.getFormattedString(R.string.multiple_videos_selected, viewModelValue.selectedCount)
                            MediaType.IMAGES_AND_VIDEOS -> AtomicLibGlobals.getFormattedString(R.string.multiple_media_selected, viewModelValue.selectedCount)
                            else -> AtomicLibGlobals.getFormattedString(R.string.multiple_photos_selected, viewModelValue.selectedCount)
                        }
                    }
                } else {
                    null
                }
            } else {
                selectedCountTitleTextRes = null
            }
            if ((dirtyFlags and 0xc1L) != 0L && viewModelValue != null) {
                doneTextCaptureButtonText = viewModelValue.doneText
            }
            // Bit 0x2, set for property id 377, re-reads isCameraAvailable. The camera row and
            // noContentView always get opposite visibility, and a null model counts as no camera,
            // which shows noContentView.
            if ((dirtyFlags and 0x83L) != 0L) {
                val viewModelIsCameraAvailable = viewModelValue?.isCameraAvailable ?: false
                if ((dirtyFlags and 0x83L) != 0L) {
                    dirtyFlags = if (viewModelIsCameraAvailable) {
                        dirtyFlags or 0x800L or 0x2000L
                    } else {
                        dirtyFlags or 0x400L or 0x1000L
                    }
                }
                isCameraAvailableVisibleGone = if (viewModelIsCameraAvailable) View.VISIBLE else View.GONE
                isFetchingViewVisibleGone = if (viewModelIsCameraAvailable) View.GONE else View.VISIBLE
            } else {
                isCameraAvailableVisibleGone = 0
                isFetchingViewVisibleGone = 0
            }
        } else {
            selectedCountTitleTextRes = null
            clickListenerVmOnClickAndroidViewView = null
            titleViewTitle = null
            showCameraInGalleryViewVisibleGone = 0
            scrollOffsetSize1 = 0
            isCameraAvailableVisibleGone = 0
            isFetchingViewVisibleGone = 0
        }
        if ((dirtyFlags and 0x85L) != 0L) {
            TextViewBindingAdapter.setText(title, titleViewTitle)
        }
        if ((dirtyFlags and 0x81L) != 0L) {
            bottomBar.setOnClickListener(clickListenerVmOnClickAndroidViewView)
            // A new view model takes over the media grid: its adapter and three-column layout.
            recyclerView?.let { viewModelValue?.attachRecyclerView(it) }
        }
        // The callback object never changes, so the capture button's listener is set only on full
        // invalidation.
        if ((dirtyFlags and 0x80L) != 0L) {
            captureButton.setOnClickListener(this.mCallback15)
        }
        if ((dirtyFlags and 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(captureButton, doneTextCaptureButtonText)
        }
        if ((dirtyFlags and 0x91L) != 0L) {
            cameraContainer.visibility = showCameraInGalleryViewVisibleGone
        }
        // translationY exists only from API 11, hence the SDK guard.
        if ((dirtyFlags and 0xa1L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            cameraContainer.translationY = scrollOffsetSize1.toFloat()
        }
        if ((dirtyFlags and 0x83L) != 0L) {
            mboundView1.visibility = isCameraAvailableVisibleGone
            noContentView.visibility = isFetchingViewVisibleGone
        }
        if ((dirtyFlags and 0x89L) != 0L) {
            TextViewBindingAdapter.setText(mboundView4, selectedCountTitleTextRes)
        }
    }

    /**
     * Stays true while any dirty bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the registered view model, is observed.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel(obj as MediaPickerViewModel?, fieldId)
            }
        }
        return false
    }

    /**
     * Maps property ids to dirty bits: 0 (a change to all properties) to 0x1, 377 to 0x2, 14 to
     * 0x4, 503 to 0x8, 524 to 0x10, 84 to 0x20 and 2 to 0x40. Returning true makes the binding
     * schedule a rebind; unknown ids return false and change nothing.
     */
    private fun onChangeViewModel(viewModel: MediaPickerViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            377 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            14 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            503 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            524 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            84 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
            2 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 702 is handled, and its value must be a MediaPickerViewModel or null, or
     * the cast throws.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        val handled: Boolean
        if (702 == variableId) {
            setViewModel(value as MediaPickerViewModel?)
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    companion object {
        /**
         * Holds the view ids for slots 8 to 14 of the mapped bindings. Slots 10 to 14 become the
         * icon, preview, container and list views passed to the superclass.
         */
        val idIndexMap = SparseIntArray()

        init {
            idIndexMap.put(R.id.appBarLayout, 8)
            idIndexMap.put(R.id.toolbar, 9)
            idIndexMap.put(R.id.back_arrow, 10)
            idIndexMap.put(R.id.album_name_icon, 11)
            idIndexMap.put(R.id.camera_preview, 12)
            idIndexMap.put(R.id.camera_preview_layout_container, 13)
            idIndexMap.put(R.id.recycler_view, 14)
        }
    }
}
