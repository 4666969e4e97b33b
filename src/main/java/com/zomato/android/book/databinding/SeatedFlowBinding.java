/*
 * Declares the data binding for the seated flow screen. It holds the page header binding, the no
 * content view, the progress view and the current SeatedFlowViewModel, which setSeatedFlow
 * assigns. A subclass supplies the views and implements the setter.
 */
package com.zomato.android.book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public abstract class SeatedFlowBinding extends ViewDataBinding {
  @NonNull
  public final PageHeaderBinding pageHeader;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final ZProgressView progressView;

  public SeatedFlowViewModel mSeatedFlow;

  public SeatedFlowBinding(Object _bindingComponent, View _root,
      PageHeaderBinding pageHeader, NoContentView noContentView, ZProgressView progressView) {
    // The base class is sized for six observed objects, the number of slots a subclass can
    // register.
    super(_bindingComponent, _root, 6);
    this.pageHeader = pageHeader;
    this.noContentView = noContentView;
    this.progressView = progressView;
  }

  public abstract void setSeatedFlow(SeatedFlowViewModel seatedFlow);
}
