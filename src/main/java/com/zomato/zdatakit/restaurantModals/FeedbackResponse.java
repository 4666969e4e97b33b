/*
 * Maps JSON shaped like {"response": {"status": n}}. Either getter returns null when its key is
 * absent.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackResponse {
  @Expose
  @SerializedName("response")
  private Response2 response;

  public final Response2 getResponse() {
    return response;
  }

  public final class Response2 {
    @Expose
    @SerializedName("status")
    private Integer status;

    public final Integer getStatus() {
      return status;
    }
  }
}
