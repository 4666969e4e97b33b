/*
 * Wraps one ZTab under the JSON "response" key; the constructor starts with an empty ZTab, which
 * is replaced when that key is read.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabResponse implements Serializable {

  @Expose
  @SerializedName("response")
  private ZTab ztab;

  public TabResponse() {
    ztab = new ZTab();
  }

  public ZTab getZtab() {
    return ztab;
  }

  public void setZtab(ZTab response) {
    this.ztab = response;
  }
}
