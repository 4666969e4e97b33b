/*
 * Binds a VideoAllControlsType1VM to a floating video layout with controls. It wires the
 * full-screen, mute and play/pause buttons to view-model actions, and it feeds touch listeners,
 * texts, visibility and seek bar data from the view model. It also passes the view model on to an
 * included video base binding. Setters and observed property changes only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, and it
 * updates only the views whose mask overlaps them.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.library.zomato.ordering.generated.callback.ClickCallbacks;
import com.library.zomato.ordering.menucart.views.MenuTouchListener;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsCallbacks;
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BasePlayable;

public class LayoutFloatingVideoFullBindingImpl extends LayoutFloatingVideoFullBinding implements ClickCallbacks.ClickCallbackListener {

    /**
     * Fourteen binding slots. Slot 7 holds the included layout_video_base binding, which is
     * attached under the view at index 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views without binding expressions are looked up by id into slots 8 to 13, so the base class
     * can still hand them out.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * These click listeners are made once, in the constructor. The numbers passed to
     * ClickCallbacks (3, 1, 2) are the sourceId values that _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(
            14);
        String[] incData = {"layout_video_base"};
        sIncludes.setIncludes(0, incData, new int[]{7}, new int[]{R.layout.layout_video_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.controlsViewGroup, 8);
        sViewsWithIds.put(R.id.overlayView, 9);
        sViewsWithIds.put(R.id.rewindIcon, 10);
        sViewsWithIds.put(R.id.forwardIcon, 11);
        sViewsWithIds.put(R.id.crossButton, 12);
        sViewsWithIds.put(R.id.bottomButton, 13);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View reference) {
        // Ids 1, 2 and 3 belong to the full-screen, mute and pause/play listeners. Any other id
        // does nothing, and so does a click while the view model is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                VideoAllControlsType1VM viewModel = mViewModel;
                boolean javaLangObjectNull = false;
                // viewModel != null
                javaLangObjectNull = (viewModel) != (null);



                if (javaLangObjectNull) {




                    viewModel.onFullScreenClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                VideoAllControlsType1VM viewModel = mViewModel;
                boolean javaLangObjectNull = false;
                // viewModel != null
                javaLangObjectNull = (viewModel) != (null);



                if (javaLangObjectNull) {




                    viewModel.onMuteToggled();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                VideoAllControlsType1VM viewModel = mViewModel;
                boolean javaLangObjectNull = false;
                // viewModel != null
                javaLangObjectNull = (viewModel) != (null);



                if (javaLangObjectNull) {


                    // viewModel.playable
                    BasePlayable viewModelPlayable = viewModel.getPlayable();
                    // viewModel.playable != null
                    javaLangObjectNull = (viewModelPlayable) != (null);


                    // If there is no playable, or the playable is not playing, applyPlayState gets
                    // true. Only a playable whose isPlaying returns true gets false. The value
                    // passed is therefore the opposite of the current playing state.
                    if (javaLangObjectNull) {


                        // viewModel.playable.isPlaying() == true
                        boolean viewModelPlayableIsPlaying = false;
                        // viewModel.playable.isPlaying()
                        viewModelPlayableIsPlaying = (viewModelPlayable.isPlaying());
                        // viewModel.playable.isPlaying() == true
                        viewModelPlayableIsPlaying = (viewModelPlayableIsPlaying) == (true);


                        if (viewModelPlayableIsPlaying) {
                            VideoControlsCallbacks.PlaybackStateHandler.INSTANCE.applyPlayState(viewModel, false);
                        } else {
                            VideoControlsCallbacks.PlaybackStateHandler.INSTANCE.applyPlayState(viewModel, true);
                        }
                    } else {
                        VideoControlsCallbacks.PlaybackStateHandler.INSTANCE.applyPlayState(viewModel, true);
                    }
                }
                break;
            }
        }
    }

    public LayoutFloatingVideoFullBindingImpl(DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills the 14-slot array from the root, using sIncludes and sViewsWithIds.
        // The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutFloatingVideoFullBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.zomato.ui.atomiclib.atom.ZButton) bindings[13]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[12]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[11]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[4]
            , (com.zomato.ui.lib.databinding.LayoutVideoBaseBinding) bindings[7]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[5]
            , (android.view.View) bindings[9]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[6]
            , (android.view.View) bindings[3]
            , (com.zomato.ui.atomiclib.atom.ZIconFontTextView) bindings[10]
            , (com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags used to find bound views while mapping are cleared here. setRootTag then marks
        // the root as belonging to this binding.
        this.controlsShowHideView.setTag(null);
        this.fullScreenButton.setTag(null);
        // Makes this binding the container of the included one, so the include's rebind requests
        // go through this binding.
        setContainedBinding(this.layoutVideoBaseIncludeId);
        this.muteButton.setTag(null);
        this.pausePlayButton.setTag(null);
        this.pausePlayRewindForward.setTag(null);
        this.seekBar.setTag(null);
        this.videoSnippetParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.library.zomato.ordering.generated.callback.ClickCallbacks(this, 3);
        mCallback6 = new com.library.zomato.ordering.generated.callback.ClickCallbacks(this, 1);
        mCallback7 = new com.library.zomato.ordering.generated.callback.ClickCallbacks(this, 2);
        // invalidateAll gives the first executeBindings the 0x400 bit, which every mask there
        // includes. The first pass therefore sets every view and also installs the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here: 0x400 is in every mask of
                // executeBindings, so any bits it replaces are covered anyway.
                mDirtyFlags = 0x400L;
        }
        layoutVideoBaseIncludeId.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding is checked as well, since its own pending changes also need a pass.
        if (layoutVideoBaseIncludeId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 699 is the only variable id this layout accepts. Any other id returns false, so the
        // caller knows nothing was set.
        if (699 == variableId) {
            setViewModel((com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM ViewModel) {
        // Observes the new view model as local field 2 and drops the observer on any previous one.
        // Its property changes then arrive in onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every value mask of executeBindings but not in the 0x400-only listener
            // check. A new view model therefore refreshes all view-model-driven views without
            // reinstalling the click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any lifecycle-aware values it binds are observed
        // too.
        layoutVideoBaseIncludeId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model observed as a BaseVideoVM, 1 is the included binding and
        // 2 is the view model itself. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseVideoVMViewModel((com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM) object, fieldId);
            case 1 :
                return onChangeLayoutVideoBaseIncludeId((com.zomato.ui.lib.databinding.LayoutVideoBaseBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseVideoVMViewModel(com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM ViewModel, int fieldId) {
        // Only fieldId 0 counts here. It sets 0x1, which executeBindings checks with mask 0x405 to
        // pass the view model to the include again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVideoBaseIncludeId(com.zomato.ui.lib.databinding.LayoutVideoBaseBinding LayoutVideoBaseIncludeId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM ViewModel, int fieldId) {
        // Each property id maps to its own bit, so executeBindings re-reads only that value. For
        // example, fieldId 497 sets 0x10, and only the seek bar state mask 0x414 contains it.
        // fieldId 0 sets 0x4, which every value mask contains, so everything view-model-driven is
        // refreshed.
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
        else if (fieldId == 395) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 394) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so changes that arrive during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPausePlayRewindForwardVisibilityViewModelGetPausePlayRewindForwardVisibilityViewVISIBLE = 0;
        com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar.MarkerData viewModelVideoDataMarkerList = null;
        java.lang.String viewModelPlayPauseText = null;
        android.view.View.OnTouchListener viewModelRewindTouchListener = null;
        java.lang.String stringUtilsGetVideoSecondsText = null;
        com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM viewModel = mViewModel;
        android.view.View.OnTouchListener viewModelTapToPauseTouchListener = null;
        com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar.SeekbarState viewModelSeekbarState = null;

        // 0x7fd is every bit except 0x2. A change reported only by the include skips all
        // view-model reads and leaves just executeBindingsOn at the end. For dirtyFlags 0x2, 0x2 &
        // 0x7fd is 0.
        if ((dirtyFlags & 0x7fdL) != 0) {


            if ((dirtyFlags & 0x414L) != 0) {

                    // read viewModel.getSeekbarState()
                    viewModelSeekbarState = ((viewModel != null) ? viewModel.getSeekbarState() : null);
            }
            if ((dirtyFlags & 0x40cL) != 0) {

                    // read viewModel.getMarkerData()
                    viewModelVideoDataMarkerList = ((viewModel != null) ? viewModel.getMarkerData() : null);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    // read viewModel.getPlayPauseText()
                    viewModelPlayPauseText = ((viewModel != null) ? viewModel.getPlayPauseText() : null);
            }
            if ((dirtyFlags & 0x424L) != 0) {

                    // read viewModel.tapToPauseTouchListener
                    viewModelTapToPauseTouchListener = ((viewModel != null) ? viewModel.tapToPauseTouchListener : null);
            }
            if ((dirtyFlags & 0x444L) != 0) {

                    // read viewModel.getRewindTouchListener()
                    viewModelRewindTouchListener = ((viewModel != null) ? viewModel.getRewindTouchListener() : null);
            }
            if ((dirtyFlags & 0x484L) != 0) {

                    // read VideoAllControlsType1VM.getVideoSecondsText()
                    stringUtilsGetVideoSecondsText = ((viewModel != null) ? com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM.getVideoSecondsText() : null);
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    // observe (BaseVideoVM) viewModel
                    updateRegistration(0, viewModel);
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    // read viewModel.getPausePlayRewindForwardVisibility()
                    viewModelPausePlayRewindForwardVisibilityViewModelGetPausePlayRewindForwardVisibilityViewVISIBLE = ((viewModel != null) ? viewModel.getPausePlayRewindForwardVisibility() : 0);
            }
        }
        if ((dirtyFlags & 0x424L) != 0) {

            this.controlsShowHideView.setOnTouchListener(viewModelTapToPauseTouchListener);
        }
        // Only a full invalidation sets 0x400. The three click listeners are therefore set on the
        // first pass and after invalidateAll, and never by a single property change.
        if ((dirtyFlags & 0x400L) != 0) {

            this.fullScreenButton.setOnClickListener(mCallback6);
            this.muteButton.setOnClickListener(mCallback7);
            this.pausePlayButton.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.layoutVideoBaseIncludeId.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muteButton, stringUtilsGetVideoSecondsText);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            this.pausePlayButton.setVisibility(viewModelPausePlayRewindForwardVisibilityViewModelGetPausePlayRewindForwardVisibilityViewVISIBLE);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pausePlayButton, viewModelPlayPauseText);
        }
        if ((dirtyFlags & 0x444L) != 0) {

            this.pausePlayRewindForward.setOnTouchListener(viewModelRewindTouchListener);
        }
        if ((dirtyFlags & 0x40cL) != 0) {

            this.seekBar.setMarkerData(viewModelVideoDataMarkerList);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            // The view model itself is passed as the scrub interaction. It is applied again
            // whenever the view model is replaced (0x4) or on a full pass (0x400).
            this.seekBar.setScrubInteraction(viewModel);
        }
        if ((dirtyFlags & 0x414L) != 0) {

            this.seekBar.setSeekbarData(viewModelSeekbarState);
        }
        // The include's own pending bindings run last, after its view model was updated above.
        executeBindingsOn(layoutVideoBaseIncludeId);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
