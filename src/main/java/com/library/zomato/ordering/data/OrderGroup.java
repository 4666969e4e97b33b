/*
 * Describes a named group of order items read from JSON. The items are kept both as a list of
 * OrderItem.Container wrappers under "items" and as a flat OrderItem list under "items_",
 * alongside identifiers, a metadata string and a minimum count. The nested Container wraps one
 * group under the "group" key. Both types can be cloned. OrderGroup's clone replaces the copy's
 * flat item list with the list returned by ZUtil.cloneList, while every other field, including
 * itemContainers, still points at the same objects as the original.
 */
package com.library.zomato.ordering.data;

import android.support.v4.media.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.ZUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderGroup implements Serializable, Cloneable {
    @Expose
    @SerializedName("id")
    public String id ="";

    @Expose
    @SerializedName("name")
    public String name = "";

    @Expose
    @SerializedName("label")
    public String label = "";

    /**
     * Wrapped form of the items; clone does not replace this list, so a copy and its original
     * share it, and edits made through either show in both.
     */
    @Expose
    @SerializedName("items")
    public ArrayList<OrderItem.Container> itemContainers = new ArrayList<OrderItem.Container>();

    /**
     * Flat item list under its own JSON key; this is the only list that clone swaps for the
     * ZUtil.cloneList result.
     */
    @Expose
    @SerializedName("items_")
    public ArrayList<OrderItem> items = new ArrayList<OrderItem>();

    @Expose
    @SerializedName("group_metadata")
    public String group_metadata = "";

    @Expose
    @SerializedName("parent_obj_id")
    private String parent_obj_id = "";

    @Expose
    @SerializedName("obj_id")
    private String obj_id = "";

    @Expose
    @SerializedName("name_slug")
    private String nameSlug = "";

    @Expose
    @SerializedName("entity_type")
    public String entityType = "";

    @Expose
    @SerializedName("min")
    public int min = 0;

    @Override
    public Object clone() {
        try {
            // super.clone copies every field by reference, so without the next step the copy's
            // items would be the original's list; setItems swaps in the list that ZUtil.cloneList
            // builds from it.
            OrderGroup orderGroup = (OrderGroup)super.clone();
            orderGroup.setItems(ZUtil.cloneList(orderGroup.getItems()));

            return orderGroup;
        } catch (CloneNotSupportedException e) {
            // OrderGroup implements Cloneable, so super.clone does not throw here; if it did, the
            // exception would be passed to d.f and that call's result returned.
            return d.f(e);
        }
    }

    public String getEntityType() {
        return entityType;
    }

    public String getGroup_metadata() {
        return group_metadata;
    }

    public String getId() {
        return id;
    }

    public ArrayList<OrderItem.Container> getItemContainers() {
        return itemContainers;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public int getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public String getNameSlug() {
        return nameSlug;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getParent_obj_id() {
        return parent_obj_id;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setGroup_metadata(String group_metadata) {
        this.group_metadata = group_metadata;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemContainers(ArrayList<OrderItem.Container> itemContainers) {
        this.itemContainers = itemContainers;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameSlug(String nameSlug) {
        this.nameSlug = nameSlug;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setParent_obj_id(String parent_obj_id) {
        this.parent_obj_id = parent_obj_id;
    }

    public static class Container implements Serializable, Cloneable {

        @Expose
        @SerializedName("group")
        public OrderGroup orderGroup;

        @Override
        public Object clone() {
            try {
                // Shallow copy: the new Container points at the same OrderGroup as the original,
                // so changes to that group show through both.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                return d.f(e);
            }
        }

        public OrderGroup getOrderGroup() {
            return orderGroup;
        }

        public void setOrderGroup(OrderGroup orderGroup) {
            this.orderGroup = orderGroup;
        }
    }
}
