/*
 * Abstract binding for the base video layout. It holds the title, player, progress bar, action
 * button, thumbnail and overlay views, plus a BaseVideoVM that subclasses set and bind.
 * LayoutVideoAllControlsType1Binding embeds one of these as its included controls and gives it its
 * own view model. bind attaches a binding to a view that has already been inflated.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;

public abstract class LayoutVideoBaseBinding extends ViewDataBinding {

    /**
     * Returned by getViewModel. Nothing in this class assigns it, so it stays null until a
     * subclass or caller does.
     */
    public BaseVideoVM mViewModel;

    @NonNull
    public final ZButton actionButton;

    @NonNull
    public final View overlayView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ZTextView titleText;

    public LayoutVideoBaseBinding(Object obj, View view, ZTextView zTextView, PlayerView playerView2, ProgressBar progressBar2, ZButton zButton, ImageView imageView, View view2) {
        // Declares one local field slot, where a subclass can register its view model for change
        // callbacks.
        super(obj, view, 1);
        this.titleText = zTextView;
        this.playerView = playerView2;
        this.progressBar = progressBar2;
        this.actionButton = zButton;
        this.thumbnailImage = imageView;
        this.overlayView = view2;
    }

    /**
     * Binds an existing view tree through the default component using the layout_video_base layout
     * id, and casts the result to this type.
     */
    public static LayoutVideoBaseBinding bind(@NonNull PlayerView view) {
        // Touching the mapper makes sure the data binding mapper is initialised
        Object component = DataBindingUtil.getDefaultComponent();
        return (LayoutVideoBaseBinding) ViewDataBinding.bind(component, view, R.layout.layout_video_base);
    }

    public BaseVideoVM getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the concrete subclass. LayoutVideoAllControlsType1Binding calls it from
     * executeBindings with its own model, or with null.
     */
    public abstract void setViewModel(BaseVideoVM baseVideoVM);
}
