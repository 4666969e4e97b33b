package com.zomato.ui.android.emptyStates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.zomato.android.zcommons.nocontentview.NoContentView;

/**
 * Drives a screen's overlay holder: the holder itself, the progress bar inside it and the
 * no-content (retry) view inside it. The inner views are found by type, so any holder layout
 * containing one ProgressBar and one NoContentView works.
 */
public class EmptyStateView {

    @Nullable
    public final View root;
    @Nullable
    public final NoContentView noContentView;
    @Nullable
    public final ProgressBar progressBar;

    public EmptyStateView(@Nullable View root) {
        this.root = root;
        this.noContentView = findFirst(root, NoContentView.class);
        this.progressBar = findFirst(root, ProgressBar.class);
    }

    /** Shows or hides the whole overlay. */
    public void setVisible(boolean visible) {
        if (root != null) {
            root.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showOverlay(boolean show) {
        setVisible(show);
    }

    /** Shows or hides the progress bar, showing the overlay with it. */
    public void setLoading(boolean loading) {
        if (loading) {
            setVisible(true);
        }
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void showProgress(boolean show) {
        setLoading(show);
    }

    /** Shows or hides the no-content view with its retry button, showing the overlay with it. */
    public void setRetry(boolean retry) {
        if (retry) {
            setVisible(true);
        }
        if (noContentView != null) {
            noContentView.setVisibility(retry ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    private static <T extends View> T findFirst(@Nullable View view, Class<T> type) {
        if (view == null) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
