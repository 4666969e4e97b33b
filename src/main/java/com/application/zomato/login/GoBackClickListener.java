/*
 * Forwards a tap to the activity's goBack, passing the tapped view along.
 */
package com.application.zomato.login;

import android.view.View;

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
