package com.library.zomato.ordering.order;

import com.library.zomato.ordering.data.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderItemUtils {

	/**
	 * Returns the non-null items whose isHidden property is false.
	 */
	public static ArrayList<OrderItem> filterVisible(final List<OrderItem> items) {
		ArrayList<OrderItem> visibleItems = new ArrayList<>();
		if (items != null) {
			for (OrderItem item : items) {
				if (item != null && !item.isHidden()) {
					visibleItems.add(item);
				}
			}
		}
		return visibleItems;
	}

	/**
	 * Returns the non-null items for which shouldDeterSendingItem is false.
	 */
	public static ArrayList<OrderItem> filterSendable(final ArrayList<OrderItem> items) {
		ArrayList<OrderItem> sendableItems = new ArrayList<>();
		if (items != null) {
			for (OrderItem item : items) {
				if (item != null && !item.shouldDeterSendingItem()) {
					sendableItems.add(item);
				}
			}
		}
		return sendableItems;
	}

	/**
	 * A new list holding the same items; null stays null.
	 */
	public static <T> ArrayList<T> copyList(final List<T> list) {
		return list == null ? null : new ArrayList<>(list);
	}

}
