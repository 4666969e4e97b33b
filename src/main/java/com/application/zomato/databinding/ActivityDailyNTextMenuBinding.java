/*
 * Connects a DailyTextMenuViewModel to a menu screen made of an included page header, a no-content
 * view, a progress view, a tab strip and a view pager. Setting the view model, or a change
 * reported by an observed object, sets bits in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object's lock and updates only the views whose
 * inputs changed. The header is a nested binding, so the lifecycle owner, invalidation, pending
 * checks and execution are all forwarded to it.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.activities.dailytextmenu.DailyTextMenuViewModel;
import com.application.zomato.activities.dailytextmenu.RetryClickListener;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class ActivityDailyNTextMenuBinding extends TabPagerBinding {

    @NonNull
    public final NoContentView noContentView;
    @NonNull
    public final ZProgressView progressView;
    public final PageHeaderBinding pageHeader;
    /**
     * Bits of pending work: 1 when the header view model changed, 2 when the view model was
     * replaced or changed as a whole, 4 when view-model property 556 changed, and 8 for a full
     * refresh. In this class it is only read or written inside synchronized (this), and the
     * constructor's invalidateAll replaces the initial -1 with 8.
     */
    public long dirtyFlags = -1;

    public ActivityDailyNTextMenuBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, as laid out by includedLayouts and sViewsWithIds: 0 the
        // root LinearLayout, 1 the no-content view, 2 the progress view, 3 the included header
        // binding, 4 the tabs and 5 the view pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    private ActivityDailyNTextMenuBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] os) {
        super(bindingComponent, root, (ZIconFontTabLayout) os[4], (NoSwipeViewPager) os[5]);
        pageHeader = (PageHeaderBinding) os[3];
        // Makes this binding the header's container, so the header's rebind requests go through
        // this binding.
        setContainedBinding(pageHeader);
        ((LinearLayout) os[0]).setTag(null);
        noContentView = (NoContentView) os[1];
        noContentView.setTag(null);
        progressView = (ZProgressView) os[2];
        progressView.setTag(null);
        setRootTag(root);

        // Sets the full-refresh bit so the first pass binds every view.
        invalidateAll();
    }

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        String[] includedLayoutNames = {"page_header_layout",
        };
        // Layout index 0, the root, includes page_header_layout, and its binding lands in slot 3.
        includedLayouts.setIncludes(0, includedLayoutNames, new int[]{3}, new int[]{R.layout.page_header_layout});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions; they are mapped to slots 4 and 5 so the
        // superclass constructor can receive them.
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }


    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock that guards every write to them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested header alone also counts as pending.
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is part of every mask tested in executeBindings (0xf, 0xb, 0xe and 0xa), so all
            // views are rebound.
            dirtyFlags = 8L;
        }
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 699 is the id for the view model; any other id returns false, meaning the value was not
        // consumed.
        if (699 == variableId) {
            setViewModel((DailyTextMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the header view model and 1
        // for the screen view model.
        switch (localFieldId) {
            case 0:
                return onChangePageHeaderHeader((PageHeaderViewModel) object, fieldId);
            case 1:
                return onChangeViewModel((DailyTextMenuViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePageHeaderHeader(PageHeaderViewModel PageHeaderHeader, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole object changed; it sets bit 1, which rebuilds the header
            // in the next pass.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(DailyTextMenuViewModel DailyTextMenuViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            // Property 556 sets bit 4, which reruns only the progress-view update.
            case 556: {
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(DailyTextMenuViewModel viewModel) {
        // Registering slot 1 first moves change listening from the old view model to the new one
        // before the field is replaced.
        updateRegistration(1, viewModel);
        this.menuViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so changes that arrive during this
        // pass set bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DailyTextMenuViewModel vm = menuViewModel;
        boolean vmHasError = false;
        RetryClickListener vmOnRefreshListenerAndroidxDatabindingObservableReceiver;
        int vmViewAndroidxDatabindingObservableVisible;
        PageHeaderViewModel PageHeaderHeader;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb covers a header change, a replaced view model or a full refresh. A new header
            // view model is then built and registered in slot 0, so its own changes come back
            // through onChangePageHeaderHeader; a null view model gives a null header.
            if ((dirtyFlags & 0xbL) != 0) {
                if (vm != null) {
                    // The header title depends on whether a text menu or a daily menu is shown
                    String title = vm.repository.isTextMenu ? ResourceUtils.getString(R.string.text_menu) : ResourceUtils.getString(R.string.daily_menu);
                    PageHeaderHeader = new PageHeaderViewModel(title, "", "");
                } else {
                    PageHeaderHeader = null;
                }
                updateRegistration(0, PageHeaderHeader);
            } else {
                PageHeaderHeader = null;
            }
            // 0xe adds bit 4. For example, dirtyFlags = 4 skips the header and no-content updates
            // and only sets the progress view: VISIBLE when isLoading is true, and GONE otherwise,
            // including when the view model is null.
            long loadingFlags = dirtyFlags & 0xeL;
            if (loadingFlags != 0) {
                boolean isLoading;
                if (vm != null) {
                    isLoading = vm.isLoading;
                } else {
                    isLoading = false;
                }
                if (loadingFlags != 0) {
                    dirtyFlags |= isLoading ? 32L : 16L;
                }
                vmViewAndroidxDatabindingObservableVisible = isLoading ? View.VISIBLE : View.GONE;
            } else {
                vmViewAndroidxDatabindingObservableVisible = 0;
            }
            // 0xa covers a replaced view model or a full refresh. A new RetryClickListener wraps
            // the view model and hasError is read; with no view model the listener is null and the
            // error flag stays false.
            if ((dirtyFlags & 0xaL) != 0 && vm != null) {
                vmOnRefreshListenerAndroidxDatabindingObservableReceiver = new RetryClickListener(vm);
                vmHasError = vm.hasError;
            } else {
                vmOnRefreshListenerAndroidxDatabindingObservableReceiver = null;
            }
        } else {
            vmOnRefreshListenerAndroidxDatabindingObservableReceiver = null;
            vmViewAndroidxDatabindingObservableVisible = 0;
            PageHeaderHeader = null;
        }
        // Each view is written only when one of its input bits is set, using the same masks as the
        // computations above.
        if ((dirtyFlags & 0xbL) != 0) {
            pageHeader.setViewModel(PageHeaderHeader);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            noContentView.setOnRefreshListener(vmOnRefreshListenerAndroidxDatabindingObservableReceiver);
            NoContentView.setErrorVisibility(noContentView, vmHasError);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressView.setVisibility(vmViewAndroidxDatabindingObservableVisible);
        }
        // Runs the header's pending bindings in this same pass, after its view model may have been
        // replaced above.
        ViewDataBinding.executeBindingsOn(pageHeader);
    }
}
