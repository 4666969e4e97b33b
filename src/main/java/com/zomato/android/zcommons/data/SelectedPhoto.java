/*
 * Holds one picked photo's location, source type, ids, album, name, raw JSON string and selection
 * flag. It is serializable and maps to JSON with imageUri under the key "path". The type falls
 * back to TYPE_DEVICE both at construction and lazily in getType. getImageUri turns bare paths
 * into file URIs.
 */
package com.zomato.android.zcommons.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedPhoto implements Serializable {
    public static final String TYPE_INSTAGRAM = "TYPE_INSTAGRAM";
    public static final String TYPE_ZOMATO = "TYPE_ZOMATO";
    public static final String TYPE_DEVICE = "TYPE_DEVICE";

    /**
     * Where a selected photo comes from: one of the TYPE_ constants above.
     */
    @androidx.annotation.StringDef({TYPE_INSTAGRAM, TYPE_ZOMATO, TYPE_DEVICE})
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    public @interface PhotoType {
    }

    private static final long serialVersionUID = -2951033628817192453L;

    private String albumName;
    private String id;
    @SerializedName("path")
    private String imageUri;
    private String name;
    @PhotoType private String type = TYPE_DEVICE;

    private String jsonString;

    private boolean isSelected;

    /**
     * A null or empty type falls back to TYPE_DEVICE, while name and jsonString stay null and
     * isSelected stays false.
     */
    public SelectedPhoto(String path, @PhotoType String type, String id, String albumName) {
        this.imageUri = path;
        this.id = id;
        this.albumName = albumName;

        if (type == null || type.isEmpty()) {
            this.type = TYPE_DEVICE;
        } else {
            this.type = type;
        }
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getId() {
        return id;
    }

    public String getImageUri() {
        boolean filePath = !imageUri.contains("file://") && !imageUri.contains("content://");
        return filePath ? "file://" + imageUri : imageUri;
    }

    public String getJsonString() {
        return jsonString;
    }

    public String getName() {
        return name;
    }

    /**
     * Repairs a null or empty type in place, so later reads of the field also see TYPE_DEVICE.
     */
    public @PhotoType String getType() {
        if (type == null || type.isEmpty()) {
            type = TYPE_DEVICE;
        }

        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This may store null, and getType then maps it back to TYPE_DEVICE on the next read.
     */
    public void setType(@PhotoType String type) {
        this.type = type;
    }
}
