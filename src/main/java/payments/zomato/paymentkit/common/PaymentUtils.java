/*
 * Static helpers for the payment flow that map status strings to numeric codes, format amounts
 * with a currency, copy one card model into another through JSON, and report installed payment
 * apps. getAvailablePaymentApps asks Utils which packages handle two payment URI schemes, and
 * addAppVersionInfo turns each package name into a JSON string carrying its version.
 */
package payments.zomato.paymentkit.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.zomato.commons.network.BaseGsonParser;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.tracking.PaymentTracker;
import payments.zomato.utility.datakitutils.utils.Utils;

public class PaymentUtils {

    /**
     * Mutates the caller's list, appending one JSON string per name; a package that cannot be
     * looked up, such as one not installed, is reported with app_version 0.
     */
    public static void addAppVersionInfo(String[] uriPaymentApps, ArrayList<String> paymentPackages, Context context) throws JSONException {
        for (String s: uriPaymentApps) {
            JSONObject obj = new JSONObject();
            obj.put("package_name", s);
            PackageInfo packageInfo = null;
            long version = -1;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(s, 0);
                // API 28 and above expose the long version code; older releases only have the int
                // versionCode field.
                version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            } catch (Exception e) {
            }
            if(packageInfo == null){
                version = 0;
            }
            obj.put("app_version", version);
            paymentPackages.add(obj.toString());
        }
    }

    /**
     * Returns 0 for "success", 2 for "pending" and 1 for anything else, including null or empty; "
     * Success " is trimmed and lowercased to "success" and gives 0. ENGLISH keeps the lowercasing
     * independent of the device locale.
     */
    public static int toPaymentStatusCode(String status){
        if (TextUtils.isEmpty(status)) {
            return 1;
        }

        switch (status.trim().toLowerCase(Locale.ENGLISH)) {
            case "success":
                return 0;

            case "pending":
                return 2;

            default:
                return 1;

        }
    }

    /**
     * When isPrefix is true the currency goes after the number, otherwise before it: ("Rs", 12.5,
     * false) gives "Rs12.50" in a locale with a dot separator. A null or blank currency becomes
     * empty.
     */
    public static String formatDecimalAmount(String currency, Double amount, boolean isPrefix) {
        String formattedDecimal = formatTwoDecimals(amount);
        if (currency == null || currency.trim().length() < 1) {
            currency = "";
        }

        return isPrefix ? formattedDecimal + currency : currency + formattedDecimal;
    }

    /**
     * The int cast truncates toward zero, so 12.99 gives 12 and -3.7 gives -3; amount must be
     * non-null because it is unboxed.
     */
    public static String formatWholeAmount(String currency, Double amount, boolean isPrefix) {
        double value = amount;
        int intAmount = (int) value;

        return isPrefix ? intAmount + currency : currency + intAmount;

    }

    public static String formatTwoDecimals(Double value) {
        String fxValue;
        try {
            // Formats with the device locale, so the decimal separator may be a comma.
            fxValue = String.format(Locale.getDefault(), "%.2f", value );
        } catch (Exception e) {
            double tempValue = value;
            // The fallback rounds to two places but prints the double as is, so 12.5 comes out as
            // "12.5" with one decimal.
            tempValue = Math.round(tempValue * 100.0) / 100.0;
            fxValue = "" + tempValue;
        }

        return fxValue;
    }

    public static String getAvailablePaymentApps(Context context) throws JSONException {
        String uri = "upi://pay";
        String uList = Utils.getCSVFromList(Utils.getHandlingPackages(context, uri));
        // Splitting on ", " relies on getCSVFromList joining names with exactly that separator.
        String[] upiPaymentApps = uList.split(", ");
        PaymentTracker.trackEvent("SDKUPIApps", uList);
        uri = "zetapay://payAuth";
        uList = Utils.getCSVFromList(Utils.getHandlingPackages(context, uri));
        String[] zetapayPaymentApps = uList.split(", ");
        ArrayList<String> paymentPackages = new ArrayList<>();
        if (context != null) {
            addAppVersionInfo(upiPaymentApps, paymentPackages, context);
            addAppVersionInfo(zetapayPaymentApps, paymentPackages, context);
        }
        // ArrayList.toString wraps the JSON strings in brackets separated by ", ", for example
        // [{"package_name":"a","app_version":3}].
        return paymentPackages.toString();
    }

    /**
     * Copies fields by serialized name: the card is written with the payments_network Gson and
     * parsed back as a ZCard, so only keys both classes share carry over; returns null when
     * parsing fails.
     */
    public static ZCard toZCard(@NonNull ZomatoCard zomatoCard) {
        ZCard card = null;
        try {
            String serializedValue = BaseGsonParser.INSTANCE.getGson("payments_network")
                    .toJson(zomatoCard, ZomatoCard.class);

            card = (ZCard) BaseGsonParser.INSTANCE.getGson("payments_network")
                    .fromJson(serializedValue, ZCard.class);
        } catch (JsonParseException exc) {
            exc.printStackTrace();
        }
        return card;
    }

}
