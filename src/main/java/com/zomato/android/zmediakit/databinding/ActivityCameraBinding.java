/*
 * Abstract binding for a camera screen that holds ten final view references and a replaceable
 * MediaPickerViewModel slot. A concrete subclass supplies the view references through the
 * constructor and implements setViewModel to fill mViewModel and bind it.
 */
package com.zomato.android.zmediakit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.android.zmediakit.photos.photos.viewmodel.MediaPickerViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ActivityCameraBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ZButton captureButton;
    @NonNull
    public final FrameLayout cameraContainer;
    @NonNull
    public final ZIconFontTextView closeIcon;
    @NonNull
    public final ZIconFontTextView flashIcon;
    /**
     * Not final and not set by this class; it stays null until a subclass's setViewModel stores a
     * model.
     */
    public MediaPickerViewModel mViewModel;
    @NonNull
    public final NoContentView noContentView;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ZTextView title;

    public abstract void setViewModel(MediaPickerViewModel mediaPickerViewModel);

    /**
     * Views are assigned by position, and the parameter order differs from the field order, so a
     * caller must pass them exactly in this parameter order or the views land in the wrong fields.
     */
    public ActivityCameraBinding(Object _bindingComponent, View _root, ZTextView title2, ZIconFontTextView closeIcon2, LinearLayout bottomBar2, ZIconFontTextView flashIcon2, ZButton captureButton2, PreviewView previewView2, FrameLayout cameraContainer2, FrameLayout overlayContainer2, NoContentView noContentView2, RecyclerView recyclerView2) {
        // The last argument reserves one observable local field slot for the view model.
        super(_bindingComponent, _root, 1);
        this.title = title2;
        this.closeIcon = closeIcon2;
        this.bottomBar = bottomBar2;
        this.flashIcon = flashIcon2;
        this.captureButton = captureButton2;
        this.previewView = previewView2;
        this.cameraContainer = cameraContainer2;
        this.overlayContainer = overlayContainer2;
        this.noContentView = noContentView2;
        this.recyclerView = recyclerView2;
    }
}
