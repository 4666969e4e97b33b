/*
 * Holds a page of order tabs parsed by Gson: the keys "tabs" and "unrated_orders" fill lists of
 * ZTab.Container wrappers. The separate plain ZTab lists, the wallet display balance and the
 * boolean view of has_more are set only through accessors. Response wraps the whole collection
 * under a "response" key.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.polling.SubscriberChannel;

import java.io.Serializable;
import java.util.ArrayList;

public class ZTabsCollection implements Serializable {

    public ArrayList<ZTab> getOrderingTabs() {
        return orderingTabs;
    }

    public void setOrderingTabs(ArrayList<ZTab> orderingTabs) {
        this.orderingTabs = orderingTabs;
    }

    /**
     * Not annotated, and nothing in this class copies tabs into it from orderingTabContainers; it
     * holds only what setOrderingTabs or direct assignment puts there.
     */
    public ArrayList<ZTab> orderingTabs = new ArrayList<>();

    public ArrayList<ZTab> unratedTabs = new ArrayList<>();

    /**
     * Each entry wraps one tab; call getZtab() on an entry to reach the ZTab.
     */
    @Expose
    @SerializedName("tabs")
    public ArrayList<ZTab.Container> orderingTabContainers = new ArrayList<>();

    public ArrayList<ZTab.Container> getOrderingTabContainers() {
        return orderingTabContainers;
    }

    public void setOrderingTabContainers(ArrayList<ZTab.Container> orderingTabContainers) {
        this.orderingTabContainers = orderingTabContainers;
    }

    /**
     * Wrapped unrated tabs from unrated_orders. As with the ordering lists, unratedTabs is not
     * filled from here.
     */
    @Expose
    @SerializedName("unrated_orders")
    public ArrayList<ZTab.Container> unratedTabContainers = new ArrayList<>();

    /**
     * True only when has_more is exactly 1, so any other number reads as false.
     */
    public boolean isHasMore() {
        return hasMore == 1;
    }

    public void setHasMore(boolean hasMore) {
        if (hasMore) this.hasMore = 1;
        else this.hasMore = 0;
    }

    @Expose
    @SerializedName("subscriber_channel")
    private SubscriberChannel subscriberChannel;

    public ArrayList<ZTab.Container> getUnratedTabContainers() {
        return unratedTabContainers;
    }

    public void setUnratedTabContainers(ArrayList<ZTab.Container> unratedTabContainers) {
        this.unratedTabContainers = unratedTabContainers;
    }

    public ArrayList<ZTab> getUnratedTabs() {
        return unratedTabs;
    }

    public void setUnratedTabs(ArrayList<ZTab> unratedTabs) {
        this.unratedTabs = unratedTabs;
    }

    public SubscriberChannel getSubscriberChannel() {
        return subscriberChannel;
    }

    /**
     * Outer envelope whose JSON key "response" holds the collection; tabsCollection stays null if
     * that key is absent.
     */
    public static class Response implements Serializable {
        @Expose
        @SerializedName("response")
        private ZTabsCollection tabsCollection;

        public ZTabsCollection getTabsCollection() {
            return tabsCollection;
        }

        public void setTabsCollection(ZTabsCollection tabsCollection) {
            this.tabsCollection = tabsCollection;
        }
    }
    /**
     * Defaults to 0, so a response without has_more reads as having no more pages.
     */
    @Expose
    @SerializedName("has_more")
    private int hasMore = 0;

    /**
     * String status here, unlike the int status in ZTab.
     */
    @Expose
    @SerializedName("status")
    public String status = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZWalletDisplayBalance() {
        return zwallet_display_balance;
    }

    /**
     * Carries no Gson annotations and defaults to ""; its value comes from
     * setZWalletDisplayBalance.
     */
    private String zwallet_display_balance = "";

    public void setZWalletDisplayBalance(String zwallet_display_balance) {
        this.zwallet_display_balance = zwallet_display_balance;
    }
}
