/*
 * A description of a card type that Gson fills from JSON. It covers the display name, number
 * format, regex, allowed lengths, whether the Luhn check applies, CVV length, image, and expiry
 * and global values. Only getters exist, so values come from deserialization alone, and display
 * name and global have no accessor at all.
 */
package payments.zomato.paymentkit.cards.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZomatoCardTypeData {

    @Expose
    @SerializedName("display_name")
    private String displayName;

    @Expose
    @SerializedName("format")
    private String format;

    @Expose
    @SerializedName("regex")
    private String regex;

    /**
     * Stays null when the JSON has no lengths key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("lengths")
    private List<Integer> lengths = null;

    /**
     * Primitive fields such as this one read as false or 0 when their key is missing.
     */
    @Expose
    @SerializedName("luhn")
    private boolean luhn;

    @Expose
    @SerializedName("cvv_length")
    private int cvvLength;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("expiry")
    private int expiry;

    @Expose
    @SerializedName("global")
    private boolean global;

    public final String getFormat() {
        return format;
    }

    public final String getRegex() {
        return regex;
    }

    public final List<Integer> getLengths() {
        return lengths;
    }

    public final boolean isLuhn() {
        return luhn;
    }

    public final int getCvvLength() {
        return cvvLength;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getExpiry() {
        return expiry;
    }
}
