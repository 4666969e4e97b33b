/*
 * Declares the data binding for the rate booking screen. It holds the page header binding, the no
 * content view and the progress view that the implementing subclass finds, plus the current
 * RateBookingViewModel. setRateBooking assigns that view model, and the subclass implements it.
 */
package com.zomato.android.book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.nitro.ratebooking.RateBookingViewModel;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public abstract class RateBookingBinding extends ViewDataBinding {
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final ZProgressView progressView;

  public RateBookingViewModel mRateBooking;

  public RateBookingBinding(Object _bindingComponent, View _root,
      PageHeaderBinding pageHeader, NoContentView noContentView, ZProgressView progressView) {
    // The count of six matches observer slots 0 to 5, which the implementing subclass registers
    // and switches on in onFieldChange.
    super(_bindingComponent, _root, 6);
    this.pageHeader = pageHeader;
    this.noContentView = noContentView;
    this.progressView = progressView;
  }

  public abstract void setRateBooking(RateBookingViewModel rateBooking);
}
