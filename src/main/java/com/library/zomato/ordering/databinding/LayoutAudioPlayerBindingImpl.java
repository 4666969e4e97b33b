/*
 * Pushes three LiveData values from AudioPlayerViewModel into the audio player views. Setting the
 * view model, or a change in any observed LiveData, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, re-reads only the affected LiveData,
 * re-registers observers on them and writes only the affected views. The time text feeds the
 * elapsed-time label, the seek positions feed the seek bar maximum, and the player state drives
 * seek bar and saved-label visibility and the play/pause icon. Every read and write of mDirtyFlags
 * is guarded by synchronized(this).
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel;
import com.zomato.commons.common.SingleLiveEvent;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.PaymentsBindingAdapters;

public class LayoutAudioPlayerBindingImpl extends LayoutAudioPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit map: 0x1 time text changed, 0x2 seek positions changed, 0x4 player state changed, 0x8
     * view model replaced, 0x10 full invalidation. It starts as -1L (all bits set) until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only the delete button is located by resource id, at binding slot 5. It has no bound
        // expression and is the one view whose tag is not cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_audio_delete_button, 5);
    }

    public LayoutAudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array with the root and the five other views, indexed the
        // way the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutAudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, one observer slot per LiveData: 0 time text, 1 seek
        // positions, 2 player state. These indices must match onFieldChange and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (ZTextView) bindings[4]
            , (SeekBar) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ZIconFontTextView) bindings[5]
            , (ZIconFontTextView) bindings[1]
            , (ZTextView) bindings[2]
            );
        this.audioPlayingTime.setTag(null);
        this.audioSeekbar.setTag(null);
        this.layoutAudioPlayerRoot.setTag(null);
        this.locationAudioPlayButton.setTag(null);
        this.locationAudioSavedTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views show view-model values before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them. 0x10 is part of every mask
                // tested in executeBindings (0x19, 0x1a, 0x1c), so all three groups are
                // recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 702 is the id this binding uses for the viewmodel variable, the same id passed to
        // notifyPropertyChanged in setViewmodel. Any other id is rejected by returning false.
        if (702 == variableId) {
            setViewmodel((AudioPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable AudioPlayerViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 is in all three masks, so replacing the view model re-reads every LiveData and
            // moves the observers to the new instances. With a null view model every read is null,
            // so the numbers unbox to 0 and the time text becomes null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration. Returning true tells
        // the base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelAudioTime((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewmodelMaxAudioTime((SingleLiveEvent<Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelPlayerState((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelAudioTime(LiveData<String> ViewmodelAudioTime, int fieldId) {
        // 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMaxAudioTime(SingleLiveEvent<Integer> ViewmodelMaxAudioTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPlayerState(LiveData<Integer> ViewmodelPlayerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are copied and cleared inside one lock. A change that arrives during the pass sets
        // a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelAudioTimeGetValue = null;
        java.lang.Integer viewmodelMaxAudioTimeGetValue = null;
        int viewmodelMaxAudioTimeUnboxed = 0;
        androidx.lifecycle.LiveData<String> viewmodelAudioTime = null;
        androidx.lifecycle.LiveData<Integer> viewmodelPlayerState = null;
        int viewmodelPlayerStateUnboxed = 0;
        java.lang.Integer viewmodelPlayerStateGetValue = null;
        boolean viewmodelPlayerStateIs99 = false;
        int audioSeekbarVisibility = 0;
        int locationAudioSavedTvVisibility = 0;
        androidx.lifecycle.LiveData<Integer> viewmodelMaxAudioTime = null;
        java.lang.String locationAudioPlayButtonText = null;
        boolean viewmodelPlayerStateIs1 = false;
        AudioPlayerViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers full invalidation, a replaced view model, or a time-text change.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.audioTime
                        viewmodelAudioTime = viewmodel.getTimeText();
                    }
                    // This runs even when the LiveData is null, so any earlier observer in slot 0
                    // is dropped rather than left on an old view model.
                    updateLiveDataRegistration(0, viewmodelAudioTime);


                    if (viewmodelAudioTime != null) {
                        // read viewmodel.audioTime.getValue()
                        viewmodelAudioTimeGetValue = viewmodelAudioTime.getValue();
                    }
            }
            // 0x1a covers full invalidation, a replaced view model, or a seek-positions change
            // (slot 1).
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.maxAudioTime
                        viewmodelMaxAudioTime = viewmodel.getSeekPositions();
                    }
                    updateLiveDataRegistration(1, viewmodelMaxAudioTime);


                    if (viewmodelMaxAudioTime != null) {
                        // read viewmodel.maxAudioTime.getValue()
                        viewmodelMaxAudioTimeGetValue = viewmodelMaxAudioTime.getValue();
                    }


                    // unbox viewmodel.maxAudioTime.getValue()
                    viewmodelMaxAudioTimeUnboxed = ViewDataBinding.safeUnbox(viewmodelMaxAudioTimeGetValue);
            }
            // 0x1c covers full invalidation, a replaced view model, or a player-state change (slot
            // 2).
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewmodel != null) {
                        // read viewmodel.playerState
                        viewmodelPlayerState = viewmodel.getPlayerStateLiveData();
                    }
                    updateLiveDataRegistration(2, viewmodelPlayerState);


                    if (viewmodelPlayerState != null) {
                        // read viewmodel.playerState.getValue()
                        viewmodelPlayerStateGetValue = viewmodelPlayerState.getValue();
                    }


                    // unbox viewmodel.playerState.getValue()
                    viewmodelPlayerStateUnboxed = ViewDataBinding.safeUnbox(viewmodelPlayerStateGetValue);
                // read viewmodel.playerState.getValue() == 99
                viewmodelPlayerStateIs99 = (viewmodelPlayerStateUnboxed) == (99);
                // read viewmodel.playerState.getValue() == 1
                viewmodelPlayerStateIs1 = (viewmodelPlayerStateUnboxed) == (1);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewmodelPlayerStateIs99) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewmodelPlayerStateIs1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewmodel.playerState.getValue() == 99 ? View.GONE : View.VISIBLE
                    audioSeekbarVisibility = ((viewmodelPlayerStateIs99) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewmodel.playerState.getValue() == 99 ? View.VISIBLE : View.GONE
                    locationAudioSavedTvVisibility = ((viewmodelPlayerStateIs99) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewmodel.playerState.getValue() == 1 ? @string/icon_font_mer_pause : @string/icon_font_play
                    locationAudioPlayButtonText = ((viewmodelPlayerStateIs1) ? (locationAudioPlayButton.getResources().getString(R.string.icon_font_mer_pause)) : (locationAudioPlayButton.getResources().getString(R.string.icon_font_play)));
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {

            // PaymentsBindingAdapters.setText receives a null third argument, and a null time
            // string is passed through unchanged.
            PaymentsBindingAdapters.setText(this.audioPlayingTime, viewmodelAudioTimeGetValue, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Only the maximum is set here. Seek progress is not touched by this binding.
            this.audioSeekbar.setMax(viewmodelMaxAudioTimeUnboxed);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.audioSeekbar.setVisibility(audioSeekbarVisibility);
            // The icon-font string chosen above becomes the button text, which switches between
            // the play and pause glyphs.
            TextViewBindingAdapter.setText(this.locationAudioPlayButton, locationAudioPlayButtonText);
            this.locationAudioSavedTv.setVisibility(locationAudioSavedTvVisibility);
        }
    }
}
