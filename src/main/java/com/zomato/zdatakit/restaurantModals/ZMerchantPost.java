/*
 * Wraps a merchant post together with the type string that says which concrete post class it
 * holds, and reads it from JSON through a custom deserializer. The deserializer reads post_type
 * first, then passes that string and the whole object to deserializeMerchantPost. That method
 * picks the class and parses the post member with the shared Gson from CommonsKitHelper. The
 * constructor that takes a post sets the type from the post's runtime class, so the type it writes
 * matches what the switch expects.
 */
package com.zomato.zdatakit.restaurantModals;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.commonskit.CommonsKitHelper;

import java.io.Serializable;
import java.lang.reflect.Type;

@JsonAdapter(ZMerchantPost.ZMerchantPostTypeAdapter.class)
public class ZMerchantPost implements Serializable{

    public static final String POST_KEY = "post";
    public static final String TYPE_KEY = "post_type";

    @SerializedName(POST_KEY)
    public MerchantPost merchantPost;

    @SerializedName(TYPE_KEY)
    public String type;

    /**
     * A post of any other class leaves type null.
     */
    public ZMerchantPost(MerchantPost merchantPost) {
        this.merchantPost = merchantPost;
        if(merchantPost instanceof ZEvent){
            type = "event";
        } else if(merchantPost instanceof ZPromo){
            type = "promo";
        } else if(merchantPost instanceof ZSpecialMenu){
            type = "special_menu";
        }
    }

    public static class ZMerchantPostTypeAdapter implements JsonDeserializer<ZMerchantPost> {

        @Override
        public final ZMerchantPost deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            ZMerchantPost zMerchantPost = new ZMerchantPost();
            JsonObject jObject = json.getAsJsonObject();
            // Expects post_type as a string member; it must be read before the post because it
            // selects the class.
            zMerchantPost.type = jObject.get(ZMerchantPost.TYPE_KEY).getAsString();
            zMerchantPost.merchantPost = deserializeMerchantPost(zMerchantPost.type, jObject);
            return zMerchantPost;
        }
    }

    /**
     * Both discount and promo yield ZPromo; any other type string leaves the class null, and the
     * method returns null without parsing the post.
     */
    public static MerchantPost deserializeMerchantPost(@NonNull String type, @NonNull JsonObject jsonObject){

        MerchantPost returnObject = null;
        Class objectClass = null;
        switch (type){
            case "special_menu":
                objectClass = ZSpecialMenu.class;
                break;
            case "discount":
            case "promo":
                objectClass = ZPromo.class;
                break;
            case "event":
                objectClass = ZEvent.class;
                break;
            case "generic":
                objectClass = GenericPost.class;
                break;
        }

        if(objectClass != null){
            returnObject  = (MerchantPost) CommonsKitHelper.getGson2().fromJson(jsonObject.get(ZMerchantPost.POST_KEY), objectClass);
        }
        return  returnObject;
    }

    public ZMerchantPost() {
    }

    public MerchantPost getMerchantPost() {
        return merchantPost;
    }

    public void setMerchantPost(MerchantPost merchantPost) {
        this.merchantPost = merchantPost;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
