/*
 * Typed view holder for the activity_referral layout: share texts and button, a dashed promo-code
 * button, a no-content view, a progress container, and headerContainer, the nested binding of an
 * included payment header layout. It also carries one binding variable, mTitle, which the concrete
 * subclass pushes into that header when bindings run. The static bind and inflate methods follow
 * the usual data binding pattern, keyed on the activity_referral resource.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.PageHeaderViewModel;
import com.zomato.ui.android.buttons.ZDashedButton;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ActivityReferralBinding extends ViewDataBinding {

  @NonNull
  public final ZDashedButton freeMealPromocodeText;

  /**
   * headerContainer is a child binding, not a View; its root sits inside sharePromoContainer.
   */
  @NonNull
  public final PaymentPageHeaderLayoutBinding headerContainer;

  @NonNull
  public final NoContentView referralNoData;

  @NonNull
  public final LinearLayout referralProgressContainer;

  @NonNull
  public final ZTextView shareMsg;

  @NonNull
  public final ZTextView shareMsgSubtext;

  @NonNull
  public final ZButton sharePromoButton;

  @NonNull
  public final RelativeLayout sharePromoContainer;

  /**
   * Public so the subclass can read it; assigning it directly skips the observation and rebinding
   * that setTitle performs.
   */
  public PageHeaderViewModel mTitle;

  public ActivityReferralBinding(Object bindingComponent, View view, int localFieldCount, ZDashedButton freeMealPromocodeText, PaymentPageHeaderLayoutBinding headerContainer, NoContentView referralNoData, LinearLayout referralProgressContainer, ZTextView shareMsg, ZTextView shareMsgSubtext, ZButton sharePromoButton, RelativeLayout sharePromoContainer) {
    super(bindingComponent, view, localFieldCount);
    this.freeMealPromocodeText = freeMealPromocodeText;
    this.headerContainer = headerContainer;
    this.referralNoData = referralNoData;
    this.referralProgressContainer = referralProgressContainer;
    this.shareMsg = shareMsg;
    this.shareMsgSubtext = shareMsgSubtext;
    this.sharePromoButton = sharePromoButton;
    this.sharePromoContainer = sharePromoContainer;
  }

  public static ActivityReferralBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, (Object) null);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
  }

  /**
   * Returns the last value given to setTitle, or null before any.
   */
  public PageHeaderViewModel getTitle() {
    return this.mTitle;
  }

  @Deprecated
  public static ActivityReferralBinding bind(@NonNull View view, Object bindingComponent) {
    // Looks up the binding for a view already inflated from activity_referral.
    return (ActivityReferralBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_referral);
  }

  @Deprecated
  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
    // Inflates activity_referral so the returned binding has every view field and the header
    // binding filled.
    return (ActivityReferralBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_referral, viewGroup, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater layoutInflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(layoutInflater, (Object) null);
  }

  @Deprecated
  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater layoutInflater, Object bindingComponent) {
    // No parent and no attaching, so the root gets no layout parameters yet.
    return (ActivityReferralBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_referral, (ViewGroup) null, false, bindingComponent);
  }

  /**
   * Implementations store the model, start observing it and schedule a rebind that hands it to the
   * header.
   */
  public abstract void setTitle(PageHeaderViewModel title);
}
