/*
 * Passes clicks on a back control to ZomatoActivity.goBack, along with the clicked view.
 */
package com.application.zomato.login;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;

    public BackClickListener(ZomatoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack(view);
    }
}
