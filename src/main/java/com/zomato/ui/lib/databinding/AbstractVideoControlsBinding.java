/*
 * Declares the binding for a video controls layout that includes the base video layout and exposes
 * play, mute, playback and play/pause icons, a thumbnail, overlays and a subtitle. The
 * VideoAllControlsType1VM is stored in mViewModel through the abstract setViewModel, and the
 * concrete binding reads it when it rebinds or handles a click. Three observable slots are
 * reserved so that changes in that model and in the included layout can trigger a rebind.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;

public abstract class AbstractVideoControlsBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final ZIconFontTextView exoPlayIcon;
    @NonNull
    public final LayoutVideoBaseBinding includedVideoBase;
    @NonNull
    public final LinearLayout leftBottomControlsContainer;
    @NonNull
    public final ZIconFontTextView playbackIcon;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final View seekTouchArea;
    /**
     * Null until setViewModel is called; getViewModel returns it as is.
     */
    public VideoAllControlsType1VM mViewModel;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZIconFontTextView muteButton;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final View videoControls;
    @NonNull
    public final ZIconFontTextView playPauseButton;
    @NonNull
    public final View topOverlay;
    @NonNull
    public final View bottomOverlay;

    /**
     * The arguments arrive in the order the concrete binding pulls them from its mapped view
     * array, which is not the order of the fields.
     */
    public AbstractVideoControlsBinding(Object obj, View view, ZIconFontTextView zIconFontTextView, LayoutVideoBaseBinding layoutVideoBaseBinding, LinearLayout linearLayout, ZIconFontTextView zIconFontTextView2, View view2, ZTextView zTextView, ConstraintLayout constraintLayout, ZIconFontTextView muteButton, ImageView thumbnail, View videoControls, ZIconFontTextView playPauseButton, View topOverlay, View bottomOverlay) {
        super(obj, view, 3);
        this.exoPlayIcon = zIconFontTextView;
        this.includedVideoBase = layoutVideoBaseBinding;
        this.leftBottomControlsContainer = linearLayout;
        this.playbackIcon = zIconFontTextView2;
        this.seekTouchArea = view2;
        this.subtitleText = zTextView;
        this.rootContainer = constraintLayout;
        this.muteButton = muteButton;
        this.thumbnail = thumbnail;
        this.videoControls = videoControls;
        this.playPauseButton = playPauseButton;
        this.topOverlay = topOverlay;
        this.bottomOverlay = bottomOverlay;
    }

    public VideoAllControlsType1VM getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(VideoAllControlsType1VM videoAllControlsType1VM);

    /**
     * Works on a view already inflated from layout_video_selective_controls_type3; the cast
     * assumes that layout's binding is of this type.
     */
    public static AbstractVideoControlsBinding bind(@NonNull View view) {
        return (AbstractVideoControlsBinding) ViewDataBinding.bind(null, view, R.layout.layout_video_selective_controls_type3);
    }
}
