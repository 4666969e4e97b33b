/*
 * Shows a custom dialog that can list order items in a RecyclerView in place of its message text.
 * TreatsDialogBuilder.show creates the dialog and calls its show, which runs the parent's show and
 * then builds TreatsDialogViews. Only after that does it style the buttons, title and message
 * through those views. The order matters: binding is null until TreatsDialog.show has run. When
 * the builder holds a non-empty item list, the list is shown and the message hidden; otherwise the
 * message stays and the list is untouched.
 */
package com.library.zomato.ordering.treats;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.views.OrderItemsAdapter;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.dialog.DefaultDialogButtonListener;
import com.zomato.ui.atomiclib.snippets.dialog.DialogShower;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

import java.util.ArrayList;

public final class TreatsDialog extends ZCustomDialog {
    /**
     * Context the dialog was created with; it is used for the items adapter, for a fallback list
     * and for its layout manager.
     */
    public Context dialogContext;

    public static final class TreatsDialogBuilder extends ZCustomDialogBuilder implements DialogShower {
        public ArrayList<OrderItem> orderItems;

        // The builder's own copy of the context; the parent keeps its context private.
        private final Context context;

        public TreatsDialogBuilder(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public ZCustomDialog show() {
            // Each call builds and shows a new dialog, and the builder's stored texts, colors and
            // listeners are copied onto it only once it is shown, because its views are looked up
            // in show.
            TreatsDialog treatsDialog = new TreatsDialog(this.context);
            treatsDialog.show();
            treatsDialog.binding.positiveButton.setTextColor(getPositiveColor());
            treatsDialog.binding.negativeButton.setTextColor(getNegativeColor());
            treatsDialog.setPositiveText(getPositiveText());
            treatsDialog.binding.positiveButton.setTextColor(getPositiveColor());
            treatsDialog.setNegativeText(getNegativeText());
            treatsDialog.binding.negativeButton.setTextColor(getNegativeColor());
            treatsDialog.setTitle(getTitleText());
            treatsDialog.binding.titleView.setTextViewType(35);
            treatsDialog.setMessage(getMessageText());
            // With no listener set, a DefaultDialogButtonListener is created and stored on the
            // builder as well, so the builder and this dialog hold the same instance.
            ZCustomDialog.DialogButtonListener dialogButtonListener = getButtonListener();
            if (dialogButtonListener != null) {
                treatsDialog.setButtonListener(dialogButtonListener);
            } else {
                DefaultDialogButtonListener defaultListener = new DefaultDialogButtonListener();
                setButtonListener(defaultListener);
                treatsDialog.setButtonListener(defaultListener);
            }
            // A cancel listener is attached only when one was given.
            DialogInterface.OnCancelListener onCancelListener = getCancelListener();
            if (onCancelListener != null) {
                treatsDialog.setOnCancelListener(onCancelListener);
            }
            ArrayList<OrderItem> orderItems = this.orderItems;
            // A null or empty list skips this block, leaving the recycler as TreatsDialogViews set
            // it and the message text visible.
            if (orderItems != null && !orderItems.isEmpty()) {
                ArrayList<OrderItem> items = this.orderItems;
                if (items != null) {
                    treatsDialog.binding.recyclerView.setVisibility(View.VISIBLE);
                    treatsDialog.binding.messageView.setVisibility(View.GONE);
                    OrderItemsAdapter adapter = new OrderItemsAdapter(treatsDialog.dialogContext, items);
                    // The same small padding goes above and below the list, with none at the
                    // sides.
                    treatsDialog.binding.recyclerView.setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.padding_small), 0,
                            ResourceUtils.getDimensionPixelSize(R.dimen.padding_small));
                    treatsDialog.binding.recyclerView.setEnabled(false);
                    treatsDialog.binding.recyclerView.setAdapter(adapter);
                } else {
                    treatsDialog.binding.recyclerView.setVisibility(View.GONE);
                }
            }
            return treatsDialog;
        }
    }

    public TreatsDialog(Context context) {
        super(context);
        this.dialogContext = context;
    }

    /** The views of the shown dialog; set by show(), as the parent's own view holder is internal. */
    public TreatsDialogViews binding;

    @Override
    public void show() {
        super.show();
        binding = new TreatsDialogViews();
    }

    /** Views of the dialog layout; the items list is added below the message when the layout has none. */
    public final class TreatsDialogViews {
        /**
         * Field initializers run before the constructor body, so messageView is already set when
         * the constructor uses it as an anchor.
         */
        public final ZTextView titleView = findViewById(R.id.zcustomdialog_title);
        public final ZTextView messageView = findViewById(R.id.zcustomdialog_message);
        public final ZTextView positiveButton = findViewById(R.id.zcustomdialog_positive_button);
        public final ZTextView negativeButton = findViewById(R.id.zcustomdialog_negative_button);
        public final RecyclerView recyclerView;

        TreatsDialogViews() {
            RecyclerView list = findViewById(R.id.recyclerView);
            // When the layout has no recycler with that id, a new hidden one is inserted right
            // after the message in the message's parent, at full width. With the message at index
            // 1, for example, it goes in at index 2.
            if (list == null) {
                list = new RecyclerView(dialogContext);
                list.setVisibility(View.GONE);
                ViewGroup parent = (ViewGroup) messageView.getParent();
                parent.addView(list, parent.indexOfChild(messageView) + 1,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A list found in the layout keeps any layout manager it already has; otherwise a
            // vertical LinearLayoutManager is added, since a RecyclerView lays out nothing without
            // one.
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(new LinearLayoutManager(dialogContext));
            }
            recyclerView = list;
        }
    }
}
