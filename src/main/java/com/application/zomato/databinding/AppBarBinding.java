/*
 * Abstract data binding that exposes a single AppBarLayout view; the 0 passed to super means it
 * observes no data fields.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    public AppBarBinding(Object obj, View view, AppBarLayout appBarLayout) {
        super(obj, view, 0);
        this.appBar = appBarLayout;
    }
}
