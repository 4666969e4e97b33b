package com.zomato.ui.android.mvvm.viewmodel.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

/**
 * A ViewModelActivity of a screen with the app's toolbar. The type parameters name the binding
 * and view model the subclass works with.
 */
public abstract class AeroBarViewModelActivity<B extends ViewDataBinding, VM extends ViewModel> extends ViewModelActivity {

    /**
     * Sets up the toolbar found in root (by type) with the title; titleLeftIndent keeps the title
     * clear of the back icon.
     */
    public void setupActionBar(View root, String title, boolean titleLeftIndent) {
        Toolbar toolbar = findToolbar(root);
        setupToolbar(toolbar, title, titleLeftIndent);
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
