/*
 * Declares the views of the zlistitem row for a binding with one observable slot, reserved for
 * ZListItemData. inflate builds the view tree through ViewDataBinding and casts the binding it
 * returns, while setData is left to a concrete subclass. The twenty view fields are fixed at
 * construction; only mData can change afterwards.
 */
package com.zomato.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZTextInputEditText;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.tags.Tag;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

/**
 * Base binding of the zlistitem layout: the views of a ZListItem row and its ZListItemData;
 * NitroListItemBinding does the binding.
 */
public abstract class ZListItemBinding extends ViewDataBinding {
    /**
     * Each view field is final and non-null by contract, set once by the constructor.
     */
    @NonNull
    public final ZButton bottomButton;
    @NonNull
    public final ZIconFontTextView proceedButton;
    @NonNull
    public final ZIconFontTextView shareButton;
    @NonNull
    public final NitroTextView descriptionView;
    @NonNull
    public final ZTextView distanceView;
    @NonNull
    public final ZTextInputEditText inputField;
    @NonNull
    public final ZIconFontTextView iconView;
    @NonNull
    public final LinearLayout iconLayout;
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final IconFont proceedIcon;
    @NonNull
    public final ZProgressView loaderView;
    @NonNull
    public final NitroTextView rightTextView;
    @NonNull
    public final NitroTextView secondaryTextView;
    @NonNull
    public final LinearLayout actionButtonsLayout;
    @NonNull
    public final Tag tagView;
    @NonNull
    public final ZTag tag1;
    @NonNull
    public final ZTag tag2;
    @NonNull
    public final FrameLayout tagContainer;
    @NonNull
    public final ZTextView tag1Text;
    @NonNull
    public final NitroTextView titleView;
    /**
     * Public and mutable; nothing in this class reads or writes it, and assigning it directly
     * starts no rebind.
     */
    public ZListItemData mData;

    /**
     * Takes twenty views in a fixed order. Several share a type, such as four NitroTextViews and
     * three ZIconFontTextViews, so a swapped argument still compiles and puts content in the wrong
     * view.
     */
    public ZListItemBinding(Object component, View root, ZButton bottomButton, ZIconFontTextView proceedButton, ZIconFontTextView shareButton, NitroTextView descriptionView, ZTextView distanceView, ZTextInputEditText inputField, ZIconFontTextView iconView, LinearLayout iconLayout, RoundedImageView imageView, IconFont proceedIcon, ZProgressView loaderView, NitroTextView rightTextView, NitroTextView secondaryTextView, LinearLayout actionButtonsLayout, Tag tagView, ZTag tag1, ZTag tag2, FrameLayout tagContainer, ZTextView tag1Text, NitroTextView titleView) {
        // One observable slot, for the ZListItemData.
        super(component, root, 1);
        // Plain assignment: no view is tagged or configured here.
        this.bottomButton = bottomButton;
        this.proceedButton = proceedButton;
        this.shareButton = shareButton;
        this.descriptionView = descriptionView;
        this.distanceView = distanceView;
        this.inputField = inputField;
        this.iconView = iconView;
        this.iconLayout = iconLayout;
        this.imageView = imageView;
        this.proceedIcon = proceedIcon;
        this.loaderView = loaderView;
        this.rightTextView = rightTextView;
        this.secondaryTextView = secondaryTextView;
        this.actionButtonsLayout = actionButtonsLayout;
        this.tagView = tagView;
        // tag1 and tag2 are both ZTag, so mixing them up compiles without error.
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tagContainer = tagContainer;
        this.tag1Text = tag1Text;
        this.titleView = titleView;
    }

    /**
     * Marked nullable, so implementations must accept null data.
     */
    public abstract void setData(@Nullable ZListItemData data);

    @NonNull
    public static ZListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes a null component; the cast throws ClassCastException if zlistitem yields a
        // binding outside this hierarchy.
        return (ZListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zlistitem, root, attachToRoot, null);
    }
}
