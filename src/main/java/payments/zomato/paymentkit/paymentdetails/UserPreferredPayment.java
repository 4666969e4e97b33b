/*
 * Gson-mapped description of the user's preferred payment method: its id, type and category,
 * display texts with matching colour strings, an image URL, cart checkout text, two flags and a
 * nested default payment object. Setters exist only for status, the default payment object,
 * display text, description, subtitle, and the description and subtitle colours, so these alone
 * can be changed after parsing.
 */
package payments.zomato.paymentkit.paymentdetails;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserPreferredPayment implements Serializable {

    /**
     * Starts at 1, and that value is kept when the JSON has no "status", because Gson builds this
     * class through its no-arg constructor and so runs the field initialisers.
     */
    @Expose
    @SerializedName("status")
    private int status = 1;

    /**
     * 0 when "payment_method_id" is missing.
     */
    @Expose
    @SerializedName("payment_method_id")
    private int paymentMethodId;

    @Expose
    @SerializedName("payment_method_type")
    private String paymentMethodType;

    @Expose
    @SerializedName("display_text")
    private String displayText;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Colour values are kept as the strings sent and are not parsed here; the same holds for the
     * other colour fields.
     */
    @Expose
    @SerializedName("description_color")
    private String descriptionColor;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("subtitle_color")
    private String subtitleColor;

    @Expose
    @SerializedName("right_subtitle")
    private String rightSubtitle;

    @Expose
    @SerializedName("right_subtitle_color")
    private String rightSubtitleColor;

    @Expose
    @SerializedName("payment_category")
    private String paymentCategory;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("cart_checkout_text")
    private String cartCheckoutText;

    /**
     * Starts true for the same reason as status: a missing key leaves it true, while
     * shouldRetainPaymentMethod, which has no initialiser, comes out false.
     */
    @Expose
    @SerializedName("show_default_payment")
    private boolean showDefaultPayment = true;

    @Expose
    @SerializedName("default_payment_object")
    private DefaultPaymentObject defaultPaymentObject;

    @Expose
    @SerializedName("should_retain_payment_method")
    private boolean shouldRetainPaymentMethod;

    /**
     * TextUtils.isEmpty is true for both null and "", so callers need only one null check: ""
     * gives null and "Pay" gives "Pay". A string of spaces is not empty and is returned as it is.
     */
    public String getCartCheckoutText() {
        return TextUtils.isEmpty(cartCheckoutText) ? null : cartCheckoutText;
    }

    public DefaultPaymentObject getDefaultPaymentObject() {
        return defaultPaymentObject;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPaymentCategory() {
        return paymentCategory;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getRightSubtitle() {
        return rightSubtitle;
    }

    public String getRightSubtitleColor() {
        return rightSubtitleColor;
    }

    public boolean getShouldRetainPaymentMethod() {
        return shouldRetainPaymentMethod;
    }

    public boolean getShowDefaultPayment() {
        return showDefaultPayment;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public void setDefaultPaymentObject(DefaultPaymentObject defaultPaymentObject) {
        this.defaultPaymentObject = defaultPaymentObject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }
}
