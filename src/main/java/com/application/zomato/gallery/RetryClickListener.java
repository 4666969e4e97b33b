/*
 * Retry action for a failed gallery page load. It hides the page's empty-state view, shows its
 * progress view, and starts a new PhotoLoaderTask with the failed task's arguments.
 */
package com.application.zomato.gallery;

import android.os.AsyncTask;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class RetryClickListener implements ClickActionHandler {
    public final ZGallery.PhotoLoaderTask task;

    public RetryClickListener(ZGallery.PhotoLoaderTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        this.task.pageLayout.findViewById(R.id.no_content_view).setVisibility(View.GONE);
        this.task.pageLayout.findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
        // The new task gets these arguments by position in this order: startIndex, pageLayout,
        // loadMode, loadCount.
        Object[] objArr = new Object[]{this.task.startIndex, this.task.pageLayout, this.task.loadMode, this.task.loadCount};
        // The thread pool executor lets this load run alongside other page loads instead of
        // queueing behind them.
        this.task.gallery.new PhotoLoaderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, objArr);
    }
}
