/*
 * Runnable that, each time it runs, asks the host fixed at construction for its view model's
 * refresher and triggers a refresh.
 */
package com.application.zomato.user.profile.viewModel;

public final class FeedRefreshRunnable implements Runnable {
    public final FeedListFragmentViewModel.FeedListFragmentHost host;

    public FeedRefreshRunnable(FeedListFragmentViewModel.FeedListFragmentHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.getViewModel().getRefresher().refresh();
    }
}
