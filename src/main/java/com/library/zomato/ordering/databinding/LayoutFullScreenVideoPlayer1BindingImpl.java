/*
 * Binds a full-screen video player layout to one view model object, which it watches in three
 * slots at once. Slot 0 holds it as the controls view model, slot 1 as the base video view model
 * handed to the included video layout, and slot 2 as the player view model itself; slot 3 is
 * routed to the included layout's own changes. Each watched change sets a bit in mDirtyFlags, and
 * executeBindings takes and clears those bits, then pushes only the affected values into the seek
 * bar, time labels, buttons and touch targets before running the included layout's bindings.
 * Clicks on the play and full-screen buttons come back through _internalCallbackOnClick, which
 * calls the current view model.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.library.zomato.ordering.generated.callback.ClickCallbacks;
import com.library.zomato.ordering.menucart.views.MenuTouchListener;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1VM;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar;

import payments.zomato.PaymentsBindingAdapters;

/**
 * Implements ClickCallbackListener so the two ClickCallbacks listeners built in the constructor
 * can hand clicks back here, told apart by source id.
 */
public class LayoutFullScreenVideoPlayer1BindingImpl extends LayoutFullScreenVideoPlayer1Binding implements ClickCallbacks.ClickCallbackListener {

    /**
     * Describes the single included layout; filled in the static block and read by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps id-bearing views that have no bound values to their index in the bindings array, 10 to
     * 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Listener with source id 1, set on exoPlay; it reaches onPlaybackStarted.
     */
    private final View.OnClickListener mCallback12;

    /**
     * Listener with source id 2, set on fullScreenButton; it reaches onFullScreenToggled.
     */
    private final View.OnClickListener mCallback13;

    /**
     * Bits used: 1, 16, 32, 64, 128 and 256 for the controls view model, 2 for the base video view
     * model, 4, 512, 1024 and 2048 for the player view model, 8 for the included layout, and 8192
     * for a full rebind. The field starts at -1 (all bits set) until the constructor's
     * invalidateAll sets it to 8192.
     */
    private long mDirtyFlags = -1L;

    public LayoutFullScreenVideoPlayer1BindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 20-slot array (indexes 0 to 19), which the
        // private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change (field id 0) counts. It sets bit 2, which mask 8198 (8192+4+2)
     * turns into a fresh setViewModel on the included layout.
     */
    private boolean onChangeBaseVideoVMViewModelX(BaseVideoVM baseVideoVM, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * A whole change of the included binding sets bit 8. No mask tested in executeBindings
     * contains 8, so this bit only makes hasPendingBindings report true and re-reads nothing here.
     */
    private boolean onChangeLayoutVideoBaseIncludeId(LayoutVideoBaseBinding layoutVideoBaseBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Each watched controls field gets its own bit, so only its view is refreshed. For example,
     * field 498 sets 16, and 16 appears only in mask 8213 (8192+16+4+1), which gates
     * seekbarTimeText and the seekbarTime label. Field 0 sets 1, which every controls mask
     * includes, and an id not listed returns false.
     */
    private boolean onChangeVideoAllControlsType1VMViewModelX(VideoAllControlsType1VM videoAllControlsType1VM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 498) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 668) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 303) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 497) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId != 197) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
    }

    /**
     * Field 0 sets 4, which every mask except the click-listener one includes. Fields 163 and 118
     * both set 512, so either refreshes controlsVisibility through mask 8708. Field 396 sets 1024
     * for the play button, and 499 sets 2048 for the seek bar visibility.
     */
    private boolean onChangeViewModelX(FullScreenVideoPlayer1VM fullScreenVideoPlayer1VM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 163) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 118) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 396) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId != 499) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // With no view model set, a click does nothing.
        boolean hasViewModel = false;
        if (sourceId == 1) {
            // The field is read once into a local, so the null check and the call see the same
            // object even if setViewModelX runs in between.
            NonContainerVideoAllControlsType1VM viewModel = this.mViewModelX;
            if (viewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                viewModel.onPlaybackStarted();
            }
        } else if (sourceId == 2) {
            NonContainerVideoAllControlsType1VM viewModel = this.mViewModelX;
            if (viewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                viewModel.onFullScreenToggled();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        int seekBarVisibility;
        VideoAllControlsType1VM videoAllControlsType1VM;
        ZExoSeekbar.SeekbarState seekbarState;
        String totalTimeText;
        int fullScreenButtonVisibility;
        String seekbarTimeText;
        FullScreenVideoPlayer1VM baseVideoVM;
        View.OnTouchListener controlsTouchListener;
        View.OnTouchListener pausePlayTouchListener;
        int playButtonVisibility;
        ZExoSeekbar.MarkerData markerData;
        int controlsVisibility;
        // The flags are taken and cleared under the lock, so a change that lands while binding
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FullScreenVideoPlayer1VM fullScreenVideoPlayer1VM = this.mViewModelX;
        // 16375 contains every bit from 1 to 8192 except 8. A pass caused only by the included
        // layout therefore skips all reads and falls to the defaults, and no setter below fires
        // for it, since none of their masks contains 8.
        if ((16375 & dirtyFlags) != 0) {
            // A value defaults to 0 (View.VISIBLE) or null when the view model is null or its bit
            // is clear. When the bit is clear, the setter with the same mask is skipped, so that
            // default is never written.
            if ((10244 & dirtyFlags) != 0 && fullScreenVideoPlayer1VM != null) {
                seekBarVisibility = fullScreenVideoPlayer1VM.getSeekBarVisibility();
            } else {
                seekBarVisibility = 0;
            }
            if ((8693 & dirtyFlags) != 0) {
                // The same instance is registered again in slot 0 as the controls view model. Its
                // controls fields, and a switch to a new instance via bit 4, then reach
                // onChangeVideoAllControlsType1VMViewModelX.
                videoAllControlsType1VM = fullScreenVideoPlayer1VM != null ? fullScreenVideoPlayer1VM : null;
                updateRegistration(0, videoAllControlsType1VM);
                if ((8261 & dirtyFlags) == 0 || videoAllControlsType1VM == null) {
                    markerData = null;
                } else {
                    markerData = videoAllControlsType1VM.getMarkerData();
                }
                if ((8325 & dirtyFlags) == 0 || videoAllControlsType1VM == null) {
                    seekbarState = null;
                } else {
                    seekbarState = videoAllControlsType1VM.getSeekbarState();
                }
                if ((8229 & dirtyFlags) == 0 || videoAllControlsType1VM == null) {
                    totalTimeText = null;
                } else {
                    totalTimeText = videoAllControlsType1VM.totalTimeText;
                }
                if ((8453 & dirtyFlags) == 0 || videoAllControlsType1VM == null) {
                    fullScreenButtonVisibility = 0;
                } else {
                    fullScreenButtonVisibility = videoAllControlsType1VM.getFullScreenButtonVisibility();
                }
                if ((8213 & dirtyFlags) == 0 || videoAllControlsType1VM == null) {
                    seekbarTimeText = null;
                } else {
                    seekbarTimeText = videoAllControlsType1VM.seekbarTimeText;
                }
            } else {
                videoAllControlsType1VM = null;
                seekbarTimeText = null;
                totalTimeText = null;
                fullScreenButtonVisibility = 0;
                markerData = null;
                seekbarState = null;
            }
            if ((8708 & dirtyFlags) != 0 && fullScreenVideoPlayer1VM != null) {
                controlsVisibility = fullScreenVideoPlayer1VM.getControlsVisibility();
            } else {
                controlsVisibility = 0;
            }
            if ((8198 & dirtyFlags) != 0) {
                // Slot 1 registers the same instance once more as a base video view model, for
                // whole-object changes that the included layout must see.
                baseVideoVM = fullScreenVideoPlayer1VM != null ? fullScreenVideoPlayer1VM : null;
                updateRegistration(1, baseVideoVM);
            } else {
                baseVideoVM = null;
            }
            // Both touch listeners share mask 8196 (8192+4), so they are re-read only on a full
            // rebind or a new view model, never for a single field change.
            if ((8196 & dirtyFlags) != 0 && fullScreenVideoPlayer1VM != null) {
                controlsTouchListener = fullScreenVideoPlayer1VM.controlsTouchListener;
                pausePlayTouchListener = fullScreenVideoPlayer1VM.pausePlayTouchListener;
            } else {
                pausePlayTouchListener = null;
                controlsTouchListener = null;
            }
            if ((9220 & dirtyFlags) != 0 && fullScreenVideoPlayer1VM != null) {
                playButtonVisibility = fullScreenVideoPlayer1VM.getPlayButtonVisibility();
            } else {
                playButtonVisibility = 0;
            }
        } else {
            playButtonVisibility = 0;
            pausePlayTouchListener = null;
            markerData = null;
            seekBarVisibility = 0;
            videoAllControlsType1VM = null;
            seekbarTimeText = null;
            totalTimeText = null;
            fullScreenButtonVisibility = 0;
            controlsVisibility = 0;
            seekbarState = null;
            baseVideoVM = null;
            controlsTouchListener = null;
        }
        // Each setter below tests the same mask that gated its value above, so a view is touched
        // only when its own inputs changed.
        if ((dirtyFlags & 8196) != 0) {
            this.controlsShowHideTouchView.setOnTouchListener(controlsTouchListener);
            this.pausePlayRewindForward.setOnTouchListener(pausePlayTouchListener);
        }
        if ((dirtyFlags & 8708) != 0) {
            this.controlsViewGroup.setVisibility(controlsVisibility);
        }
        // Click listeners are set only on a full rebind. They call back into this class, which
        // reads the view model at click time, so a new view model needs no new listeners.
        if ((8192 & dirtyFlags) != 0) {
            this.exoPlay.setOnClickListener(this.mCallback12);
            this.fullScreenButton.setOnClickListener(this.mCallback13);
        }
        if ((9220 & dirtyFlags) != 0) {
            this.exoPlay.setVisibility(playButtonVisibility);
        }
        if ((8453 & dirtyFlags) != 0) {
            this.fullScreenButton.setVisibility(fullScreenButtonVisibility);
        }
        if ((8198 & dirtyFlags) != 0) {
            this.layoutVideoBaseIncludeId.setViewModel(baseVideoVM);
        }
        if ((dirtyFlags & 10244) != 0) {
            this.seekBar.setVisibility(seekBarVisibility);
        }
        if ((dirtyFlags & 8261) != 0) {
            this.seekBar.setMarkerData(markerData);
        }
        if ((dirtyFlags & 8197) != 0) {
            // The controls view model itself is given to the seek bar as its scrub handler
            // whenever bit 1, 4 or 8192 is set (mask 8197).
            this.seekBar.setScrubInteraction(videoAllControlsType1VM);
        }
        if ((dirtyFlags & 8325) != 0) {
            this.seekBar.setSeekbarData(seekbarState);
        }
        if ((8213 & dirtyFlags) != 0) {
            // seekbarTimeText refreshes on bit 16, 4, 1 or 8192. totalTimeText below uses bit 32
            // in place of 16.
            PaymentsBindingAdapters.bindText(this.seekbarTime, seekbarTimeText, null);
        }
        if ((dirtyFlags & 8229) != 0) {
            PaymentsBindingAdapters.bindText(this.totalTime, totalTimeText, null);
        }
        // The included layout's own pending bindings always run after this binding's, even when
        // this pass changed nothing here.
        ViewDataBinding.executeBindingsOn(this.layoutVideoBaseIncludeId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Work is pending if any bit is set here or the included binding still has work of its
        // own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.layoutVideoBaseIncludeId.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, not added to, with bit 8192, which every mask in
            // executeBindings contains. The included layout is invalidated too, so both refill
            // every view.
            this.mDirtyFlags = 8192L;
        }
        this.layoutVideoBaseIncludeId.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch is by registration slot: 0 is the controls view model, 1 the base video view
        // model, 2 the player view model and 3 the included layout. Any other slot is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeLayoutVideoBaseIncludeId((LayoutVideoBaseBinding) object, fieldId);
                }
                return onChangeViewModelX((FullScreenVideoPlayer1VM) object, fieldId);
            }
            return onChangeBaseVideoVMViewModelX((BaseVideoVM) object, fieldId);
        }
        return onChangeVideoAllControlsType1VMViewModelX((VideoAllControlsType1VM) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included layout observes with the same lifecycle as this
        // one.
        this.layoutVideoBaseIncludeId.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // 700 is the only variable id accepted, the same id announced in setViewModelX. Any other
        // id returns false and changes nothing.
        if (700 != variableId) {
            return false;
        }
        setViewModelX((FullScreenVideoPlayer1VM) value);
        return true;
    }

    @Override // com.library.zomato.ordering.databinding.LayoutFullScreenVideoPlayer1Binding
    public void setViewModelX(@Nullable FullScreenVideoPlayer1VM fullScreenVideoPlayer1VM) {
        // The new object replaces whatever slot 2 watched. Slots 0 and 1 follow during the next
        // executeBindings, because bit 4 is in masks 8693 and 8198.
        updateRegistration(2, fullScreenVideoPlayer1VM);
        this.mViewModelX = fullScreenVideoPlayer1VM;
        // Bit 4 refreshes every view except the click listeners, which need 8192.
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(700);
        super.requestRebind();
    }

    static {
        // 20 slots match the mapBindings call. The root at slot 0 includes layout_video_base,
        // whose binding lands at index 9.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_video_base"}, new int[]{9}, new int[]{R.layout.layout_video_base});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These views have ids but no bound values. The superclass constructor still receives them
        // from these slots.
        sparseIntArray.put(R.id.topGradient, 10);
        sparseIntArray.put(R.id.crossButton, 11);
        sparseIntArray.put(R.id.shareButton, 12);
        sparseIntArray.put(R.id.rewindIcon, 13);
        sparseIntArray.put(R.id.forwardIcon, 14);
        sparseIntArray.put(R.id.bottomGradient, 15);
        sparseIntArray.put(R.id.videoTitleX, 16);
        sparseIntArray.put(R.id.videoDescriptionX, 17);
        sparseIntArray.put(R.id.browseButtonX, 18);
        sparseIntArray.put(R.id.overlay, 19);
    }

    private LayoutFullScreenVideoPlayer1BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // All 20 slots are passed to the superclass by index. The 4 is the number of observation
        // slots that onFieldChange dispatches on.
        super(bindingComponent, view, 4, (View) bindings[15], (ZButton) bindings[18], (View) bindings[1], (ConstraintLayout) bindings[2], (ZIconFontTextView) bindings[11], (ZIconFontTextView) bindings[4], (ZIconFontTextView) bindings[14], (ZIconFontTextView) bindings[8], (LayoutVideoBaseBinding) bindings[9], (NitroOverlay) bindings[19], (View) bindings[3], (ZIconFontTextView) bindings[13], (ZExoSeekbar) bindings[7], (ZTextView) bindings[5], (ZIconFontTextView) bindings[12], (View) bindings[10], (ZTextView) bindings[6], (ZTextView) bindings[17], (ConstraintLayout) bindings[0], (ZTextView) bindings[16]);
        // Views with bound values have their tags cleared, which removes the markers used while
        // mapping.
        this.controlsShowHideTouchView.setTag(null);
        this.controlsViewGroup.setTag(null);
        this.exoPlay.setTag(null);
        this.fullScreenButton.setTag(null);
        // Marks the included binding as contained in this one.
        setContainedBinding(this.layoutVideoBaseIncludeId);
        this.pausePlayRewindForward.setTag(null);
        this.seekBar.setTag(null);
        this.seekbarTime.setTag(null);
        this.totalTime.setTag(null);
        this.videoSnippetParent.setTag(null);
        setRootTag(view);
        // Source ids 2 and 1 here are the values _internalCallbackOnClick switches on.
        this.mCallback13 = new ClickCallbacks(this, 2);
        this.mCallback12 = new ClickCallbacks(this, 1);
        // Starts from a full rebind, so the first executeBindings fills every view.
        invalidateAll();
    }
}
