/*
 * Abstract binding base for a paragraph item. It holds an image view, title, subtitle and
 * description text views, and the ParagraphItemVM, leaving setParagraphViewModel to a concrete
 * subclass. The constructor only stores the views and reserves one observable slot for the model.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ParagraphItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final ZRoundedImageView imageView;
    @NonNull
    public final ZTextView titleView;
    @NonNull
    public final ZTextView subtitleView;
    @NonNull
    public final ZTextView descriptionView;
    public ParagraphItemVM viewModel;

    public ParagraphItemBinding(Object bindingComponent, View view, ZTextView titleView, ZRoundedImageView imageView, ZTextView subtitleView, ZTextView descriptionView) {
        super(bindingComponent, view, 1);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setParagraphViewModel(@Nullable ParagraphItemVM paragraphItemVM);

    @NonNull
    public static ParagraphItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from paragraph_item_layout through the default binding
        // component. The cast relies on that layout's generated binding extending this class.
        return (ParagraphItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.paragraph_item_layout);
    }
}
