/*
 * Keeps a cart's order lines in one list per bill section and gives flattened views of them for
 * analytics and server payloads. Gson fills the lists first. populateItemLists must then run
 * before any line's groups are read: it walks every line from getAllOrderItem, unwraps the JSON
 * group and item containers into plain lists, and then lets the dropdown data fill itself from
 * this order. getAllItems wraps the same flattened lines back into containers that match the JSON
 * shape. Every section is a public, mutable field, so a caller that replaces one changes what
 * these methods see next.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.action.AddRemoveBillItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order as the cart holds it: the dishes and every bill section (subtotals, taxes, charges,
 * discounts, tip and the like), each a list of order lines. Sections left out of the JSON stay
 * empty lists.
 */
public class Order implements Serializable {

    /**
     * Starts non-null because Gson builds the object through the no-arg constructor, which runs
     * this initialiser. A key sent as JSON null still sets the field to null, which is why the
     * methods below check for null.
     */
    @Expose
    @SerializedName("dishes")
    public ArrayList<OrderItem> dishes = new ArrayList<>();

    @Expose
    @SerializedName("subtotal2")
    public ArrayList<OrderItem> subtotal2 = new ArrayList<>();

    @Expose
    @SerializedName("total")
    public ArrayList<OrderItem> total = new ArrayList<>();

    @Expose
    @SerializedName("alternate_total")
    public ArrayList<OrderItem> alternate_total = new ArrayList<>();

    @Expose
    @SerializedName("donations")
    public ArrayList<OrderItem> donations = new ArrayList<>();

    @Expose
    @SerializedName("misc")
    public ArrayList<OrderItem> misc = new ArrayList<>();

    @Expose
    @SerializedName("salt_discounts")
    public ArrayList<OrderItem> salt_discounts = new ArrayList<>();

    @Expose
    @SerializedName("voucher_discounts")
    public ArrayList<OrderItem> voucher_discounts = new ArrayList<>();

    @Expose
    @SerializedName("pro_discount")
    public ArrayList<OrderItem> pro_discount = new ArrayList<>();

    @Expose
    @SerializedName("loyalty_discounts")
    public ArrayList<OrderItem> loyalty_discounts = new ArrayList<>();

    @Expose
    @SerializedName("taxes")
    public ArrayList<OrderItem> taxes = new ArrayList<>();

    @Expose
    @SerializedName("charges")
    public ArrayList<OrderItem> charges = new ArrayList<>();

    @Expose
    @SerializedName("taxes_and_charges")
    public ArrayList<OrderItem> taxesAndCharges = new ArrayList<>();

    @Expose
    @SerializedName("popup_items")
    public ArrayList<OrderItem> popUpItems = new ArrayList<>();

    @Expose
    @SerializedName("subtotal_summary")
    public ArrayList<OrderItem> subtotal_summary = new ArrayList<>();

    @Expose
    @SerializedName("loyalty_burn")
    public ArrayList<OrderItem> loyalty_burn = new ArrayList<>();

    @Expose
    @SerializedName("loyalty_earn")
    public ArrayList<OrderItem> loyalty_earn = new ArrayList<>();

    @Expose
    @SerializedName("cart_info_text")
    public ArrayList<OrderItem> cart_info_text = new ArrayList<>();

    @Expose
    @SerializedName("salt_dish_discount")
    public ArrayList<OrderItem> salt_dish_discount = new ArrayList<>();

    @Expose
    @SerializedName("surge_charge")
    public ArrayList<OrderItem> surge_charge = new ArrayList<>();

    @Expose
    @SerializedName("referral_discount")
    public ArrayList<OrderItem> referral_discount = new ArrayList<>();

    @Expose
    @SerializedName("replaced_order_total")
    public ArrayList<OrderItem> replacedOrderTotal = new ArrayList<>();

    @Expose
    @SerializedName("gold_membership")
    public ArrayList<OrderItem> gold_membership = new ArrayList<>();

    @Expose
    @SerializedName("on_time_or_free")
    public ArrayList<OrderItem> on_time_or_free = new ArrayList<>();

    @Expose
    @SerializedName("priority_delivery")
    public ArrayList<OrderItem> priority_delivery = new ArrayList<>();

    @Expose
    @SerializedName("tip")
    public ArrayList<OrderItem> tip = new ArrayList<>();

    @Expose
    @SerializedName("restaurant_total")
    public ArrayList<OrderItem> restaurantTotal = new ArrayList<>();

    @Expose
    @SerializedName("payment_page_items")
    public ArrayList<OrderItem> paymentPageItems = new ArrayList<>();

    @Expose
    @SerializedName("subtotal_summary_popup_items")
    public ArrayList<OrderItem> subtotalSummaryPopupItems = new ArrayList<>();

    @Expose
    @SerializedName("cancellation_popup_items")
    public ArrayList<OrderItem> cancellationPopUpItems = new ArrayList<>();

    /**
     * Not one of the flattened sections. populateItemLists only hands it this order.
     */
    @Expose
    @SerializedName("dropdown_data")
    public CartBillDropdownData dropdownData;

    /**
     * Bill lines added or removed on the client since the last cart calculation.
     */
    public ArrayList<AddRemoveBillItem> actionBillItems = new ArrayList<>();

    public ArrayList<OrderItem> getDishes() {
        return dishes;
    }

    public void setDishes(ArrayList<OrderItem> dishes) {
        this.dishes = dishes;
    }

    /**
     * The item ids of the dishes in cart order, sent as the "item_ids" analytics value.
     */
    public ArrayList<String> getAllItemIds() {
        // Gives one id per dish in cart order and keeps duplicates. The list is empty when dishes
        // is null or empty.
        ArrayList<String> ids = new ArrayList<>();
        if (dishes != null) {
            for (OrderItem item : dishes) {
                ids.add(item.item_id);
            }
        }
        return ids;
    }

    /**
     * The lines of every section in one list, dishes first; null sections are skipped.
     */
    public ArrayList<OrderItem> getAllOrderItem() {
        ArrayList<OrderItem> allItems = new ArrayList<>();
        // Sections are visited in this fixed order, so dishes come first and the popup sections
        // last. dropdownData and actionBillItems are not included. A line object that sits in two
        // sections is added twice.
        ArrayList<?>[] sections = new ArrayList<?>[]{
            dishes, subtotal2, total, alternate_total, donations, misc, salt_discounts, voucher_discounts, pro_discount, loyalty_discounts, taxes, charges, taxesAndCharges, popUpItems, subtotal_summary, loyalty_burn, loyalty_earn, cart_info_text, salt_dish_discount, surge_charge, referral_discount, replacedOrderTotal, gold_membership, on_time_or_free, priority_delivery, tip, restaurantTotal, paymentPageItems, subtotalSummaryPopupItems, cancellationPopUpItems
        };
        for (ArrayList<?> section : sections) {
            if (section == null) continue;
            for (Object item : section) {
                // The elements are already typed OrderItem. The check also drops null elements,
                // because instanceof is false for null.
                if (item instanceof OrderItem) {
                    allItems.add((OrderItem) item);
                }
            }
        }
        return allItems;
    }

    /**
     * Every line of getAllOrderItem(), each in an item container, in the same order.
     */
    public ArrayList<OrderItem.Container> getAllItems() {
        ArrayList<OrderItem.Container> containers = new ArrayList<>();
        // Each container is new but wraps the same OrderItem instance, so an edit made through a
        // container changes the order's line.
        for (OrderItem item : getAllOrderItem()) {
            OrderItem.Container container = new OrderItem.Container();
            container.item = item;
            containers.add(container);
        }
        return containers;
    }

    /**
     * Fills the lists the server sends wrapped: the groups of every line from their containers,
     * and the dropdown's items.
     */
    public void populateItemLists() {
        // Only top-level lines are visited here. Lines nested inside groups are reached by the
        // recursion in setGroupsFromGroupContainersInOrderItem.
        for (OrderItem item : getAllOrderItem()) {
            setGroupsFromGroupContainersInOrderItem(item);
        }
        // Skipped when the response had no dropdown_data.
        if (dropdownData != null) {
            dropdownData.populate(this);
        }
    }

    /**
     * Unwraps the item's groups from their JSON containers into its groups list, and the items of
     * each group from theirs, all the way down.
     */
    public void setGroupsFromGroupContainersInOrderItem(OrderItem orderItem) {
        // A null item or null containers returns early and leaves groups as they are. An empty
        // containers list, by contrast, replaces groups with an empty list.
        if (orderItem == null || orderItem.groupContainers == null) return;
        ArrayList<OrderGroup> groups = new ArrayList<>();
        for (OrderGroup.Container groupContainer : orderItem.groupContainers) {
            // Null containers and containers without a group are skipped, so groups can be shorter
            // than groupContainers. For example, three containers with one null give two groups.
            OrderGroup group = groupContainer != null ? groupContainer.getOrderGroup() : null;
            if (group == null) continue;
            // When a group has no item containers, its items list stays as Gson or earlier code
            // set it.
            if (group.getItemContainers() != null) {
                ArrayList<OrderItem> items = new ArrayList<>();
                for (OrderItem.Container itemContainer : group.getItemContainers()) {
                    OrderItem item = itemContainer != null ? itemContainer.getItem() : null;
                    if (item == null) continue;
                    // Recurses so a nested item's own groups are unwrapped before it is added. The
                    // depth follows the JSON nesting.
                    setGroupsFromGroupContainersInOrderItem(item);
                    items.add(item);
                }
                group.setItems(items);
            }
            groups.add(group);
        }
        // Replaces the line's groups reference, so a list a caller got from getGroups earlier is
        // no longer the line's list.
        orderItem.setGroups(groups);
    }
}
