/*
 * Wraps an inflated story page so callers reach its 24 child views as typed fields instead of
 * repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_story_type_4 and then hand it to bind, so every instance comes from bind. bind
 * resolves each id in a fixed order and either returns a fully populated binding or throws on the
 * first id that is absent. The fields are final and set once in the constructor, so a binding
 * keeps pointing at the same views for its whole life.
 */
package com.zomato.android.zcommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

/**
 * View binding of R.layout.fragment_story_type_4: a vibes story page with its media, overlay,
 * right-side icons and progress bar.
 */
public final class FragmentStoryType4Binding implements ViewBinding {

  /**
   * The view that was passed to bind, which getRoot returns; it is not the same field as rootView
   * below.
   */
  @NonNull
  private final View root;
  @NonNull
  public final View animationBackground;
  @NonNull
  public final View animationCircle;
  @NonNull
  public final View backgroundView;
  @NonNull
  public final View bookmarkView;
  @NonNull
  public final View contentView;
  @NonNull
  public final View ctaContainer;
  @NonNull
  public final FrameLayout flAnimationContainer;
  @NonNull
  public final View footerView;
  @NonNull
  public final View headerView;
  @NonNull
  public final View loader;
  @NonNull
  public final ZIconFontTextView moreIcon;
  @NonNull
  public final View nextButtonView;
  @NonNull
  public final View overlayContainer;
  @NonNull
  public final View overlayView;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final View progressBar;
  @NonNull
  public final View progressView;
  /**
   * A descendant found by R.id.rootView, separate from root: root is the view bind was called on,
   * while this is a child inside it that happens to carry that id.
   */
  @NonNull
  public final View rootView;
  @NonNull
  public final ZIconFontTextView shareIcon;
  @NonNull
  public final ZProgressBar storyProgressBar;
  @NonNull
  public final View tapRegionView;
  @NonNull
  public final ZRoundedImageView thumbnail;
  @NonNull
  public final View toggleButton;
  @NonNull
  public final ZIconFontTextView volumeIcon;
  /**
   * Private, so only bind calls it, and only after every lookup came back non-null, which is what
   * lets every field be marked NonNull.
   */
  private FragmentStoryType4Binding(@NonNull View root, @NonNull View animationBackground, @NonNull View animationCircle, @NonNull View backgroundView, @NonNull View bookmarkView, @NonNull View contentView, @NonNull View ctaContainer, @NonNull FrameLayout flAnimationContainer, @NonNull View footerView, @NonNull View headerView, @NonNull View loader, @NonNull ZIconFontTextView moreIcon, @NonNull View nextButtonView, @NonNull View overlayContainer, @NonNull View overlayView, @NonNull PlayerView playerView, @NonNull View progressBar, @NonNull View progressView, @NonNull View rootView, @NonNull ZIconFontTextView shareIcon, @NonNull ZProgressBar storyProgressBar, @NonNull View tapRegionView, @NonNull ZRoundedImageView thumbnail, @NonNull View toggleButton, @NonNull ZIconFontTextView volumeIcon) {
    this.root = root;
    this.animationBackground = animationBackground;
    this.animationCircle = animationCircle;
    this.backgroundView = backgroundView;
    this.bookmarkView = bookmarkView;
    this.contentView = contentView;
    this.ctaContainer = ctaContainer;
    this.flAnimationContainer = flAnimationContainer;
    this.footerView = footerView;
    this.headerView = headerView;
    this.loader = loader;
    this.moreIcon = moreIcon;
    this.nextButtonView = nextButtonView;
    this.overlayContainer = overlayContainer;
    this.overlayView = overlayView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.storyProgressBar = storyProgressBar;
    this.tapRegionView = tapRegionView;
    this.thumbnail = thumbnail;
    this.toggleButton = toggleButton;
    this.volumeIcon = volumeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * must be added by the caller.
   */
  @NonNull
  public static FragmentStoryType4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when a parent is given it is still used to build
    // the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_story_type_4, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens on the inflated root, so the result is the same whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * Looks up every view by id under the given root; the first one missing is named in the
   * exception.
   */
  @NonNull
  public static FragmentStoryType4Binding bind(@NonNull View view) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception below; the checks run in field order, so only the first missing
    // view is ever reported.
    missingId: {
      id = R.id.animationBackground;
      // findChildViewById searches below the given view, so a root that has no children fails here
      // first and the error names animationBackground.
      View animationBackground = ViewBindings.findChildViewById(view, id);
      if (animationBackground == null) {
        break missingId;
      }

      id = R.id.animationCircle;
      View animationCircle = ViewBindings.findChildViewById(view, id);
      if (animationCircle == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(view, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bookmarkView;
      View bookmarkView = ViewBindings.findChildViewById(view, id);
      if (bookmarkView == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(view, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ctaContainer;
      View ctaContainer = ViewBindings.findChildViewById(view, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.flAnimationContainer;
      // The generic lookup is assigned to a FrameLayout, so a view with this id but another class
      // would fail with a ClassCastException at this assignment rather than with the missing-view
      // error.
      FrameLayout flAnimationContainer = ViewBindings.findChildViewById(view, id);
      if (flAnimationContainer == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(view, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(view, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(view, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ZIconFontTextView moreIcon = ViewBindings.findChildViewById(view, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.nextButtonView;
      View nextButtonView = ViewBindings.findChildViewById(view, id);
      if (nextButtonView == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      View overlayContainer = ViewBindings.findChildViewById(view, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(view, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.playerView;
      // Same typed lookup as above: the playerView id must belong to an ExoPlayer PlayerView in
      // the layout.
      PlayerView playerView = ViewBindings.findChildViewById(view, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(view, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Looked up under view like every other id, so it is a child of the bound root and never the
      // root itself.
      View rootView = ViewBindings.findChildViewById(view, id);
      if (rootView == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ZIconFontTextView shareIcon = ViewBindings.findChildViewById(view, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.storyProgressBar;
      ZProgressBar storyProgressBar = ViewBindings.findChildViewById(view, id);
      if (storyProgressBar == null) {
        break missingId;
      }

      id = R.id.tapRegionView;
      View tapRegionView = ViewBindings.findChildViewById(view, id);
      if (tapRegionView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ZRoundedImageView thumbnail = ViewBindings.findChildViewById(view, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      View toggleButton = ViewBindings.findChildViewById(view, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.volumeIcon;
      ZIconFontTextView volumeIcon = ViewBindings.findChildViewById(view, id);
      if (volumeIcon == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded, so the binding never holds a null view.
      return new FragmentStoryType4Binding(view, animationBackground, animationCircle, backgroundView, bookmarkView, contentView, ctaContainer, flAnimationContainer, footerView, headerView, loader, moreIcon, nextButtonView, overlayContainer, overlayView, playerView, progressBar, progressView, rootView, shareIcon, storyProgressBar, tapRegionView, thumbnail, toggleButton, volumeIcon);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if loader is
    // absent, id still holds R.id.loader and the message ends with that id's name.
    String missingId = view.getResources().getResourceName(id);
    // Thrown instead of returning null so that a layout missing a required view fails at bind
    // time, not later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
