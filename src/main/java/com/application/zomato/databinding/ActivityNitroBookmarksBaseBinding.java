/*
 * Holds the bookmarks screen's views, which a concrete subclass passes in after inflating the
 * layout. That subclass must also implement setBookmarkViewModel to attach the view model.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.bookmarks.BookmarksViewModel;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;

/**
 * Views of the bookmarks screen and its view model. Two objects are observed: the view model
 * (slot 0) and the included empty layout (slot 1).
 */
public abstract class ActivityNitroBookmarksBaseBinding extends ViewDataBinding {

    /**
     * emptyLayout is the included layout's own binding, and that is why it uses an observed slot.
     */
    @NonNull
    public final BookmarkBinding emptyLayout;

    @NonNull
    public final NoContentView noContentView;

    @NonNull
    public final ZProgressView progressView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final VSearchBar searchBar;

    /**
     * Not final and null until a subclass assigns it through the view model setter.
     */
    public BookmarksViewModel viewModel;

    public ActivityNitroBookmarksBaseBinding(Object bindingComponent, View root, BookmarkBinding emptyLayout, NoContentView noContentView, ZProgressView progressView, RecyclerView recyclerView, VSearchBar searchBar) {
        // This count must cover every slot id the subclass registers, here 0 and 1.
        super(bindingComponent, root, 2);
        this.emptyLayout = emptyLayout;
        this.noContentView = noContentView;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
    }

    public abstract void setBookmarkViewModel(BookmarksViewModel bookmarkViewModel);
}
