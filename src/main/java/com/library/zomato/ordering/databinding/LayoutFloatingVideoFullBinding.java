/*
 * Declares the typed view fields, the view-model holder and the inflate and bind entry points for
 * a full-size floating video layout. It has playback controls, a seek bar, overlay views and a
 * nested binding for an included base video layout. Each factory overload forwards to the
 * ViewDataBinding helpers with the layout_floating_video_full resource, and the overloads without
 * a component pass null. A concrete subclass supplies setViewModel and receives the views through
 * the constructor.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar;

public abstract class LayoutFloatingVideoFullBinding extends ViewDataBinding {
    @NonNull
    public final ZButton bottomButton;
    @NonNull
    public final View controlsShowHideView;
    @NonNull
    public final ConstraintLayout controlsViewGroup;
    @NonNull
    public final ZIconFontTextView crossButton;
    @NonNull
    public final ZIconFontTextView forwardIcon;
    @NonNull
    public final ZIconFontTextView fullScreenButton;
    /**
     * Holds the nested binding of the included base video layout, rather than a plain view.
     */
    @NonNull
    public final LayoutVideoBaseBinding layoutVideoBaseIncludeId;
    @NonNull
    public final ZIconFontTextView muteButton;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ZIconFontTextView pausePlayButton;
    @NonNull
    public final View pausePlayRewindForward;
    @NonNull
    public final ZIconFontTextView rewindIcon;
    @NonNull
    public final ZExoSeekbar seekBar;
    @NonNull
    public final ConstraintLayout videoSnippetParent;
    /**
     * Public and not final. getViewModel returns whatever is stored here, and setting it is left
     * to the subclass through setViewModel.
     */
    public VideoAllControlsType1VM mViewModel;

    public LayoutFloatingVideoFullBinding(Object _bindingComponent, View _root, int _localFieldCount, ZButton bottomButton, View controlsShowHideView, ConstraintLayout controlsViewGroup, ZIconFontTextView crossButton, ZIconFontTextView forwardIcon, ZIconFontTextView fullScreenButton, LayoutVideoBaseBinding layoutVideoBaseIncludeId, ZIconFontTextView muteButton, View overlayView, ZIconFontTextView pausePlayButton, View pausePlayRewindForward, ZIconFontTextView rewindIcon, ZExoSeekbar seekBar, ConstraintLayout videoSnippetParent) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomButton = bottomButton;
        this.controlsShowHideView = controlsShowHideView;
        this.controlsViewGroup = controlsViewGroup;
        this.crossButton = crossButton;
        this.forwardIcon = forwardIcon;
        this.fullScreenButton = fullScreenButton;
        this.layoutVideoBaseIncludeId = layoutVideoBaseIncludeId;
        this.muteButton = muteButton;
        this.overlayView = overlayView;
        this.pausePlayButton = pausePlayButton;
        this.pausePlayRewindForward = pausePlayRewindForward;
        this.rewindIcon = rewindIcon;
        this.seekBar = seekBar;
        this.videoSnippetParent = videoSnippetParent;
    }

    @Deprecated
    public static LayoutFloatingVideoFullBinding bind(@NonNull View view, Object bindingComponent) {
        // Binds an existing view tree that was inflated from this layout, and casts the result to
        // this type.
        return (LayoutFloatingVideoFullBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_floating_video_full);
    }

    @Deprecated
    @NonNull
    public static LayoutFloatingVideoFullBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LayoutFloatingVideoFullBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_floating_video_full, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutFloatingVideoFullBinding inflate(@NonNull LayoutInflater inflater) {
        Object dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        // Forwards to the component overload with a null component, which inflates with no parent
        // and without attaching.
        return inflate(inflater, null);
    }

    public static LayoutFloatingVideoFullBinding bind(@NonNull View view) {
        Object dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        // Forwards to the component overload with a null component.
        return bind(view, null);
    }

    @NonNull
    public static LayoutFloatingVideoFullBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        Object dataBinderMapperImpl = DataBindingUtil.getDefaultComponent();
        // Passes the parent and the attach choice through unchanged, with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static LayoutFloatingVideoFullBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (LayoutFloatingVideoFullBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_floating_video_full, null, false, bindingComponent);
    }

    public VideoAllControlsType1VM getViewModel() {
        return this.mViewModel;
    }

    /**
     * The only abstract member, so the concrete subclass decides how a new view model reaches the
     * views.
     */
    public abstract void setViewModel(VideoAllControlsType1VM viewModel);
}
