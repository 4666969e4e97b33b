/*
 * Abstract binding base for a form with a text input, a header layout, an included page header
 * binding, an image-text snippet and a submit button, all held as final view references. It also
 * holds the page header view model, which a subclass stores through setViewModel.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33;

public abstract class FeedbackFormBindingBase extends ViewDataBinding {
    @NonNull
    public final ZTextInputField inputField;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final PageHeaderBinding2 pageHeader;
    @NonNull
    public final ZImageTextSnippetType33 snippet;
    @NonNull
    public final ZButton submitButton;
    public PageHeaderViewModel viewModel;

    public FeedbackFormBindingBase(Object obj, View view, ZTextInputField zTextInputField, RelativeLayout relativeLayout, PageHeaderBinding2 pageHeaderBinding, ZImageTextSnippetType33 zImageTextSnippetType33, ZButton zButton) {
        // Reserves two observable field slots. The subclass's onFieldChange treats slot 0 as the
        // view model and slot 1 as the included page header binding.
        super(obj, view, 2);
        this.inputField = zTextInputField;
        this.headerLayout = relativeLayout;
        this.pageHeader = pageHeaderBinding;
        this.snippet = zImageTextSnippetType33;
        this.submitButton = zButton;
    }

    /**
     * Implementations store the model in viewModel and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable PageHeaderViewModel pageHeaderViewModel);
}
