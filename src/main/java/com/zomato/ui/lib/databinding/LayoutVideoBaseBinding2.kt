/*
 * Binds a video view model to a player view, a thumbnail image, a loader, an overlay, and an error
 * title and action button. setViewModel registers the model as observed field 0, and onFieldChange
 * turns each reported property id into a bit of dirtyFlags. executeBindings snapshots those bits,
 * recomputes the matching values from the model and from the analytics provider, then writes them
 * to the views. Bit 0x1000 from invalidateAll is in every mask, and bit 0x1 (a new model) is in
 * all but the one that attaches the click listener. Action button clicks reach the model through
 * the ClickCallback and _internalCallbackOnClick.
 */
package com.zomato.ui.lib.databinding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Base64
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.generated.callback.ClickCallback
import com.zomato.ui.lib.init.providers.AnalyticsProvider
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.utils.ScaleTypeImageListener
import com.zomato.ui.lib.utils.ViewModelBindings
import com.zomato.zimageloader.ZImageLoader

/**
 * The superclass receives the mapped views by fixed slot: 0 player, 1 thumbnail, 2 progress bar, 3
 * overlay, 4 title text and 5 action button. Slot 6 comes from the id table.
 */
class LayoutVideoBaseBinding2 private constructor(b: DataBindingComponent?, view: View, bindings: Array<Any?>) : LayoutVideoBaseBinding(b, view, bindings[4] as ZTextView, bindings[0] as PlayerView, bindings[2] as ProgressBar, bindings[5] as ZButton, bindings[1] as ImageView, bindings[3] as View), com.zomato.ui.lib.generated.callback.ClickCallback.ClickListener {
    /**
     * Change bits, guarded by this object's lock. 0x1 is the view model, and 0x2 through 0x800 are
     * its properties 116, 146, 646, 642, 643, 644, 645, 412, 163, 198 and 464 in that order.
     * 0x1000 is a full invalidation, and init replaces the starting -1 with it.
     */
    @JvmField
    var dirtyFlags : Long = -1L

    /**
     * The single click listener for the action button; it forwards clicks to
     * _internalCallbackOnClick with source id 1.
     */
    @JvmField
    val callback: ClickCallback

    /**
     * Seven slots are mapped, and sViewsWithIds supplies the one view that is found by id rather
     * than by tag.
     */
    constructor(b: DataBindingComponent?, view: View) : this(b, view, ViewDataBinding.mapBindings(b, view, 7, null, sViewsWithIds))

    init {
        // The error container is only cast, which checks its type; no reference to it is kept.
        bindings[6] as LinearLayout
        this.titleText.tag = null
        this.playerView.tag = null
        this.progressBar.tag = null
        this.actionButton.tag = null
        this.thumbnailImage.tag = null
        this.overlayView.tag = null
        setRootTag(view)
        // The callback is assigned before invalidateAll schedules the first bind, because that
        // bind attaches it on bit 0x1000.
        this.callback = ClickCallback(this, 1)
        invalidateAll()
    }
    companion object {
        @JvmField
        val sViewsWithIds : android.util.SparseIntArray?
        init {
            // Maps the errorParent id to binding slot 6.
            sViewsWithIds = android.util.SparseIntArray().apply {
                put(R.id.errorParent, 6)

            }
        }
    }

  
        override fun setViewModel(viewModel: com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM?) {
        // Slot 0 routes this model's property notifications to onFieldChange. The model is then
        // stored, marked with 0x1 and announced under id 699, the same id that setVariable
        // accepts.
        updateRegistration(0, viewModel)
        this.mViewModel = viewModel
        synchronized(this) {
        
            dirtyFlags = dirtyFlags or 0x1L
                    
        }
        notifyPropertyChanged(699)
        super.requestRebind()
    }

    
    public override fun executeBindings() {
        var localDirtyFlags: Long = 0L
        // Copying and clearing the bits together means a change reported during this pass sets a
        // new bit and triggers another pass instead of being lost.
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        var localAspectRatioValue : Float = 0.0f
        var localPosterVisibility : Int = 0
        var localInFullscreen : Boolean = false
        var localAspectRatioString : String? = null
        var localScaleType : android.widget.ImageView.ScaleType? = null
        var localThumbnailLoaderArg : Int = 0
        var localErrorCta : String? = null
        var localBitmap : android.graphics.Bitmap? = null
        var localLoaderVisibility : Int = 0
        var localThumbnailScaleType : android.widget.ImageView.ScaleType? = null
        var localErrorTitle : String? = null
        var localThumbnailVisibility : Int = 0
        var localThumbnail : String? = null
        var localThumbBackgroundColor : Int = 0
        val viewModel = this.mViewModel

                        // 0x1fff covers all thirteen bits.
                        if ((localDirtyFlags and 0x1fffL) != 0L) {
                     // This runs when the model or any of properties 642 to 645 changes. The url
                     // defaults to an empty string, and an empty url later skips the thumbnail
                     // step entirely.
                     if ((localDirtyFlags and 0x10f1L) != 0L && viewModel != null) {
                        localScaleType = viewModel.getFitScaleType()
                        localThumbnail = viewModel.videoData?.thumbnail?.url ?: ""
                        val thumbnailBitmap = viewModel.videoData?.thumbnail?.bitmap
                        if (thumbnailBitmap != null) {
                            // Flag 0 is Base64.DEFAULT. An empty result, or bytes that
                            // BitmapFactory cannot decode, leave localBitmap null, so the url
                            // loader path is used instead.
                            val decodedData = Base64.decode(thumbnailBitmap, 0)
                            if (decodedData.isNotEmpty()) {
                                localBitmap = BitmapFactory.decodeByteArray(decodedData, 0, decodedData.size)
                            }
                        }
                localThumbnailScaleType = viewModel.getAlternateScaleType()
                localThumbnailLoaderArg = 5
            }
                if ((localDirtyFlags and 0x1201L) != 0L && viewModel != null) {
                   localPosterVisibility = viewModel.posterVisibility
                }
                if ((localDirtyFlags and 0x1001L) != 0L && viewModel != null) {
                    // When the video data has no colour, the theme background colour is used.
                    localThumbBackgroundColor = viewModel.videoData?.thumbBackgroundColor ?: com.zomato.ui.atomiclib.init.AtomicLibGlobals.getColor(R.color.z_color_background)
                    localAspectRatioValue = viewModel.getAspectRatioValue()
                }
                if ((localDirtyFlags and 0x1101L) != 0L && viewModel != null) {
                   localLoaderVisibility = viewModel.loaderVisibility
                }
                if ((localDirtyFlags and 0x1003L) != 0L && viewModel != null) {
                   // Only property 116 (0x2), a new model or a full invalidation re-reads the
                   // fullscreen state.
                   localInFullscreen = viewModel.isInFullscreen()
                }
                if ((localDirtyFlags and 0x1209L) != 0L && viewModel != null) {
                                // The thumbnail shows only when the poster is gone. A poster value
                                // of 8 (View.GONE) hands over to controlsVisibility, and any other
                                // poster value hides the thumbnail. Example: poster 0 gives
                                // thumbnail 8, while poster 8 with controls 0 gives thumbnail 0.
                                // Property 163 feeds both this mask and the poster mask; property
                                // 646 feeds only this one.
                                localThumbnailVisibility = if (viewModel.posterVisibility == 8) {
                            viewModel.controlsVisibility
                        } else {
                            8
                        }
                }
                if ((localDirtyFlags and 0x1401L) != 0L && viewModel != null) {
                    // The error texts come from the analytics provider, not the model. A missing
                    // provider gives an empty string, but a null model still skips this step.
                    val provider: AnalyticsProvider? = AnalyticsProvider.get()
                    localErrorTitle = provider?.getErrorTitle() ?: ""
                }
                if ((localDirtyFlags and 0x1801L) != 0L && viewModel != null) {
                    val provider: AnalyticsProvider? = AnalyticsProvider.get()
                    localErrorCta = provider?.getErrorCta() ?: ""
                }
                if ((localDirtyFlags and 0x1005L) != 0L && viewModel != null) {
                        localAspectRatioString = viewModel.getAspectRatioString()
                }
        }
        
                  if ((localDirtyFlags and 0x1401L) != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, localErrorTitle)
                }
                if ((localDirtyFlags and 0x1201L) != 0L) {
                    // The title, action button and overlay share the poster visibility, so the
                    // error layer shows or hides as one.
                    this.titleText.setVisibility(localPosterVisibility)
            this.actionButton.setVisibility(localPosterVisibility)
            this.overlayView.setVisibility(localPosterVisibility)
        }
                if ((localDirtyFlags and 0x1003L) != 0L) {
                    val videoView: View = this.playerView
                    // This acts only in fullscreen and only when the player's parent is a
                    // ConstraintLayout. The parent's constraints are cloned, the player's bottom
                    // is pinned to the parent's bottom, and the set is reapplied. Otherwise the
                    // layout is left as it is.
                    if (localInFullscreen && videoView.parent is ConstraintLayout) {
                        val parent = videoView.parent as ConstraintLayout
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(parent)
                        constraintSet.connect(videoView.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)
                        constraintSet.applyTo(parent)
                    }
        }
                if ((localDirtyFlags and 0x1001L) != 0L) {
                    // The player and the thumbnail get rounded corners from the same aspect ratio
                    // value, and the thumbnail gets a plain colour background behind its image.
                    ViewModelBindings.setRoundedCorners(this.playerView, localAspectRatioValue)
                    this.thumbnailImage.setBackground(ColorDrawable(localThumbBackgroundColor))
                    ViewModelBindings.setRoundedCorners(this.thumbnailImage, localAspectRatioValue)
        }
                if ((localDirtyFlags and 0x1005L) != 0L) {
                    val videoView: View = this.playerView
                    // A null ratio string, or layout params that are not ConstraintLayout params,
                    // leave the player's dimensionRatio unchanged.
                    if (localAspectRatioString != null && videoView.layoutParams is ConstraintLayout.LayoutParams) {
                        val layoutParams = videoView.layoutParams as ConstraintLayout.LayoutParams?
                        if (layoutParams != null) {
                            layoutParams.dimensionRatio = localAspectRatioString
                        }
                    }
        }
                if ((localDirtyFlags and 0x1101L) != 0L) {
                    this.progressBar.setVisibility(localLoaderVisibility)
        }
                if ((localDirtyFlags and 0x1000L) != 0L) {
            // Only a full invalidation attaches the listener; replacing the view model keeps the
            // one already set.
            this.actionButton.setOnClickListener(callback)
        }
                if ((localDirtyFlags and 0x1801L) != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, localErrorCta)
                }
                if ((localDirtyFlags and 0x1209L) != 0L) {
                this.thumbnailImage.setVisibility(localThumbnailVisibility)
        }
        if ((localDirtyFlags and 0x10f1L) != 0L) {
                    val thumbnailImage: ImageView = this.thumbnailImage
                    // Nothing is done to the thumbnail when the url is empty, even if an inline
                    // bitmap was decoded.
                    if (!android.text.TextUtils.isEmpty(localThumbnail)) {
                // The alternate scale type, or FIT_XY, is set first. The bitmap branch below
                // overrides it with the fit scale type, while the loader path keeps it and passes
                // localScaleType to the ScaleTypeImageListener.
                if (localThumbnailScaleType != null) {
                    thumbnailImage.setScaleType(localThumbnailScaleType)
                } else {
                    thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY)
                }
                    
                if (localBitmap != null) {
                    if (localScaleType != null) {
                        thumbnailImage.setScaleType(localScaleType)
                    } else {
                        thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY)
                    }
                    // A decoded inline bitmap is shown directly, and no url load is started.
                    thumbnailImage.setImageBitmap(localBitmap)
                }
                else {
                    // Otherwise the image is loaded from the url, with a placeholder drawable
                    // built without a colour.
                    ZImageLoader.loadImage(thumbnailImage, localThumbnail, localThumbnailLoaderArg, ScaleTypeImageListener(localScaleType, thumbnailImage), -2147483647, -2147483647, ViewUtils2.getPlaceholderDrawable(null as com.zomato.ui.atomiclib.data.ColorData?, thumbnailImage), null)
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        // True while any change bit is still waiting for executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs: 0x1000 alone matches every mask, so older bits add
            // nothing.
            dirtyFlags = 0x1000L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, localFieldInd: Int) : Boolean {
        // Only slot 0, the view model, is observed.
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM?, localFieldInd)
        }
        return false
    }
    // Field ids are the generated BR constants of the view model's bindable properties
    private fun onChangeViewModel(ViewModel: com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM?, fieldId: Int) : Boolean {
        // Each known property id sets its one bit and returns true; any other id sets nothing and
        // returns false. Example: property 412 sets 0x100, which only mask 0x1101 includes, so
        // just the progress bar visibility is recomputed and applied.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
                        116 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
                        146 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
                        646 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
                        642 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
                        643 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
                        644 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
                        645 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
                        412 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
                        163 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                return true
            }
                        198 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                }
                return true
            }
                        464 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                return true
            }
            
        }
        return false
    }
    override fun setVariable(variableId: Int, variable: Any?)  : Boolean {
        var variableSet: Boolean = true
            // Only variable id 699 is accepted. Other ids return false and leave the binding
            // unchanged.
            if (699 == variableId) {
            setViewModel(variable as com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

  
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: android.view.View?) {
            // sourceId is not read. A click with no model set does nothing; otherwise the model
            // rebinds its player.
            val callbackViewModel = this.mViewModel
        if ((callbackViewModel != null)) {
            
                    callbackViewModel.rebindPlayer()
                }
    }
}
