/*
 * Switches a view between a progress indicator and a no-content state: the constructor looks up
 * both views once from the root view, and setNoContentVisible swaps between them. Showing the
 * no-content view hides the progress view and picks type 1 when the network is reachable or type 0
 * when it is not. Hiding it leaves the progress view as it was.
 */
package com.library.zomato.chat.ui;

import android.view.View;

import com.application.zomato.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class ChatLoadingState {
    public View rootView;
    public ZProgressView progressView;
    public NoContentView noContentView;

    public ChatLoadingState(View view) {
        rootView = view;
        progressView = (ZProgressView) rootView.findViewById(R.id.progress_view);
        noContentView = (NoContentView) rootView.findViewById(R.id.no_content_view);
    }

    public final void setNoContentVisible(boolean show) {
        if (show) {
            progressView.setVisibility(View.GONE);
            noContentView.setVisibility(View.VISIBLE);
            if (NetworkUtils.isNetworkAvailable(rootView.getContext())) {
                noContentView.setNoContentViewType(1);
            } else {
                noContentView.setNoContentViewType(0);
            }
        } else {
            noContentView.setVisibility(View.GONE);
        }
    }
}
