/*
 * Gson fills the question list and the preselected option ids from a dining preferences response,
 * reached through the nested Container that wraps them under "dining_preference".
 * getQuestionIdList builds a new id list from the questions each time it is called.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The dining preference questions of a restaurant and the option ids picked already.
 */
public class DiningPreference implements Serializable {

    @Expose
    @SerializedName("questions")
    private List<QuestionInfo> questionInfoArrayList;

    @Expose
    @SerializedName("preselected_options")
    private List<Integer> preselectedOptionList;

    public List<QuestionInfo> getQuestionInfoArrayList() {
        return questionInfoArrayList;
    }

    public List<Integer> getPreselectedOptionList() {
        return preselectedOptionList;
    }

    /**
     * The ids of the questions, in the order they arrived.
     */
    public List<Integer> getQuestionIdList() {
        List<Integer> ids = new java.util.ArrayList<>();
        // With no "questions" key the field is null, and the method returns an empty list rather
        // than null.
        if (questionInfoArrayList != null) {
            for (QuestionInfo questionInfo : questionInfoArrayList) {
                ids.add(questionInfo.getQuestionId());
            }
        }
        return ids;
    }

    /**
     * The outer object of the response body: BookingApi.getDiningPreferences returns
     * Call<DiningPreference.Container>, so callers unwrap it through getDiningPreference.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("dining_preference")
        private DiningPreference diningPreference;

        public DiningPreference getDiningPreference() {
            return diningPreference;
        }
    }
}
