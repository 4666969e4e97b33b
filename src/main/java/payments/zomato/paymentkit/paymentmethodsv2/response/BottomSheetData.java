/*
 * Gson fills these private fields from the JSON keys named in @SerializedName. There are no
 * setters, so the values stay as parsed. Any key missing from the JSON leaves its field null.
 */
package payments.zomato.paymentkit.paymentmethodsv2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import payments.zomato.paymentkit.tokenisation.InfoSnippetData;

/**
 * Display data of a payments bottom sheet: its title and header, an info snippet, and the
 * subtexts that promo pages show under eligible and ineligible options.
 */
public class BottomSheetData implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * The header object is parsed with BannerData's keys, such as title, subtitle and
     * bg_image_url.
     */
    @Expose
    @SerializedName("header")
    private BannerData headerData;

    @Expose
    @SerializedName("info_snippet")
    private InfoSnippetData infoSnippetData;

    @Expose
    @SerializedName("promo_eligible_subtext")
    private String promoEligibleSubtext;

    @Expose
    @SerializedName("promo_eligible_subtext_color")
    private String promoEligibleSubtextColor;

    @Expose
    @SerializedName("promo_ineligible_subtext")
    private String promoInEligibleSubtext;

    /**
     * The Java name reads "En" while the JSON key reads "ineligible". Callers must use the getter
     * as it is spelled.
     */
    @Expose
    @SerializedName("promo_ineligible_subtext_color")
    private String promoEnEligibleSubtextColor;

    /**
     * This is a boxed Double that is null when the key is absent. Unboxing it to a double without
     * a null check throws a NullPointerException.
     */
    @Expose
    @SerializedName("height_ratio")
    private Double heightRatio;

    public String getTitle() {
        return title;
    }

    public BannerData getHeaderData() {
        return headerData;
    }

    public InfoSnippetData getInfoSnippetData() {
        return infoSnippetData;
    }

    public String getPromoEligibleSubtext() {
        return promoEligibleSubtext;
    }

    public String getPromoEligibleSubtextColor() {
        return promoEligibleSubtextColor;
    }

    public String getPromoInEligibleSubtext() {
        return promoInEligibleSubtext;
    }

    public String getPromoEnEligibleSubtextColor() {
        return promoEnEligibleSubtextColor;
    }

    public Double getHeightRatio() {
        return heightRatio;
    }
}
