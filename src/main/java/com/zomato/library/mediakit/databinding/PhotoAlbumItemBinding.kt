/*
 * Binds one photo album item layout to a PhotoAlbumViewModel through androidx data binding.
 * setViewModel, or a whole-object change from the observed model, sets a dirty bit and requests a
 * rebind. executeBindings later pushes the container height, image, title and subtitle into the
 * captured views. mDirtyFlags is the shared state, guarded by synchronized(this): bit 0x1 means
 * the model changed and bit 0x2 means a full rebind, and only a full rebind attaches the click
 * listener.
 */
package com.zomato.library.mediakit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.R
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.generated.callback.ClickCallback
import com.zomato.library.mediakit.photos.album.PhotoAlbumData
import com.zomato.library.mediakit.photos.album.PhotoAlbumViewModel
import com.zomato.ui.android.mvvm.util.BindingUtils
import com.zomato.ui.android.utils.ViewUtils

class PhotoAlbumItemBinding : LayoutPhotoTextViewBinding, ClickCallback.Listener {
    val mCallback1: ClickCallback
    /**
     * Starts as -1, but the constructor's invalidateAll replaces it with 2 before any binding
     * runs; any nonzero value makes hasPendingBindings return true.
     */
    var mDirtyFlags: Long = -1
    val container: RelativeLayout
    val image: RoundedImageView
    val subtitle: NitroTextView
    val title: NitroTextView
    /**
     * mapBindings fills a 6-slot array: tagged views land in slots 0 to 3, and the two ids in
     * sViewsWithIds land in slots 4 and 5.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root) {
        val _bottom = bindings[5] as LinearLayout
        val _top = bindings[4] as ImageView
        container = bindings[0] as RelativeLayout
        // The tag only served to locate this view during mapBindings, so it is cleared once
        // captured, as for the other kept views.
        container!!.tag = null
        image = bindings[1] as RoundedImageView
        image!!.tag = null
        title = bindings[2] as NitroTextView
        title.tag = null
        subtitle = bindings[3] as NitroTextView
        subtitle!!.tag = null
        setRootTag(root)
        mCallback1 = ClickCallback(this, 1)
        // Sets only the full-rebind bit, so the first executeBindings fills every view and
        // attaches mCallback1.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0.toLong()) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2 }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as PhotoAlbumViewModel?, fieldId)
        }
        return false
    }

    private fun onChangeViewModel(viewModel: PhotoAlbumViewModel?, fieldId: Int): Boolean {
        // Only fieldId 0 marks the view-model bit; any other property id returns false and leaves
        // the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Accepts only variable id 699, the id setViewModel notifies; other ids return false.
        if (699 == variableId) {
            setViewModel(
                    variable as PhotoAlbumViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: PhotoAlbumViewModel?) {
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
        notifyPropertyChanged(699)
        super.requestRebind()
    }

    /**
     * The click is dropped unless the model, its photoTextData and its listener are all non-null.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        // viewModel
        val viewModel = this.viewModel
        // viewModel != null
        val viewModelJavaLangObjectNull = viewModel != null
        // viewModel.photoTextData
        val photoTextData = if (viewModelJavaLangObjectNull) viewModel!!.photoTextData else null
        // viewModel.photoTextData != null
        val viewModelPhotoTextDataJavaLangObjectNull = photoTextData != null
        if (viewModelPhotoTextDataJavaLangObjectNull) {
            val listener = if (viewModelJavaLangObjectNull) viewModel?.listener else null
            val listenerJavaLangObjectNull = listener != null
            if (listenerJavaLangObjectNull) {
                listener!!.onPhotoTextClick(photoTextData as PhotoAlbumData)
            }
        }
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are copied and reset under the lock, so a change arriving while views update sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var photoTextDataSubTitle: String? = null
        var viewModelImageUrl: String? = null
        var photoTextDataTitle: String? = null
        var containerLayoutParamsWidth1500 = 0
        val viewModel = this.viewModel
        // Mask 0x3 passes for a model change or a full rebind; with a null model the defaults
        // apply, so the height is 0 and the image URL and texts are null.
        val dirtyFlagsViewModel = dirtyFlags and 0x3

        if (dirtyFlagsViewModel != 0L && viewModel != null) {
            // read viewModel.getImageUrl()
            viewModelImageUrl = viewModel.getImageUrl()
            // read viewModel.photoTextData
            val photoTextData = viewModel.photoTextData as PhotoAlbumData?
            if (photoTextData != null) {
                photoTextDataSubTitle = photoTextData.sub_title
            }
            val sidePadding = ResourceUtils.getDimensionPixelSize(com.application.zomato.R.dimen.nitro_side_padding)
            val contanerWidth = ViewUtils.getScreenWidth() - (3 * sidePadding)
            val imageheight = ResourceUtils.getDimensionPixelSize(com.application.zomato.R.dimen.photo_album_top_placeholder_image_height_large)

            // Integer arithmetic: a 1080 px screen, 16 px padding and a 200 px image give 200 +
            // (1080 - 48) / 2 = 716.
            containerLayoutParamsWidth1500 = imageheight + (contanerWidth / 2)

            // read viewModel.getTitle()
            photoTextDataTitle = viewModel.getTitle()
        }
        if (dirtyFlagsViewModel != 0L) {
            ViewUtils.setViewHeight(containerLayoutParamsWidth1500, container)
            BindingUtils.loadImageOrHide(viewModelImageUrl, image)
            TextViewBindingAdapter.setText(title, photoTextDataTitle)
            TextViewBindingAdapter.setText(subtitle, photoTextDataSubTitle)
        }
        // Runs only for the full-rebind bit, so the listener is set after construction or
        // invalidateAll, not on each model change.
        if ((dirtyFlags and 0x2) != 0L) {
            container!!.setOnClickListener(mCallback1)
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.top, 4)
            sViewsWithIds.put(R.id.bottom, 5)
        }
    }
}
