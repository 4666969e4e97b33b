package com.zomato.zdatakit.restaurantModals;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The tags of a text (review, comment, photo caption): tag position to tagged name.
 */
public class TagStructArray implements Serializable {

    private Map<Integer, String> tagStructArray = new HashMap<Integer, String>();

    public Map<Integer, String> getTagStructArray() {
        return tagStructArray;
    }

    public void setTagStructArray(Map<Integer, String> tagStructArray) {
        this.tagStructArray = tagStructArray;
    }

    public boolean isEmpty() {
        return tagStructArray == null || tagStructArray.isEmpty();
    }
}
