/*
 * Reacts to option taps in the question rows and keeps three things in step: the shown chain of
 * questions, the repository's selection and the view model's isComplete flag. Unchecking only
 * drops the option id from the selection. Checking records the id and then does one of four
 * things: ends the chain, appends the next question, keeps a next question that is already shown,
 * or replaces every later question with the new one. Positions come from
 * DiningOptionItem.questionPosition, which must equal the question's index in the adapter list,
 * with the spacer last at index size - 1.
 */
package com.zomato.android.book.checkavailability.diningpref.recyclerview;

import android.support.v4.media.d;

import com.zomato.android.book.checkavailability.diningpref.DiningOptionItem;
import com.zomato.android.book.checkavailability.diningpref.DiningPrefRepository;
import com.zomato.android.book.checkavailability.diningpref.DiningPrefViewModel;
import com.zomato.android.book.checkavailability.diningpref.OptionRemovalCallback;
import com.zomato.android.book.checkavailability.diningpref.recyclerview.data.QuestionData;
import com.zomato.android.book.models.QuestionInfo;
import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.Iterator;

public final class OptionCheckListener implements ItemSelectionListener<DiningOptionItem> {

    public final DiningPrefItemViewModel adapter;

    public OptionCheckListener(final DiningPrefItemViewModel adapterVM) {
        adapter = adapterVM;
    }

    @Override
    public final void onItemUnchecked(final ZCheckLabel.CheckableItem item) {
        // Later questions stay on screen after an uncheck; only the selection shrinks.
        DiningOptionItem checkItem = (DiningOptionItem) item;
        if (adapter.callback != null) {
            int questionPosition = checkItem.questionPosition;
            int optionId = checkItem.optionId;
            ((OptionRemovalCallback) adapter.callback).removeOption(optionId);
        }
    }

    @Override
    public final void onItemChecked(final ZCheckLabel.CheckableItem item) {
        final DiningOptionItem optionItem = (DiningOptionItem) item;
        if (adapter.callback != null) {
            int questionPosition = optionItem.questionPosition;
            int optionId = optionItem.optionId;
            int nextQuestionId = optionItem.nextQuestionId;

            boolean isComplete = false;

            OptionRemovalCallback optionRemovalCallback = (OptionRemovalCallback) adapter.callback;

            DiningPrefViewModel vm = optionRemovalCallback.viewModel;
            DiningPrefRepository repository = vm.repository;
            String selectedOptionId = String.valueOf(optionId);
            // The contains check keeps the selection free of duplicates when the same option is
            // checked again.
            if (!repository.selectedOptionIds.contains(selectedOptionId)) {
                repository.selectedOptionIds.add(selectedOptionId);
            }

            // A next question id of 0 marks an option that ends the chain.
            if (nextQuestionId == 0) {
                vm.isComplete = true;
                vm.notifyPropertyChanged(606);

                DiningPrefItemViewModel itemVM = vm.optionsAdapter;

                // For example, with items [Q0, Q1, Q2, spacer], checking an ending option in Q0
                // gives start 1, lastIndex 2 and difference 2. Q1 and Q2 are removed, and the
                // items become [Q0, spacer].
                final int questionWithSelectedOptionCount = questionPosition + 1;
                final int lastIndex = itemVM.items.size() - 2;
                final int difference = lastIndex - questionWithSelectedOptionCount + 1;

                // Drop every question after the answered one and unselect its options
                for (int index = questionWithSelectedOptionCount;
                     index < lastIndex + 1;
                     index++) {
                    // Each pass reads the start index, because each removal shifts the next
                    // question down into it. The question's option ids leave the selection before
                    // the question is dropped.
                    for (Object questionItem : ((QuestionData) itemVM.items
                            .get(questionWithSelectedOptionCount))
                            .items) {
                        if (questionItem instanceof DiningOptionItem) {
                            if ((itemVM.callback) != null) {
                                DiningOptionItem deletedOption = (DiningOptionItem) questionItem;
                                ((OptionRemovalCallback) itemVM.callback).removeOption(deletedOption.optionId);
                            }
                        }
                    }
                    itemVM.items
                            .remove(questionWithSelectedOptionCount);
                }
                // One range notification after the loop covers every removed row.
                itemVM.notifyItemRangeRemoved(questionWithSelectedOptionCount, difference);
                return;
            }

            // An option that leads onward leaves the chain unfinished. Only the branch that keeps
            // an already-shown next question recomputes the flag below.
            vm.isComplete = false;
            vm.notifyPropertyChanged(606);
            QuestionInfo questionInfo = vm.repository.getQuestionById(nextQuestionId);
            QuestionData toQuestionData = DiningPrefViewModel.buildQuestionData(questionInfo);

            DiningPrefItemViewModel itemVM = vm.optionsAdapter;
            // The new options take the next list index as their questionPosition, which is where
            // the question will sit.
            final int questionToAdd = questionPosition + 1;
            for (Object questionItem : toQuestionData.items) {
                if (questionItem instanceof DiningOptionItem) {
                    ((DiningOptionItem) questionItem).questionPosition = questionToAdd;
                }
            }

            final int lastIndex = itemVM.items.size() - 2;

            // The check came from the last shown question, so the next question goes just before
            // the spacer: for example, [Q0, spacer] becomes [Q0, Q1, spacer].
            if (questionPosition == lastIndex) {
                itemVM.items.add(lastIndex + 1, toQuestionData);
                itemVM.notifyItemInserted(lastIndex + 1);
                return;
            }

            QuestionData previousQuestionData =
                    (QuestionData) itemVM.items.get(questionToAdd);

            // count holds the question id, so equal counts mean the option leads to the question
            // already shown next. That question keeps its answers and the questions after it.
            if (toQuestionData.count == previousQuestionData.count) {
                // Same next question is already shown, only recompute completeness
                if (itemVM.callback != null) {
                    DiningPrefViewModel virtualViewHolder =
                            ((OptionRemovalCallback) itemVM.callback).viewModel;

                    DiningPrefItemViewModel itemViewModel = virtualViewHolder.optionsAdapter;
                    // l is size - 1, so the loop checks questions from questionToAdd up to the one
                    // before the last question, and stops at the first one with nothing checked.
                    final int l = (itemViewModel.items.size() - 2) + 1;
                    int i = questionToAdd;
                    for (; i < l - 1; i++) {
                        if (itemViewModel.items.get(i) instanceof QuestionData
                                && !DiningPrefItemViewModel.validateList((QuestionData) itemViewModel.items.get(i))) {
                            break;
                        }
                    }
                    // list2 is examined only when all of those questions are answered.
                    // Completeness becomes true if one of list2's checked options has next
                    // question id 0, and stays false otherwise.
                    if (i >= l - 1) {
                        QuestionData list2 = (QuestionData) d.g(itemViewModel.items, -2);
                        if (DiningPrefItemViewModel.validateList(list2)) {
                            Iterator iterator = list2.items.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    isComplete = false;
                                    break;
                                }
                                Object next = iterator.next();
                                if (next instanceof DiningOptionItem) {
                                    DiningOptionItem option = (DiningOptionItem) next;
                                    if (option.checked && option.nextQuestionId == 0) {
                                        isComplete = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    virtualViewHolder.isComplete = isComplete;
                    virtualViewHolder.notifyPropertyChanged(606);
                }
                return;
            }

            // Otherwise the following questions belong to a different branch. All of them are
            // removed, along with their selected option ids, and the new question takes their
            // place.
            final int destinationQuestionIndex = questionPosition + 1;
            final int difference = lastIndex - destinationQuestionIndex + 1;

            for (int index = destinationQuestionIndex; index < lastIndex + 1; index++) {
                for (Object questionItem : ((QuestionData) itemVM.items
                        .get(destinationQuestionIndex)).items) {
                    if (questionItem instanceof DiningOptionItem) {
                        if ((itemVM.callback) != null) {
                            DiningOptionItem deletedOption = (DiningOptionItem) questionItem;
                            ((OptionRemovalCallback) itemVM.callback).removeOption(deletedOption.optionId);
                        }
                    }
                }
                itemVM.items.remove(destinationQuestionIndex);
            }
            itemVM.items.add(destinationQuestionIndex, toQuestionData);
            // For example, with [Q0, Q1, Q2, spacer] and a pick in Q0 that leads to Q5:
            // destination is 1 and difference is 2. After the removals and the insert the list is
            // [Q0, Q5, spacer]; row 1 is reported changed and one row from index 2 is reported
            // removed.
            itemVM.notifyItemChanged(destinationQuestionIndex);
            itemVM.notifyItemRangeRemoved(destinationQuestionIndex + 1, difference - 1);
        }
    }
}
