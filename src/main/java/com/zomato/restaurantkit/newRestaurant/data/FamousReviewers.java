/*
 * Holds a list of reviewer users together with a "read all" text. Each user carries an id, a name
 * and a ProfilePic taken from "profile_image".
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;
import java.util.ArrayList;

public class FamousReviewers implements Serializable {
    /**
     * This is a non-static inner class, so each FamousUser holds a reference to an enclosing
     * FamousReviewers. Java serialization writes that enclosing object along with the user.
     */
    public class FamousUser implements Serializable {
        @Expose
        @SerializedName("id")
        public int id = 0;

        @Expose
        @SerializedName("name")
        public String name = "";

        @Expose
        @SerializedName("profile_image")
        public ProfilePic profilePic;

        public int getId() {
            return this.id;
        }

        public String getName() {
            return Strings.nullSafe(this.name);
        }
    }

    @Expose
    @SerializedName("read_all_text")
    public String readAllText = "";

    @Expose
    @SerializedName("users")
    public ArrayList<FamousUser> users = new ArrayList<>();

    public ArrayList<FamousUser> getUsers() {
        return this.users;
    }
}
