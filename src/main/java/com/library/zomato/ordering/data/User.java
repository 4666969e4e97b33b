/*
 * Extends the compact user model with phone verification, a delivery alias, pro membership, and
 * the user's own and shared address lists. Addresses arrive from JSON wrapped in
 * UserAddress.Container objects. getAddresses and getSharedAddresses unwrap them into new lists,
 * and setAddresses wraps plain addresses back. clone relies on that pair to give the copy its own
 * addresses list. Container nests a User under the "user" key.
 */
package com.library.zomato.ordering.data;

import android.support.v4.media.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;

public class User extends UserCompact implements Cloneable {

  @Expose
  @SerializedName("is_phone_verified")
  public boolean isPhoneVerified;

  @Expose
  @SerializedName("phone_country_code")
  public String phoneCountryCode;

  @Expose
  @SerializedName("shared_addresses")
  private ArrayList<UserAddress.Container> sharedAddresses;

  @Expose
  @SerializedName("addresses")
  private ArrayList<UserAddress.Container> addresses;

  @Expose
  @SerializedName("no_of_addr_shown_initially")
  public int noOfAddrShownInitially;

  @Expose
  @SerializedName("delivery_alias")
  public String deliveryAlias;

  @Expose
  @SerializedName("pinned_addresses_config")
  private PinnedAddressConfig pinnedAddressConfig;

  @Expose
  @SerializedName("is_pro_user")
  public boolean isUserProMember;

  /**
   * bio carries no Gson annotations and is set and read through setBio and getBio.
   */
  private String bio;

  /**
   * Gson runs this constructor, so both address lists start empty and the alias starts as an empty
   * string when their keys are missing.
   */
  public User() {
    this.addresses = new ArrayList<>();
    this.sharedAddresses = new ArrayList<>();
    this.deliveryAlias = "";
  }

  /**
   * Returns a fresh list each call, in stored order; changes to it are not written back, so
   * replacing addresses goes through setAddresses.
   */
  public ArrayList<UserAddress> getAddresses() {
    ArrayList<UserAddress> addressesList = new ArrayList<>();
    for (UserAddress.Container container : this.addresses) {
      UserAddress address = new UserAddress();
      address = container.getUserAddress();
      addressesList.add(address);
    }
    return addressesList;
  }

  /**
   * After super.clone, the copy's addresses are read, passed to ZUtil.cloneAddresses and stored
   * with setAddresses. That setter builds a new list of new containers, so the copy ends up with
   * its own addresses list instead of the original's.
   */
  @Override
  public Object clone() {
    Object copy;
    try {
      copy = super.clone();
      ((User) copy).setAddresses(ZUtil.cloneAddresses(((User) copy).getAddresses()));
      return copy;
    } catch (CloneNotSupportedException e) {
      return d.f(e);
    }
  }

  public String getBio() {
    return this.bio;
  }

  public String getDeliveryAlias() {
    return deliveryAlias;
  }

  public int getNoOfAddrShownInitially() {
    return noOfAddrShownInitially;
  }

  public String getPhoneCountryCode() {
    return phoneCountryCode;
  }

  public PinnedAddressConfig getPinnedAddressConfig() {
    return pinnedAddressConfig;
  }

  public ArrayList<UserAddress> getSharedAddresses() {
    ArrayList<UserAddress> addresses = new ArrayList<>();
    for (UserAddress.Container cont : this.sharedAddresses) {
      UserAddress address = new UserAddress();
      address = cont.getUserAddress();
      addresses.add(address);
    }
    return addresses;
  }

  public boolean isPhoneVerified() {
    return isPhoneVerified;
  }

  public boolean isUserProMember() {
    return isUserProMember;
  }

  /**
   * Discards the current list and wraps each given address in a new container, keeping order; a
   * null argument makes the loop throw NullPointerException.
   */
  public void setAddresses(ArrayList<UserAddress> addressesList) {
    this.addresses = new ArrayList<>();
    for (UserAddress address : addressesList) {
      UserAddress.Container container = new UserAddress.Container();
      container.setUserAddress(address);
      this.addresses.add(container);
    }
  }

  public void setBio(String bio) {
    this.bio = bio;
  }

  public void setDeliveryAlias(String deliveryAlias) {
    this.deliveryAlias = deliveryAlias;
  }

  public void setPhoneVerified(boolean isPhoneVerified) {
    this.isPhoneVerified = isPhoneVerified;
  }

  public static class Container implements Serializable, Cloneable {

    @Expose
    @SerializedName("user")
    private User userInfo;

    public Container() {
      userInfo = new User();
    }

    @Override
    public Object clone() {
      try {
        return super.clone();
      } catch (CloneNotSupportedException e) {
        e.printStackTrace();
        return new Object();
      }
    }

    public User getUserInfo() {
      return userInfo;
    }

    public void setUserInfo(User user) {
      this.userInfo = user;
    }

  }
}
