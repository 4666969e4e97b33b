/*
 * Gson maps one question of a dining preferences response here: its id, its text and its options,
 * each option naming the question that follows it and the options it rules out.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A dining preference question and its options.
 */
public class QuestionInfo implements Serializable {

    @Expose
    @SerializedName("question_id")
    private int questionId;

    @Expose
    @SerializedName("question_desc")
    private String questionDesc;

    @Expose
    @SerializedName("options")
    private List<DiningOption> diningOptionList;

    /**
     * DiningPreference.getQuestionIdList collects these ids in list order.
     */
    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public List<DiningOption> getDiningOptionList() {
        return diningOptionList;
    }
}
