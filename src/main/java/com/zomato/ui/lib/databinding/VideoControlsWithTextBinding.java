package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoViewModel;

/**
 * Views of the video controls with text layout. videoBase is the included base layout, and the 3
 * passed to super is its number of observable slots.
 */
public abstract class VideoControlsWithTextBinding extends ViewDataBinding {

    @NonNull
    public final View bgView;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final ZIconFontTextView fullscreenIcon;

    @NonNull
    public final ZIconFontTextView forwardIcon;

    @NonNull
    public final View bottomSpacer;

    @NonNull
    public final View topSpacer;

    @NonNull
    public final ZIconFontTextView playPauseIcon;

    @NonNull
    public final ZIconFontTextView nextIcon;

    @NonNull
    public final ZIconFontTextView rewindIcon;

    @NonNull
    public final LayoutVideoBaseBinding videoBase;
    /**
     * Set only through the subclass's setViewModel.
     */
    public BaseVideoViewModel mViewModel;
    @NonNull
    public final ConstraintLayout seekbarLayout;

    @NonNull
    public final ZTextView timeText;

    /**
     * The parameter order differs from the field order, so subclasses must pass views in parameter
     * order. For example, the rewind icon comes third and the seekbar layout last.
     */
    public VideoControlsWithTextBinding(Object obj, View view, View view2, ConstraintLayout constraintLayout, ZIconFontTextView zIconFontTextView, ZIconFontTextView zIconFontTextView2, ZIconFontTextView zIconFontTextView3, LayoutVideoBaseBinding layoutVideoBaseBinding, ZIconFontTextView zIconFontTextView4, View view3, View view4, ZIconFontTextView zIconFontTextView5, ZTextView zTextView, ConstraintLayout constraintLayout2) {
        super(obj, view, 3);
        this.bgView = view2;
        this.controlsLayout = constraintLayout;
        this.rewindIcon = zIconFontTextView;
        this.playPauseIcon = zIconFontTextView2;
        this.nextIcon = zIconFontTextView3;
        this.videoBase = layoutVideoBaseBinding;
        this.forwardIcon = zIconFontTextView4;
        this.topSpacer = view3;
        this.bottomSpacer = view4;
        this.fullscreenIcon = zIconFontTextView5;
        this.timeText = zTextView;
        this.seekbarLayout = constraintLayout2;
    }

    public abstract void setViewModel(BaseVideoViewModel baseVideoViewModel);
}
