/*
 * Binds a video player's control views to a VideoAllControlsType1VM and passes the same view model
 * to an included video base layout. The bound values are touch listeners, button text and
 * visibility, seek bar data and three click callbacks. Property changes reach onFieldChange, and
 * setViewModel and invalidateAll also mark work; each sets bits in mDirtyFlags and schedules a
 * rebind. executeBindings later takes a snapshot of those bits and re-reads only the getters whose
 * masks match. Clicks arrive in _internalCallbackOnClick with a source id and go to whatever view
 * model is current at that moment.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.library.zomato.ordering.generated.callback.ClickCallbacks;
import com.library.zomato.ordering.menucart.views.MenuTouchListener;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsCallbacks;
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar;
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BasePlayable;

public class LayoutFloatingVidoeBindingImpl extends LayoutFloatingVidoeBinding implements ClickCallbacks.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 matches the slot count passed to mapBindings; the include declared on slot 0, the
        // root, puts the layout_video_base binding in slot 7, which the constructor casts to
        // LayoutVideoBaseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"layout_video_base"},
            new int[] {7},
            new int[] {R.layout.layout_video_base});
        // Views that have ids but no bound expressions fill slots 8 to 12, so the constructor can
        // hand them to the base class even though executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.controlsViewGroup, 8);
        sViewsWithIds.put(R.id.overlayView, 9);
        sViewsWithIds.put(R.id.rewindIcon, 10);
        sViewsWithIds.put(R.id.forwardIcon, 11);
        sViewsWithIds.put(R.id.crossButton, 12);
    }
    /**
     * Each callback is built once in the constructor and attached only on a full rebind (bit
     * 0x800): id 1 goes to fullScreenButton, 2 to muteButton and 3 to pausePlayButton.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public LayoutFloatingVidoeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-element array by slot index,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutFloatingVidoeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots handled in onFieldChange: 0 for the view model
        // seen as a BaseVideoVM, 1 for the included binding and 2 for the view model itself; array
        // indexes must match the slots set up in the static block.
        super(bindingComponent, root, 3
            , (View) bindings[2]
            , (ConstraintLayout) bindings[8]
            , (ZIconFontTextView) bindings[12]
            , (ZIconFontTextView) bindings[11]
            , (ZIconFontTextView) bindings[4]
            , (LayoutVideoBaseBinding) bindings[7]
            , (ZIconFontTextView) bindings[5]
            , (View) bindings[9]
            , (ZIconFontTextView) bindings[6]
            , (View) bindings[3]
            , (ZIconFontTextView) bindings[10]
            , (ZExoSeekbar) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Bound views carry tags that mapBindings used to locate them, and these tags are cleared
        // once the views are captured.
        this.controlsShowHideView.setTag(null);
        this.fullScreenButton.setTag(null);
        setContainedBinding(this.layoutVideoBaseIncludeId);
        this.muteButton.setTag(null);
        this.pausePlayButton.setTag(null);
        this.pausePlayRewindForward.setTag(null);
        this.seekBar.setTag(null);
        this.videoSnippetParent.setTag(null);
        setRootTag(root);
        // click callbacks, identified by source id
        mCallback2 = new ClickCallbacks(this, 2);
        mCallback3 = new ClickCallbacks(this, 3);
        mCallback1 = new ClickCallbacks(this, 1);
        // Leaving only 0x800 set, which overwrites the -1 from the field initializer, makes the
        // first executeBindings read every getter and attach the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops individual field bits without losing anything,
                // because 0x800 appears in every mask that executeBindings tests.
                mDirtyFlags = 0x800L;
        }
        // The included layout is invalidated too, so a full rebind also refreshes its views.
        layoutVideoBaseIncludeId.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock first; the included binding is
            // asked only when none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutVideoBaseIncludeId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 699 is accepted; any other id changes nothing and returns false.
        if (699 == variableId) {
            setViewModel((VideoAllControlsType1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoAllControlsType1VM ViewModel) {
        // updateRegistration on slot 2 moves the change listener from the previous view model to
        // the new one, or removes it for null, so onChangeViewModel hears only the current
        // instance.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every getter mask, so replacing the view model re-reads all of its
            // values on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its own lifecycle-aware observation follows
        // this one.
        layoutVideoBaseIncludeId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells ViewDataBinding that something was marked dirty, and it then
        // schedules a rebind; unknown slots return false and cause none.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseVideoVMViewModel((BaseVideoVM) object, fieldId);
            case 1 :
                return onChangeLayoutVideoBaseIncludeId((LayoutVideoBaseBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((VideoAllControlsType1VM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseVideoVMViewModel(BaseVideoVM BaseVideoVMViewModel, int fieldId) {
        // Field id 0 stands for a change to the whole object; bit 0x1 makes executeBindings
        // register slot 0 again and push the model into the included layout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVideoBaseIncludeId(LayoutVideoBaseBinding LayoutVideoBaseIncludeId, int fieldId) {
        // Bit 0x2 is left out of 0xffd and every later mask, so it only marks the binding as
        // pending; executeBindingsOn still runs the included binding at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each recognized field id maps to its own bit, and executeBindings pairs that bit with one
     * getter; for example 322 sets 0x100, and 0x904 (0x800 | 0x100 | 0x4) then re-reads
     * getMuteButtonVisibility; unrecognized ids return false.
     */
    private boolean onChangeViewModel(VideoAllControlsType1VM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 303) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 497) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 374) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 321) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 322) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 395) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 394) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets applied when the view model is null; 0 equals View.VISIBLE,
        // so both buttons stay shown with null text.
        ZExoSeekbar.SeekbarData viewModelSeekbarData = null;
        android.view.View.OnTouchListener viewModelControlsTouchListener = null;
        int viewModelMuteButtonVisibility = 0;
        VideoAllControlsType1VM viewModel = mViewModel;
        String viewModelPausePlayButtonText = null;
        String viewModelMuteButtonText = null;
        int viewModelPausePlayButtonVisibility = 0;
        View.OnTouchListener viewModelRewindForwardTouchListener = null;
        ZExoSeekbar.MarkerData viewModelMarkerData = null;
        VideoAllControlsType1VM baseVideoVMViewModel = null;

        // 0xffd covers every bit except 0x2, so a change that touches only the included binding
        // skips all view model reads.
        if ((dirtyFlags & 0xffdL) != 0) {
            if ((dirtyFlags & 0x904L) != 0) {
                if (viewModel != null) {
                    viewModelMuteButtonVisibility = viewModel.getMuteButtonVisibility();
                }
            }
            if ((dirtyFlags & 0x814L) != 0) {
                if (viewModel != null) {
                    viewModelSeekbarData = viewModel.getSeekbarData();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    viewModelPausePlayButtonText = viewModel.getPausePlayButtonText();
                }
            }
            // Slot 0 observes the same object as a BaseVideoVM; for a null view model, null is
            // registered, which drops the listener, and null is later passed to the included
            // layout.
            if ((dirtyFlags & 0x805L) != 0) {
                if (viewModel != null) {
                    baseVideoVMViewModel = viewModel;
                }
                updateRegistration(0, baseVideoVMViewModel);
            }
            if ((dirtyFlags & 0x824L) != 0) {
                if (viewModel != null) {
                    viewModelControlsTouchListener = viewModel.getTouchListener();
                }
            }
            if ((dirtyFlags & 0x844L) != 0) {
                if (viewModel != null) {
                    viewModelRewindForwardTouchListener = viewModel.getRewindForwardTouchListener();
                }
            }
            if ((dirtyFlags & 0x80cL) != 0) {
                if (viewModel != null) {
                    viewModelMarkerData = viewModel.getMarkerData();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                if (viewModel != null) {
                    viewModelPausePlayButtonVisibility = viewModel.getPausePlayButtonVisibility();
                }
            }
            // getMuteButtonText is read through the class but only when a view model is present,
            // so a null view model leaves the mute text null.
            if ((dirtyFlags & 0x884L) != 0) {
                if (viewModel != null) {
                    viewModelMuteButtonText = VideoAllControlsType1VM.getMuteButtonText();
                }
            }
        }
        if ((dirtyFlags & 0x824L) != 0) {
            this.controlsShowHideView.setOnTouchListener(viewModelControlsTouchListener);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The callbacks never change and read mViewModel at click time, so attaching them on a
            // full rebind alone is enough.
            this.fullScreenButton.setOnClickListener(mCallback1);
            this.muteButton.setOnClickListener(mCallback2);
            this.pausePlayButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.layoutVideoBaseIncludeId.setViewModel(baseVideoVMViewModel);
        }
        if ((dirtyFlags & 0x884L) != 0) {
            TextViewBindingAdapter.setText(this.muteButton, viewModelMuteButtonText);
        }
        if ((dirtyFlags & 0x904L) != 0) {
            this.muteButton.setVisibility(viewModelMuteButtonVisibility);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            this.pausePlayButton.setVisibility(viewModelPausePlayButtonVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.pausePlayButton, viewModelPausePlayButtonText);
        }
        if ((dirtyFlags & 0x844L) != 0) {
            this.pausePlayRewindForward.setOnTouchListener(viewModelRewindForwardTouchListener);
        }
        if ((dirtyFlags & 0x80cL) != 0) {
            this.seekBar.setMarkerData(viewModelMarkerData);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // 0x804 has no field-specific bit, so the seek bar gets the view model as its scrub
            // handler only when the model is replaced or everything is rebound.
            this.seekBar.setScrubInteraction(viewModel);
        }
        if ((dirtyFlags & 0x814L) != 0) {
            this.seekBar.setSeekbarData(viewModelSeekbarData);
        }
        // The included layout runs its own pending bindings after this layout's views have been
        // set.
        executeBindingsOn(layoutVideoBaseIncludeId);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number given to ClickCallbacks in the constructor.
        switch (sourceId) {
            case 1: {
                // The view model is read when the click happens, so a click after
                // setViewModel(null) does nothing.
                VideoAllControlsType1VM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFullScreenClicked();
                }
                break;
            }
            case 2: {
                VideoAllControlsType1VM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMuteToggled();
                }
                break;
            }
            case 3: {
                VideoAllControlsType1VM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                BasePlayable viewModelPlayable = null;
                boolean viewModelPlayableJavaLangObjectNull = false;
                boolean viewModelPlayableIsPlaying = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // If getPlayable returns null, isPlaying stays false and the click calls
                    // applyPlayState with true; a playable that is playing gets false instead.
                    viewModelPlayable = viewModel.getPlayable();

                    viewModelPlayableJavaLangObjectNull = (viewModelPlayable) != (null);
                    if (viewModelPlayableJavaLangObjectNull) {
                        viewModelPlayableIsPlaying = viewModelPlayable.isPlaying();
                    }
                    // toggles between playing and paused
                    if (viewModelPlayableIsPlaying) {
                        VideoControlsCallbacks.PlaybackStateHandler.INSTANCE.applyPlayState(viewModel, false);
                    }
                    else {
                        VideoControlsCallbacks.PlaybackStateHandler.INSTANCE.applyPlayState(viewModel, true);
                    }
                }
                break;
            }
        }
    }
    // one bit per observed field; 0x800 requests a full rebind
    private long mDirtyFlags = -1L;
}
