/*
 * Abstract binding for the gold disclaimer layout: an icon-font title, a subtitle text view and a
 * GoldDisclaimerViewModel that subclasses apply through setViewModel. inflate creates the concrete
 * binding for that layout through the default component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.GoldDisclaimerViewModel;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.atomiclib.atom.IconFont;

public abstract class GoldDisclaimerBaseBinding extends ViewDataBinding {

    public static final int STATIC_MARKER;

    @NonNull
    public final IconFont titleText;

    @NonNull
    public final NitroTextView subtitleText;

    /**
     * Unlike the sibling bindings, this model field carries no m prefix, so code reading it must
     * use the name viewModel.
     */
    public GoldDisclaimerViewModel viewModel;

    static {
        STATIC_MARKER = 0;
    }

    public GoldDisclaimerBaseBinding(Object obj, View view, IconFont iconFont, NitroTextView nitroTextView) {
        // One observed object slot; the title and subtitle views arrive already located by the subclass.
        super(obj, view, 1);
        this.titleText = iconFont;
        this.subtitleText = nitroTextView;
    }

    public abstract void setViewModel(GoldDisclaimerViewModel goldDisclaimerViewModel);

    @NonNull
    public static GoldDisclaimerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root may be null, in which case the inflated view stays detached whatever attachToRoot
        // says.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_gold_disclaimer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
