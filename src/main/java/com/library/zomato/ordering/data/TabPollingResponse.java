/*
 * Models a polling reply about tabs: whether to keep polling, how often, and the tabs list. The
 * tabs arrive in JSON as ZTab.Container wrappers under "tabs". The getters and setters unwrap and
 * rewrap those containers, so callers deal in plain ZTab lists. A second tab list sits apart from
 * the JSON-keyed fields and is set and read directly. Container nests the whole reply under a
 * "response" key.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TabPollingResponse implements Serializable {

  @Expose
  @SerializedName("continue_polling")
  private int continuePolling;
  @Expose
  @SerializedName("polling_frequency")
  private int pollingFrequency;
  @Expose
  @SerializedName("tabs")
  private ArrayList<ZTab.Container> orderingTabs;
  private ArrayList<ZTab> cashlessTabs;

  /**
   * Gson runs this constructor, so a reply without continue_polling or polling_frequency means do
   * not continue, with a frequency of 20.
   */
  public TabPollingResponse() {
    continuePolling = 0;
    pollingFrequency = 20;
    cashlessTabs = new ArrayList<>();
    orderingTabs = new ArrayList<>();
  }

  /**
   * Builds a new list on every call, so adding to or removing from the result leaves the stored
   * containers untouched; use setOrderingTabList to replace them.
   */
  public ArrayList<ZTab> getOrderingTabList() {
    ArrayList<ZTab> tabs = new ArrayList<>();
    for (ZTab.Container container : orderingTabs) {
      tabs.add(container.getZtab());
    }
    return tabs;
  }

  public int getPollingFrequency() {
    return pollingFrequency;
  }

  public ArrayList<ZTab> getTabList() {
    return cashlessTabs;
  }

  /**
   * Only a stored 1 counts as true; setContinuePolling writes 1 or 0 to match.
   */
  public boolean isContinuePolling() {
    return continuePolling == 1;
  }

  public void setContinuePolling(boolean continuePolling) {
    if (continuePolling) {
      this.continuePolling = 1;
    } else {
      this.continuePolling = 0;
    }

  }

  public void setOrderingTabList(ArrayList<ZTab> orderingTabList) {
    this.orderingTabs = new ArrayList<>();
    for (ZTab ztab : orderingTabList) {
      ZTab.Container container = new ZTab.Container();
      container.setZtab(ztab);
      orderingTabs.add(container);
    }
  }

  public void setPollingFrequency(int pollingFrequency) {
    this.pollingFrequency = pollingFrequency;
  }

  public void setTabList(ArrayList<ZTab> tabList) {
    this.cashlessTabs = tabList;
  }

  public static class Container implements Serializable {

    @Expose
    @SerializedName("response")
    public TabPollingResponse pollingResponse;

    public Container() {
      pollingResponse = new TabPollingResponse();
    }

    public TabPollingResponse getPollingResponse() {
      return pollingResponse;
    }
  }
}
