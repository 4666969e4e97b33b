/*
 * Abstract binding base for layouts built around a NitroTextView, holding a PhotoTextItem view
 * model for its subclass to bind.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.textViewNew.PhotoTextItem;

public abstract class NitroTextViewBinding extends ViewDataBinding {

    public PhotoTextItem viewModel;

    @NonNull
    public final NitroTextView textView;

    public NitroTextViewBinding(Object bindingComponent, View root, NitroTextView textView) {
        // Zero observable slots: the view model is never observed for property changes.
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

}
