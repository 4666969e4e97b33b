/*
 * Holds a menu tag parsed from JSON, with its id, name, group id and group type, and Container
 * wraps one under the key tag.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZMenuTag implements Serializable {

    public int getGroupId() {
        return group_id;
    }

    /**
     * An int, so a missing group_id reads as 0.
     */
    @Expose
    @SerializedName(value = "group_id")
    public int group_id;

    public String getGroupType() {
        return group_type;
    }

    public void setGroupId(int groupId) {
        this.group_id = groupId;
    }

    public void setGroupType(String groupType) {
        this.group_type = groupType;
    }

    @Expose
    @SerializedName(value = "group_type")
    public String group_type;

    public String getId() {
        return id;
    }

    @Expose
    @SerializedName("id")
    public String id = "";

    public String getName() {
        return name;
    }

    @Expose
    @SerializedName("name")
    public String name = "";

    public ZMenuTag() {

    }


    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("tag")
        public ZMenuTag tag;

        /**
         * Starts with an empty tag whose id and name are empty strings, so getTag is non-null
         * until replaced.
         */
        public Container() {
            tag = new ZMenuTag();
        }

        public ZMenuTag getTag() {
            return tag;
        }

        public void setTag(ZMenuTag tag) {
            this.tag = tag;
        }
    }
}
