/*
 * Handles the done button. It copies the selected option ids and, for each id that a selected
 * option excludes, adds another option from the excluded option's question. It then passes the
 * widened list to the result callback. Nothing happens when no callback is set.
 */
package com.zomato.android.book.checkavailability.diningpref;

import android.view.View;

import java.util.ArrayList;

public final class DoneClickListener implements View.OnClickListener {

    public final DiningPrefViewModel viewModel;

    public DoneClickListener(final DiningPrefViewModel vm) {
        viewModel = vm;
    }

    @Override
    public final void onClick(final View v) {
        if (viewModel.resultCallback != null) {
            DiningPrefRepository repository = viewModel.repository;
            // The copy is the list that grows, so the loop below walks selectedOptionIds without
            // changing it.
            ArrayList<String> finalDiningPreferences = new ArrayList<>(repository.selectedOptionIds);

            for (String selectedOptionId : repository.selectedOptionIds) {
                if (repository.optionToExceptionIds.containsKey(selectedOptionId)) {
                    ArrayList<String> exceptionIds = repository.optionToExceptionIds.get(selectedOptionId);
                    if (exceptionIds != null) {
                        for (String exceptionId : exceptionIds) {
                            // An exception id missing from the map gives a null questionId, the
                            // lookup below then yields null, and that exception is skipped.
                            String questionId = repository.optionToQuestionId.get(exceptionId);
                            ArrayList<String> questionOptionIds = repository.questionToOptionIds.get(questionId);
                            if (questionOptionIds != null) {
                                // Add the first other option of the question the excluded option belongs to
                                for (String optionId : questionOptionIds) {
                                    // For example, if selected "3" excludes "7", and "7" belongs
                                    // to a question with options "7", "8" and "9", then "8" is
                                    // added.
                                    if (!optionId.equals(exceptionId)) {
                                        if (!finalDiningPreferences.contains(optionId)) {
                                            finalDiningPreferences.add(optionId);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            viewModel.resultCallback.onDiningPrefChosen(finalDiningPreferences);
        }
    }
}
