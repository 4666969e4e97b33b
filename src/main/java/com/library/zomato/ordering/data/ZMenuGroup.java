/*
 * Holds one option group of a menu as parsed from JSON by Gson. It covers the group's selection
 * bounds, labels, reference items, offer and template fields, and UI state such as isExpanded and
 * isBeingSelected. Items arrive wrapped in ZMenuItem.Container objects in itemContainers. The
 * items and subgroups lists carry no @Expose and are filled and read by other code. Copies come
 * three ways: clone, the copy constructor, and Container.getInstance, which copies through Java
 * serialization with a Gson fallback.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.ordering.deprecated.combo.ComboSelectionDetails;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ZMenuGroup implements Serializable, Cloneable {
    /**
     * Object.clone makes a shallow copy, then items and subgroups are replaced by what
     * ZUtil.cloneList returns for each. Every other reference field stays shared with this group,
     * including itemContainers, referenceMenuItems, offerData and selectionTagData. getSubgroups
     * turns a null subgroups list into an empty one first. On CloneNotSupportedException the trace
     * is printed and a plain Object is returned rather than a ZMenuGroup.
     */
    @Override
    public Object clone() {
        try {
            ZMenuGroup zMenuGroup = (ZMenuGroup) super.clone();
            zMenuGroup.setItems(ZUtil.cloneList(zMenuGroup.getItems()));
            zMenuGroup.setSubgroups(ZUtil.cloneList(zMenuGroup.getSubgroups()));
            zMenuGroup.setTrackingMetadata(this.trackingMetadata);
            return zMenuGroup;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new Object();
    }

    @Expose
    @SerializedName(value = "name_slug")
    public String nameSlug;

    public ZMenuCollapseData getCollapseData() {
        return this.collapseData;
    }

    public void setCollapseData(ZMenuCollapseData collapseData) {
        this.collapseData = collapseData;
    }

    @Expose
    @SerializedName(value = "collapse_data")
    private ZMenuCollapseData collapseData;

    public ComboSelectionDetails getComboSelectionDetails() {
        return this.comboSelectionDetails;
    }

    @Expose
    @SerializedName(value = "combo_selection_details")
    private ComboSelectionDetails comboSelectionDetails;

    public String getEntityType() {
        return this.entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    @Expose
    @SerializedName(value = "entity_type")
    public String entityType;

    public int getMaxSelectionsPerItem() {
        return maxSelectionsPerItem;
    }

    @Expose
    @SerializedName(value = "max_selections_per_item")
    public int maxSelectionsPerItem;

    public String getGroupTemplateKind() {
        return groupTemplateKind;
    }

    public void setGroupTemplateKind(String groupTemplateKind) {
        this.groupTemplateKind = groupTemplateKind;
    }

    public String getGroupTemplateType() {
        return groupTemplateType;
    }

    public void setGroupTemplateType(String groupTemplateType) {
        this.groupTemplateType = groupTemplateType;
    }

    @Expose
    @SerializedName("group_template_type")
    public String groupTemplateType;

    @Expose
    @SerializedName("kind")
    public String groupTemplateKind;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Not mapped by Gson; holds expanded or collapsed state set through setExpanded, and the copy
     * constructor carries it over.
     */
    private boolean isExpanded;

    public void setShowOnCart(boolean showOnCart) {
        this.showOnCart = showOnCart;
    }

    public boolean isShowOnCart() {
        return showOnCart;
    }

    /**
     * Bound to the JSON key enable_customisation_edit; it stays false when that key is absent.
     */
    @Expose
    @SerializedName(value = "enable_customisation_edit")
    public boolean showOnCart = false;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Empties the first argument's items and subgroups lists in place, then points that group at
     * the second argument's list objects. Afterwards both groups share the same two ArrayList
     * instances, so a change made through either group shows in the other. The old lists are
     * emptied rather than dropped, so any other holder of them also sees them empty. getSubgroups
     * never returns null, but getItems can, so the first argument needs a non-null items list.
     */
    public static void copyData(ZMenuGroup source, ZMenuGroup target) {
        source.getItems().clear();
        source.setItems(target.getItems());

        source.getSubgroups().clear();
        source.setSubgroups(target.getSubgroups());
    }

    @Expose
    @SerializedName("object_id")
    public String objectId;

    /**
     * Not mapped from JSON; read and written only through getParentID and setParentID, and copied
     * by the copy constructor.
     */
    private String parentId;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name = "";

    @Expose
    @SerializedName("min")
    public int min;

    @Expose
    @SerializedName("max")
    public int max;

    public ArrayList<ReferenceMenuItem> getReferenceMenuItems() {
        return referenceMenuItems;
    }

    @Expose
    @SerializedName(value = "reference_items")
    public ArrayList<ReferenceMenuItem> referenceMenuItems;

    @Expose
    @SerializedName("group_metadata")
    private String group_metadata;

    @Expose
    @SerializedName("label")
    public String label = "";

    @Expose
    @SerializedName("subtitle1")
    public TextData subtitle1 = null;

    @Expose
    @SerializedName("subtitle")
    public String subtitle = "";

    @Expose
    @SerializedName("tracking_metadata")
    private String trackingMetadata;

    /**
     * The JSON key items binds here, each entry wrapped in a ZMenuItem.Container; the items list
     * below is a separate list of plain ZMenuItem objects.
     */
    @Expose
    @SerializedName("items")
    public ArrayList<ZMenuItem.Container> itemContainers = new ArrayList<>();

    public ArrayList<ZMenuItem> items = new ArrayList<>();
    public ArrayList<ZMenuGroup> subgroups = new ArrayList<>();

    /**
     * Gson uses this no-argument constructor when parsing, so keys missing from the JSON leave an
     * empty list and empty strings rather than null; an explicit JSON null still overwrites them.
     */
    public ZMenuGroup() {
        referenceMenuItems = new ArrayList<>();
        group_metadata = "";
        parentId = "";
        objectId = "";
        groupTemplateType = "";
        groupTemplateKind = "";
    }

    public boolean isBeingSelected = false;

    public ArrayList<ZMenuItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public BaseOfferData getOfferData() {
        return offerData;
    }

    public void setOfferData(BaseOfferData offerData) {
        this.offerData = offerData;
    }

    @Expose
    @SerializedName(value = "offer")
    private BaseOfferData offerData;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getTrackingMetadata() {
        return trackingMetadata;
    }

    public void setTrackingMetadata(String trackingMetadata) {
        this.trackingMetadata = trackingMetadata;
    }

    public boolean isBeingSelected() {
        return isBeingSelected;
    }

    public void setBeingSelected(boolean beingSelected) {
        isBeingSelected = beingSelected;
    }

    public String getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Creates a copy of the given group, cloning its items and subgroups.
     */
    public ZMenuGroup(ZMenuGroup group){
        // Only the fields assigned here are copied. objectId, nameSlug, entityType, collapseData,
        // comboSelectionDetails, offerData, trackingMetadata, maxSelectionsPerItem and
        // hideSelectionHint keep their declaration defaults. As a result objectId is null, not the
        // empty string the no-argument constructor sets. subtitle1 and selectionTagData are shared
        // references.
        this.id = group.getId();
        this.name = group.getName();
        this.min = group.getMin();
        this.max = group.getMax();
        this.label = group.getLabel();
        this.subtitle1 = group.getSubtitle1();
        this.subtitle = group.getSubtitle();
        this.selectionTagData = group.getSelectionTagData();
        this.itemContainers = new ArrayList<>();
        this.subgroups = new ArrayList<>();
        this.items = new ArrayList<>();

        //Cloning items
        for(ZMenuItem item : group.getItems()){
            // Each source item is cloned twice: one clone goes into a fresh Container in
            // itemContainers and the other into items, so the two lists hold distinct objects.
            // itemContainers is built from the source's items, not its itemContainers. A source
            // with 3 items gives 3 entries in each list.
            ZMenuItem.Container menuItemContainer = new ZMenuItem.Container();
            menuItemContainer.setMenuItem((ZMenuItem) item.clone());
            itemContainers.add(menuItemContainer);
            items.add((ZMenuItem) item.clone());
        }

        //clone subgroups
        for(ZMenuGroup subgroup : group.getSubgroups()){
            // Subgroups are copied with clone, which handles their own item and subgroup lists
            // through ZUtil.cloneList rather than through this constructor.
            subgroups.add((ZMenuGroup) subgroup.clone());
        }

        this.isBeingSelected = group.isBeingSelected;
        this.isExpanded = group.isExpanded;
        // The reference item list is shared with the source group, not copied.
        this.referenceMenuItems = group.getReferenceMenuItems();
        this.group_metadata = group.group_metadata;
        this.parentId = group.parentId;
        this.groupTemplateType = group.groupTemplateType;
        this.groupTemplateKind = group.groupTemplateKind;
        this.showOnCart = group.showOnCart;
    }

    public ArrayList<ZMenuItem.Container> getItemContainers() {
        return itemContainers;
    }

    public void setItemContainers(
            ArrayList<ZMenuItem.Container> itemContainers) {
        this.itemContainers = itemContainers;
    }

    public String getLabel() {
        return this.label;
    }

    public String getGroup_metadata() {
        return group_metadata;
    }

    public void setGroup_metadata(String group_metadata) {
        this.group_metadata = group_metadata;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Replaces a null list with an empty one and stores it, so clone and copyData never receive
     * null here.
     */
    public ArrayList<ZMenuGroup> getSubgroups() {
        if (subgroups == null) {
            subgroups = new ArrayList<>();
        }
        return subgroups;
    }

    public void setSubgroups(
            ArrayList<ZMenuGroup> subgroups) {
        this.subgroups = subgroups;
    }

    @Expose
    @SerializedName(value = "selection_tag")
    public TagData selectionTagData;

    public TagData getSelectionTagData() {
        return this.selectionTagData;
    }

    public void setSelectionTagData(TagData selectionTagData) {
        this.selectionTagData = selectionTagData;
    }

    public boolean isHideSelectionHint() {
        return hideSelectionHint;
    }

    public void setHideSelectionHint(boolean hideSelectionHint) {
        this.hideSelectionHint = hideSelectionHint;
    }

    @Expose
    @SerializedName(value = "hide_selection_hint")
    private boolean hideSelectionHint;

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public TextData getSubtitle1() {
        return this.subtitle1;
    }

    public void setSubtitle1(TextData subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public void setItems(ArrayList<ZMenuItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentID(String parentID) {
        this.parentId = parentID;
    }

    public String getParentID() {
        return this.parentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameSlug(String nameSlug) {
        this.nameSlug = nameSlug;
    }

    public String getNameSlug() {
        return this.nameSlug;
    }

    public static class Container implements Serializable, Cloneable {
        /**
         * Shallow copy: the clone refers to the same ZMenuGroup as this container.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return new Object();
        }

        @Expose
        @SerializedName("group")
        public ZMenuGroup menuGroup;

        public ZMenuGroup getMenuGroup() {
            return menuGroup;
        }

        public void setMenuGroup(ZMenuGroup menuGroup) {
            this.menuGroup = menuGroup;
        }

        /**
         * Starts with an empty group so getMenuGroup is non-null until it is replaced.
         */
        public Container() {
            menuGroup = new ZMenuGroup();
        }

        public Container(ZMenuGroup menuGroup) {
            this.menuGroup = menuGroup;
        }

        /**
         * Copies a container by writing it with Java serialization into the caller's buffer and
         * reading it back, so every object reachable from it must be Serializable. The buffer is
         * reset first so bytes from an earlier use do not precede the new object. Closing a
         * ByteArrayOutputStream has no effect, so toByteArray still returns the written bytes. If
         * writing or reading fails, for example with NotSerializableException, the cause is logged
         * and the copy comes from a JSON round trip through CommonsKitHelper's Gson instance.
         */
        public static Container getInstance(Container container, ByteArrayOutputStream bos) {
            Container clonedContainer = null;
            try {
                bos.reset();
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(container);
                out.flush();
                out.close();
                bos.close();
                byte[] bytes = bos.toByteArray();
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                clonedContainer = (Container) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                ExceptionLogger.logException(e.getCause());
                // Falls back to a JSON round trip when Java serialization fails
                clonedContainer = (Container) CommonsKitHelper.getGson2().fromJson(
                        CommonsKitHelper.getGson2().toJson(container), Container.class);
            }
            return clonedContainer;
        }
    }
}
