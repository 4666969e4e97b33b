/*
 * Binds a seated-flow view model to a step-based screen. The screen has a page header, an image,
 * three included items (qa-binary, reason and confirmation), a text button, and a frame holding a
 * no-content view and a progress view. Changes on the flow view model and on its nested item view
 * models set bits in mDirtyFlags through onFieldChange. executeBindings snapshots those bits and
 * rewrites only the views whose mask they touch. selectedReasonIndex picks which item is visible,
 * while isLoading and showError together decide the frame. Nested view models are re-registered on
 * each pass, so later changes to them come back here.
 */
package com.zomato.android.book.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.databinding.ItemConfirmationBinding;
import com.zomato.ui.android.databinding.ItemQaBinaryBinding;
import com.zomato.ui.android.databinding.ReasonItemBinding;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.android.nitro.reasonitem.ReasonItemViewModel;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class SeatedFlowBindingImpl extends SeatedFlowBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20000.
     * The low bits are 0x1 confirmation item, 0x2 reason item, 0x4 header binding, 0x8 qa-binary
     * item, 0x10 header view model and 0x20 flow view model. Bits 0x40 to 0x8000 each mark single
     * properties of the flow view model.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final ZImageView mboundView1;

    public final ItemQaBinaryBinding mboundView01;

    public final ReasonItemBinding mboundView02;

    public final ItemConfirmationBinding mboundView03;

    @NonNull
    public final ZTextButton mboundView3;

    @NonNull
    public final FrameLayout mboundView4;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includes = includedLayouts;
        // All four layouts are included inside view slot 2, with their bindings stored in slots 7
        // to 10.
        includedLayouts.setIncludes(2, new String[]{"page_header_layout", "item_qa_binary", "item_reason", "item_confirmation"}, new int[]{7, 8, 9, 10}, new int[]{R.layout.page_header_layout, R.layout.item_qa_binary, R.layout.item_reason, R.layout.item_confirmation});
    }

    public SeatedFlowBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Maps eleven slots, then hands the array to the private constructor so the superclass can
        // receive slots 7, 5 and 6 before the fields here are set.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, null));
    }

    private SeatedFlowBindingImpl(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        // Slot 7 is the page header binding, 5 the no-content view and 6 the progress view; the
        // rest are stored by this class.
        super(bindingComponent, view, (PageHeaderBinding) mapBindings[7], (NoContentView) mapBindings[5], (ZProgressView) mapBindings[6]);
        setContainedBinding(this.pageHeader);
        ((FrameLayout) mapBindings[0]).setTag(null);
        this.mboundView1 = (ZImageView) mapBindings[1];
        this.mboundView1.setTag(null);
        ((LinearLayout) mapBindings[2]).setTag(null);
        this.mboundView01 = (ItemQaBinaryBinding) mapBindings[8];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (ReasonItemBinding) mapBindings[9];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (ItemConfirmationBinding) mapBindings[10];
        setContainedBinding(this.mboundView03);
        this.mboundView3 = (ZTextButton) mapBindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) mapBindings[4];
        this.mboundView4.setTag(null);
        this.noContentView.setTag(null);
        this.progressView.setTag(null);
        setRootTag(view);
        // Marks a full refresh, invalidates the four included bindings and requests the first
        // binding pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so changes arriving mid-pass are kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SeatedFlowViewModel seatedFlowViewModel = this.mSeatedFlow;
        PageHeaderViewModel pageHeaderViewModel;
        int progressVisibility;
        int qaBinaryVisibility;
        ReasonItemViewModel reasonItemViewModel;
        int imageVisibility;
        QaBinaryViewModel qaBinaryViewModel;
        int reasonVisibility;
        boolean showNoContentView;
        String buttonText;
        ConfirmationItemVM confirmationItemVM;
        View.OnClickListener buttonClickListener;
        int confirmationVisibility;
        boolean showProgress;
        View.OnClickListener refreshClickListener;
        // 0x3fffb covers every low bit except 0x4, plus 0x20000, so a pass marked only by 0x4
        // reads nothing from the view model.
        if ((dirtyFlags & 0x3fffbL) != 0L) {
            // Each mask here is 0x20000 (full refresh) plus 0x20 (new flow view model) plus the
            // bits of the properties it depends on. This one adds 0x80, which property 1 sets.
            if ((dirtyFlags & 0x200a0L) != 0L && seatedFlowViewModel != null) {
                buttonClickListener = seatedFlowViewModel.headerClickListener;
            } else {
                buttonClickListener = null;
            }
            // each item is shown only on its own step
            if ((dirtyFlags & 0x20220L) != 0L && seatedFlowViewModel != null && seatedFlowViewModel.selectedReasonIndex != 0) {
                // 8 is View.GONE and 0 is View.VISIBLE. For example, selectedReasonIndex 1 makes
                // the qa-binary item GONE, the reason item VISIBLE and the confirmation item GONE.
                // With a null view model, every item stays VISIBLE.
                qaBinaryVisibility = 8;
            } else {
                qaBinaryVisibility = 0;
            }
            if ((dirtyFlags & 0x20420L) != 0L && seatedFlowViewModel != null && seatedFlowViewModel.selectedReasonIndex != 1) {
                reasonVisibility = 8;
            } else {
                reasonVisibility = 0;
            }
            // Property 332 (bit 0x8000) drives the no-content view's refresh listener.
            if ((dirtyFlags & 0x28020L) != 0L && seatedFlowViewModel != null) {
                refreshClickListener = seatedFlowViewModel.primaryClickListener;
            } else {
                refreshClickListener = null;
            }
            if ((dirtyFlags & 0x20021L) != 0L) {
                if (seatedFlowViewModel != null) {
                    confirmationItemVM = seatedFlowViewModel.confirmationItemVM;
                } else {
                    confirmationItemVM = null;
                }
                // Re-registering slot 0 follows the confirmation item to whatever object the view
                // model now holds.
                updateRegistration(0, confirmationItemVM);
            } else {
                confirmationItemVM = null;
            }
            if ((dirtyFlags & 0x22020L) != 0L) {
                if (seatedFlowViewModel != null) {
                    showProgress = seatedFlowViewModel.isLoading;
                } else {
                    showProgress = false;
                }
                if (showProgress) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
                if (showProgress) {
                    // Progress is VISIBLE only while isLoading is true; property 183 (bit 0x2000)
                    // triggers this.
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
            } else {
                progressVisibility = 0;
                showProgress = false;
            }
            int step;
            // The image shows on steps 0 and 1. For example, step 2 gives imageVisibility 8,
            // leaving only the confirmation item visible.
            if ((dirtyFlags & 0x20220L) != 0L && seatedFlowViewModel != null && (step = seatedFlowViewModel.selectedReasonIndex) != 0 && step != 1) {
                imageVisibility = 8;
            } else {
                imageVisibility = 0;
            }
            if ((dirtyFlags & 0x20022L) != 0L) {
                if (seatedFlowViewModel != null) {
                    reasonItemViewModel = seatedFlowViewModel.reasonsItem;
                } else {
                    reasonItemViewModel = null;
                }
                updateRegistration(1, reasonItemViewModel);
            } else {
                reasonItemViewModel = null;
            }
            // Property 547 (0x1000) or 183 (0x2000) re-reads showError, because both feed the
            // frame visibility below.
            if ((dirtyFlags & 0x23020L) != 0L) {
                if (seatedFlowViewModel != null) {
                    showNoContentView = seatedFlowViewModel.showError;
                } else {
                    showNoContentView = false;
                }
                if (showNoContentView) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            } else {
                showNoContentView = false;
            }
            if ((dirtyFlags & 0x20028L) != 0L) {
                if (seatedFlowViewModel != null) {
                    qaBinaryViewModel = seatedFlowViewModel.feedbackQuestion;
                } else {
                    qaBinaryViewModel = null;
                }
                // Slot 3 now tracks the current qa-binary item, so its whole-object changes set
                // bit 0x8.
                updateRegistration(3, qaBinaryViewModel);
            } else {
                qaBinaryViewModel = null;
            }
            if ((dirtyFlags & 0x20820L) != 0L && seatedFlowViewModel != null && seatedFlowViewModel.selectedReasonIndex != 2) {
                confirmationVisibility = 8;
            } else {
                confirmationVisibility = 0;
            }
            // Property 2 (bit 0x100) updates the button text.
            if ((dirtyFlags & 0x20120L) != 0L && seatedFlowViewModel != null) {
                buttonText = seatedFlowViewModel.bookingDetailsTitle;
            } else {
                buttonText = null;
            }
            if ((dirtyFlags & 0x20030L) != 0L) {
                if (seatedFlowViewModel != null) {
                    pageHeaderViewModel = seatedFlowViewModel.pageHeader;
                } else {
                    pageHeaderViewModel = null;
                }
                // Slot 4 now tracks the current header view model, feeding bit 0x10.
                updateRegistration(4, pageHeaderViewModel);
            } else {
                pageHeaderViewModel = null;
            }
        } else {
            pageHeaderViewModel = null;
            imageVisibility = 0;
            confirmationVisibility = 0;
            reasonItemViewModel = null;
            buttonClickListener = null;
            qaBinaryVisibility = 0;
            confirmationItemVM = null;
            refreshClickListener = null;
            buttonText = null;
            reasonVisibility = 0;
            showNoContentView = false;
            qaBinaryViewModel = null;
            showProgress = false;
            progressVisibility = 0;
        }
        // 0x100000 is set above only when showError was read as false. The frame then depends on
        // isLoading, so isLoading is re-read here even if the progress mask was clean.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (seatedFlowViewModel != null) {
                showProgress = seatedFlowViewModel.isLoading;
            }
            if ((dirtyFlags & 0x22020L) != 0L) {
                if (showProgress) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // the frame stays visible while either the no-content view or the progress is shown
        int frameVisibility;
        // For example, showError false and isLoading true sets 0x100000, re-reads showProgress as
        // true, and gives frameVisibility 0. With both false, frameVisibility is 8.
        if ((dirtyFlags & 0x23020L) != 0L) {
            if (showNoContentView) {
                showProgress = true;
            }
            dirtyFlags |= showProgress ? 0x800000L : 0x400000L;
            frameVisibility = showProgress ? 0 : 8;
        } else {
            frameVisibility = 0;
        }
        // Views are written only when their own mask is dirty, so defaults from skipped branches
        // never reach them.
        if ((dirtyFlags & 0x20030L) != 0L) {
            this.pageHeader.setPageHeaderViewModel(pageHeaderViewModel);
        }
        if ((dirtyFlags & 0x20220L) != 0L) {
            this.mboundView1.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x20060L) != 0L) {
            // Runs when property 669 (bit 0x40) changes or on a full refresh.
            BindingUtils.loadImageWithVisibility(this.mboundView1, null, true);
        }
        if ((dirtyFlags & 0x20220L) != 0L) {
            this.mboundView01.getRoot().setVisibility(qaBinaryVisibility);
        }
        if ((dirtyFlags & 0x20028L) != 0L) {
            this.mboundView01.setViewModel(qaBinaryViewModel);
        }
        if ((dirtyFlags & 0x20420L) != 0L) {
            this.mboundView02.getRoot().setVisibility(reasonVisibility);
        }
        if ((dirtyFlags & 0x20022L) != 0L) {
            this.mboundView02.setReasonItem(reasonItemViewModel);
        }
        if ((dirtyFlags & 0x20820L) != 0L) {
            this.mboundView03.getRoot().setVisibility(confirmationVisibility);
        }
        if ((dirtyFlags & 0x20021L) != 0L) {
            this.mboundView03.setConfirmationItemVM(confirmationItemVM);
        }
        if ((dirtyFlags & 0x200a0L) != 0L) {
            this.mboundView3.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x20120L) != 0L) {
            this.mboundView3.setButtonText(buttonText);
        }
        if ((dirtyFlags & 0x23020L) != 0L) {
            this.mboundView4.setVisibility(frameVisibility);
        }
        if ((dirtyFlags & 0x21020L) != 0L) {
            // Only property 547 (0x1000) or a refresh toggles the no-content view, and unlike the
            // frame it does not depend on isLoading.
            NoContentView.setVisible(this.noContentView, showNoContentView);
        }
        if ((dirtyFlags & 0x24020L) != 0L) {
            // Property 340 (bit 0x4000) reapplies no-content type 0.
            this.noContentView.setNoContentViewType(0);
        }
        if ((dirtyFlags & 0x28020L) != 0L) {
            this.noContentView.setOnRefreshListener(refreshClickListener);
        }
        if ((dirtyFlags & 0x22020L) != 0L) {
            this.progressView.setVisibility(progressVisibility);
        }
        // Included bindings run last, after their view models and visibility were set in this
        // pass.
        ViewDataBinding.executeBindingsOn(this.pageHeader);
        ViewDataBinding.executeBindingsOn(this.mboundView01);
        ViewDataBinding.executeBindingsOn(this.mboundView02);
        ViewDataBinding.executeBindingsOn(this.mboundView03);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Pending if this binding or any of the four included bindings is dirty.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.pageHeader.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView02.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20000 alone is enough, because every write mask contains it.
            this.mDirtyFlags = 131072L;
        }
        this.pageHeader.invalidateAll();
        this.mboundView01.invalidateAll();
        this.mboundView02.invalidateAll();
        this.mboundView03.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slots are 0 confirmation item, 1 reason item, 2 header binding, 3 qa-binary item, 4 page
        // header view model and 5 flow view model. Any other slot returns false.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                return false;
                            }
                            return onChangeSeatedFlowVM((SeatedFlowViewModel) obj, i2);
                        }
                        return onChangeSeatedFlowVMPageHeader((PageHeaderViewModel) obj, i2);
                    }
                    return onChangeSeatedFlowVMQaBinaryItem((QaBinaryViewModel) obj, i2);
                }
                return onChangePageHeaderBinding((PageHeaderBinding) obj, i2);
            }
            return onChangeSeatedFlowVMReasonItem((ReasonItemViewModel) obj, i2);
        }
        return onChangeSeatedFlowVMConfirmationItem((ConfirmationItemVM) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so all four included bindings observe the same lifecycle.
        this.pageHeader.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.mboundView02.setLifecycleOwner(lifecycleOwner);
        this.mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 702 is handled; any other id returns false.
        if (702 != i) {
            return false;
        }
        setSeatedFlow((SeatedFlowViewModel) obj);
        return true;
    }

    @Override // com.zomato.android.book.databinding.SeatedFlowBinding
    public final void setSeatedFlow(SeatedFlowViewModel seatedFlowViewModel) {
        // Moves the slot-5 listener to the new flow view model. Bit 0x20 is in every mask, so all
        // views refresh.
        updateRegistration(5, seatedFlowViewModel);
        this.mSeatedFlow = seatedFlowViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    private boolean onChangeSeatedFlowVMConfirmationItem(ConfirmationItemVM confirmationItemVM, int i) {
        // Only whole-object changes (id 0) of the confirmation item count; they share bit 0x1 with
        // the flow view model's property 114.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeatedFlowVMReasonItem(ReasonItemViewModel reasonItemViewModel, int i) {
        // Only id 0 counts; it shares bit 0x2 with the flow view model's property 433.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePageHeaderBinding(PageHeaderBinding pageHeaderBinding, int i) {
        // Id 0 sets bit 0x4, which lies outside the 0x3fffb read mask, so such a pass reads no
        // view model values.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeatedFlowVMQaBinaryItem(QaBinaryViewModel qaBinaryViewModel, int i) {
        // Only id 0 counts; it shares bit 0x8 with the flow view model's property 414.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeatedFlowVMPageHeader(PageHeaderViewModel pageHeaderViewModel, int i) {
        // Only id 0 counts; it shares bit 0x10 with the flow view model's property 367.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeatedFlowVM(SeatedFlowViewModel seatedFlowViewModel, int i) {
        // Each property id sets the bits of the views derived from it, and unknown ids return
        // false. Id 0, a whole-object change, sets 0x20, which every mask contains.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 669) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i == 367) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 1) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (i == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (i == 415) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (i == 701) {
            // 3584 is 0x200|0x400|0x800, so property 701 refreshes the qa-binary, reason and
            // confirmation visibilities and the image in one step.
            synchronized (this) {
                this.mDirtyFlags |= 3584;
            }
            return true;
        } else if (i == 414) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 434) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (i == 433) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 115) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (i == 114) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 547) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (i == 183) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (i == 340) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else if (i == 332) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else {
            return false;
        }
    }
}
