/*
 * Binds a BookmarksViewModel to a bookmarks screen made of a search bar, a recycler list, a footer
 * progress view, a no-content view and an included empty-state layout. Setting the view model, or
 * a change to one of its observed properties, ORs bits into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * masks match. Every mask contains bit 512, which invalidateAll sets, so a full invalidate
 * refreshes everything. The included empty-layout binding gets the same invalidation and lifecycle
 * owner, counts toward pending bindings, and has its bindings run at the end of this one's.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.user.bookmarks.BookmarksRefreshListener;
import com.application.zomato.user.bookmarks.BookmarksViewModel;
import com.application.zomato.user.bookmarks.SearchBarListener;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;

public final class ActivityNitroBookmarksBinding extends ActivityNitroBookmarksBaseBinding {

    /**
     * Describes the single included layout, which is placed inside the root and lands in slot 5 of
     * the mapped-view array.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * These views have ids but no binding expressions, so they take slots 6 to 9 and are only cast
     * in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 1 means the view model was replaced, 2 means the included binding
     * changed, 4 to 256 mean single view-model properties changed, and 512 means a full refresh.
     * The starting value of -1 sets every bit.
     */
    public long dirtyFlags;

    static {
        String[] strArr = {"user_collection_detail_empty_layout"};
        int[] iArr = new int[]{R.layout.user_collection_detail_empty_layout};
        // Ten slots in all: the root, four bound views, the included layout and four id-only
        // views.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(10);
        includes = layouts;
        // Slot 0 is the root FrameLayout that holds the include, and slot 5 receives the included
        // layout's binding.
        layouts.setIncludes(0, strArr, new int[]{5}, iArr);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 6);
        sViewsWithIds.put(R.id.back_icon, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.right_icon, 9);
    }

    public ActivityNitroBookmarksBinding(DataBindingComponent bVar, @NonNull View view) {
        // mapBindings walks the view tree once and returns the views, and the included binding, in
        // an array indexed by the slot numbers registered above.
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 10, includes, sViewsWithIds));
    }

    private ActivityNitroBookmarksBinding(DataBindingComponent bVar, View view, Object[] objects) {
        // Slots 5, 4, 3, 2 and 1 become emptyLayout, noContentView, progressView, recyclerView and
        // searchBar in the base class.
        super(bVar, view, (BookmarkBinding) objects[5], (NoContentView) objects[4], (ZProgressView) objects[3], (RecyclerView) objects[2], (VSearchBar) objects[1]);
        dirtyFlags = -1;
        ZIconFontTextView iconFont = (ZIconFontTextView) objects[7];
        LinearLayout linear = (LinearLayout) objects[6];
        ZIconFontTextView iconFont2 = (ZIconFontTextView) objects[9];
        ZTextView text = (ZTextView) objects[8];
        // Makes the included binding send its rebind requests through this binding, so the two
        // bind in a single pass.
        setContainedBinding(emptyLayout);
        ((FrameLayout)(objects[0])).setTag(null);
        noContentView.setTag(null);
        progressView.setTag(null);
        recyclerView.setTag(null);
        searchBar.setTag(null);
        setRootTag(view);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void setBookmarkViewModel(BookmarksViewModel bookmarkViewModel) {
        // Observes the new model in local slot 0, so that its property changes reach onFieldChange
        // with i equal to 0.
        updateRegistration(0, bookmarkViewModel);
        viewModel = bookmarkViewModel;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1;
        }
        // 699 is the same variable id that setVariable accepts.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this)
        {
            // The bits are read and cleared together under the lock, so a change that arrives
            // during binding sets fresh bits and causes another pass instead of being lost.
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        BookmarksViewModel bookmarkViewModel = viewModel;
        String s = null;
        BookmarksRefreshListener refreshListener;
        SearchBarListener searchBarListener;
        int noContentViewType;
        boolean searchEnabled;
        int emptyLayoutVisibility;
        int searchBarVisibility;
        int noContentVisibility;
        int progressVisibility;

        // 1021 is every bit except 2. When only the included binding changed, no view-model values
        // are read and every mask check below fails.
        if ((l & 1021) != 0) {
            // The listeners are rebuilt only for a new view model or a full refresh, and that is
            // also the only case in which they are applied.
            if ((l & 513) != 0 && bookmarkViewModel != null) {
                refreshListener = new BookmarksRefreshListener(bookmarkViewModel);
                searchBarListener = new SearchBarListener(bookmarkViewModel);
            } else {
                refreshListener = null;
                searchBarListener = null;
            }

            // without network the no-content view falls back to type 0
            noContentViewType = (l & 641) != 0 && bookmarkViewModel != null && NetworkUtils.isNetworkAvailable() ? bookmarkViewModel.mPageState : 0;
            // Enablement follows hasSearchBar under bit 8, and is false when there is no view
            // model.
            searchEnabled = (l & 521) != 0 && bookmarkViewModel != null ? bookmarkViewModel.hasSearchBar : false;

            // 769 is 512 + 256 + 1. For example, hasEmptyState true gives 0 (VISIBLE) and false
            // gives 8 (GONE).
            long flags = l & 769;
            if (flags != 0) {
                boolean showEmptyLayout;
                if (bookmarkViewModel != null) {
                    showEmptyLayout = bookmarkViewModel.hasEmptyState;
                } else {
                    showEmptyLayout = false;
                }
                if (flags != 0) {
                    l |= showEmptyLayout ? 2048 : 1024;
                }
                if (!showEmptyLayout) {
                    emptyLayoutVisibility = 8;
                } else {
                    emptyLayoutVisibility = 0;
                }
            } else {
                // This default is never applied, because the setter below checks the same mask.
                emptyLayoutVisibility = 0;
            }

            // For example, when only bit 4 is set, 4 & 517 is non-zero, so hasSearchBar is read
            // again. If it is false the search bar becomes GONE (8).
            flags = l & 517;
            if (flags != 0) {
                boolean showSearchBar;
                if (bookmarkViewModel != null) {
                    showSearchBar = bookmarkViewModel.hasSearchBar;
                } else {
                    showSearchBar = false;
                }
                if (flags != 0) {
                    l |= showSearchBar ? 32768 : 16384;
                }
                if (!showSearchBar) {
                    searchBarVisibility = 8;
                } else {
                    searchBarVisibility = 0;
                }
            } else {
                searchBarVisibility = 0;
            }

            // The no-content view is shown from isEmptyVisible under bit 64.
            flags = l & 577;
            if (flags != 0) {
                boolean showNoContentView;
                if (bookmarkViewModel != null) {
                    showNoContentView = bookmarkViewModel.isEmptyVisible;
                } else {
                    showNoContentView = false;
                }
                if (flags != 0) {
                    l |= showNoContentView ? 8192 : 4096;
                }
                if (!showNoContentView) {
                    noContentVisibility = 8;
                } else {
                    noContentVisibility = 0;
                }
            } else {
                noContentVisibility = 0;
            }

            // The hint is read only under bit 16, bit 1 or bit 512. Otherwise it stays null and is
            // not applied.
            if ((l & 529) != 0 && bookmarkViewModel != null) {
                s = bookmarkViewModel.searchHint;
            }

            // The footer loader maps showFooterLoader true to 0 (VISIBLE) and false to 8 (GONE).
            flags = l & 545;
            if (flags != 0) {
                boolean showProgress;
                if (bookmarkViewModel != null) {
                    showProgress = bookmarkViewModel.showFooterLoader;
                } else {
                    showProgress = false;
                }
                if (flags != 0) {
                    l |= showProgress ? 131072 : 65536;
                }
                progressVisibility = !showProgress ? 8 : 0;
            } else {
                progressVisibility = 0;
            }
        } else {
            // No view-model bit is set, so these defaults are never applied, because every setter
            // below is guarded by a mask inside 1021.
            refreshListener = null;
            searchBarListener = null;
            s = null;
            progressVisibility = 0;
            searchBarVisibility = 0;
            noContentVisibility = 0;
            noContentViewType = 0;
            searchEnabled = false;
            emptyLayoutVisibility = 0;
        }

        // With a null view model, all four views get null listeners or a null model.
        if ((l & 513) != 0)
        {
            emptyLayout.setViewModel(bookmarkViewModel);
            noContentView.setOnRefreshListener(refreshListener);
            ViewModelBindings.attachViewModel(recyclerView, bookmarkViewModel);
            searchBar.setOnTextChangeListener(searchBarListener);
        }

        if ((l & 769) != 0)
        {
            // The visibility is set on the included layout's root view, not on a view of this
            // layout.
            emptyLayout.getRoot().setVisibility(emptyLayoutVisibility);
        }

        if ((l & 577) != 0)
            noContentView.setVisibility(noContentVisibility);

        if ((l & 641) != 0)
            noContentView.setNoContentViewType(noContentViewType);

        if ((l & 545) != 0)
            progressView.setVisibility(progressVisibility);

        if ((l & 517) != 0)
            searchBar.setVisibility(searchBarVisibility);

        if ((l & 521) != 0)
            searchBar.setEnabled(searchEnabled);

        if ((l & 529) != 0)
            searchBar.setHint(s);
        // Runs the included binding's pending work after it has received the view model above.
        ViewDataBinding.executeBindingsOn(emptyLayout);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if(dirtyFlags!=0)
                return true;
        }
        // The screen also counts as pending while the included layout has unbound changes.
        if(emptyLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Assigning rather than ORing is enough, because 512 is part of every mask.
            dirtyFlags = 512;
        }
        // The included layout is invalidated too, so that both rebind fully together.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        // i is the local observation slot: 0 is the view model and 1 is the included binding. j is
        // the changed property id, and 0 means all of them.
        switch(i)
        {
            case 0:
            {
                BookmarksViewModel bookmarkViewModel = (BookmarksViewModel)obj;
                if(j == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                } else {
                    // Ids 560 and 545 both set bits 4 and 8, which refresh the search bar's
                    // visibility and enablement. Through the masks, bit 16 drives the hint, 32 the
                    // progress view, 64 the no-content visibility, 128 its type and 256 the empty
                    // layout.
                    if(j == 560) {
                        synchronized (this) {
                            dirtyFlags |= 4 | 8;
                        }
                    } else {
                        if(j == 545) {
                            synchronized (this) {
                                dirtyFlags |= 8 | 4;
                            }
                        } else {
                            if(j == 486) {
                                synchronized (this) {
                                    dirtyFlags |= 16;
                                }
                            } else {
                                if(j == 529) {
                                    synchronized (this) {
                                        dirtyFlags |= 32;
                                    }
                                } else {
                                    if(j == 528) {
                                        synchronized (this) {
                                            dirtyFlags |= 64;
                                        }
                                    } else {
                                        if(j == 340) {
                                            synchronized (this) {
                                                dirtyFlags |= 128;
                                            }
                                        } else {
                                            if(j == 338) {
                                                synchronized (this) {
                                                    dirtyFlags |= 256;
                                                }
                                            } else {
                                                // An unknown property id leaves the switch, so the
                                                // method returns false and no rebind is requested.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            }
            case 1:
            {
                // Only a whole-object change (j equal to 0) sets bit 2. Other ids fall through to
                // return false.
                BookmarkBinding bind4 = (BookmarkBinding)obj;
                if(j == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleowner)
    {
        super.setLifecycleOwner(lifecycleowner);
        // The included layout is given the same lifecycle owner as this binding.
        emptyLayout.setLifecycleOwner(lifecycleowner);
    }

    @Override
    public final boolean setVariable(int i, Object obj)
    {
        boolean flag;
        // Only variable id 699 is accepted. Any other id is ignored and reported with false.
        if(699 == i) {
            setBookmarkViewModel((BookmarksViewModel)obj);
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
