/*
 * Extends the merchant post wrapper with the restaurant the post belongs to, read from the
 * restaurant key that sits beside post and post_type. Its own deserializer replaces the parent's
 * through the class-level annotation. It repeats the parent's steps and then parses the restaurant
 * with the same shared Gson.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.commonskit.CommonsKitHelper;

import java.lang.reflect.Type;

@JsonAdapter(ZMerchantPostHeavy.ZMerchantPostTypeAdapter.class)
public class ZMerchantPostHeavy extends ZMerchantPost{

    public static final String RES_KEY = "restaurant";

    @Expose
    @SerializedName(RES_KEY)
    private RestaurantCompact restaurantCompact;

    public RestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    public void setRestaurantCompact(RestaurantCompact restaurantCompact) {
        this.restaurantCompact = restaurantCompact;
    }

    public static class ZMerchantPostTypeAdapter implements JsonDeserializer<ZMerchantPostHeavy> {

        @Override
        public final ZMerchantPostHeavy deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            ZMerchantPostHeavy zMerchantPostHeavy = new ZMerchantPostHeavy();
            JsonObject jObject = json.getAsJsonObject();
            zMerchantPostHeavy.type = jObject.get(ZMerchantPost.TYPE_KEY).getAsString();
            zMerchantPostHeavy.merchantPost = deserializeMerchantPost(zMerchantPostHeavy.type, jObject);
            // The restaurant is parsed separately from the post; if the restaurant key is absent,
            // Gson's fromJson on a null element returns null and the field stays null.
            assignRestaurantCompact(zMerchantPostHeavy, CommonsKitHelper.getGson2().fromJson(jObject.get(RES_KEY), RestaurantCompact.class));
            return zMerchantPostHeavy;
        }
    }


    /**
     * Writes the field directly, with the same effect as setRestaurantCompact.
     */
    public static void assignRestaurantCompact(ZMerchantPostHeavy postHeavy, RestaurantCompact restaurantCompact){
        postHeavy.restaurantCompact = restaurantCompact;
    }

}
