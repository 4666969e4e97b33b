/*
 * Retries a menu load by calling fetchMenu on the view model's repository, which onDestroy sets to
 * null.
 */
package com.application.zomato.activities.dailytextmenu;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final DailyTextMenuViewModel viewModel;

    public RetryClickListener(DailyTextMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        viewModel.repository.fetchMenu(null);
    }
}
