/*
 * Abstract data-binding base for a layout whose root is a FrameLayout wrapping a video Container;
 * subclasses supply both views, and an optional NitroOverlayListener is held in mAdapter.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.simpleRvActivity.NitroOverlayListener;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public abstract class ContainerBinding extends ViewDataBinding {
    @Nullable
    public NitroOverlayListener mAdapter;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final Container videoContainer;

    public ContainerBinding(Object obj, View view, FrameLayout frame2, Container videoContainer2) {
        // The third argument is ViewDataBinding's local field count, which reserves one observable
        // slot.
        super(obj, view, 1);
        this.rootLayout = frame2;
        this.videoContainer = videoContainer2;
    }
}
