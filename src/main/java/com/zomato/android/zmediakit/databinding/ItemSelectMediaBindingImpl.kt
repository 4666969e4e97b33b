/*
 * Binds one media grid cell to a PhotoItemViewModel: a thumbnail, a check icon shown for selected
 * items, and a duration label shown only for videos. It also toggles selection when the cell is
 * tapped. Changes to the view model, its photo and that photo as a Video arrive through
 * onFieldChange, and each sets its own bit in dirtyFlags; setViewModel and invalidateAll also set
 * bits and ask for a rebind. executeBindings takes and clears the flags under the lock, recomputes
 * only the values whose masks match, and pushes those to the views. OnClickListenerImpl edits the
 * media loader's selection map, then refreshes the selected count and the done button.
 */
package com.zomato.android.zmediakit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.model.Video
import com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoItemViewModel
import com.zomato.android.zmediakit.photos.photos.viewmodel.SelectionListener
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.zimageloader.ZImageLoader

import java.util.LinkedHashMap

/**
 * Views come from the array built by mapBindings: slot 0 is the cell's FrameLayout, 1 the
 * thumbnail, 2 the check icon, 3 the duration container and 4 the duration text, while the view
 * with id video_icon is placed in slot 5 and bound to nothing.
 */
class ItemSelectMediaBindingImpl private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : ItemSelectMediaBinding(bindingComponent, view, bindings[1] as ImageView, bindings[2] as ZIconFontTextView, bindings[4] as ZTextView, bindings[3] as LinearLayout) {
    /**
     * Created once and then reused across rebinds; executeBindings only swaps the view model it
     * holds.
     */
    var clickListener: ItemSelectMediaBindingImpl.OnClickListenerImpl? = null
    /**
     * Bits: 0x1 video changed, 0x2 photo changed, 0x4 view model set or changed, 0x8 photo field
     * 501, 0x10 full invalidation. The start value of -1 has every bit set, so hasPendingBindings
     * is true before the first bind.
     */
    var dirtyFlags: Long = -1
    /**
     * Slot 0 of the mapped views; it receives the click listener.
     */
    val container2: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, bindings(bindingComponent, view))

    /**
     * Slot 2 observer; a field 0 change, which data binding uses for a change to the whole object,
     * sets 0x4, and every mask in executeBindings includes that bit.
     */
    private fun onChangeViewModel(viewModel: PhotoItemViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Slot 1 observer. Field 0 sets 0x2, which redraws the thumbnail and check icon. Field 501
     * sets only 0x8, which falls inside 0x1e but not 0x16, so the check icon updates without
     * reloading the image.
     */
    private fun onChangeViewModelPhoto(photo: Photo?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 501) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Slot 0 observer for the photo as a Video; 0x1 is included only by the 0x15 mask, which
     * covers the duration text and its container.
     */
    private fun onChangeViewModelPhotoVideo(video: Video?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Registers the model at slot 2, replacing whatever that slot watched before, and sets 0x4 so
     * the next pass recomputes every value; 702 is the id that setVariable accepts.
     */
    override fun setViewModel(viewModel: PhotoItemViewModel?) {
        updateRegistration(2, viewModel)
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(702)
        super.requestRebind()
    }

    /**
     * Any nonzero bit, including the -1 start value, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 702 is bound; any other id returns false so the caller knows it was not
     * taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (702 == variableId) {
            setViewModel(variable as PhotoItemViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // The flags are copied and cleared under the lock, so a change arriving mid-bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var thumbnailImageUrl: String? = null
        var videoFormattedVideoTime: String? = null
        var viewModeListener: ItemSelectMediaBindingImpl.OnClickListenerImpl? = null
        var videoViewVISIBLEViewVISIBLEGONE = 0
        var photoIsSelectedViewVISIBLEViewGONE = 0
        val viewModel = mViewModel
        // 0x1f covers all five input bits, so values are computed only when at least one of them
        // is set.
        if ((0x1fL and dirtyFlags) != 0L) {
            if ((0x15L and dirtyFlags) != 0L) {
                // A photo that is not a Video gives null here, so the duration text is null and
                // its container is GONE; registering null at slot 0 also stops watching any
                // earlier video.
                val video = viewModel?.photo as? Video
                updateRegistration(0, video)
                val photoVideoInstanceOfVideo = video != null
                dirtyFlags = if (photoVideoInstanceOfVideo) {
                    dirtyFlags or 0x40L
                } else {
                    dirtyFlags or 0x20L
                }
                videoFormattedVideoTime = video?.formattedVideoTime
                videoViewVISIBLEViewVISIBLEGONE = if (photoVideoInstanceOfVideo) View.VISIBLE else View.GONE
            }
            // Example: with only 0x8 set, this block runs and updates the check icon's visibility,
            // but the 0x16 test leaves thumbnailImageUrl null and the image load below is skipped.
            if ((0x1eL and dirtyFlags) != 0L) {
                val photo = viewModel?.photo
                updateRegistration(1, photo)
                // A missing model or photo counts as unselected, which hides the check icon.
                val photoIsSelected = photo?.isSelected ?: false
                dirtyFlags = if (photoIsSelected) {
                    dirtyFlags or 0x100L
                } else {
                    dirtyFlags or 0x80L
                }
                photoIsSelectedViewVISIBLEViewGONE = if (photoIsSelected) View.VISIBLE else View.GONE
                thumbnailImageUrl = if ((0x16L and dirtyFlags) != 0L && photo != null) photo.imageUri else null
            }
            // With a null model, viewModeListener stays null and the container's click listener is
            // cleared below.
            if ((0x14L and dirtyFlags) != 0L && viewModel != null) {
                if (this.clickListener == null) {
                    this.clickListener = OnClickListenerImpl()
                }
                this.clickListener!!.value = viewModel
                viewModeListener = this.clickListener
            }
        }
        // Each view update uses the same mask as the value it shows, so a view is touched only
        // when one of its inputs changed.
        if ((0x16L and dirtyFlags) != 0L) {
            ZImageLoader.loadImage(this.thumbnail, thumbnailImageUrl, null)
        }
        if ((0x14L and dirtyFlags) != 0L) {
            container2.setOnClickListener(viewModeListener)
        }
        if ((0x1eL and dirtyFlags) != 0L) {
            checkIcon.setVisibility(photoIsSelectedViewVISIBLEViewGONE)
        }
        if ((0x15L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.durationText, videoFormattedVideoTime)
            this.container.visibility = videoViewVISIBLEViewVISIBLEGONE
        }
    }

    /**
     * Replaces any pending bits with 0x10, which every mask includes, so the next pass rebinds
     * every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        super.requestRebind()
    }

    /**
     * Routes a change by registration slot: 0 is the video, 1 the photo and 2 the view model; any
     * other slot reports no change.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelPhotoVideo(`object` as Video?, fieldId)

            1 -> return onChangeViewModelPhoto(`object` as Photo?, fieldId)
            2 -> return onChangeViewModel(`object` as PhotoItemViewModel?, fieldId)
        }
        return false
    }

    /**
     * Keeps the media loader's selectedPhotos map, keyed by imageUri, in step with taps. A
     * selected item is removed, and EDIT_PROFILE clears earlier picks so at most one entry
     * remains. Other sources check the count limit and, for videos, the duration bounds from the
     * arguments bundle, which default to 30 and 1 seconds.
     */
    open class OnClickListenerImpl : View.OnClickListener {
        var value: PhotoItemViewModel? = null

        final override fun onClick(view: View) {
            // The listener is attached only right after value is given a non-null model, so a
            // click finds it set.
            val viewModel = value!!
            val listener = viewModel.listener
            if (listener != null) {
                val photo = viewModel.photo
                viewModel.holder?.get()?.adapterPosition

                // The cast throws if the model's listener is not a SelectionListener.
                val callback = listener as SelectionListener
                val source = callback.photoViewModel.source
                val selected = photo.isSelected
                var canSelect = false
                if (selected) {
                    val mediaLoader = callback.photoViewModel.mediaLoader
                    val imageUri = photo.imageUri
                    val selectedPhotos = mediaLoader.selectedPhotos
                    if (selectedPhotos != null) {
                        // The entry removed from the map is the one marked unselected.
                        selectedPhotos.remove(imageUri)?.isSelected = false
                    }
                } else if (source == SelectMediaSource.EDIT_PROFILE) {
                    val mediaLoader = callback.photoViewModel.mediaLoader
                    if (mediaLoader.selectedPhotos == null) {
                        mediaLoader.selectedPhotos = LinkedHashMap()
                    } else {
                        mediaLoader.clearSelection()
                    }
                    photo.isSelected = true
                    mediaLoader.selectedPhotos?.put(photo.imageUri, photo)
                } else {
                    val photoViewModel = callback.photoViewModel
                    val maxSelectLimit = photoViewModel.maxSelectLimit
                    val maxVideoSeconds = photoViewModel.arguments.getInt("max_video_seconds_allowed", 30)
                    val minVideoSeconds = callback.photoViewModel.arguments.getInt("min_video_seconds_allowed", 1)
                    // At the limit a toast is shown; canSelect becomes true, but the count check
                    // below still blocks adding.
                    if (callback.photoViewModel.mediaLoader.selectedCount >= maxSelectLimit) {
                        Toast.makeText(callback.photoViewModel.context, AtomicLibGlobals.getFormattedString(R.string.limit_exceeded, maxSelectLimit), Toast.LENGTH_SHORT).show()
                        canSelect = true
                    } else if (photo is Video) {
                        // Duration is in milliseconds, limits are in whole seconds
                        val durationSeconds = Math.ceil(photo.duration / 1000.0).toInt()
                        // Example: 30500 ms rounds up to 31 s, which is above the default 30, so
                        // the max toast shows and the video stays unselected.
                        if (durationSeconds > maxVideoSeconds) {
                            Toast.makeText(callback.photoViewModel.context, AtomicLibGlobals.getFormattedString(R.string.max_video_duration, maxVideoSeconds), Toast.LENGTH_SHORT).show()
                        } else if (durationSeconds < minVideoSeconds) {
                            Toast.makeText(callback.photoViewModel.context, AtomicLibGlobals.getFormattedString(R.string.min_video_duration, minVideoSeconds), Toast.LENGTH_SHORT).show()
                        }
                        if (durationSeconds <= maxVideoSeconds && durationSeconds >= minVideoSeconds) {
                            canSelect = true
                        }
                    } else {
                        canSelect = true
                    }
                    // The count is checked again here, so the limit branch above never adds an
                    // item.
                    if (callback.photoViewModel.mediaLoader.selectedCount < maxSelectLimit && canSelect) {
                        val mediaLoader = callback.photoViewModel.mediaLoader
                        if (mediaLoader.selectedPhotos == null) {
                            mediaLoader.selectedPhotos = LinkedHashMap()
                        }
                        photo.isSelected = true
                        mediaLoader.selectedPhotos?.put(photo.imageUri, photo)
                    }
                }
                // Runs on every path, including a refused selection, so the count and done button
                // follow the loader's state.
                val photoViewModel = callback.photoViewModel
                photoViewModel.selectedCount = photoViewModel.mediaLoader.selectedCount
                photoViewModel.notifyPropertyChanged(503)
                callback.photoViewModel.updateDoneButton()
            }
        }
    }

    /**
     * sViewsWithIds lists views found by id that carry no binding expression; mapBindings uses it
     * to put video_icon in slot 5 of 6.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.video_icon, 5)
        }

        private fun bindings(bindingComponent: DataBindingComponent?, root: View): Array<Any?> {
            return ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ItemSelectMediaBindingImpl.sViewsWithIds)
        }
    }

    /**
     * Clears the tags on the bound views, tags the root with this binding, then forces a full
     * first bind.
     */
    init {
        this.thumbnail.tag = null
        this.container2 = bindings[0] as FrameLayout
        this.container2.tag = null
        this.checkIcon.tag = null
        this.durationText.tag = null
        this.container.tag = null
        setRootTag(view)
        invalidateAll()
    }
}
