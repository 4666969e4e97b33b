/*
 * Declares an abstract binding that only holds final references to the views of a login form,
 * among them a toolbar, an input field, a progress bar and a submit button, so screen code reads
 * and drives those views directly. It declares no bound variable and no setter, so nothing in it
 * reacts to model changes.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZProgressBar;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public abstract class IsdLoginFormBinding extends ViewDataBinding {
    @NonNull
    public final ZButton submitButton;
    @NonNull
    public final ZTextInputField inputField;
    @NonNull
    public final ZEditTextFinal editText;
    @NonNull
    public final IsdEditText isdEditText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ZProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ZTextView titleView;
    @NonNull
    public final ZTextView subtitleView;

    public IsdLoginFormBinding(Object obj, View view, ZButton submitButton, ZTextInputField inputField, ZEditTextFinal editText, IsdEditText isdEditText, LinearLayout container, ZProgressBar progressBar, Toolbar toolbar, ZTextView titleView, ZTextView subtitleView) {
        // Passing 0 observable slots matches the absence of any model: nothing here registers for
        // change notifications, so the views change only when calling code sets them.
        super(obj, view, 0);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.editText = editText;
        this.isdEditText = isdEditText;
        this.container = container;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
