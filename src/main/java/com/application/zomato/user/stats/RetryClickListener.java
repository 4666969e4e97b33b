/*
 * Retry handler for the user stats screen. On click it shows the stats loader, hides the
 * no-content view and starts a new LoadStatsTask on the thread pool for the fragment's userId.
 */
package com.application.zomato.user.stats;

import android.os.AsyncTask;
import android.view.View;

import com.application.zomato.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class RetryClickListener implements ClickActionHandler {

    public final UserStatFragment.LoadStatsTask fragment;
    public final NoContentView noContentView;

    public RetryClickListener(UserStatFragment.LoadStatsTask fragment, NoContentView noContentView) {
        this.fragment = fragment;
        this.noContentView = noContentView;
    }

    @Override
    public final void onClick(View view) {
        fragment.userStatFragment.rootView.findViewById(R.id.userStatsLoader).setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        // A new task instance is created here because an AsyncTask can be executed only once.
        fragment.userStatFragment.new LoadStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fragment.userStatFragment.userId);
    }
}
