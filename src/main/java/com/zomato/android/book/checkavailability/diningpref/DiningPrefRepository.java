/*
 * Reads a serialized dining preference from the bundle and indexes it by string ids: which
 * question each option belongs to, which options each question offers, and which option ids each
 * option excludes. The view model and the listeners share selectedOptionIds as the running list of
 * checked options. The done handler uses the three maps to widen that list before it returns it.
 */
package com.zomato.android.book.checkavailability.diningpref;

import android.os.Bundle;

import com.zomato.android.book.models.DiningOption;
import com.zomato.android.book.models.DiningPreference;
import com.zomato.android.book.models.QuestionInfo;
import com.zomato.ui.android.mvvm.repository.Repository;

import java.util.ArrayList;
import java.util.HashMap;

public final class DiningPrefRepository extends Repository {

    public DiningPreference preference;
    /**
     * Holds option ids as strings, in the order they were checked. The check listener adds and
     * removes ids, and the done handler reads them.
     */
    public ArrayList<String> selectedOptionIds;
    public HashMap<String, String> optionToQuestionId;
    public HashMap<String, ArrayList<String>> questionToOptionIds;
    public HashMap<String, ArrayList<String>> optionToExceptionIds;

    public DiningPrefRepository(final Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        selectedOptionIds = new ArrayList<>();
        optionToQuestionId = new HashMap<>();
        questionToOptionIds = new HashMap<>();
        optionToExceptionIds = new HashMap<>();

        // With no bundle, or no "dining_pref" entry, preference stays null and all the maps stay
        // empty.
        if (savedState != null) {
            preference = (DiningPreference) savedState.getSerializable("dining_pref");
        }

        if (preference != null) {
            ArrayList<QuestionInfo> questionInfos =
                    (ArrayList<QuestionInfo>) preference.getQuestionInfoArrayList();

            int size = questionInfos.size();
            for (int i = 0; i < size; i++) {
                QuestionInfo questionInfo = questionInfos.get(i);
                final String questionId = String.valueOf(questionInfo.getQuestionId());
                ArrayList<String> optionIdsPerQuestion = new ArrayList<>();

                for (DiningOption diningOption : questionInfo.getDiningOptionList()) {
                    final String optionId = String.valueOf(diningOption.getOptionId());

                    optionIdsPerQuestion.add(optionId);

                    ArrayList<String> exceptionIds = new ArrayList<>();
                    for (Integer val : diningOption.getExceptionList()) {
                        exceptionIds.add(String.valueOf(val.intValue()));
                    }
                    // If one option id appears under two questions, the later question wins,
                    // because put overwrites the earlier entry.
                    optionToQuestionId.put(optionId, questionId);
                    optionToExceptionIds.put(optionId, exceptionIds);
                }
                questionToOptionIds.put(questionId, optionIdsPerQuestion);
            }
        }
    }

    /**
     * Scans the questions in order and returns the first whose id matches, or null when none does.
     * preference must be non-null here.
     */
    public final QuestionInfo getQuestionById(final int questionId) {
        for (QuestionInfo element : preference.getQuestionInfoArrayList()) {
            if (element.getQuestionId() == questionId) {
                return element;
            }
        }
        return null;
    }
}
