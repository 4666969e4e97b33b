/*
 * Click handler that passes every click, together with the clicked view, to the activity's goBack.
 */
package com.application.zomato.login;

import android.view.View;

public final class NavigateBackClickListener implements View.OnClickListener {
    public final ZomatoActivity activity;

    public NavigateBackClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.goBack(view);
    }
}
