/*
 * Describes one time slot with deal data parsed by Gson. The isSlot* checks compare its
 * slot_status string case-insensitively against fixed values. Deal keys arrive wrapped in
 * DealKeysContainer objects; getDealKeys unwraps them into strings and setDealKeys wraps strings
 * back, keeping the JSON shape as a list of {"key": ...} objects. Container wraps a slot under the
 * "dealslot" key.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DealSlot implements Serializable {

  @Expose
  @SerializedName("status")
  private Integer status;

  @Expose
  @SerializedName("has_deal")
  private Boolean hasDeal;

  @Expose
  @SerializedName("time")
  private String time;

  @Expose
  @SerializedName("display_time")
  private String displayTime;

  @Expose
  @SerializedName("display_sub_text")
  private String displaySubText;

  @Expose
  @SerializedName("status_text")
  private String statusText;

  @Expose
  @SerializedName("slot_status")
  private String slotStatus;

  /**
   * The slot_status values that the isSlot* methods test. Each calls equalsIgnoreCase on one of
   * these, so "AVAILABLE" matches, and a null slotStatus makes every check false.
   */
  private final String SLOT_STATUS_AVAILABLE = "available";
  private final String SLOT_STATUS_NOT_AVAILABLE = "not_available";
  private final String SLOT_STATUS_OPENING_TIME = "opening_time";
  private final String SLOT_STATUS_CLOSING_TIME = "closing_time";
  private final String SLOT_STATUS_FULL = "full";

  @Expose
  @SerializedName("req_params")
  private ReqParams reqParams;

  /**
   * Starts empty, so the list exists even when the JSON omits deal_keys. setDealKeys(null) sets it
   * to null.
   */
  @Expose
  @SerializedName("deal_keys")
  private ArrayList<DealKeysContainer> dealKeysContainer = new ArrayList<>();

  /**
   * Rebuilt from dealKeysContainer on each getDealKeys call and returned directly. It has no Gson
   * annotations.
   */
  private ArrayList<String> listDealKeys;

  public ReqParams getReqParams() {
    return reqParams;
  }

  public void setReqParams(ReqParams reqParams) {
    this.reqParams = reqParams;
  }

  public boolean isSlotAvailable() {
    return SLOT_STATUS_AVAILABLE.equalsIgnoreCase(slotStatus);
  }

  public boolean isSlotUnavailable() {
    return SLOT_STATUS_NOT_AVAILABLE.equalsIgnoreCase(slotStatus);
  }

  public boolean isSlotFull() {
    return SLOT_STATUS_FULL.equalsIgnoreCase(slotStatus);
  }

  public boolean isSlotClosingTime() {
    return SLOT_STATUS_CLOSING_TIME.equalsIgnoreCase(slotStatus);
  }

  public boolean isSlotOpeningTime() {
    return SLOT_STATUS_OPENING_TIME.equalsIgnoreCase(slotStatus);
  }

  public ArrayList<String> getDealKeys() {
    // Returns null, not an empty list, when there are no containers. Otherwise null containers and
    // null keys are skipped, so [{"key":"a"}, null, {"key":null}] gives ["a"].
    if (dealKeysContainer == null || dealKeysContainer.size() == 0) return null;
    listDealKeys = new ArrayList<>(dealKeysContainer.size());
    for (int i = 0; i < dealKeysContainer.size(); i++) {
      if (dealKeysContainer.get(i) != null && dealKeysContainer.get(i).getDealKey() != null) {
        listDealKeys.add(dealKeysContainer.get(i).getDealKey());
      }
    }
    return listDealKeys;
  }

  /**
   * Wraps each string, including null ones, in a new DealKeysContainer. Null input sets the list
   * to null, after which getDealKeys returns null.
   */
  public void setDealKeys(ArrayList<String> mDealKeys) {
    if (mDealKeys == null) {
      this.dealKeysContainer = null;
      return;
    }
    ArrayList<DealKeysContainer> containers = new ArrayList<>(mDealKeys.size());
    for (String key : mDealKeys) {
      DealKeysContainer container = new DealKeysContainer();
      container.setDealKey(key);
      containers.add(container);
    }
    this.dealKeysContainer = containers;
  }

  /**
   * A non-static inner class, so each instance created in setDealKeys holds a reference to this
   * DealSlot.
   */
  public class DealKeysContainer implements Serializable {
    @Expose
    @SerializedName("key")
    private String dealKey;

    public String getDealKey() {
      return dealKey;
    }

    public void setDealKey(String dealKey) {
      this.dealKey = dealKey;
    }
  }

  public Boolean getHasDeal() {
    return hasDeal;
  }

  public void setHasDeal(Boolean hasDeal) {
    this.hasDeal = hasDeal;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getDisplayTime() {
    return displayTime;
  }

  public void setDisplayTime(String displayTime) {
    this.displayTime = displayTime;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public String getStatusText() {
    return statusText;
  }

  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  public String getSlotStatus() {
    return slotStatus;
  }

  public void setSlotStatus(String slotStatus) {
    this.slotStatus = slotStatus;
  }

  public String getDisplaySubText() {
    return displaySubText;
  }

  public void setDisplaySubText(String displaySubText) {
    this.displaySubText = displaySubText;
  }

  /**
   * Its two fields have no accessors in this class, so only Gson or reflection fills and reads
   * them.
   */
  public final class ReqParams implements Serializable {
    @Expose
    @SerializedName("RestaurantLocationId")
    private Integer restaurantLocationId;
    @Expose
    @SerializedName("correlation_data")
    private String correlationData;
  }

  /**
   * Matches JSON of the form {"dealslot": {...}}, wrapping one slot.
   */
  public static class Container implements Serializable {

    @Expose
    @SerializedName("dealslot")
    private DealSlot dealSlot;

    public DealSlot getDealSlot() {
      return dealSlot;
    }

    public void setDealSlot(DealSlot dealSlot) {
      this.dealSlot = dealSlot;
    }
  }
}
