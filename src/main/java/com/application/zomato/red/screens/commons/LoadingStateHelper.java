package com.application.zomato.red.screens.commons;

import android.view.View;

import com.application.zomato.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;

/**
 * Wraps an included loading-state overlay: its root, the progress indicator and the no-content
 * view. Callers switch each part on or off; nothing is shown or hidden on its own.
 */
public class LoadingStateHelper {

    public final View root;
    public final View progressView;
    public final NoContentView noContentView;

    public LoadingStateHelper(View root) {
        this.root = root;
        this.progressView = root.findViewById(R.id.progress_view);
        this.noContentView = root.findViewById(R.id.no_content_view);
    }

    public void setRootVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The same as setRootVisible, under the name the follow list uses.
     */
    public void setVisibility(boolean visible) {
        setRootVisible(visible);
    }

    public void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showNoContent(boolean show) {
        noContentView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
