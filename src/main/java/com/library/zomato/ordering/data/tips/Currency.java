/*
 * Holds a currency symbol and its placement text, filled by Gson from the "symbol" and "affix"
 * keys.
 */
package com.library.zomato.ordering.data.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Currency {

  @Expose
  @SerializedName("affix")
  private String affix;

  @Expose
  @SerializedName("symbol")
  private String symbol;

  public String getAffix() {
    return affix;
  }

  /**
   * True only for an affix of exactly "suffix"; null or any other text, including a different
   * letter case, gives false.
   */
  public boolean getAffixBoolean() {
    return Objects.equals(affix, "suffix");
  }

  public String getSymbol() {
    return symbol;
  }

  public void setAffix(String affix) {
    this.affix = affix;
  }

  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }
}
