/*
 * Answers a bill info row's request for a generic popup. It finds the order items of the requested
 * type in the presenter's current tab, unwraps their popup containers and asks the view to show
 * the result. The presenter is reached through the adapter's listener, so that listener must be an
 * OrderSummaryActivity.AdapterListener.
 */
package com.library.zomato.ordering.order.ordersummary;

import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.deprecated.billInfo.BillInfoView;
import com.zomato.commons.helpers.ListUtils;

import java.util.ArrayList;

public final class OrderSummaryItemHolder implements BillInfoView.BillInfoListener{
    public final OrderSummaryAdapter adapter;

    public OrderSummaryItemHolder(OrderSummaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void showGenericPopupForType(String type) {
        // This cast throws ClassCastException if the adapter carries any other listener
        // implementation.
        OrderSummaryPresenter presenter = ((OrderSummaryActivity.AdapterListener) adapter.listener).activity.presenter;
        OrderSummaryView view = presenter.viewRef.get();
        if (view != null) {
            ZTab tab = presenter.currentTab;
            // Nothing is shown until fetchTab has stored a tab with at least one order item.
            if (tab != null && tab.getOrder() != null && presenter.currentTab.getOrder().getAllOrderItem() != null
                    && presenter.currentTab.getOrder().getAllOrderItem().size() > 0) {
                ArrayList<OrderItem> allOrderItems = presenter.currentTab.getOrder().getAllOrderItem();
                ArrayList<OrderItem.Container> popupItems = null;
                // the last order item of the requested type supplies the popup items
                for (int i = 0; i < allOrderItems.size(); i++) {
                    // A null type argument just matches nothing, but an order item whose own type
                    // is null throws here. For example, with item types A, B, A and argument A,
                    // the popup comes from the third item.
                    if (allOrderItems.get(i).type.equals(type)) {
                        popupItems = allOrderItems.get(i).getGenericPopupItems();
                    }
                }
                if (!ListUtils.isEmpty(popupItems)) {
                    // Each container is unwrapped to its inner item. The view is called only when
                    // the matching order item had popup entries.
                    ArrayList items = new ArrayList<>();
                    for (int i = 0; i < popupItems.size(); i++) {
                        items.add(popupItems.get(i).getItem());
                    }
                    if (!items.isEmpty()) {
                        view.showGenericPopupItems(items);
                    }
                }
            }
        }
    }
}
