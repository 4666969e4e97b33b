package com.library.zomato.ordering.treats;

import android.content.Context;
import android.content.DialogInterface;

import com.application.zomato.R;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.views.OrderItemsAdapter;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.snippets.dialog.DefaultDialogButtonListener;
import com.zomato.ui.atomiclib.snippets.dialog.DialogShower;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

import java.util.ArrayList;

/**
 * A dialog that shows a list of order items in place of the message text when items are supplied.
 * It keeps its construction context for the items adapter.
 */
public final class TreatsDialog extends ZCustomDialog {
    public Context dialogContext;

    public static final class TreatsDialogBuilder extends ZCustomDialogBuilder implements DialogShower {
        public ArrayList<OrderItem> orderItems;

        public TreatsDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public ZCustomDialog show() {
            // The dialog is shown first, and every setter below acts on the dialog while it is
            // already showing.
            TreatsDialog treatsDialog = new TreatsDialog(this.context);
            treatsDialog.show();
            treatsDialog.binding.positiveButton.setTextColor(this.positiveColor);
            treatsDialog.binding.negativeButton.setTextColor(this.negativeColor);
            treatsDialog.setPositiveText(this.positiveText);
            treatsDialog.binding.positiveButton.setTextColor(this.positiveColor);
            treatsDialog.setNegativeText(this.negativeText);
            treatsDialog.binding.negativeButton.setTextColor(this.negativeColor);
            treatsDialog.setTitle(this.titleText);
            treatsDialog.binding.titleView.setTextViewType(35);
            treatsDialog.setMessage(this.messageText);
            // With no listener set, a DefaultDialogButtonListener is created and also stored back
            // on the builder, so a later show() reuses it.
            ZCustomDialog.DialogButtonListener dialogButtonListener = this.buttonListener;
            if (dialogButtonListener != null) {
                treatsDialog.setButtonListener(dialogButtonListener);
            } else {
                treatsDialog.setButtonListener(this.buttonListener = new DefaultDialogButtonListener());
            }
            DialogInterface.OnCancelListener onCancelListener = getCancelListener();
            if (onCancelListener != null) {
                treatsDialog.setOnCancelListener(onCancelListener);
            }
            // With a non-empty item list, the recycler is made visible and the message view GONE.
            // The recycler gets padding_small above and below and is set disabled. A null or empty
            // list leaves the message view as it was.
            ArrayList<OrderItem> orderItems = this.orderItems;
            if (orderItems != null && !orderItems.isEmpty()) {
                ArrayList<OrderItem> items = this.orderItems;
                if (items != null) {
                    treatsDialog.binding.recyclerView.setVisibility(0);
                    treatsDialog.binding.messageView.setVisibility(8);
                    OrderItemsAdapter adapter = new OrderItemsAdapter(treatsDialog.dialogContext, items);
                    treatsDialog.binding.recyclerView.setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.padding_small), 0,
                            ResourceUtils.getDimensionPixelSize(R.dimen.padding_small));
                    treatsDialog.binding.recyclerView.setEnabled(false);
                    treatsDialog.binding.recyclerView.setAdapter(adapter);
                } else {
                    treatsDialog.binding.recyclerView.setVisibility(8);
                }
            }
            return treatsDialog;
        }
    }

    public TreatsDialog(Context context) {
        super(context);
        this.dialogContext = context;
    }
}
