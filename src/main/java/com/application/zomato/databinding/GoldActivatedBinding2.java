/*
 * Shows five lines of text from a GoldActivatedViewModel's page data in five ZTextViews under a
 * LinearLayout; a Lottie view is mapped but never bound. setViewModel registers the model in
 * observable slot 0, sets the model-change bit and requests a rebind, and onFieldChange sets the
 * same bit when the model reports field 0. executeBindings takes and clears the flags under the
 * lock, reads the page data and pushes each string through PaymentsBindingAdapters.setText. The
 * flags are only touched inside synchronized blocks because change events can arrive while a
 * binding pass runs.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.data.GoldActivatedData;
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldActivatedViewModel;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.PaymentsBindingAdapters;

public final class GoldActivatedBinding2 extends GoldActivatedBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.av_from_code, 6);
  }
  // views
  @NonNull
  public final ZTextView mboundView1;
  @NonNull
  public final ZTextView mboundView2;
  @NonNull
  public final ZTextView mboundView3;
  @NonNull
  public final ZTextView mboundView4;
  @NonNull
  public final ZTextView mboundView5;

  /**
   * Bit 0x1 marks a view model change and 0x2 a full rebind from invalidateAll; -1 keeps every bit
   * set until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public GoldActivatedBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Seven slots: slot 0 is the root, slots 1 to 5 are the text views, and slot 6 comes from the
    // sViewsWithIds table.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
    final ZLottieAnimationView bboundViewBinding6 = (ZLottieAnimationView) bindings[6];
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (ZTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ZTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ZTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ZTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ZTextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (702 == variableId) {
          setViewModel((GoldActivatedViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((GoldActivatedViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(GoldActivatedViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
      return true;
    }
      return false;
  }

  @Override
  public void setViewModel(@Nullable GoldActivatedViewModel ViewModel) {
    // Registering in slot 0 routes this model's later change events to onFieldChange with
    // localFieldId 0.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(702);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under one lock means a change that lands during binding sets a
    // fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoldActivatedViewModel viewModel = this.viewModel;
    String viewModelAmountText = null;
    String viewModelSubText = null;
    String viewModelTitleText = null;
    String viewModelTaxText = null;
    String viewModelTotalText = null;

    // Mask 0x3 covers both bits, so either a new model or a full rebind recomputes all five texts;
    // with a null model every text stays null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            GoldActivatedData viewModelPageData = viewModel.pageData;
            viewModelAmountText = viewModelPageData.offerText;
            viewModelSubText = viewModelPageData.greetingSubText;
            viewModelTitleText = viewModelPageData.greetingText;
            viewModelTaxText = viewModelPageData.visitTimeDisplayString;
            viewModelTotalText = null; // GoldActivatedData carries no total text
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        PaymentsBindingAdapters.setText(this.mboundView1, viewModelAmountText, null);
        PaymentsBindingAdapters.setText(this.mboundView2, viewModelSubText, null);
        PaymentsBindingAdapters.setText(this.mboundView3, viewModelTitleText, null);
        PaymentsBindingAdapters.setText(this.mboundView4, viewModelTaxText, null);
        PaymentsBindingAdapters.setText(this.mboundView5, viewModelTotalText, null);
    }
  }
}
