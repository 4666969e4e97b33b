/*
 * Builds analytics event records from an event name, six string slots and a URL, which Gson
 * serializes under the keys given on each field. The builder collects named values and free var
 * slots. build moves non-empty named values into an extras map, lets category, label and detail
 * override the first three slots, and then folds the extras, plus any existing var6, into var6 as
 * a JSON string. send and track build the record and hand it to Jumbo.sendEventRecord.
 */
package com.library.zomato.jumbo2.tables;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.jumbo2.Jumbo;

import java.util.HashMap;

import org.json.JSONObject;

final public class EventRecord {

    /**
     * SerializedName sets the JSON key Gson uses; Expose marks the field for Gson instances set to
     * honour only exposed fields.
     */
    @SerializedName("ename")
    @Expose
    public final String eventName;

    @SerializedName("var1")
    @Expose
    public final String var1;

    @SerializedName("var2")
    @Expose
    public final String var2;

    @SerializedName("var3")
    @Expose
    public final String var3;

    @SerializedName("var4")
    @Expose
    public final String var4;

    @SerializedName("var5")
    @Expose
    public final String var5;

    @SerializedName("var6")
    @Expose
    public final String var6;

    @SerializedName("url")
    @Expose
    public final String url;

    /**
     * Copies the builder's values as they stand, so it expects a builder that build has already
     * prepared; called directly, the extras and named values are not applied.
     */
    public EventRecord(EventRecordBuilder builder) {
        this.eventName = builder.eventName;
        this.var1 = builder.var1;
        this.var2 = builder.var2;
        this.var3 = builder.var3;
        this.var4 = builder.var4;
        this.var5 = builder.var5;
        this.var6 = builder.var6;
        this.url = builder.url;
    }

    /**
     * Same result as newBuilder below: a fresh builder with every field empty.
     */
    public static EventRecordBuilder builder() {
        return new EventRecordBuilder();
    }

    public static EventRecordBuilder newBuilder() {
        return new EventRecordBuilder();
    }

    /**
     * Shortcut for a record with only an event name and var1; it still goes through build, so the
     * other slots stay empty strings.
     */
    public static EventRecord create(String eventName, String var1) {
        EventRecordBuilder builder = new EventRecordBuilder();
        builder.eventName = eventName;
        builder.var1 = var1;
        return builder.build();
    }

    public static class EventRecordBuilder {
        /**
         * Keys become the top-level names in var6's JSON; setVar and build add only non-empty
         * values here.
         */
        public HashMap<String, Object> extras = new HashMap<>();

        /**
         * Slots default to empty strings, so an unset slot serializes as "" rather than null.
         */
        public String eventName = "";
        public String var1 = "";
        public String var2 = "";
        public String var3 = "";
        public String var4 = "";
        public String var5 = "";
        public String var6 = "";
        public String url = "";

        /**
         * Named values that go into the extras (and so into var6's JSON) when set.
         */
        public String tabId = "";
        public String trackId = "";
        public String resId = "";
        public String itemId = "";
        public String action = "";
        public String count = "";
        public String membershipType = "";
        public String message = "";
        public String orderId = "";
        public String paymentMethodId = "";
        public String paymentMethodName = "";
        public String paymentMethodType = "";
        public String entityId = "";
        public String itemCount = "";
        public String extraInfo = "";
        public String source = "";
        public String eventDetail = "";
        public String provider = "";
        public String subAction = "";
        public String entityType = "";
        public String trigger = "";

        /**
         * Named values for the first three var slots: when set they fill var1, var2 and var3 at
         * build, the slots that getCategory and the second and third value accessors also use.
         */
        public String category = "";
        public String label = "";
        public String detail = "";

        public EventRecordBuilder() {
        }

        /**
         * Setters return this for chaining; named fields such as tabId have no setters and are
         * assigned directly.
         */
        public EventRecordBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EventRecordBuilder setVar1(String var1) {
            this.var1 = var1;
            return this;
        }

        public EventRecordBuilder setVar2(String var2) {
            this.var2 = var2;
            return this;
        }

        public EventRecordBuilder setVar3(String var3) {
            this.var3 = var3;
            return this;
        }

        public EventRecordBuilder setVar4(String var4) {
            this.var4 = var4;
            return this;
        }

        public EventRecordBuilder setVar5(String var5) {
            this.var5 = var5;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setVar3DeepLinkRouter() {
            this.var3 = "DeepLinkRouter";
        }

        public EventRecordBuilder setVar6(String var6) {
            this.var6 = var6;
            return this;
        }

        /**
         * Only indexes 7 to 21 with a non-empty value are kept; for example setVar(7, "a") stores
         * key "var7" with "a" in extras, while index 6 or 22, or an empty value, is ignored
         * silently.
         */
        public EventRecordBuilder setVar(int index, String value) {
            if (index > 6 && index < 22 && !TextUtils.isEmpty(value)) {
                extras.put("var" + index, value);
            }
            return this;
        }

        public EventRecordBuilder setVar7(String var7) {
            return setVar(7, var7);
        }

        public EventRecordBuilder setVar8(String var8) {
            return setVar(8, var8);
        }

        public EventRecordBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * A failed request's status code and reason go in var1 and var2.
         */
        public EventRecordBuilder setStatusCode(String statusCode) {
            // Writes the same slot as setVar1 and the var1 accessors, so whichever runs last wins,
            // unless category is non-empty at build.
            this.var1 = statusCode;
            return this;
        }

        public EventRecordBuilder setFailureReason(String failureReason) {
            this.var2 = failureReason;
            return this;
        }

        /**
         * Skips null and empty values, so an unset named field adds no key.
         */
        private void putExtra(String key, String value) {
            if (!TextUtils.isEmpty(value))
                extras.put(key, value);
        }

        /**
         * build changes the builder itself: the var slots and extras keep the values it sets, so a
         * second call finds var6 already holding JSON and nests it under the "var6" key.
         */
        public EventRecord build() {
            putExtra("tab_id", tabId);
            putExtra("track_id", trackId);
            putExtra("res_id", resId);
            putExtra("item_id", itemId);
            putExtra("action", action);
            putExtra("count", count);
            putExtra("membership_type", membershipType);
            putExtra("message", message);
            putExtra("order_id", orderId);
            putExtra("payment_method_id", paymentMethodId);
            putExtra("payment_method_name", paymentMethodName);
            putExtra("payment_method_type", paymentMethodType);
            putExtra("entity_id", entityId);
            putExtra("item_count", itemCount);
            putExtra("extra_info", extraInfo);
            putExtra("source", source);
            putExtra("event_detail", eventDetail);
            putExtra("provider", provider);
            putExtra("sub_action", subAction);
            putExtra("entity_type", entityType);
            putExtra("trigger", trigger);
            // A non-empty category, label or detail replaces whatever var1, var2 or var3 held,
            // including values from setVar1 or the accessor setters.
            if (!TextUtils.isEmpty(category))
                var1 = category;
            if (!TextUtils.isEmpty(label))
                var2 = label;
            if (!TextUtils.isEmpty(detail))
                var3 = detail;
            // Example: tabId "3" and var6 "x" give extras with tab_id "3" and var6 "x", and var6
            // becomes their JSON object string; with no extras, var6 is left as set. Key order
            // follows the HashMap and is not fixed.
            if (!extras.isEmpty()) {
                if (!TextUtils.isEmpty(var6))
                    extras.put("var6", var6);
                var6 = new JSONObject(extras).toString();
            }

            // The record reads the builder's fields, so it sees the values build has just set.
            return new EventRecord(this);
        }

        /*
         * Other names of the var slots, as property accessors: payload, category, details, value, eventValue, primaryValue,
         * value1 and firstValue are var1; secondaryValue, value2 and secondValue are var2; and so on.
         */
        public String getPayload() {
            return var1;
        }

        public void setPayload(String value) {
            this.var1 = value;
        }

        /**
         * setCategory writes var1, not the category field, so a non-empty category field still
         * replaces it at build, and getCategory reads var1 before build has applied category.
         */
        public String getCategory() {
            return var1;
        }

        public void setCategory(String value) {
            this.var1 = value;
        }

        public String getDetails() {
            return var1;
        }

        public void setDetails(String value) {
            this.var1 = value;
        }

        public String getValue() {
            return var1;
        }

        public void setValue(String value) {
            this.var1 = value;
        }

        public String getEventValue() {
            return var1;
        }

        public void setEventValue(String value) {
            this.var1 = value;
        }

        public String getPrimaryValue() {
            return var1;
        }

        public void setPrimaryValue(String value) {
            this.var1 = value;
        }

        public String getSecondaryValue() {
            return var2;
        }

        public void setSecondaryValue(String value) {
            this.var2 = value;
        }

        public String getValue1() {
            return var1;
        }

        public void setValue1(String value) {
            this.var1 = value;
        }

        public String getValue2() {
            return var2;
        }

        public void setValue2(String value) {
            this.var2 = value;
        }

        public String getValue3() {
            return var3;
        }

        public void setValue3(String value) {
            this.var3 = value;
        }

        public String getValue4() {
            return var4;
        }

        public void setValue4(String value) {
            this.var4 = value;
        }

        public String getValue5() {
            return var5;
        }

        public void setValue5(String value) {
            this.var5 = value;
        }

        /**
         * Reads var6 as stored; after a build with extras it holds the JSON string, not the value
         * that was set.
         */
        public String getValue6() {
            return var6;
        }

        public void setValue6(String value) {
            this.var6 = value;
        }

        public String getFirstValue() {
            return var1;
        }

        public void setFirstValue(String value) {
            this.var1 = value;
        }

        public String getSecondValue() {
            return var2;
        }

        public void setSecondValue(String value) {
            this.var2 = value;
        }

        public String getThirdValue() {
            return var3;
        }

        public void setThirdValue(String value) {
            this.var3 = value;
        }

        public String getFourthValue() {
            return var4;
        }

        public void setFourthValue(String value) {
            this.var4 = value;
        }

        public String getFifthValue() {
            return var5;
        }

        public void setFifthValue(String value) {
            this.var5 = value;
        }

        /**
         * Same as send.
         */
        public void track() {
            // Each call builds and sends again, so calling it twice sends two records, the second
            // with var6 already wrapped as described for build.
            send();
        }

        /**
         * Builds the record and sends it through Jumbo.
         */
        public void send() {
            Jumbo.sendEventRecord(build());
        }
    }

    /**
     * The same builder under its shorter name.
     */
    public static class Builder extends EventRecordBuilder {
    }
}
