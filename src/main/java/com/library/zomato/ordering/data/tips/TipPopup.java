/*
 * Holds the texts of a tip popup, namely a title, a message and the labels of a continue button
 * and a choose-another button, filled by Gson from snake_case keys.
 */
package com.library.zomato.ordering.data.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipPopup {

  @Expose
  @SerializedName("title")
  private String title;

  @Expose
  @SerializedName("message")
  private String message;

  /**
   * Both button fields carry label text only, with no action attached.
   */
  @Expose
  @SerializedName("continue_button")
  private String continueButton;

  @Expose
  @SerializedName("choose_another_button")
  private String chooseAnotherButton;

  public String getChooseAnotherButton() {
    return chooseAnotherButton;
  }

  public String getContinueButton() {
    return continueButton;
  }

  public String getMessage() {
    return message;
  }

  public String getTitle() {
    return title;
  }

  public void setChooseAnotherButton(String choose_another_button) {
    this.chooseAnotherButton = choose_another_button;
  }

  public void setContinueButton(String continue_button) {
    this.continueButton = continue_button;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
