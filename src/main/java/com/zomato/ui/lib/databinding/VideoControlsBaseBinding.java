/*
 * Declares the shared view fields for the video controls layouts and the view model they show,
 * leaving the binding logic to subclasses. Subclasses pass their mapped views to the constructor
 * in its parameter order, which differs from the field order, and implement setViewModel to store
 * the model and schedule a rebind. The static bind method attaches a binding to an existing view,
 * selecting it through the selective-controls layout id, and casts the result.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoControlsVM;

public abstract class VideoControlsBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout controlsRoot;
    @NonNull
    public final com.zomato.ui.atomiclib.atom.ZIconFontTextView rewindIcon;
    @NonNull
    public final com.zomato.ui.atomiclib.atom.ZIconFontTextView playIcon;
    @NonNull
    public final com.zomato.ui.atomiclib.atom.ZIconFontTextView controlIcon;
    @NonNull
    public final com.zomato.ui.atomiclib.atom.ZIconFontTextView forwardIcon;
    @NonNull
    public final View overlayView;
    @NonNull
    public final com.zomato.ui.atomiclib.atom.ZRoundedImageView logoImage;
    @NonNull
    public final View touchArea;
    @NonNull
    public final com.zomato.ui.atomiclib.atom.ZIconFontTextView toggleIcon;
    @NonNull
    public final LayoutVideoBaseBinding videoBaseBinding;
    /**
     * Not final: subclasses replace it in setViewModel, and their click handlers read it at tap
     * time and skip the call while it is null.
     */
    public VideoControlsVM viewModel;

    public VideoControlsBaseBinding(Object _bindingComponent, View _root,
                                    View overlayView, ConstraintLayout rootLayout, ZIconFontTextView playIcon,
                                    ZIconFontTextView forwardIcon, ZIconFontTextView controlIcon,
                                    LayoutVideoBaseBinding videoBaseBinding, ZIconFontTextView rewindIcon,
                                    View touchArea, ZIconFontTextView toggleIcon, ZRoundedImageView logoImage,
                                    ConstraintLayout controlsRoot) {
        // Three observed slots are reserved; the subclasses use local ids 0, 1 and 2 for them.
        super(_bindingComponent, _root, 3);
        this.rootLayout = rootLayout;
        this.controlsRoot = controlsRoot;
        this.rewindIcon = rewindIcon;
        this.playIcon = playIcon;
        this.controlIcon = controlIcon;
        this.forwardIcon = forwardIcon;
        this.overlayView = overlayView;
        this.logoImage = logoImage;
        this.touchArea = touchArea;
        this.toggleIcon = toggleIcon;
        this.videoBaseBinding = videoBaseBinding;
    }

    public abstract void setViewModel(VideoControlsVM viewModel);

    public final static int sDefaultIndex = 0;

    /**
     * The cast holds only if the view belongs to a layout whose binding extends this class;
     * otherwise it throws ClassCastException.
     */
    public static VideoControlsBaseBinding bind(@NonNull View view) {
        return (VideoControlsBaseBinding) ViewDataBinding.bind(null, view, R.layout.layout_video_selective_controls_type1);
    }
}
