/*
 * Declares the binding for a location audio section. The section holds a header and subtitles, a
 * record button with left and right icons and text, a recording time label and a container for an
 * audio player. Besides its views, the binding carries two variables: an audio player view model
 * and an audio recording view model. These are read through plain getters and written through
 * abstract setters, which the concrete subclass implements to mark its state dirty and schedule a
 * rebind. The static bind and inflate overloads resolve to ViewDataBinding with
 * layout_location_audio, forwarding a null component when none is given.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2;
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LayoutLocationAudioBinding extends ViewDataBinding {

    /**
     * Holds the model last passed to setAudioplayervm and is null until then. Assigning the field
     * directly skips the dirty marking the setter performs, so no rebind would follow.
     */
    public AudioPlayerViewModel2 mAudioplayervm;
    /**
     * Holds the recording model whose state and recording time drive the record controls. Write it
     * through setLocationaudiovm so the views follow.
     */
    public AudioRecordingViewModel2 mLocationaudiovm;
    @NonNull
    public final FrameLayout audioButtonContainer;
    @NonNull
    public final LinearLayout llRecordButtonText;
    @NonNull
    public final ZTextView locationAudioHeader;
    @NonNull
    public final ZTextView locationAudioInstructionSubtitle2;
    @NonNull
    public final ZTextView locationAudioInstructionSubtitle3;
    @NonNull
    public final ZTextView locationAudioSubtitle;
    @NonNull
    public final ConstraintLayout recordButton;
    @NonNull
    public final ZIconFontTextView recordButtonLeftIcon;
    @NonNull
    public final ZIconFontTextView recordButtonRightIcon;
    @NonNull
    public final ZTextView recordButtonText;
    @NonNull
    public final ZTextView recordingTime;

    /**
     * Receives the views the subclass has located. The subclass passes 2 as _localFieldCount, one
     * slot for each LiveData it observes.
     */
    public LayoutLocationAudioBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout audioButtonContainer,
            LinearLayout llRecordButtonText, ZTextView locationAudioHeader,
            ZTextView locationAudioInstructionSubtitle2, ZTextView locationAudioInstructionSubtitle3,
            ZTextView locationAudioSubtitle, ConstraintLayout recordButton,
            ZIconFontTextView recordButtonLeftIcon, ZIconFontTextView recordButtonRightIcon,
            ZTextView recordButtonText, ZTextView recordingTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioButtonContainer = audioButtonContainer;
        this.llRecordButtonText = llRecordButtonText;
        this.locationAudioHeader = locationAudioHeader;
        this.locationAudioInstructionSubtitle2 = locationAudioInstructionSubtitle2;
        this.locationAudioInstructionSubtitle3 = locationAudioInstructionSubtitle3;
        this.locationAudioSubtitle = locationAudioSubtitle;
        this.recordButton = recordButton;
        this.recordButtonLeftIcon = recordButtonLeftIcon;
        this.recordButtonRightIcon = recordButtonRightIcon;
        this.recordButtonText = recordButtonText;
        this.recordingTime = recordingTime;
    }

    /**
     * Wraps an existing view tree inflated from layout_location_audio. Both view models start out
     * null, so nothing driven by them is current until the setters are called.
     */
    public static LayoutLocationAudioBinding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static LayoutLocationAudioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    /**
     * Returns the field as last assigned, which may be null.
     */
    public AudioPlayerViewModel2 getAudioplayervm() {
        return mAudioplayervm;
    }

    public AudioRecordingViewModel2 getLocationaudiovm() {
        return mLocationaudiovm;
    }

    @Deprecated
    public static LayoutLocationAudioBinding bind(@NonNull View view, Object bindingComponent) {
        // The cast holds because layout_location_audio resolves to a subclass of this type.
        return (LayoutLocationAudioBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_location_audio);
    }

    @Deprecated
    @NonNull
    public static LayoutLocationAudioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (LayoutLocationAudioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_location_audio, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LayoutLocationAudioBinding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutLocationAudioBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        return (LayoutLocationAudioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_location_audio, null, false, bindingComponent);
    }

    /**
     * The subclass implementations store the model, set a dirty bit and request a rebind, so the
     * views change on the next binding pass rather than immediately.
     */
    public abstract void setAudioplayervm(AudioPlayerViewModel2 audioplayervm);
    public abstract void setLocationaudiovm(AudioRecordingViewModel2 locationaudiovm);

}
