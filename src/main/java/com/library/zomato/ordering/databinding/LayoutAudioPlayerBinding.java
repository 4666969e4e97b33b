/*
 * Holds typed references to the views of the audio player layout (elapsed-time label, seek bar,
 * root constraint layout, play and delete icon buttons, saved label) plus the bound
 * AudioPlayerViewModel, and provides static factories that create it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.layout_audio_player, and both bind overloads
 * end in ViewDataBinding.bind with the same id. The overloads without a component argument forward
 * a null component. The concrete subclass returned by the data-binding runtime implements
 * setViewmodel, which stores the view model and triggers rebinding.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LayoutAudioPlayerBinding extends ViewDataBinding {
    
    @NonNull
    public final ZTextView audioPlayingTime;
    
    @NonNull
    public final SeekBar audioSeekbar;
    
    @NonNull
    public final ConstraintLayout layoutAudioPlayerRoot;
    
    @NonNull
    public final ZIconFontTextView locationAudioDeleteButton;
    
    @NonNull
    public final ZIconFontTextView locationAudioPlayButton;
    
    @NonNull
    public final ZTextView locationAudioSavedTv;
    
    /**
     * Written by the subclass's setViewmodel. getViewmodel just returns it, so it stays null until
     * a view model is set.
     */
    public AudioPlayerViewModel mViewmodel;
    
    /**
     * The subclass pulls these views out of the inflated hierarchy and passes them in.
     * _localFieldCount tells the base class how many observable fields the subclass will register
     * listeners for.
     */
    public LayoutAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView audioPlayingTime, SeekBar audioSeekbar, ConstraintLayout layoutAudioPlayerRoot, ZIconFontTextView locationAudioDeleteButton, ZIconFontTextView locationAudioPlayButton, ZTextView locationAudioSavedTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioPlayingTime = audioPlayingTime;
        this.audioSeekbar = audioSeekbar;
        this.layoutAudioPlayerRoot = layoutAudioPlayerRoot;
        this.locationAudioDeleteButton = locationAudioDeleteButton;
        this.locationAudioPlayButton = locationAudioPlayButton;
        this.locationAudioSavedTv = locationAudioSavedTv;
    }
    
    public abstract void setViewmodel(AudioPlayerViewModel viewmodel);
    
    public AudioPlayerViewModel getViewmodel() {
        return mViewmodel;
    }
    
    @NonNull
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Object mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    
    @NonNull
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    
    @NonNull
    @Deprecated
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime chooses the concrete binding class from the layout id, so the result is the
        // generated subclass, not this abstract type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_audio_player, root, attachToRoot, component);
    }
    
    @NonNull
    @Deprecated
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_audio_player, null, false, component);
    }
    
    public static LayoutAudioPlayerBinding bind(@NonNull View view) {
        Object mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    
    @Deprecated
    public static LayoutAudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from layout_audio_player, since the runtime
        // resolves the binding class from the layout id passed here.
        return (LayoutAudioPlayerBinding)bind(component, view, R.layout.layout_audio_player);
    }
}
