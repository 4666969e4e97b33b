/*
 * Declares the abstract binding for layout_full_screen_video_player1, holding each of the layout's
 * views as a final field plus a slot for a FullScreenVideoPlayer1VM. Its static inflate and bind
 * entry points are the way callers obtain it. The overloads without a component fetch the default
 * component from DataBindingUtil and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id.
 * setViewModelX is abstract, so storing the view model and refreshing the views is left to a
 * concrete subclass.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1VM;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.databinding.LayoutVideoBaseBinding;
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar;

public abstract class LayoutFullScreenVideoPlayer1Binding extends ViewDataBinding {

    /**
     * Stays null until a setter assigns it; getViewModelX returns it as is.
     */
    public FullScreenVideoPlayer1VM mViewModelX;
    @NonNull
    public final View bottomGradient;
    @NonNull
    public final ZButton browseButtonX;
    @NonNull
    public final View controlsShowHideTouchView;
    @NonNull
    public final ConstraintLayout controlsViewGroup;
    @NonNull
    public final ZIconFontTextView crossButton;
    @NonNull
    public final ZIconFontTextView exoPlay;
    @NonNull
    public final ZIconFontTextView forwardIcon;
    @NonNull
    public final ZIconFontTextView fullScreenButton;
    @NonNull
    public final LayoutVideoBaseBinding layoutVideoBaseIncludeId;
    @NonNull
    public final NitroOverlay overlay;
    @NonNull
    public final View pausePlayRewindForward;
    @NonNull
    public final ZIconFontTextView rewindIcon;
    @NonNull
    public final ZExoSeekbar seekBar;
    @NonNull
    public final ZTextView seekbarTime;
    @NonNull
    public final ZIconFontTextView shareButton;
    @NonNull
    public final View topGradient;
    @NonNull
    public final ZTextView totalTime;
    @NonNull
    public final ZTextView videoDescriptionX;
    @NonNull
    public final ConstraintLayout videoSnippetParent;
    @NonNull
    public final ZTextView videoTitleX;

    /**
     * The view arguments must arrive in exactly this order, each stored in its matching field,
     * while _localFieldCount tells ViewDataBinding how many observable slots to reserve.
     */
    public LayoutFullScreenVideoPlayer1Binding(Object _bindingComponent, View _root, int _localFieldCount, View bottomGradient, ZButton browseButtonX, View controlsShowHideTouchView, ConstraintLayout controlsViewGroup, ZIconFontTextView crossButton, ZIconFontTextView exoPlay, ZIconFontTextView forwardIcon, ZIconFontTextView fullScreenButton, LayoutVideoBaseBinding layoutVideoBaseIncludeId, NitroOverlay overlay, View pausePlayRewindForward, ZIconFontTextView rewindIcon, ZExoSeekbar seekBar, ZTextView seekbarTime, ZIconFontTextView shareButton, View topGradient, ZTextView totalTime, ZTextView videoDescriptionX, ConstraintLayout videoSnippetParent, ZTextView videoTitleX) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGradient = bottomGradient;
        this.browseButtonX = browseButtonX;
        this.controlsShowHideTouchView = controlsShowHideTouchView;
        this.controlsViewGroup = controlsViewGroup;
        this.crossButton = crossButton;
        this.exoPlay = exoPlay;
        this.forwardIcon = forwardIcon;
        this.fullScreenButton = fullScreenButton;
        this.layoutVideoBaseIncludeId = layoutVideoBaseIncludeId;
        this.overlay = overlay;
        this.pausePlayRewindForward = pausePlayRewindForward;
        this.rewindIcon = rewindIcon;
        this.seekBar = seekBar;
        this.seekbarTime = seekbarTime;
        this.shareButton = shareButton;
        this.topGradient = topGradient;
        this.totalTime = totalTime;
        this.videoDescriptionX = videoDescriptionX;
        this.videoSnippetParent = videoSnippetParent;
        this.videoTitleX = videoTitleX;
    }

    /**
     * Being abstract, this only declares the contract; a concrete binding decides how the view
     * model is stored and when views are rebound.
     */
    public abstract void setViewModelX(@Nullable FullScreenVideoPlayer1VM viewModelX);

    @Nullable
    public FullScreenVideoPlayer1VM getViewModelX() {
        return mViewModelX;
    }

    /**
     * With attachToRoot false, root supplies only layout parameters; with true, the inflated tree
     * is added to it.
     */
    @NonNull
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, mapper);
    }

    @NonNull
    @Deprecated
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The resource id fixes which layout is inflated, and inflateInternal's generic return
        // type lets the result come back as this binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_full_screen_video_player1, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, mapper);
    }

    @NonNull
    @Deprecated
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false keeps the inflated tree detached from any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_full_screen_video_player1, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutFullScreenVideoPlayer1Binding bind(@NonNull View view) {
        Object mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, mapper);
    }

    @Deprecated
    public static LayoutFullScreenVideoPlayer1Binding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this binding type, using the same layout
        // id as the inflate methods.
        return (LayoutFullScreenVideoPlayer1Binding) ViewDataBinding.bind(component, view, R.layout.layout_full_screen_video_player1);
    }
}
