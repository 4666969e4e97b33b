/*
 * Binds a review page's title, loading shimmer and no-content view to an NpsReviewViewModel
 * observed in slot 0. Bit 1 marks a new model or field 0. Bits 2, 4, 8, 16 and 32 stand for field
 * ids 652, 523, 161, 331 and 353, and bit 64 comes from invalidateAll. executeBindings computes
 * the title, the loading flag, the error flag, the no-content type and the refresh handler for the
 * matching masks, then applies each one to its view. The views in slots 4 to 7 are only located by
 * id and receive no bound values.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.application.zomato.feedingindia.cartPage.view.ClickHandler;
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import payments.zomato.PaymentsBindingAdapters;

public final class NpsReviewBinding extends NpsReviewBaseBinding {

    /**
     * Maps view ids that carry no binding expression to slots 4 to 7, so mapBindings still returns
     * those views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ShimmerView shimmerView;
    @NonNull
    public final NoContentView noContentView;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.icon_cross, 4);
        sViewsWithIds.put(R.id.page_indicator, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
        sViewsWithIds.put(R.id.loader, 7);
    }

    public NpsReviewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count: the root is 0, bound views are 1 to 3 and id-only views are 4
        // to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private NpsReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZIconFontTextView) bindings[4], (FrameLayout) bindings[7], (ProgressBar) bindings[5]);
        // The -1 is replaced by invalidateAll below, which leaves exactly bit 64.
        this.mDirtyFlags = -1;
        FrameLayout fragmentContainer = (FrameLayout) bindings[6];
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleText = (ZTextView) bindings[1];
        this.titleText.setTag(null);
        this.shimmerView = (ShimmerView) bindings[2];
        this.shimmerView.setTag(null);
        this.noContentView = (NoContentView) bindings[3];
        this.noContentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(NpsReviewViewModel viewModel) {
        // Moves change observation to the new model, so its field changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 matches every mask in executeBindings, so all five view properties are refreshed.
            // Earlier bits are dropped.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (699 != variableId) {
            return false;
        }
        setViewModel((NpsReviewViewModel) variable);
        return z;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((NpsReviewViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(NpsReviewViewModel ViewModel, int fieldId) {
        // Field 0 is treated as a replaced model. Ids other than the six listed return false and
        // trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            };
            return true;
        } else if (fieldId == 652) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
            };
            return true;
        } else if (fieldId == 523) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 4;
            };
            return true;
        } else if (fieldId == 161) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 8;
            };
            return true;
        } else if (fieldId == 331) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 16;
            };
            return true;
        } else if (fieldId != 353) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 32;
            };
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        ClickHandler clickHandler;
        String title;
        boolean showNoContent;
        int noContentViewType;
        int shimmerVisibility;
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock means a change during the pass
            // schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NpsReviewViewModel viewModel = this.mViewModel;

        // 127 is the union of all seven bits. Mask 67 covers the title (field 652), 69 loading
        // (523), 73 the error flag (161), 81 the no-content type (331) and 97 the refresh handler
        // (353). Each mask also matches bits 1 and 64.
        if ((127 & dirtyFlags) != 0) {
            if ((97 & dirtyFlags) != 0) {
                // A new ClickHandler is built around the model on every pass where 97 matches. A
                // null model leaves the refresh listener null.
                clickHandler = viewModel != null ? new ClickHandler(viewModel, 9) : null;
            } else {
                clickHandler = null;
            }
            if ((67 & dirtyFlags) != 0) {
                title = viewModel != null ? viewModel.getPageTitle() : null;
            } else {
                title = null;
            }
            if ((73 & dirtyFlags) != 0) {
                showNoContent = viewModel != null ? viewModel.getHasError() : false;
            } else {
                showNoContent = false;
            }
            if ((81 & dirtyFlags) != 0) {
                // The type only applies while the network is reachable
                if (viewModel != null && NetworkUtils.isNetworkAvailable()) {
                    noContentViewType = viewModel.getNoContentViewType();
                } else {
                    noContentViewType = 0;
                }
            } else {
                noContentViewType = 0;
            }
            if ((69 & dirtyFlags) != 0) {
                boolean isVisible = viewModel != null ? viewModel.getLoading() : false;
                if ((69 & dirtyFlags) != 0) {
                    if (isVisible) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE: the shimmer shows only while the model
                // reports loading, and a null model hides it.
                shimmerVisibility = isVisible ? 0 : 8;
            } else {
                // This default is never applied, because setVisibility runs only under the same
                // mask.
                shimmerVisibility = 0;
            }
        } else {
            clickHandler = null;
            title = null;
            showNoContent = false;
            noContentViewType = 0;
            shimmerVisibility = 0;
        }

        if ((67 & dirtyFlags) != 0) {
            PaymentsBindingAdapters.bindText(this.titleText, title, null);
        }
        if ((69 & dirtyFlags) != 0) {
            this.shimmerView.setVisibility(shimmerVisibility);
        }
        if ((73 & dirtyFlags) != 0) {
            // Example: field 161 sets bit 8. Only 73 & 8 is nonzero, so only the no-content flag
            // is re-applied.
            NoContentView.setShowNoContent(this.noContentView, showNoContent);
        }
        if ((81 & dirtyFlags) != 0) {
            this.noContentView.setNoContentViewType(noContentViewType);
        }
        if ((97 & dirtyFlags) != 0) {
            this.noContentView.setOnRefreshListener(clickHandler);
        }
    }
}
