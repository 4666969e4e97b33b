package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One answer to a dining preference question. Picking it rules out the options in exceptionList
 * (named in exceptionText) and leads to question nextQuestionId.
 */
public class DiningOption implements Serializable {

    @Expose
    @SerializedName("option_id")
    private int optionId;

    @Expose
    @SerializedName("option_desc")
    private String optionDesc;

    @Expose
    @SerializedName("next_question_id")
    private int nextQuestionId;

    @Expose
    @SerializedName("exception_list")
    private List<Integer> exceptionList;

    @Expose
    @SerializedName("exception_text")
    private List<String> exceptionText;

    public int getOptionId() {
        return optionId;
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public int getNextQuestionId() {
        return nextQuestionId;
    }

    public List<Integer> getExceptionList() {
        return exceptionList;
    }

    public List<String> getExceptionText() {
        return exceptionText;
    }
}
