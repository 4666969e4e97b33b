/*
 * Base binding for the type-1 video controls layout. It holds the play/pause, rewind, forward,
 * mute, caption and close buttons, the seek bar, the time text, the scrims, a gradient and the top
 * and bottom control rows. It also holds a nested binding for an included layout and a
 * VideoAllControlsType1VM. The concrete binding assigns every view field once in the constructor
 * and implements setViewModel. bind attaches this type to an already inflated
 * layout_video_all_controls_type1 view.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar;

// Video Controls

public abstract class VideoAllControlsType1Binding extends ViewDataBinding {
  /**
   * Public and mutable, unlike the final view fields. Its value is set through setViewModel, which
   * the concrete binding implements.
   */
  public  VideoAllControlsType1VM viewModel;
    public static final int layoutId = 0;

  @NonNull public final ZIconFontTextView captionButton;

  @NonNull public final View bottomScrim;

  @NonNull public final View gradientView;

  @NonNull public final ConstraintLayout bottomControlsLayout;

  @NonNull public final ZIconFontTextView closeButton;

  @NonNull public final ZIconFontTextView forwardButton;

  @NonNull public final ZIconFontTextView muteButton;

  /**
   * A binding of its own, for the included layout, rather than a plain view.
   */
  @NonNull public final LayoutVideoBaseBinding includedControls;

  @NonNull public final ZIconFontTextView playPauseButton;

  @NonNull public final View topScrim;

  @NonNull public final ZIconFontTextView rewindButton;

  @NonNull public final ZExoSeekbar seekBar;

  @NonNull public final ZTextView timeText;

  @NonNull public final ConstraintLayout topControlsLayout;

  /** The controls overlay as a whole (this layout's root), faded in and out with the player controls. */
  @NonNull public final View controlsViewGroup;

  public VideoAllControlsType1Binding(Object _bindingComponent, View _root, ZIconFontTextView captionButton,
      View bottomScrim, View gradientView, ConstraintLayout bottomControlsLayout,
      ZIconFontTextView closeButton, ZIconFontTextView forwardButton, ZIconFontTextView muteButton,
      LayoutVideoBaseBinding includedControls, ZIconFontTextView playPauseButton, View topScrim,
      ZIconFontTextView rewindButton, ZExoSeekbar seekBar, ZTextView timeText,
      ConstraintLayout topControlsLayout) {
    // Reserves three local field slots for observable tracking.
    super(_bindingComponent, _root, 3);
    this.captionButton = captionButton;
    this.bottomScrim = bottomScrim;
    this.gradientView = gradientView;
    this.bottomControlsLayout = bottomControlsLayout;
    this.closeButton = closeButton;
    this.forwardButton = forwardButton;
    this.muteButton = muteButton;
    this.includedControls = includedControls;
    this.playPauseButton = playPauseButton;
    this.topScrim = topScrim;
    this.rewindButton = rewindButton;
    this.seekBar = seekBar;
    this.timeText = timeText;
    this.topControlsLayout = topControlsLayout;
    // This is the same object as the binding's root. It is not a separate view looked up from the
    // layout.
    this.controlsViewGroup = _root;
  }
  /**
   * Accepts null.
   */
  public abstract void setViewModel(@Nullable VideoAllControlsType1VM viewModel);

    public static VideoAllControlsType1Binding bind(@NonNull View view) {
        // Uses the default binding component, since null is passed. The cast throws if the binding
        // found for the view is of another type.
        return (VideoAllControlsType1Binding) ViewDataBinding.bind(null, view, R.layout.layout_video_all_controls_type1);
    }
}
