/*
 * Abstract binding base for universal list rows with an icon font text, a title and a subtitle. A
 * subclass maps those three views and passes them in, then implements setViewModel to bind a
 * UniversalRvItemViewModel onto them.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.UniversalRvItemViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class UniversalRvItemBinding extends ViewDataBinding {

    public static final int BINDING_ID = 0;

    public UniversalRvItemViewModel viewModel;

    @NonNull
    public final ZIconFontTextView iconText;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final ZTextView subtitleText;

    public UniversalRvItemBinding(Object bindingComponent, View root, ZIconFontTextView iconText, ZTextView titleText, ZTextView subtitleText) {
        // One observable slot, slot 0, which the subclass uses for the view model.
        super(bindingComponent, root, 1);
        this.iconText = iconText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Implementations store the model in viewModel, observe it in slot 0 and schedule a rebind, as
     * ItemDropdownHeaderBinding does.
     */
    public abstract void setViewModel(UniversalRvItemViewModel viewModel);

}
