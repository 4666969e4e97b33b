/*
 * Declares the alert dialog's message view, its two buttons and the ZCustomAlertDialog.ViewModel
 * they show. Filling the text and wiring clicks is left to AlertDialogBindingImpl through
 * setViewModel.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.dialogs.ZCustomAlertDialog;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class AlertDialogBinding extends ViewDataBinding {

  public static final int variableId = 0;

  public ZCustomAlertDialog.ViewModel viewModel;

  @NonNull public final ZTextView messageView;

  @NonNull public final ZButton positiveButton;

  @NonNull public final ZButton negativeButton;

  public AlertDialogBinding(Object _bindingComponent, View _root, ZTextView messageView,
      ZButton positiveButton, ZButton negativeButton) {
    // The 1 reserves one observed-object slot, which AlertDialogBindingImpl fills with the view
    // model.
    super(_bindingComponent, _root, 1);
    this.messageView = messageView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  public abstract void setViewModel(ZCustomAlertDialog.ViewModel viewModel);
}
