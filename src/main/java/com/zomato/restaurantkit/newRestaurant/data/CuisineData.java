/*
 * Describes one cuisine by id, name and deeplink, built either by Gson or by the three-argument
 * constructor, and compared field by field.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CuisineData implements Serializable
{
    @Expose
    @SerializedName ("deeplink")
    private String deeplink;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Arguments arrive in id, name, deeplink order, which differs from the order the fields are
     * declared in.
     */
    public CuisineData(String id ,String name ,String deeplink)
    {
        this.deeplink=deeplink;
        this.id=id;
        this.name=name;
    }
    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns true only when the other object is a CuisineData and all three fields are non-null
     * here and equal there. For example, matching ids "1" and "1" with a null name on this side
     * still give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CuisineData) {
            CuisineData otherItem = (CuisineData) obj;

            return id != null && id.equals(otherItem.id) &&
            deeplink != null && deeplink.equals(otherItem.deeplink) &&
            name != null && name.equals(otherItem.name);
        }

        return false;
    }


}
