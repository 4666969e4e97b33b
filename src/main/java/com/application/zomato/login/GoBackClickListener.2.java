package com.application.zomato.login;

import android.view.View;

/**
 * Forwards every click, with the tapped view, to the activity's goBack.
 */
public final class GoBackClickListener implements View.OnClickListener {
    public final ZomatoActivity activity;

    public GoBackClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.goBack(view);
    }
}
