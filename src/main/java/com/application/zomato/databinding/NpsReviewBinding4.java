/*
 * Holds the views of an NPS review screen: submit and cancel buttons, their container and a scroll
 * view, plus an NpsReviewViewModel2 field. Concrete subclasses supply setViewModel and the binding
 * logic.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel2;
import com.zomato.ui.atomiclib.atom.ZButton;

public abstract class NpsReviewBinding4 extends ViewDataBinding {
    @NonNull
    public final ZButton submitButton;
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ZButton cancelButton;
    public NpsReviewViewModel2 viewModel;

    public NpsReviewBinding4(Object bindingComponent, View root, ZButton submitButton, LinearLayout buttonsContainer, ScrollView scrollView, ZButton cancelButton) {
        // The last argument reserves one local field slot for observing a registered object, such
        // as the view model.
        super(bindingComponent, root, 1);
        this.submitButton = submitButton;
        this.buttonsContainer = buttonsContainer;
        this.scrollView = scrollView;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(NpsReviewViewModel2 viewModel);
}
