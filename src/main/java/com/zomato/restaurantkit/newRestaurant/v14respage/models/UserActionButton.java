/*
 * Reads one action-bar button from JSON. Gson sends the class to the Deserializer named by
 * @JsonAdapter, which reads "type" as a string and then passes "data" back to the context with the
 * Type that dataType picks for it. As a result, the data field holds the subclass that matches the
 * type. The TYPE_ constants are the type strings that this dispatch compares against, and
 * ZFloatingBarData reuses them. getType and getData return what was read.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

import java.lang.reflect.Type;

/**
 * One button of the restaurant page's action bar: its type and its data. The data is read into the
 * subclass that belongs to the type.
 */
@JsonAdapter(UserActionButton.Deserializer.class)
public class UserActionButton implements UniversalRvData {

    public static final String TYPE_BOOKMARK = "bookmark";
    public static final String TYPE_REVIEW = "review";
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_SHARE = "share";
    public static final String TYPE_DIRECTION = "direction";
    public static final String TYPE_CALL = "call";
    public static final String TYPE_REPORT = "report";
    public static final String TYPE_VOTE = "vote";
    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_MORE = "more";
    public static final String TYPE_COLLECTION = "collection";
    public static final String TYPE_CUSTOM = "custom";
    public static final String TYPE_GENERIC = "generic";

    @Expose @SerializedName("type") private String type;
    /**
     * Declared as the base class, but at runtime it holds whatever subclass dataType chose, so
     * callers cast it by checking getType first.
     */
    @Expose @SerializedName("data") private BaseUserActionButtonData data;

    public String getType() {
        return type;
    }

    public BaseUserActionButtonData getData() {
        return data;
    }

    /**
     * Picks the data class from the type; unknown types get the base data.
     */
    public static class Deserializer implements JsonDeserializer<UserActionButton> {

        @Override
        public UserActionButton deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Input that is not a JSON object, such as an array or a bare string, gives a null
            // button rather than an exception.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            // Fields are set directly on a fresh instance rather than read reflectively, so that
            // data can be given a type that depends on type.
            UserActionButton button = new UserActionButton();
            JsonElement typeElement = object.get("type");
            // A missing or JSON-null type leaves type null, and dataType then falls back to the
            // base data class.
            if (typeElement != null && !typeElement.isJsonNull()) {
                button.type = typeElement.getAsString();
            }
            // Keys are looked up by name, so "data" is typed correctly even if it comes before
            // "type" in the JSON.
            JsonElement dataElement = object.get("data");
            if (dataElement != null && !dataElement.isJsonNull()) {
                button.data = context.deserialize(dataElement, dataType(button.type));
            }
            return button;
        }

        /**
         * Calling equals on the constant tolerates a null type. For example, "call" maps to
         * CallUserActionData, while "more", "search", "custom" or an unknown string map to
         * BaseUserActionButtonData.
         */
        private static Type dataType(String type) {
            if (TYPE_BOOKMARK.equals(type)) {
                return new BookmarkUserActionButtonDataType().getType();
            } else if (TYPE_REVIEW.equals(type)) {
                return new ReviewUserActionButtonDataType().getType();
            } else if (TYPE_PHOTO.equals(type)) {
                return new PhotoUserActionButtonDataType().getType();
            } else if (TYPE_SHARE.equals(type)) {
                return new ShareUserActionButtonDataType().getType();
            } else if (TYPE_DIRECTION.equals(type)) {
                return new DirectionActionButtonDataType().getType();
            } else if (TYPE_CALL.equals(type)) {
                return CallUserActionData.class;
            } else if (TYPE_VOTE.equals(type)) {
                return VoteActionButtonData.class;
            } else if (TYPE_REPORT.equals(type)) {
                return ReportActionButtonData.class;
            }
            // Constants such as TYPE_MORE, TYPE_SEARCH, TYPE_COLLECTION, TYPE_CUSTOM and
            // TYPE_GENERIC have no branch of their own and land here as well.
            return BaseUserActionButtonData.class;
        }
    }
}
