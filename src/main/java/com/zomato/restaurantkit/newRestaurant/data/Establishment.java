/*
 * Models an establishment type by id and name. The JSON nests it twice: a list under
 * "establishment_types", each entry wrapping one type under "establishment_type". OuterContainer
 * and Container match these two layers, and getEstablishments strips both into a flat list.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class Establishment implements Serializable {

    public static class Container implements Serializable {
        @Expose
        @SerializedName("establishment_type")
        public Establishment establishment;

        public Establishment getEstablishment() {
            return this.establishment;
        }
    }

    public static class OuterContainer implements Serializable {
        @Expose
        @SerializedName("establishment_types")
        public ArrayList<Container> establishmentContainer = new ArrayList<>();

        /**
         * Returns a new list on each call, with one entry per container in order. If the list
         * field is null, it is replaced with an empty list so later calls take the first branch,
         * and an empty result is returned. A null container element throws NullPointerException.
         */
        public ArrayList<Establishment> getEstablishments() {
            if (this.establishmentContainer != null) {
                ArrayList<Establishment> arrayList = new ArrayList<>();
                Iterator<Container> it = this.establishmentContainer.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getEstablishment());
                }
                return arrayList;
            }
            this.establishmentContainer = new ArrayList<>();
            return new ArrayList<>();
        }
    }

    @Expose
    @SerializedName("id")
    public int establishmentId = 0;

    @Expose
    @SerializedName("name")
    public String establishmentName = "";
}
