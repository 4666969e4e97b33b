/*
 * Carries a mutable list of URL strings in one public field.
 */
package payments.zomato.paymentkit.payments.urllogging;

import java.util.ArrayList;

public class PaymentUrlData {
    public ArrayList<String> urls;
}
