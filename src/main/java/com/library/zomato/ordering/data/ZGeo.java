/*
 * Holds the delivery location a user is in: subzone and city ids and names, a place, and
 * minimum-order rules. The minimum order, its extra charge and two flags live in a nested
 * MinOrderObject, which stores the flags as 1 or 0. ZGeo's getters turn these into doubles and
 * booleans, returning 0.0 or false when that object is null. Its setters create the object first
 * when needed. toZLocation copies the result into a ZLocation.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.android.locationkit.data.Place;
import com.zomato.zdatakit.restaurantModals.ExtraDeliveryChargeBelowMinObject;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.io.Serializable;

public class ZGeo implements Serializable {

  @Expose
  @SerializedName("delivery_subzone_id")
  public int deliverySubzoneId;
  @Expose
  @SerializedName("subzone_id")
  public int subzoneId;
  @Expose
  @SerializedName("delivery_subzone_name")
  public String deliverySubzoneName;
  @Expose
  @SerializedName("city_id")
  public int cityId;
  @Expose
  @SerializedName("city_name")
  public String cityName;
  @Expose
  @SerializedName("real_city_name")
  public String realCityName;
  @Expose
  @SerializedName("place")
  public Place place;
  @Expose
  @SerializedName("min_order_obj")
  public MinOrderObject minOrderObject;
  /**
   * These four fields carry no Gson annotations and are filled through their setters; the
   * constructor starts them at 0.0, 0.0, false and a new ExtraDeliveryChargeBelowMinObject.
   */
  private double minDeliveryAmount;
  private double extraDeliveryChargeAmount;
  private boolean alwaysApplyDeliveryCharges;
  private ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin;

  /**
   * Gson runs this constructor, so the names default to empty strings and minOrderObject to a
   * fresh MinOrderObject when min_order_obj is absent. An explicit null in the JSON still leaves
   * minOrderObject null, which the null checks below handle.
   */
  public ZGeo() {
    this.deliverySubzoneName = "";
    this.cityName = "";
    this.realCityName = "";
    this.minOrderObject = new MinOrderObject();
    this.minDeliveryAmount = 0.0;
    this.extraDeliveryChargeAmount = 0.0;
    this.alwaysApplyDeliveryCharges = false;
    this.extraDeliveryChargeBelowMin = new ExtraDeliveryChargeBelowMinObject();
  }

  /**
   * Copies the minimum-order values, the delivery flags, both charge amounts, the city id and the
   * place into a new ZLocation. The delivery subzone id and name become the location's id and
   * name. subzoneId, cityName, realCityName and extraDeliveryChargeBelowMin are not carried over.
   * The argument must not be null.
   */
  public static ZLocation toZLocation(ZGeo locationFromPlace) {
    ZLocation zLocation = new ZLocation();
    zLocation.setAcceptBelowMinOrder(locationFromPlace.isAcceptBelowMinOrder());
    zLocation.setExtraChargeMinOrder(locationFromPlace.getExtraChargeMinOrder());
    zLocation.setMinOrder(locationFromPlace.getMinOrder());
    zLocation.setRestaurantDelivers(locationFromPlace.isRestaurantDelivers());
    zLocation.setCityId(locationFromPlace.getCityId());
    zLocation.setName(locationFromPlace.getDeliverySubzoneName());
    zLocation.setId(locationFromPlace.getDeliverySubzoneId());
    zLocation.setPlace(locationFromPlace.place);
    zLocation.setAlwaysApplyDeliveryCharges(locationFromPlace.isAlwaysApplyDeliveryCharges());
    zLocation.setMinDeliveryAmount(locationFromPlace.getMinDeliveryAmount());
    zLocation.setExtraDeliveryChargeAmount(locationFromPlace.getExtraDeliveryChargeAmount());
    return zLocation;
  }

  public int getCityId() {
    return this.cityId;
  }

  public String getCityName() {
    return this.cityName;
  }

  public int getDeliverySubzoneId() {
    return this.deliverySubzoneId;
  }

  public String getDeliverySubzoneName() {
    return this.deliverySubzoneName;
  }

  /**
   * Returns 0.0 when minOrderObject is null, so a caller cannot tell a missing object from a sent
   * 0.0; getMinOrder follows the same rule.
   */
  public double getExtraChargeMinOrder() {
    if (this.minOrderObject != null) {
      return this.minOrderObject.getExtraChargeMinOrder();
    }
    return 0.0;
  }

  public double getExtraDeliveryChargeAmount() {
    return this.extraDeliveryChargeAmount;
  }

  public ExtraDeliveryChargeBelowMinObject getExtraDeliveryChargeBelowMin() {
    return this.extraDeliveryChargeBelowMin;
  }

  public double getMinDeliveryAmount() {
    return this.minDeliveryAmount;
  }

  public double getMinOrder() {
    if (this.minOrderObject != null) {
      return this.minOrderObject.getMinOrder();
    }
    return 0.0;
  }

  public Place getPlace() {
    return this.place;
  }

  public String getRealCityName() {
    return this.realCityName;
  }

  public int getSubzoneId() {
    return this.subzoneId;
  }

  /**
   * True only when minOrderObject exists and its flag is exactly 1; a null object or a flag of 0
   * gives false.
   */
  public boolean isAcceptBelowMinOrder() {
    return this.minOrderObject != null && this.minOrderObject.getAcceptBelowMinOrder() == 1;
  }

  public boolean isAlwaysApplyDeliveryCharges() {
    return this.alwaysApplyDeliveryCharges;
  }

  /**
   * Follows the same rule as isAcceptBelowMinOrder, but reads the restaurant-delivers flag.
   */
  public boolean isRestaurantDelivers() {
    return this.minOrderObject != null && this.minOrderObject.getRestaurantDelivers() == 1;
  }

  /**
   * Stores the flag as 1 or 0 on minOrderObject, creating the object first if it is null. For
   * example, calling this with true while minOrderObject is null leaves a new object with the flag
   * set to 1, so isAcceptBelowMinOrder then returns true.
   */
  public void setAcceptBelowMinOrder(boolean acceptBelowMinOrder) {
    if (this.minOrderObject != null) {
      this.minOrderObject.setAcceptBelowMinOrder(acceptBelowMinOrder ? 1 : 0);
      return;
    }
    this.minOrderObject = new MinOrderObject();
    this.minOrderObject.setAcceptBelowMinOrder(acceptBelowMinOrder ? 1 : 0);
  }

  public void setAlwaysApplyDeliveryCharges(boolean alwaysApplyDeliveryCharges) {
    this.alwaysApplyDeliveryCharges = alwaysApplyDeliveryCharges;
  }

  public void setCityId(int cityId) {
    this.cityId = cityId;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public void setDeliverySubzoneId(int deliverySubzoneId) {
    this.deliverySubzoneId = deliverySubzoneId;
  }

  public void setDeliverySubzoneName(String deliverySubzoneName) {
    this.deliverySubzoneName = deliverySubzoneName;
  }

  /**
   * Like the other minimum-order setters, writes through to minOrderObject and creates it when
   * null, so a later getExtraChargeMinOrder returns this value instead of 0.0.
   */
  public void setExtraChargeMinOrder(double extraChargeMinOrder) {
    if (this.minOrderObject != null) {
      this.minOrderObject.setExtraChargeMinOrder(extraChargeMinOrder);
      return;
    }
    this.minOrderObject = new MinOrderObject();
    this.minOrderObject.setExtraChargeMinOrder(extraChargeMinOrder);
  }

  public void setExtraDeliveryChargeAmount(double extraDeliveryChargeAmount) {
    this.extraDeliveryChargeAmount = extraDeliveryChargeAmount;
  }

  public void setExtraDeliveryChargeBelowMin(
      ExtraDeliveryChargeBelowMinObject extraDeliveryChargeBelowMin) {
    this.extraDeliveryChargeBelowMin = extraDeliveryChargeBelowMin;
  }

  public void setMinDeliveryAmount(double minDeliveryAmount) {
    this.minDeliveryAmount = minDeliveryAmount;
  }

  public void setMinOrder(double minOrder) {
    if (this.minOrderObject != null) {
      this.minOrderObject.setMinOrder(minOrder);
      return;
    }
    this.minOrderObject = new MinOrderObject();
    this.minOrderObject.setMinOrder(minOrder);
  }

  public void setRealCityName(String realCityName) {
    this.realCityName = realCityName;
  }

  public void setRestaurantDelivers(boolean restaurantDelivers) {
    if (this.minOrderObject != null) {
      this.minOrderObject.setRestaurantDelivers(restaurantDelivers ? 1 : 0);
      return;
    }
    this.minOrderObject = new MinOrderObject();
    this.minOrderObject.setRestaurantDelivers(restaurantDelivers ? 1 : 0);
  }

  public void setSubzoneId(int subzoneId) {
    this.subzoneId = subzoneId;
  }
}
