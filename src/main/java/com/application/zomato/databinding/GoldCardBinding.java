/*
 * Abstract binding for the gold card layout, exposing an image, a title and a subtitle, with a
 * GoldCardViewModel that concrete subclasses bind through setViewModel. inflate builds the
 * concrete binding for that layout through the default component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldCardViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class GoldCardBinding extends ViewDataBinding {

    public static final int STATIC_MARKER;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView title;

    public GoldCardViewModel mViewModel;

    static {
        STATIC_MARKER = 0;
    }

    /**
     * Arguments come as image, title, subtitle; a subclass that swapped the two text views would
     * still compile.
     */
    public GoldCardBinding(Object obj, View view, ImageView imageView, ZTextView zTextView, ZTextView zTextView2) {
        // One observer slot, for the view model.
        super(obj, view, 1);
        this.image = imageView;
        this.title = zTextView;
        this.subtitle = zTextView2;
    }

    public abstract void setViewModel(GoldCardViewModel goldCardViewModel);

    @NonNull
    public static GoldCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the view is returned unattached and root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_gold_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
