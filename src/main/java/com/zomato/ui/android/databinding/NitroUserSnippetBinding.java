/*
 * Declares the views of the user snippet and the UserSnippetViewModel they show. inflate always
 * returns a NitroUserSnippetBindingImpl, which maps the views and does the binding. followButton
 * and overflowButton are second names for the toggle and the overflow icon, so either name reaches
 * the same object.
 */
package com.zomato.ui.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding for nitro_user_snippet: the user's image, name, verified icon, followers line, follow
 * toggle and overflow icon, bound to a UserSnippetViewModel.
 */
public abstract class NitroUserSnippetBinding extends ViewDataBinding {

    /**
     * Only declared here; the implementing setViewModel assigns it.
     */
    public UserSnippetViewModel mViewModel;

    @NonNull
    public final IconFont iconFontTextView;
    @NonNull
    public final IconFont verifiedIcon;
    @NonNull
    public final RoundedImageView ziconFontTextView;
    @NonNull
    public final LinearLayout followersLayout;
    @NonNull
    public final ZTextView followersText;
    @NonNull
    public final ZTextView infoText;
    @NonNull
    public final ZTextView userNameText;
    @NonNull
    public final ZIconFontTextView ziconFontTextView2;
    @NonNull
    public final ZUKToggleButton ztogglebuttonLayout;
    /**
     * The follow toggle, the same view as ztogglebuttonLayout.
     */
    @NonNull
    public final ZUKToggleButton followButton;
    /**
     * The overflow icon, the same view as ziconFontTextView2.
     */
    @NonNull
    public final ZIconFontTextView overflowButton;

    /**
     * Arguments are stored by position, and several share ZTextView or IconFont types. A wrong
     * order would compile and bind the wrong views.
     */
    public NitroUserSnippetBinding(Object bindingComponent, View root, IconFont iconFontTextView, IconFont verifiedIcon, RoundedImageView ziconFontTextView, LinearLayout followersLayout, ZTextView followersText, ZTextView infoText, ZTextView userNameText, ZIconFontTextView ziconFontTextView2, ZUKToggleButton ztogglebuttonLayout) {
        // One observable slot, the view model.
        super(bindingComponent, root, 1);
        this.iconFontTextView = iconFontTextView;
        this.verifiedIcon = verifiedIcon;
        this.ziconFontTextView = ziconFontTextView;
        this.followersLayout = followersLayout;
        this.followersText = followersText;
        this.infoText = infoText;
        this.userNameText = userNameText;
        this.ziconFontTextView2 = ziconFontTextView2;
        this.ztogglebuttonLayout = ztogglebuttonLayout;
        // Both aliases hold the very objects passed in, so a change made through followButton is a
        // change to ztogglebuttonLayout, and likewise overflowButton with ziconFontTextView2.
        this.followButton = ztogglebuttonLayout;
        this.overflowButton = ziconFontTextView2;
    }

    @NonNull
    public static NitroUserSnippetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // nitro_user_snippet is the snippet itself (the app's mapper binds it as UserSnippetBindingImpl); its inside is
        // nitro_user_snippet_view.
        View root = inflater.inflate(R.layout.nitro_user_snippet_view, parent, false);
        // parent is used only when attachToParent is true, so a null parent works when it is
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Uses the default DataBindingComponent. The Impl constructor clears the view tags and
        // marks everything dirty, so the first pass binds all views.
        return new NitroUserSnippetBindingImpl(androidx.databinding.DataBindingUtil.getDefaultComponent(), root);
    }

    public abstract void setViewModel(@Nullable UserSnippetViewModel viewModel);
}
