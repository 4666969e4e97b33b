/*
 * Holds the views of a snippet content layout built from two parallel sets. One set is a title,
 * subtitle, tag row, button and event image; the other is a "dummy" copy of each of those five,
 * with the same types. Only the non-dummy set also has a left icon text view. All fields are final
 * and set once by the constructor, which a generated subclass calls with the views it finds.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class SnippetContentBinding extends ViewDataBinding {

    @NonNull
    public final ZButton button;

    @NonNull
    public final ZButton dummyButton;

    @NonNull
    public final FlexboxLayout dummyTextTagsContainer;

    @NonNull
    public final ZIconFontTextView leftIconText;

    @NonNull
    public final ZRoundedImageView dummyEventImage;

    @NonNull
    public final ZRoundedImageView eventImage;

    @NonNull
    public final FlexboxLayout textTagsContainer;

    @NonNull
    public final ZTextView dummySubtitle;

    @NonNull
    public final ZTextView dummyTitle;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView title;

    /**
     * Parameter order matches the field order above, and a subclass must hand over views in this
     * order.
     */
    public SnippetContentBinding(Object _bindingComponent, View _root, ZButton button,
                                 ZButton dummyButton, FlexboxLayout dummyTextTagsContainer,
                                 ZIconFontTextView leftIconText,
                                 ZRoundedImageView dummyEventImage, ZRoundedImageView eventImage,
                                 FlexboxLayout textTagsContainer, ZTextView dummySubtitle,
                                 ZTextView dummyTitle, ZTextView subtitle, ZTextView title) {
        // Passing 0 observable fields means the base class watches nothing and rebinds only when
        // asked to.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.dummyButton = dummyButton;
        this.dummyTextTagsContainer = dummyTextTagsContainer;
        this.leftIconText = leftIconText;
        this.dummyEventImage = dummyEventImage;
        this.eventImage = eventImage;
        this.textTagsContainer = textTagsContainer;
        this.dummySubtitle = dummySubtitle;
        this.dummyTitle = dummyTitle;
        this.subtitle = subtitle;
        this.title = title;
    }

}
