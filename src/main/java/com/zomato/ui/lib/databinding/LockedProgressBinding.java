/*
 * Exposes the views of the unlock seekbar layout as final fields: a seek bar, two titles, a locked
 * background and image, and a progress loader. It also inflates that layout through
 * DataBindingUtil, which returns the generated binding for it.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZProgressLoader;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class LockedProgressBinding extends ViewDataBinding {
    public static final int sBindingFlags = 0;
    @NonNull
    public final ZTextView leftTitle;
    @NonNull
    public final FrameLayout lockedBackground;
    @NonNull
    public final ZRoundedImageView lockedImage;
    @NonNull
    public final ZProgressLoader progressLoader;
    @NonNull
    public final ZTextView rightTitle;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SeekBar seekBar;
    public LockedProgressBinding(Object obj, View view, ZTextView zTextView, FrameLayout frameLayout, ZRoundedImageView zRoundedImageView, ZProgressLoader zProgressLoader, ZTextView zTextView2, ConstraintLayout constraintLayout, SeekBar seekBar2) {
        // Passes 0 as the number of observed local fields, so this binding has no field listeners.
        super(obj, view, 0);
        this.leftTitle = zTextView;
        this.lockedBackground = frameLayout;
        this.lockedImage = zRoundedImageView;
        this.progressLoader = zProgressLoader;
        this.rightTitle = zTextView2;
        this.root = constraintLayout;
        this.seekBar = seekBar2;
    }

    /**
     * root may be null. When attachToRoot is true, the inflated layout is added to root; with a
     * null root, no parent layout params are generated for it.
     */
    public static LockedProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_unlock_seekbar, root, attachToRoot);
    }
}
