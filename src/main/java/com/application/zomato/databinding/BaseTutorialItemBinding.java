/*
 * Holds the views of a tutorial list item and the ItemTutorialVM it shows. It passes one
 * observable slot to ViewDataBinding, which is room for that view model.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.ItemTutorialVM;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class BaseTutorialItemBinding extends ViewDataBinding {
    @NonNull
    public final ZCircularImageView imageView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;
    public ItemTutorialVM viewModel;

    /**
     * The parameter avatarImage2 is stored as imageView and container2 is stored as rootLayout.
     * The text views keep their parameter names.
     */
    public BaseTutorialItemBinding(Object _bindingComponent, View _root, ZTextView titleText2, ZCircularImageView avatarImage2, RelativeLayout container2, ZTextView subtitleText2) {
        super(_bindingComponent, _root, 1);
        this.titleText = titleText2;
        this.imageView = avatarImage2;
        this.rootLayout = container2;
        this.subtitleText = subtitleText2;
    }
}
