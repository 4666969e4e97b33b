/*
 * Declares the binding for a video snippet made of an included base video layout, play/pause,
 * rewind, forward and share icons, touch areas and a subtitle. The concrete binding writes view
 * state from the BaseVideoViewModel held in mBaseViewModel, which setBaseVideoViewModel sets. It
 * follows model changes through the three observable slots reserved in the constructor.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoViewModel;

public abstract class AbstractVideoBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays null until setBaseVideoViewModel runs; the concrete binding reads it on every rebind
     * and on play icon clicks.
     */
    public BaseVideoViewModel mBaseViewModel;
    @NonNull
    public final View touchOverlay;
    @NonNull
    public final ConstraintLayout controlsContainer;
    @NonNull
    public final ZIconFontTextView forwardIcon;
    @NonNull
    public final LayoutVideoBaseBinding includedVideoBase;
    @NonNull
    public final ZIconFontTextView playPauseIcon;
    @NonNull
    public final View seekTouchArea;
    @NonNull
    public final ZIconFontTextView rewindIcon;
    @NonNull
    public final ZIconFontTextView shareButton;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final ZTextView videoSubtitle;

    public AbstractVideoBaseBinding(Object obj, View view, View view2, ConstraintLayout constraintLayout, ZIconFontTextView zIconFontTextView, LayoutVideoBaseBinding layoutVideoBaseBinding, ZIconFontTextView zIconFontTextView2, View view3, ZIconFontTextView zIconFontTextView3, ZIconFontTextView zIconFontTextView4, ConstraintLayout constraintLayout2, ZTextView zTextView) {
        // Reserves three observable slots, which the concrete binding uses for the included layout
        // binding and two registrations of the view model.
        super(obj, view, 3);
        this.touchOverlay = view2;
        this.controlsContainer = constraintLayout;
        this.forwardIcon = zIconFontTextView;
        this.includedVideoBase = layoutVideoBaseBinding;
        this.playPauseIcon = zIconFontTextView2;
        this.seekTouchArea = view3;
        this.rewindIcon = zIconFontTextView3;
        this.shareButton = zIconFontTextView4;
        this.rootContainer = constraintLayout2;
        this.videoSubtitle = zTextView;
    }

    public abstract void setBaseVideoViewModel(BaseVideoViewModel baseVideoViewModel);

    /**
     * Binds a view already inflated from layout_video_selective_controls_type2, with no binding
     * component, and casts the result to this type.
     */
    public static AbstractVideoBaseBinding bind(@NonNull View view) {
        return (AbstractVideoBaseBinding) ViewDataBinding.bind(null, view, R.layout.layout_video_selective_controls_type2);
    }
}
