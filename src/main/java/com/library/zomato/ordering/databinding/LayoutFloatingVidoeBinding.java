/*
 * Declares the binding type for the layout_floating_vidoe layout. It holds final references to the
 * layout's views and to the included video base binding, and it keeps the bound
 * VideoAllControlsType1VM in mViewModel. Static inflate and bind methods are its entry points. The
 * overloads without a component read the default DataBindingComponent and forward with null. The
 * deprecated overloads pass the layout id to ViewDataBinding, which produces the concrete subclass
 * that implements setViewModel.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM;
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar;

public abstract class LayoutFloatingVidoeBinding extends ViewDataBinding {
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
     * The view model returned by getViewModel. It stays null until something assigns it.
     */
    public VideoAllControlsType1VM mViewModel;

    /**
     * _localFieldCount is the number of observable slots handed to ViewDataBinding. Each view
     * argument is stored unchanged in its final field.
     */
    public LayoutFloatingVidoeBinding(Object _bindingComponent, View _root, int _localFieldCount, View controlsShowHideView, ConstraintLayout controlsViewGroup, ZIconFontTextView crossButton, ZIconFontTextView forwardIcon, ZIconFontTextView fullScreenButton, LayoutVideoBaseBinding layoutVideoBaseIncludeId, ZIconFontTextView muteButton, View overlayView, ZIconFontTextView pausePlayButton, View pausePlayRewindForward, ZIconFontTextView rewindIcon, ZExoSeekbar seekBar, ConstraintLayout videoSnippetParent) {
        super(_bindingComponent, _root, _localFieldCount);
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

    public static LayoutFloatingVidoeBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component, binding an already inflated layout_floating_vidoe view.
        return bind(view, null);
    }

    @NonNull
    public static LayoutFloatingVidoeBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LayoutFloatingVidoeBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent view.
        return (LayoutFloatingVidoeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_floating_vidoe, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutFloatingVidoeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static LayoutFloatingVidoeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root supplies layout params for the inflated root. When attachToRoot is true, the root
        // is also added to it.
        return (LayoutFloatingVidoeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_floating_vidoe, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static LayoutFloatingVidoeBinding bind(@NonNull View view, Object bindingComponent) {
        return (LayoutFloatingVidoeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_floating_vidoe);
    }

    public com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so the layout's concrete binding decides how a new view model is stored and
     * rebound.
     */
    public abstract void setViewModel(VideoAllControlsType1VM ViewModel);
}
