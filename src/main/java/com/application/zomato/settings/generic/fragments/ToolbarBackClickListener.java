/*
 * Turns a tap on the toolbar's left icon into the host activity's back press, and does nothing
 * when the fragment has no activity.
 */
package com.application.zomato.settings.generic.fragments;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener{

    public final ListToolbarFragment toolbarFragment;

    public ToolbarBackClickListener(ListToolbarFragment toolbarFragment) {
        this.toolbarFragment = toolbarFragment;
    }

    @Override
    public void onClick(View v) {
        if(toolbarFragment.getActivity() != null) {
            toolbarFragment.getActivity().onBackPressed();
        }
    }
}
