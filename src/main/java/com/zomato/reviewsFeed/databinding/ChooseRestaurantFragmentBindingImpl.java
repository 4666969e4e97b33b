/*
 * Binds the restaurant-picker layout to its handler view model: a search field, a title, a
 * progress view, a recycler list and an included page header. setHandler and the observable
 * callbacks record what changed as bits in dirtyFlags and ask for a rebind. executeBindings later
 * takes those bits and updates only the views whose masks they hit. The bits are 0x1 for a page
 * header model change, 0x2 for a handler that is set or wholly changed, 0x4, 0x8 and 0x10 for
 * handler fields 487, 341 and 290, and 0x20 for full invalidation. The included header binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.zomato.reviewsFeed.databinding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class ChooseRestaurantFragmentBindingImpl extends ChooseRestaurantBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Six bound views; the root LinearLayout at slot 0 holds the include of
        // page_header_layout, whose binding is placed at slot 5.
        sIncludes.setIncludes(
            0, new String[] {"page_header_layout"},
            new int[] {5},
            new int[] {R.layout.page_header_layout});
    }
    // views
    @NonNull
    public final ZProgressView progressView;
    @NonNull
    public final NitroTextView titleText;
    /**
     * Binding of the included header; its view model is set and its bindings are run from this
     * class's executeBindings.
     */
    public final PageHeaderBinding pageHeader;
    // runtime
    public long dirtyFlags = -1L;

    public ChooseRestaurantFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the tagged views and the header binding
        // by slot, in the order the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private ChooseRestaurantFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 3 are the search field and the list, which go to the base class fields.
        super(bindingComponent, root, (SecondarySearchEditText) bindings[1], (RecyclerView) bindings[3]);
        // The tags were only needed to find views during mapping, so they are cleared.
        this.searchEditText.setTag(null);
        this.pageHeader = (PageHeaderBinding) bindings[5];
        // Registers the header as a child of this binding, so the header's rebind requests go
        // through this binding.
        setContainedBinding(this.pageHeader);
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressView = (ZProgressView) bindings[4];
        this.progressView.setTag(null);
        this.titleText = (NitroTextView) bindings[2];
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts with every input bit dirty, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 lies in every mask checked in executeBindings, so
                // this bit alone forces every update, including the setSearchMode call.
                dirtyFlags = 0x20L;
        }
        // The header keeps its own dirty flags, so it has to be invalidated separately.
        pageHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included header reports pending bindings
        // of its own.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 702 is accepted; any other id returns false and the value is not
        // stored.
        if (702 == variableId) {
            setHandler((com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHandler(com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel Handler) {
        // Slot 1 now listens to the new handler in place of the previous one, so its field changes
        // reach onChangeHandler.
        updateRegistration(1, Handler);
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x2 is in every mask except the bare 0x20 check, so a new handler re-reads all
            // its values; a null handler leaves every read at its default.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same owner, so it observes on the same lifecycle.
        pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the page header model registered in executeBindings and slot 1 is the handler
        // registered in setHandler; returning true makes the framework schedule a rebind, while
        // false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangePageHeader((com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel) object, fieldId);
            case 1 :
                return onChangeHandler((com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageHeader(com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel PageHeader, int fieldId) {
        // Only a whole-model notification counts; it sets 0x1, which feeds only the 0x23 header
        // update.
        if (fieldId == com.application.zomato.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandler(com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel Handler, int fieldId) {
        // A whole-handler change sets 0x2, and fields 487, 341 and 290 set 0x4, 0x8 and 0x10; any
        // other field id returns false and causes no rebind.
        if (fieldId == com.application.zomato.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 487) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 341) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 290) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views update sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stay in place when the handler is null or its part is clean: not loading,
        // not empty, and no watcher or header model.
        boolean handlerIsLoading = false;
        int handlerIsLoadingVISIBLEViewGONE = 0;
        android.text.TextWatcher handlerSearchTextWatcher = null;
        boolean handlerSearchLoading = false;
        com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel handler = this.handler;
        boolean handlerIsEmpty = false;
        int handlerIsEmptyVISIBLEViewGONE = 0;
        com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel pageHeaderViewModel = null;

        // Example: a change to field 341 sets 0x8, which only the 0x2a mask contains, so only
        // isEmptyState is read and only the title visibility changes.
        if ((dirtyFlags & 0x3fL) != 0) {




            // 0x32 covers the handler, field 290 and full invalidation; loading true shows the
            // progress view, and false hides it with GONE.
            if ((dirtyFlags & 0x32L) != 0) {

                if (handler != null) {
                    // read handler.isLoading
                    handlerIsLoading = handler.isLoading();
                }
            if((dirtyFlags & 0x32L) != 0) {
                if(handlerIsLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                if ((dirtyFlags & 0x32L) != 0) {
                    // read handler.isLoading ? View.VISIBLE : View.GONE
                    handlerIsLoadingVISIBLEViewGONE = ((handlerIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }



            // The watcher is re-read only when the handler is set or everything is invalidated,
            // never on a single field change.
            if ((dirtyFlags & 0x22L) != 0) {



                    if (handler != null) {
                        // read handler.searchTextWatcher
                        handlerSearchTextWatcher = handler.getSearchTextWatcher();
                    }
            }



            // 0x26 adds field 487, and the value read here feeds only the search loader.
            if ((dirtyFlags & 0x26L) != 0) {



                    if (handler != null) {
                        // read handler.searchLoading
                        handlerSearchLoading = handler.isSearchLoading();
                    }
            }


            // Re-read on a handler change or a header change; updateRegistration moves slot 0 to
            // the new model, and a null model drops the registration.
            if ((dirtyFlags & 0x23L) != 0) {



                    if (handler != null) {
                        // read handler.pageHeaderViewModel
                        pageHeaderViewModel = handler.getPageHeaderViewModel();
                    }
                updateRegistration(0, pageHeaderViewModel);
            }

            // 0x2a adds field 341; empty true shows the title, and false hides it.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (handler != null) {
                    // read handler.isEmpty
                    handlerIsEmpty = handler.isEmptyState();
                }
            if((dirtyFlags & 0x2aL) != 0) {
                if(handlerIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if ((dirtyFlags & 0x2aL) != 0) {
                    // read handler.isEmpty ? View.VISIBLE : View.GONE
                    handlerIsEmptyVISIBLEViewGONE = ((handlerIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {

            this.searchEditText.setLoaderVisible(handlerSearchLoading);
        }
        // Only invalidateAll sets 0x20, so search mode is switched on at construction and on later
        // full invalidations, not on handler changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.searchEditText.setSearchMode(true);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            ZEditTextFinal editText = this.searchEditText;
            editText.textWatcher = handlerSearchTextWatcher;
            // The flag is set to true even when the handler or its watcher is null.
            editText.hasTextWatcher = true;
            // The recycler view gets the handler on the same triggers as the watcher.
            ViewModelBindings.attachViewModel(this.recyclerView, handler);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // This must run before executeBindingsOn below, so the header binds against the new
            // model in the same pass.
            this.pageHeader.setViewModel(pageHeaderViewModel);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.titleText.setVisibility(handlerIsEmptyVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.progressView.setVisibility(handlerIsLoadingVISIBLEViewGONE);
        }
        // Runs the header's pending bindings after its view model has been set above.
        executeBindingsOn(pageHeader);
    }
}
