/*
 * Gson-mapped wrapper whose "response" key holds the user's payment-method details; getResponse
 * returns null when that key is absent, since the field has no initial value.
 */
package payments.zomato.paymentkit.models.GetUserDefaultPaymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.paymentdetails.PaymentMethodsDetails;

public class GetUserDefaultPayment implements Serializable {
  @Expose
  @SerializedName("response")
  private PaymentMethodsDetails response;

  public PaymentMethodsDetails getResponse() {
    return response;
  }
}
