/*
 * Drives the location audio section from two view models. The recording model's current state
 * decides which record controls, icons, labels and which part of the embedded audio player are
 * shown, and its recording time LiveData fills the time label. The player model is handed on to an
 * included audio player binding. Setters and LiveData callbacks set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes and clears those bits, re-reads only what they cover
 * and writes the views. LiveData observation is registered during binding, and the lifecycle owner
 * is forwarded to the included binding so both observe under the same owner.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2;
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecordCallback;

import payments.zomato.PaymentsBindingAdapters;

public class LayoutLocationAudioBindingImpl extends LayoutLocationAudioBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots in all. Slot 1, the audio button container, includes layout_audio_player,
        // and that layout's binding is placed at slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"layout_audio_player"}, new int[] {9},
            new int[] {R.layout.layout_audio_player});
        // Slots 10 to 13 are found by id; mapBindings fills the other slots from the layout
        // itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_audio_header, 10);
        sViewsWithIds.put(R.id.location_audio_subtitle, 11);
        sViewsWithIds.put(R.id.location_audio_instruction_subtitle2, 12);
        sViewsWithIds.put(R.id.location_audio_instruction_subtitle3, 13);
    }

    /**
     * Bit layout: 0x1 means the state LiveData changed, 0x2 the recording time LiveData changed,
     * 0x4 the player model was set, 0x8 the recording model was set, and 0x10 marks a full
     * invalidation. The starting value of -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Binding of the included audio player. This binding shows or hides its root, and runs its
     * pending work at the end of executeBindings.
     */
    private final LayoutAudioPlayerBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    public LayoutLocationAudioBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutLocationAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the state LiveData and 1 for the recording time
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (ZTextView) bindings[10]
            , (ZTextView) bindings[12]
            , (ZTextView) bindings[13]
            , (ZTextView) bindings[11]
            , (ConstraintLayout) bindings[4]
            , (ZIconFontTextView) bindings[5]
            , (ZIconFontTextView) bindings[8]
            , (ZTextView) bindings[7]
            , (ZTextView) bindings[6]
        );
        this.audioButtonContainer.setTag(null);
        this.llRecordButtonText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutAudioPlayerBinding) bindings[9];
        // Links the included binding to this one, so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recordButton.setTag(null);
        this.recordButtonLeftIcon.setTag(null);
        this.recordButtonRightIcon.setTag(null);
        this.recordButtonText.setTag(null);
        this.recordingTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask executeBindings tests, so the next pass recomputes and
            // writes every view; the included binding is invalidated as well.
            mDirtyFlags = 0x10L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because this binding runs it during
        // executeBindings.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 20 routes to the player setter and 293 to the recording setter; these are the same
        // ids the setters pass to notifyPropertyChanged. Any other id returns false, which tells
        // the caller this layout has no such variable.
        if (20 == variableId) {
            setAudioplayervm((AudioPlayerViewModel2) variable);
        }
        else if (293 == variableId) {
            setLocationaudiovm((AudioRecordingViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioplayervm(AudioPlayerViewModel2 Audioplayervm) {
        // Sets bit 0x4, which only the write to the included binding's view model checks. It then
        // schedules a rebind instead of running one, so several setters called together lead to a
        // single pass.
        this.mAudioplayervm = Audioplayervm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setLocationaudiovm(AudioRecordingViewModel2 Locationaudiovm) {
        // Bit 0x8 is in both the state mask and the time mask, so a new recording model causes
        // both LiveData values to be re-read and re-registered.
        this.mLocationaudiovm = Locationaudiovm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(293);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData in this binding and in the included one only deliver changes while a lifecycle
        // owner is set, so the owner is passed to both.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state LiveData and slot 1 the recording time LiveData, as registered in
        // executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLocationaudiovmCurrentAudioState((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeLocationaudiovmRecordingTime((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationaudiovmCurrentAudioState(LiveData<Integer> LocationaudiovmCurrentAudioState, int fieldId) {
        // LiveData changes arrive with fieldId 0. Returning true after setting bit 0x1 lets the
        // parent class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationaudiovmRecordingTime(LiveData<String> LocationaudiovmRecordingTime, int fieldId) {
        // Same pattern with bit 0x2, which leads the next pass to re-read only the time text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while views are being
        // written therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioPlayerViewModel2 audioplayervm = mAudioplayervm;
        // The recording model is read through the AudioRecordCallback interface, which supplies
        // both LiveData getters used below.
        AudioRecordCallback locationaudiovm = mLocationaudiovm;
        int recordButtonTextVisibility = 0;
        boolean currentAudioStateIdle;
        String locationaudiovmRecordingTimeValue;
        int idleVisibility;
        int recordingVisibility;
        boolean currentAudioStateRecording;

        // 0x1b covers a state change, a time change, a new recording model and a full
        // invalidation, so a change to the player model alone skips every LiveData read.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Integer> locationaudiovmCurrentAudioState = null;
                if (locationaudiovm != null) {
                    // read locationaudiovm.currentAudioState
                    locationaudiovmCurrentAudioState = locationaudiovm.getRecorderStateLiveData();
                }
                // Re-registering slot 0 moves the observer to the current LiveData, or drops it
                // when the model or its LiveData is null.
                updateLiveDataRegistration(0, locationaudiovmCurrentAudioState);
                // safeUnbox turns a missing LiveData or a null value into 0, so without a
                // recording model the section counts as idle. For example, state 0 makes idle true
                // and recording false, state 1 does the reverse, and any other value, such as 2,
                // makes both false.
                int currentAudioState = ViewDataBinding.safeUnbox(locationaudiovmCurrentAudioState != null ? locationaudiovmCurrentAudioState.getValue() : null);
                // state 0 is idle, state 1 is recording
                currentAudioStateIdle = currentAudioState == 0;
                currentAudioStateRecording = currentAudioState == 1;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (currentAudioStateIdle) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (currentAudioStateRecording) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Worked through: state 0 hides the record text and shows only the idle items.
                // State 1 shows the text, the recording icon and the time, and hides the idle
                // items. Any other state shows the text and hides both groups.
                recordButtonTextVisibility = currentAudioStateIdle ? View.GONE : View.VISIBLE;
                idleVisibility = currentAudioStateIdle ? View.VISIBLE : View.GONE;
                recordingVisibility = currentAudioStateRecording ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never written to views, because the view updates below test
                // the same 0x19 mask that failed here.
                currentAudioStateRecording = false;
                currentAudioStateIdle = false;
                recordButtonTextVisibility = 0;
                idleVisibility = 0;
                recordingVisibility = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> locationaudiovmRecordingTime = null;
                if (locationaudiovm != null) {
                    // read locationaudiovm.getRecordingTime()
                    locationaudiovmRecordingTime = locationaudiovm.getRecordingTime();
                }
                // Slot 1 tracks the recording time LiveData the same way slot 0 tracks the state.
                updateLiveDataRegistration(1, locationaudiovmRecordingTime);
                if (locationaudiovmRecordingTime != null) {
                    locationaudiovmRecordingTimeValue = locationaudiovmRecordingTime.getValue();
                } else {
                    locationaudiovmRecordingTimeValue = null;
                }
            } else {
                locationaudiovmRecordingTimeValue = null;
            }
        } else {
            locationaudiovmRecordingTimeValue = null;
            currentAudioStateRecording = false;
            currentAudioStateIdle = false;
            idleVisibility = 0;
            recordingVisibility = 0;
        }

        int recordControlsVisibility;
        int audioPlayerVisibility;
        if ((dirtyFlags & 0x19L) != 0) {
            // In the idle or recording state, the record controls are shown and the embedded
            // player is hidden; any other state does the reverse. For example, state 2 shows the
            // player and hides the record button.
            boolean idleOrRecording = currentAudioStateIdle || currentAudioStateRecording;
            if ((dirtyFlags & 0x19L) != 0) {
                if (idleOrRecording) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
            recordControlsVisibility = idleOrRecording ? View.VISIBLE : View.GONE;
            audioPlayerVisibility = idleOrRecording ? View.GONE : View.VISIBLE;
        } else {
            audioPlayerVisibility = 0;
            recordControlsVisibility = 0;
        }

        // Visibility is written only when the state may have changed, so an update to the time
        // alone leaves every visibility untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.llRecordButtonText.setVisibility(idleVisibility);
            this.mboundView1.getRoot().setVisibility(audioPlayerVisibility);
            this.mboundView2.setVisibility(recordControlsVisibility);
            this.recordButton.setVisibility(recordControlsVisibility);
            this.recordButtonLeftIcon.setVisibility(recordingVisibility);
            this.recordButtonRightIcon.setVisibility(idleVisibility);
            this.recordButtonText.setVisibility(recordButtonTextVisibility);
            this.recordingTime.setVisibility(recordingVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs when a new player model is set or on full invalidation; a null model is passed
            // on unchanged.
            this.mboundView1.setViewmodel((com.zomato.android.zcommons.viewModels.AudioPlayerViewModel) audioplayervm);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Writes the time text on a time change, a new recording model or a full invalidation.
            // The value is null when the model, its LiveData or the current value is missing.
            PaymentsBindingAdapters.setText(this.recordingTime, locationaudiovmRecordingTimeValue, null);
        }
        // Runs the included player binding's pending work now, in the same pass as the visibility
        // change made to its root above.
        executeBindingsOn(mboundView1);
    }
}
