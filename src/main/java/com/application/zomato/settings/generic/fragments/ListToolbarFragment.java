/*
 * Adds a toolbar to the list fragment. The layout is fixed to the toolbar list layout, and once
 * the base view is inflated the toolbar is looked up and given the subclass's setup, a back action
 * and the default colours.
 */
package com.application.zomato.settings.generic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.R;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.ui.lib.molecules.toolbar.ZToolBar;

public abstract class ListToolbarFragment extends ListFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Toolbar setup of fragment
        ZToolBar toolbar = getToolbar();

        // The title is cleared before setupToolbar, so a title set there through setTitleString
        // is the one shown.
        toolbar.setTitleString("");
        setupToolbar();
        toolbar.setOnLeftIconClickListener(new ToolbarBackClickListener(this));

        // Default colours are applied last, after the subclass setup has run.
        ZToolBarActivity.applyDefaultColors(toolbar);

        return view;
    }

    public abstract void setupToolbar();

    /**
     * Throws if the inflated layout has no view with the toolbar id.
     */
    public final ZToolBar getToolbar() {
        ZToolBar toolbar = rootView.findViewById(R.id.ztoolbar);
        if(toolbar == null) {
            throw new RuntimeException("Toolbar not found of given id");
        }
        return toolbar;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_toolbar_list;
    }
}
