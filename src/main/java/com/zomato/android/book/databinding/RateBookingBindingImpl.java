/*
 * Binds a RateBookingViewModel to an image, an action button, a separator, a submit button, a
 * frame holding the no content and progress views, and four included bindings (page header, qa
 * binary, rating, response). Changes arrive as bits in mDirtyFlags: setRateBooking and
 * invalidateAll set bits directly, and onFieldChange turns notifications from the view model and
 * its registered nested models into bits. executeBindings takes and clears the bits, reads only
 * the fields they cover, and writes only the views they guard. It then runs the included bindings.
 * Bits 0x20 (new view model) and 0x200000 (invalidateAll) are in every view update mask, so either
 * one rebinds all views.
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
import com.zomato.android.book.nitro.ratebooking.RateBookingViewModel;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.databinding.ItemQaBinaryBinding;
import com.zomato.ui.android.databinding.ItemRatingBinding;
import com.zomato.ui.android.databinding.ResponseItemBinding;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class RateBookingBindingImpl extends RateBookingBinding {
  /**
   * Tells mapBindings that view 2, the linear layout, holds four included layouts. Their bindings
   * go into slots 9 to 12 of the 13-slot array, in the order page header, qa binary, rating,
   * response, and the constructor's casts depend on that order.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(2, new String[] {"page_header_layout", "item_qa_binary", "item_rating", "item_response"},
        new int[] {9, 10, 11, 12},
        new int[] {R.layout.page_header_layout,
            R.layout.item_qa_binary,
            R.layout.item_rating,
            R.layout.item_response});
  }

  @NonNull
  public final ZImageView mboundView1;

  @NonNull
  public final ZTextButton mboundView3;

  @NonNull
  public final NitroZSeparator mboundView4;

  @NonNull
  public final ZUKButton mboundView5;

  @NonNull
  public final FrameLayout mboundView6;

  /**
   * Bindings of the included item layouts, from slots 10, 11 and 12. Each is invalidated, polled,
   * given the lifecycle owner and executed together with this binding.
   */
  public final ItemQaBinaryBinding mboundView100;

  public final ItemRatingBinding mboundView101;

  public final ResponseItemBinding mboundView102;

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x200000 before
   * the first bind.
   */
  public long mDirtyFlags = -1;

  public RateBookingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated views into a 13-slot array, filling slots 9 to 12 from
    // sIncludes. The private constructor then picks each view out by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, null));
  }

  private RateBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class takes slot 9 as the page header, slot 7 as the no content view and slot 8 as
    // the progress view.
    super(bindingComponent, root
        , (PageHeaderBinding) bindings[9]
        , (NoContentView) bindings[7]
        , (ZProgressView) bindings[8]
        );
    // Included bindings are registered as children so that their own pending changes count toward
    // this binding.
    setContainedBinding(this.pageHeader);
    ((FrameLayout) bindings[0]).setTag(null);
    this.mboundView1 = (ZImageView) bindings[1];
    // Each captured view's tag, which mapBindings used to locate it, is reset to null.
    this.mboundView1.setTag(null);
    ((LinearLayout) bindings[2]).setTag(null);
    this.mboundView100 = (ItemQaBinaryBinding) bindings[10];
    setContainedBinding(this.mboundView100);
    this.mboundView101 = (ItemRatingBinding) bindings[11];
    setContainedBinding(this.mboundView101);
    this.mboundView102 = (ResponseItemBinding) bindings[12];
    setContainedBinding(this.mboundView102);
    this.mboundView3 = (ZTextButton) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (NitroZSeparator) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ZUKButton) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (FrameLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.noContentView.setTag(null);
    this.progressView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass fills every view, even before a
    // view model is set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough, since 0x200000 alone matches every view update
        // mask. The children are invalidated too, so they rebind in the same pass.
        mDirtyFlags = 0x200000L;
    }
    pageHeader.invalidateAll();
    mboundView100.invalidateAll();
    mboundView101.invalidateAll();
    mboundView102.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Own flags are read under the same lock the writers use. The included bindings keep their
        // own state and are asked one by one.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (pageHeader.hasPendingBindings()) {
        return true;
    }
    if (mboundView100.hasPendingBindings()) {
        return true;
    }
    if (mboundView101.hasPendingBindings()) {
        return true;
    }
    if (mboundView102.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 702 is handled. Any other id returns false without touching the binding.
    if (702 == variableId) {
      setRateBooking((RateBookingViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setRateBooking(RateBookingViewModel RateBooking) {
    // Moves the slot 5 observer from the previous view model to this one, so its later property
    // changes reach onFieldChange as local field 5.
    updateRegistration(5, RateBooking);
    this.mRateBooking = RateBooking;
    synchronized(this) {
      // Only the bit is set and a rebind requested; the views change later, in executeBindings.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(702);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded to each included binding so that all of them follow the same owner as this one.
    pageHeader.setLifecycleOwner(lifecycleOwner);
    mboundView100.setLifecycleOwner(lifecycleOwner);
    mboundView101.setLifecycleOwner(lifecycleOwner);
    mboundView102.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: executeBindings registers slots 1 to 4
    // for nested models, and setRateBooking registers slot 5. A true return reports a change that
    // needs a rebind; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangePageHeader((PageHeaderBinding) object, fieldId);
      case 1 :
        return onChangeRatingItem((RatingItemViewModel) object, fieldId);
      case 2 :
        return onChangeQaBinary((QaBinaryViewModel) object, fieldId);
      case 3 :
        return onChangeResponseItem((ResponseItemVM) object, fieldId);
      case 4 :
        return onChangePageHeaderViewModel((PageHeaderViewModel) object, fieldId);
      case 5 :
        return onChangeRateBooking((RateBookingViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageHeader(PageHeaderBinding PageHeader, int fieldId) {
    // Only fieldId 0 counts here. Bit 0x1 lies outside the 0x3ffffe mask, so a pass triggered by
    // it alone just runs the page header's own bindings.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
      return false;
  }
  /**
   * The nested model handlers likewise react only to fieldId 0. Each sets the bit guarding that
   * model's setter: 0x2 for rating, 0x4 for qa binary, 0x8 for response, 0x10 for the page header
   * model.
   */
  private boolean onChangeRatingItem(RatingItemViewModel RatingItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
      return false;
  }
  private boolean onChangeQaBinary(QaBinaryViewModel QaBinary, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
      return false;
  }
  private boolean onChangeResponseItem(ResponseItemVM ResponseItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
      return false;
  }
  private boolean onChangePageHeaderViewModel(PageHeaderViewModel PageHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
      return false;
  }
  private boolean onChangeRateBooking(RateBookingViewModel RateBooking, int fieldId) {
    // Each property id sets the bits of the views that read it. fieldId 0 sets 0x20, which every
    // view update mask contains, so a whole-object change rebinds all views.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 669) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 701) {
      synchronized(this) {
          // 0x5c80 is 0x80 + 0x400 + 0x800 + 0x1000 + 0x4000: the masks for action row, image and
          // qa binary, rating, response and submit visibility. All of those read selectedOption.
          mDirtyFlags |= 0x5c80L;
      }
      return true;
    }
    else if (fieldId == 665) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 367) {
      // Ids 367, 414, 423 and 447 reuse the nested model bits 0x10, 0x4, 0x2 and 0x8. The matching
      // nested model is then read and registered again in executeBindings.
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 1) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 2) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 266) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 414) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 418) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 423) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 344) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 447) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 605) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == 547) {
      synchronized(this) {
          // 0x14000 is 0x10000, found in the no content view and frame masks, plus 0x4000, found
          // in the submit visibility mask.
          mDirtyFlags |= 0x14000L;
      }
      return true;
    }
    else if (fieldId == 183) {
      synchronized(this) {
          // 0x24000 is 0x20000, found in the progress view and frame masks, plus 0x4000. Submit
          // visibility reads both isLoading and hasError, so both ids reach it.
          mDirtyFlags |= 0x24000L;
      }
      return true;
    }
    else if (fieldId == 607) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    else if (fieldId == 606) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    else if (fieldId == 340) {
      synchronized(this) {
          mDirtyFlags |= 0x40000L;
      }
      return true;
    }
    else if (fieldId == 332) {
      synchronized(this) {
          mDirtyFlags |= 0x80000L;
      }
      return true;
    }
      // Unknown property ids return false and leave the flags as they were.
      return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and cleared under the lock. A change arriving while views are being
      // written then sets bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once. Every field access below checks it for null and falls back to null, false or
    // View.VISIBLE.
    RateBookingViewModel rateBooking = mRateBooking;
    int responseItemVisibility;
    int submitVisibility;
    View.OnClickListener refreshListener;
    ResponseItemVM responseItem;
    RatingItemViewModel ratingItem;
    int actionVisibility;
    int imageVisibility;
    View.OnClickListener actionButtonClickListener;
    boolean submitEnabled;
    String actionButtonText;
    View.OnClickListener submitClickListener;
    int ratingItemVisibility;
    int qaBinaryVisibility;
    PageHeaderViewModel pageHeaderViewModel;
    int progressViewVisibility;
    QaBinaryViewModel qaBinary;
    boolean showProgress;
    boolean showNoContentView;

    // 0x3ffffe covers every tracked bit except 0x1. A change only inside the page header binding
    // therefore skips all view model reads, leaving just the closing executeBindingsOn calls.
    if ((dirtyFlags & 0x3ffffeL) != 0) {
        // Each value is computed under the same mask as the view write that uses it. When the mask
        // misses, the fallback assigned here is not written to any view.
        if ((dirtyFlags & 0x200120L) != 0 && rateBooking != null) {
            actionButtonClickListener = rateBooking.summaryClickListener;
        } else {
            actionButtonClickListener = null;
        }
        if ((dirtyFlags & 0x208020L) != 0 && rateBooking != null) {
            submitEnabled = rateBooking.canSubmit;
        } else {
            submitEnabled = false;
        }
        if ((dirtyFlags & 0x280020L) != 0 && rateBooking != null) {
            refreshListener = rateBooking.retryClickListener;
        } else {
            refreshListener = null;
        }
        if ((dirtyFlags & 0x220020L) != 0) {
            if (rateBooking != null) {
                showProgress = rateBooking.isLoading;
            } else {
                showProgress = false;
            }
            if ((dirtyFlags & 0x220020L) != 0) {
                if (showProgress) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if (!showProgress) {
                progressViewVisibility = View.GONE;
            } else {
                progressViewVisibility = View.VISIBLE;
            }
        } else {
            showProgress = false;
            progressViewVisibility = View.VISIBLE;
        }
        // Each section is shown only on its own step: image and qa binary on 0, rating on 1, response on 2
        if ((dirtyFlags & 0x200420L) != 0 && rateBooking != null && rateBooking.selectedOption != 0) {
            imageVisibility = View.GONE;
        } else {
            imageVisibility = View.VISIBLE;
        }
        // One flag hides the page header, the action button and the separator together, and only
        // on step 1.
        if ((dirtyFlags & 0x2000a0L) != 0 && rateBooking != null && rateBooking.selectedOption == 1) {
            actionVisibility = View.GONE;
        } else {
            actionVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x202020L) != 0 && rateBooking != null) {
            submitClickListener = rateBooking.submitClickListener;
        } else {
            submitClickListener = null;
        }
        // Example: with selectedOption 2 the response item is VISIBLE, and with 0 or 1 it is GONE.
        // With no view model it stays VISIBLE.
        responseItemVisibility = (dirtyFlags & 0x201020L) != 0 && rateBooking != null && rateBooking.selectedOption != 2 ? View.GONE : View.VISIBLE;
        if ((dirtyFlags & 0x230020L) != 0) {
            if (rateBooking != null) {
                showNoContentView = rateBooking.hasError;
            } else {
                showNoContentView = false;
            }
            if ((dirtyFlags & 0x230020L) != 0) {
                if (showNoContentView) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    // 0x1000000 marks that the no content view is hidden. The block after this one
                    // tests it to decide whether to read isLoading for the frame.
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            showNoContentView = false;
        }
        if ((dirtyFlags & 0x200022L) != 0) {
            if (rateBooking != null) {
                ratingItem = rateBooking.ratingItem;
            } else {
                ratingItem = null;
            }
            // Registering slot 1 on the current rating item drops the observer on any previous
            // one, so onChangeRatingItem hears only from the item shown. Slots 2, 3 and 4 below do
            // the same.
            updateRegistration(1, ratingItem);
        } else {
            ratingItem = null;
        }
        if ((dirtyFlags & 0x200024L) != 0) {
            if (rateBooking != null) {
                qaBinary = rateBooking.notVisitedQuestion;
            } else {
                qaBinary = null;
            }
            updateRegistration(2, qaBinary);
        } else {
            qaBinary = null;
        }
        // The submit button shows only on steps 1 and 2 while neither progress nor the no content view is shown
        if ((dirtyFlags & 0x204020L) != 0 && rateBooking != null) {
            int currentStep = rateBooking.selectedOption;
            // Example: step 1 with isLoading and hasError both false gives VISIBLE. Step 1 while
            // loading, or step 0 in any state, gives GONE.
            if (currentStep != 1 && currentStep != 2 || rateBooking.isLoading || rateBooking.hasError) {
                submitVisibility = View.GONE;
            } else {
                submitVisibility = View.VISIBLE;
            }
        } else {
            submitVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x200820L) != 0 && rateBooking != null && rateBooking.selectedOption != 1) {
            ratingItemVisibility = View.GONE;
        } else {
            ratingItemVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x200028L) != 0) {
            if (rateBooking != null) {
                responseItem = rateBooking.feedbackResponseItem;
            } else {
                responseItem = null;
            }
            updateRegistration(3, responseItem);
        } else {
            responseItem = null;
        }
        if ((dirtyFlags & 0x200220L) != 0 && rateBooking != null) {
            actionButtonText = rateBooking.title;
        } else {
            actionButtonText = null;
        }
        if ((dirtyFlags & 0x200420L) != 0 && rateBooking != null && rateBooking.selectedOption != 0) {
            qaBinaryVisibility = View.GONE;
        } else {
            qaBinaryVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x200030L) != 0) {
            if (rateBooking != null) {
                pageHeaderViewModel = rateBooking.pageHeader;
            } else {
                pageHeaderViewModel = null;
            }
            updateRegistration(4, pageHeaderViewModel);
        } else {
            pageHeaderViewModel = null;
        }
    } else {
        pageHeaderViewModel = null;
        qaBinaryVisibility = View.VISIBLE;
        ratingItem = null;
        actionButtonText = null;
        actionVisibility = View.VISIBLE;
        qaBinary = null;
        ratingItemVisibility = View.VISIBLE;
        responseItem = null;
        actionButtonClickListener = null;
        imageVisibility = View.VISIBLE;
        responseItemVisibility = View.VISIBLE;
        showNoContentView = false;
        showProgress = false;
        progressViewVisibility = View.VISIBLE;
        submitEnabled = false;
        submitVisibility = View.VISIBLE;
        submitClickListener = null;
        refreshListener = null;
    }
    // With the no content view hidden, the frame depends on progress alone, so isLoading is read
    // here even when the 0x220020 block was skipped. For example, with only 0x10000 dirty,
    // showProgress would otherwise stay false and hide the frame while loading.
    if ((dirtyFlags & 0x1000000L) != 0) {
        if (rateBooking != null) {
            showProgress = rateBooking.isLoading;
        }
        if ((dirtyFlags & 0x220020L) != 0) {
            if (showProgress) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        }
    }
    // The container holding the no content view and the progress view shows when either of them does
    int containerVisibility;
    if ((dirtyFlags & 0x230020L) != 0) {
        boolean showContainer = showProgress;
        if (showNoContentView) {
            showContainer = true;
        }
        if ((dirtyFlags & 0x230020L) != 0) {
            dirtyFlags |= showContainer ? 0x8000000L : 0x4000000L;
        }
        containerVisibility = showContainer ? View.VISIBLE : View.GONE;
    } else {
        containerVisibility = View.VISIBLE;
    }
    if ((dirtyFlags & 0x2000a0L) != 0) {
        // The page header is hidden through the root view of its included binding. Its view model
        // is still set below.
        this.pageHeader.getRoot().setVisibility(actionVisibility);
        this.mboundView3.setVisibility(actionVisibility);
        this.mboundView4.setVisibility(actionVisibility);
    }
    if ((dirtyFlags & 0x200030L) != 0) {
        this.pageHeader.setViewModel(pageHeaderViewModel);
    }
    if ((dirtyFlags & 0x200420L) != 0) {
        this.mboundView1.setVisibility(imageVisibility);
    }
    if ((dirtyFlags & 0x200060L) != 0) {
        // Runs on bit 0x40 from field 669 or on a full rebind, separately from the image's
        // visibility.
        BindingUtils.loadImageWithVisibility(this.mboundView1, null, true);
    }
    if ((dirtyFlags & 0x200420L) != 0) {
        this.mboundView100.getRoot().setVisibility(qaBinaryVisibility);
    }
    if ((dirtyFlags & 0x200024L) != 0) {
        this.mboundView100.setViewModel(qaBinary);
    }
    if ((dirtyFlags & 0x200820L) != 0) {
        this.mboundView101.getRoot().setVisibility(ratingItemVisibility);
    }
    if ((dirtyFlags & 0x200022L) != 0) {
        this.mboundView101.setItem(ratingItem);
    }
    if ((dirtyFlags & 0x201020L) != 0) {
        this.mboundView102.getRoot().setVisibility(responseItemVisibility);
    }
    if ((dirtyFlags & 0x200028L) != 0) {
        this.mboundView102.setViewModel(responseItem);
    }
    if ((dirtyFlags & 0x200120L) != 0) {
        this.mboundView3.setOnClickListener(actionButtonClickListener);
    }
    if ((dirtyFlags & 0x200220L) != 0) {
        this.mboundView3.setButtonText(actionButtonText);
    }
    if ((dirtyFlags & 0x202020L) != 0) {
        this.mboundView5.setOnClickListener(submitClickListener);
    }
    if ((dirtyFlags & 0x204020L) != 0) {
        this.mboundView5.setVisibility(submitVisibility);
    }
    if ((dirtyFlags & 0x208020L) != 0) {
        this.mboundView5.setEnabled(submitEnabled);
    }
    if ((dirtyFlags & 0x230020L) != 0) {
        this.mboundView6.setVisibility(containerVisibility);
    }
    if ((dirtyFlags & 0x210020L) != 0) {
        // Takes the boolean rather than a visibility constant. It runs on 0x10000 or a full
        // rebind.
        NoContentView.bindVisibility(this.noContentView, showNoContentView);
    }
    if ((dirtyFlags & 0x240020L) != 0) {
        // Runs on bit 0x40000, from field 340, or on a full rebind.
        this.noContentView.setNoContentViewType(0);
    }
    if ((dirtyFlags & 0x280020L) != 0) {
        this.noContentView.setOnRefreshListener(refreshListener);
    }
    if ((dirtyFlags & 0x220020L) != 0) {
        this.progressView.setVisibility(progressViewVisibility);
    }
    // Included bindings run last, after their view models and root visibility are set above, so
    // they bind the values from this pass.
    executeBindingsOn(pageHeader);
    executeBindingsOn(mboundView100);
    executeBindingsOn(mboundView101);
    executeBindingsOn(mboundView102);
  }
}
