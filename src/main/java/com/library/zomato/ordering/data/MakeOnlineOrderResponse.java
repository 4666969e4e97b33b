/*
 * Holds the server's reply to placing an online order, filled by Gson from JSON and read by the
 * ordering and payment flow through its getters. The reply carries a status string, which the
 * isStatus helpers check, plus the tab, the order, and the URLs and parameters for a checkout or
 * response page. It also carries the popup, error and success payloads, the OTP screen settings,
 * pre-order slots and payment configuration. Integer flags from the server become booleans through
 * the is-methods. A few fields have no JSON key and are set only by client code after parsing.
 * Container wraps the reply when the JSON nests it under a "response" key.
 */
package com.library.zomato.ordering.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData;
import com.zomato.crystal.data.OrderSuccessData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.lib.data.action.AlertActionData;
import com.zomato.zdatakit.response.IntentData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutConfig;

public class MakeOnlineOrderResponse implements Serializable {
    /**
     * These values match the literals the isStatus methods compare with, case-insensitively.
     */
    public static final String FAILED = "failed";
    public static final String PENDING = "pending";
    public static final String SUCCESS = "success";

    /**
     * The field initializers act as defaults when the JSON omits a key, because Gson builds the
     * object with the implicit no-arg constructor first; an explicit JSON null still overwrites
     * them.
     */
    @SerializedName("event_id")
    @Expose
    private int eventId = 0;

    @SerializedName("status")
    @Expose
    public String status = "";

    @SerializedName("tab")
    @Expose
    public ZTab tab = new ZTab();

    @SerializedName("order")
    @Expose
    public Order order = new Order();

    @SerializedName("code")
    @Expose
    public int code = 0;

    @SerializedName("message")
    @Expose
    public String message = "";

    /**
     * The server sends 1 to mean dismiss; isAppShouldDismiss treats any other value, such as 2, as
     * false.
     */
    @SerializedName("app_should_dismiss")
    @Expose
    public int appShouldDismiss = 0;

    @SerializedName("time_to_dismiss")
    @Expose
    public int timeToDismiss = 0;

    @SerializedName("checkout_url")
    @Expose
    public String checkoutUrl = "";

    @SerializedName("response_url")
    @Expose
    public String responseUrl = "";

    @SerializedName("track_id")
    @Expose
    public String trackId = "";

    /**
     * Stays null when the JSON has no "postback_params", so callers of getPostbackParams must
     * check for null.
     */
    @SerializedName("postback_params")
    @Expose
    private HashMap<String, String> postbackParams = null;

    @SerializedName("payment_config")
    @Expose
    private MakeOrderPaymentConfigData makeOrderPaymentConfig;

    @SerializedName("popup")
    @Expose
    private AlertActionData popup;

    @SerializedName("error_popup")
    @Expose
    private GenericDialogData errorPopup;

    public String paymentMethodType = "";
    public String walletType = "";
    public boolean wasPaymentSuccessful = false;

    public Bundle bundleParams = new Bundle();

    @SerializedName("order_success_data")
    @Expose
    private OrderSuccessData orderSuccessData;

    @SerializedName("installs_tracking")
    @Expose
    private InstallsTracking installsTracking;

    @SerializedName("payments_hash")
    @Expose
    public String paymentsHash;

    @SerializedName("payments_config_params")
    @Expose
    public String paymentsConfigParams;

    /**
     * Filled from the JSON key "tab_id", not "order_id", despite the field name.
     */
    @SerializedName("tab_id")
    @Expose
    public String orderID;

    @SerializedName("intent")
    @Expose
    private IntentData intent;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Inner class for the "payment_success_data" object, holding only a title and subtitle that
     * default to empty strings.
     */
    public class PaymentSuccessData {

        @Expose
        @SerializedName("title")
        public String title = "";

        @Expose
        @SerializedName("subtitle")
        public String subtitle = "";

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    @SerializedName("payment_success_data")
    @Expose
    public PaymentSuccessData paymentSuccessData;

    @SerializedName("flow_type")
    @Expose
    private String flowType;

    public String getStatus() {
        return status;
    }

    /**
     * equalsIgnoreCase returns false for a null status, so a null status counts as none of
     * success, failed or pending; "SUCCESS" and "success" both count as success.
     */
    public boolean isStatusSuccessful() {
        return "success".equalsIgnoreCase(getStatus());
    }

    public boolean isStatusFailed() {
        return "failed".equalsIgnoreCase(getStatus());
    }

    public boolean isStatusPending() {
        return "pending".equalsIgnoreCase(getStatus());
    }

    /**
     * Holds the JSON value "should_hide_retry_payment", even though its getter and setter speak of
     * retrying.
     */
    @SerializedName("should_hide_retry_payment")
    @Expose
    private boolean shouldRetryPayment;

    @SerializedName("is_o2_sale")
    @Expose
    private boolean isO2Sale;

    /**
     * Integer flag; isAuthTypeOtp is true only when it equals 1.
     */
    @SerializedName("auth_type_otp")
    @Expose
    private int authTypeOtp;

    @SerializedName("otp_message")
    @Expose
    private String otpMessage;

    @SerializedName("native_otp_message")
    @Expose
    private String nativeOTPMessage;

    @SerializedName("native_otp_should_autofill")
    @Expose
    private boolean nativeOTPShouldAutofill;

    @SerializedName("native_otp_bank_logo")
    @Expose
    private String nativeOTPBankLogo;

    @SerializedName("native_otp_autofill_regex")
    @Expose
    private String nativeOTPAutofillRegex;

    @SerializedName("page_load_action")
    @Expose
    private ActionItemData pageLoadActionData;

    @SerializedName("native_otp_screen_footer")
    @Expose
    private String nativeOTPScreenFooter;

    /**
     * Parsed from the JSON key "slots" as containers; preOrderSlots below has no JSON key and is
     * filled only through setPreOrderSlots.
     */
    @SerializedName("slots")
    @Expose
    private ArrayList<PreOrderSlot.Container> preOrderSlotContainers = new ArrayList();

    private ArrayList<PreOrderSlot> preOrderSlots = new ArrayList();

    @SerializedName("premium_checkout_config")
    @Expose
    public PremiumCheckoutConfig premiumCheckoutConfig;

    /**
     * Wraps a reply that the JSON nests under the "response" key; it starts with an empty reply so
     * the getter does not return null when that key is absent.
     */
    public static class Container implements Serializable, Cloneable {

        @SerializedName("response")
        @Expose
        public MakeOnlineOrderResponse makeOnlineOrderResponse = new MakeOnlineOrderResponse();

        public MakeOnlineOrderResponse getMakeOnlineOrderResponse() {
            return this.makeOnlineOrderResponse;
        }

        /**
         * Replaces the wrapped reply with the given object.
         */
        public void setCart(MakeOnlineOrderResponse makeOnlineOrderResponse) {
            this.makeOnlineOrderResponse = makeOnlineOrderResponse;
        }
    }

    /**
     * Inner class for the "installs_tracking" object; the order amount comes as a string, not a
     * number.
     */
    public class InstallsTracking {

        @SerializedName("total_orders_till_date")
        @Expose
        private int totalOrdersTillDate;

        @SerializedName("total_order_amount_till_date")
        @Expose
        private String totalOrderAmountTillDate;

        public int getTotalOrdersTillDate() {
            return this.totalOrdersTillDate;
        }

        public String getTotalOrderAmountTillDate() {
            return this.totalOrderAmountTillDate;
        }
    }

    public boolean isAppShouldDismiss() {
        return this.appShouldDismiss == 1;
    }

    public int getTimeToDismiss() {
        return this.timeToDismiss;
    }

    public String getCheckoutUrl() {
        return this.checkoutUrl;
    }

    public String getResponseUrl() {
        return this.responseUrl;
    }

    public String getTrackId() {
        return this.trackId;
    }

    public HashMap<String, String> getPostbackParams() {
        return this.postbackParams;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    public void setAppShouldDismiss(boolean shouldDismiss) {
        // Stores the flag back in the server's form, 1 for true and 0 for false, so
        // isAppShouldDismiss reads it back unchanged.
        this.appShouldDismiss = shouldDismiss ? 1 : 0;
    }

    public void setTimeToDismiss(int timeToDismiss) {
        this.timeToDismiss = timeToDismiss;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public Bundle getBundleParams() {
        return this.bundleParams;
    }

    public void setBundleParams(Bundle bundle) {
        this.bundleParams = bundle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ZTab getTab() {
        return this.tab;
    }

    /**
     * A tab is valid only when it is not null and its id is neither null nor empty;
     * TextUtils.isEmpty covers both cases. A tab from the default new ZTab() passes only if its id
     * is set.
     */
    public boolean isValidTab() {
        ZTab zTab = this.tab;
        return zTab != null && !TextUtils.isEmpty(zTab.getId());
    }

    public void setTab(ZTab zTab) {
        this.tab = zTab;
    }

    public int getEventId() {
        return this.eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isWasPaymentSuccessful() {
        return this.wasPaymentSuccessful;
    }

    public void setWasPaymentSuccessful(boolean wasPaymentSuccessful) {
        this.wasPaymentSuccessful = wasPaymentSuccessful;
    }

    public String getPaymentMethodType() {
        return this.paymentMethodType;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public String getWalletType() {
        return this.walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public IntentData getIntent() {
        return this.intent;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * reply.
     */
    public ArrayList<PreOrderSlot.Container> getPreOrderSlotContainers() {
        return this.preOrderSlotContainers;
    }

    public ArrayList<PreOrderSlot> getPreOrderSlots() {
        return this.preOrderSlots;
    }

    public void setPreOrderSlots(ArrayList<PreOrderSlot> arrayList) {
        this.preOrderSlots = arrayList;
    }

    public String getFlowType() {
        return this.flowType;
    }

    public OrderSuccessData getOrderSuccessData() {
        return this.orderSuccessData;
    }

    public void setOrderSuccessData(OrderSuccessData orderSuccessData) {
        this.orderSuccessData = orderSuccessData;
    }

    public InstallsTracking getInstallsTracking() {
        return this.installsTracking;
    }

    public PaymentSuccessData getPaymentSuccessData() {
        return this.paymentSuccessData;
    }

    public String getPaymentsHash() {
        return this.paymentsHash;
    }

    public MakeOrderPaymentConfigData getMakeOrderPaymentConfig() {
        return this.makeOrderPaymentConfig;
    }

    public PremiumCheckoutConfig getPremiumCheckoutConfig() {
        return this.premiumCheckoutConfig;
    }

    public AlertActionData getPopup() {
        return this.popup;
    }

    public boolean isShouldRetryPayment() {
        return this.shouldRetryPayment;
    }

    public boolean isO2Sale() {
        return this.isO2Sale;
    }

    /**
     * Returns true for 1 only; 0 from the default or any other server value gives false.
     */
    public boolean isAuthTypeOtp() {
        return this.authTypeOtp == 1;
    }

    public void setAuthTypeOtp(int authTypeOtp) {
        this.authTypeOtp = authTypeOtp;
    }

    public void setShouldRetryPayment(boolean shouldRetryPayment) {
        this.shouldRetryPayment = shouldRetryPayment;
    }

    public String getOtpMessage() {
        return this.otpMessage;
    }

    public void setOtpMessage(String otpMessage) {
        this.otpMessage = otpMessage;
    }

    public String getNativeOTPMessage() {
        return this.nativeOTPMessage;
    }

    public boolean getNativeOTPShouldAutofill() {
        return this.nativeOTPShouldAutofill;
    }

    public String getNativeOTPBankLogo() {
        return this.nativeOTPBankLogo;
    }

    public String getNativeOTPAutofillRegex() {
        return this.nativeOTPAutofillRegex;
    }

    public ActionItemData getPageLoadActionData() {
        return this.pageLoadActionData;
    }

    public String getNativeOTPScreenFooter() {
        return this.nativeOTPScreenFooter;
    }

    public String getOrderID() {
        return this.orderID;
    }

    public GenericDialogData getErrorPopup() {
        return this.errorPopup;
    }
}
