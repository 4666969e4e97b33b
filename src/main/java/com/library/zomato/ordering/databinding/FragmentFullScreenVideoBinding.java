/*
 * Declares typed handles to the views of the fragment_full_screen_video layout, and the static
 * entry points that inflate or bind that layout into one of them. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_full_screen_video. A
 * concrete subclass fills the final fields through the constructor and implements setViewModel,
 * which stores into mViewModel. getViewModel only reads that field back.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;
import com.zomato.ui.lib.databinding.VideoAllControlsType1Binding;

public abstract class FragmentFullScreenVideoBinding extends ViewDataBinding {
  /**
   * Written by each subclass's setViewModel before it marks its dirty flags, and returned
   * unchanged by getViewModel; null until a view model is set.
   */
  public FullScreenVideoPlayer0ViewModel mViewModel;

  @NonNull
  public final AppBarLayout appBarLayout;

  public final ZIconFontTextView backButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Null in FragmentFullScreenVideoBindingImpl; like ctaTitle and stickyContainer, it is set only
   * by FragmentFullScreenVideoBindingLandImpl.
   */
  public final ZButton ctaButton;

  public final ZTextView ctaTitle;

  @NonNull
  public final NitroOverlay nitroOverlay;

  @NonNull
  public final Container recyclerView;

  public final ConstraintLayout stickyContainer;

  /**
   * Null in FragmentFullScreenVideoBindingLandImpl, whose layout has no included sticky CTA, so
   * callers must check it before use.
   */
  public final LayoutStickyCtaBinding stickyInclude;

  @NonNull
  public final VideoAllControlsType1Binding videoSnippet;

  /**
   * _localFieldCount sizes the table of observed objects that the subclass can register: 4 in
   * FragmentFullScreenVideoBindingImpl and 3 in FragmentFullScreenVideoBindingLandImpl. The views
   * arrive already cast from the mapped bindings array.
   */
  public FragmentFullScreenVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ZIconFontTextView backButton, CoordinatorLayout coordinatorLayout,
      ZButton ctaButton, ZTextView ctaTitle, NitroOverlay nitroOverlay, Container recyclerView,
      ConstraintLayout stickyContainer, LayoutStickyCtaBinding stickyInclude,
      VideoAllControlsType1Binding videoSnippet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.coordinatorLayout = coordinatorLayout;
    this.ctaButton = ctaButton;
    this.ctaTitle = ctaTitle;
    this.nitroOverlay = nitroOverlay;
    this.recyclerView = recyclerView;
    this.stickyContainer = stickyContainer;
    this.stickyInclude = stickyInclude;
    this.videoSnippet = videoSnippet;
  }

  @NonNull
  public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // forces DataBindingUtil class initialization
    Object mapper = DataBindingUtil.getDefaultComponent();
    // Delegates to the overload that takes a component, which inflates with no parent and does not
    // attach.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // forces DataBindingUtil class initialization
    Object mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The concrete subclass returned is chosen from the inflated root view, so callers only ever
    // see this abstract type.
    return ViewDataBinding.<FragmentFullScreenVideoBinding>inflateInternal(inflater, R.layout.fragment_full_screen_video, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToParent false, so the caller must
    // add the returned root view itself.
    return ViewDataBinding.<FragmentFullScreenVideoBinding>inflateInternal(inflater, R.layout.fragment_full_screen_video, null, false, component);
  }

  public static FragmentFullScreenVideoBinding bind(@NonNull View view) {
    // forces DataBindingUtil class initialization
    Object mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentFullScreenVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the view must have
    // been inflated from fragment_full_screen_video.
    return (FragmentFullScreenVideoBinding)bind(component, view, R.layout.fragment_full_screen_video);
  }

  /**
   * Implementations store the view model, set their own view-model dirty bit and request a rebind;
   * they do not update views at once.
   */
  public abstract void setViewModel(@Nullable FullScreenVideoPlayer0ViewModel viewModel);

  @Nullable
  public FullScreenVideoPlayer0ViewModel getViewModel() {
    return mViewModel;
  }
}
