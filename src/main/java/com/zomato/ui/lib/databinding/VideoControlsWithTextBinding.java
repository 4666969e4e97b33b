package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Views of the video controls with text layout (layout_video_selective_controls_rail_item): the
 * selective controls of VideoControlsBaseBinding plus an overlay view and a title. Its generated
 * subclass is VideoControlsWithLogoBinding.
 */
public abstract class VideoControlsWithTextBinding extends VideoControlsBaseBinding {

    @NonNull
    public final View overlay;

    @NonNull
    public final ZTextView titleView;

    /**
     * The parameter order is the subclass's slot order, so subclasses must pass views in parameter
     * order. For example, the overlay comes eighth and the controls root last.
     */
    public VideoControlsWithTextBinding(Object obj, View view, View overlayView, ConstraintLayout rootLayout, ZIconFontTextView playIcon, ZIconFontTextView forwardIcon, ZIconFontTextView controlIcon, LayoutVideoBaseBinding videoBaseBinding, ZIconFontTextView rewindIcon, View overlay, View touchArea, ZIconFontTextView toggleIcon, ZRoundedImageView logoImage, ZTextView titleView, ConstraintLayout controlsRoot) {
        super(obj, view, overlayView, rootLayout, playIcon, forwardIcon, controlIcon, videoBaseBinding, rewindIcon, touchArea, toggleIcon, logoImage, controlsRoot);
        this.overlay = overlay;
        this.titleView = titleView;
    }
}
