/*
 * Popup text read from JSON. Only title and message have getters, and the card model reads them
 * for its dialog text and title, substituting empty strings.
 */
package payments.zomato.paymentkit.cards.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZomatoPopupData {

    @Expose
    @SerializedName(value = "title")
    private String title;

    @Expose
    @SerializedName(value = "message")
    private String message;

    @Expose
    @SerializedName(value = "close_title")
    private String closeTitle;

    @Expose
    @SerializedName(value = "continue_title")
    private String continueTitle;

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }
}
