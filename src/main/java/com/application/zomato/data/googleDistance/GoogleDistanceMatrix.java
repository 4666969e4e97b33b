/*
 * Models a distance-matrix response as Gson reads it: origin and destination address lists, a list
 * of Row entries and a status string, each with a plain getter and setter. The three lists start
 * empty, so a response that omits them still yields empty lists, while status stays null until it
 * is set.
 */
package com.application.zomato.data.googleDistance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoogleDistanceMatrix {
    public List<String> getDestinationAddresses() {
        return this.destinationAddresses;
    }

    public void setDestinationAddresses(List<String> destinationAddresses) {
        this.destinationAddresses = destinationAddresses;
    }

    public List<String> getOriginAddresses() {
        return this.originAddresses;
    }

    public void setOriginAddresses(List<String> originAddresses) {
        this.originAddresses = originAddresses;
    }

    public List<Row> getRows() {
        return this.rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    @SerializedName("destination_addresses")
    @Expose
    private List<String> destinationAddresses = new ArrayList();
    @SerializedName("origin_addresses")
    @Expose
    private List<String> originAddresses = new ArrayList();
    @SerializedName("rows")
    @Expose
    private List<Row> rows = new ArrayList();
    /**
     * Has no initializer, so status is null when the JSON omits it.
     */
    @SerializedName("status")
    @Expose
    private String status;
}
