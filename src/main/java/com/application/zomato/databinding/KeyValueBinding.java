package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.KeyValueVM;

/**
 * Binding base for a key/value row laid out on five guidelines.
 */
public abstract class KeyValueBinding extends ViewDataBinding {
    public static final int UNSET = 0;

    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineTop;

    public KeyValueVM viewModel;

    /**
     * Arguments must arrive as top, bottom, start, end and center, in that order; a swap silently
     * misplaces the guidelines.
     */
    public KeyValueBinding(Object obj, View view, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5) {
        super(obj, view, 1);
        this.guidelineTop = guideline;
        this.guidelineBottom = guideline2;
        this.guidelineStart = guideline3;
        this.guidelineEnd = guideline4;
        this.guidelineCenter = guideline5;
    }

    public abstract void setViewModel(KeyValueVM keyValueVM);
}
