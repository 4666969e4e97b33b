/*
 * Wraps an AddressResponse under the JSON "response" key; the empty constructor leaves it null
 * until that key is read.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAddressResponse implements Serializable {

  @Expose
  @SerializedName("response")
  private AddressResponse response;


  public UserAddressResponse() {
  }

  public AddressResponse getResponse() {
    return response;
  }

}
