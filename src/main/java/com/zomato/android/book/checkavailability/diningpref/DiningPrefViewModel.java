/*
 * Drives the preference screen as a chain of questions. It starts with the first question from the
 * repository; the check listener then appends or replaces the following questions as options are
 * picked. Each shown question is a QuestionData in optionsAdapter, and each of its options is a
 * DiningOptionItem that records the question's list index and the question it leads to. isComplete
 * tracks whether the chain has reached an option that ends it, and the done listener reports the
 * selection through resultCallback.
 */
package com.zomato.android.book.checkavailability.diningpref;

import android.os.Bundle;
import android.view.View;

import com.application.zomato.R;
import com.zomato.android.book.checkavailability.diningpref.recyclerview.DiningPrefItemViewModel;
import com.zomato.android.book.checkavailability.diningpref.recyclerview.data.QuestionData;
import com.zomato.android.book.models.DiningOption;
import com.zomato.android.book.models.QuestionInfo;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

public final class DiningPrefViewModel extends ViewModel {

    public boolean isComplete;
    public ResultCallback resultCallback;
    public PageHeaderViewModel headerViewModel;
    public DiningPrefItemViewModel optionsAdapter;
    public View.OnClickListener doneClickListener;
    public DiningPrefRepository repository;

    public DiningPrefViewModel(final Bundle preferences, final ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        // The adapter's callback keeps a reference to this view model, and the check listener
        // later uses it to reach the repository and isComplete.
        optionsAdapter = new DiningPrefItemViewModel(new OptionRemovalCallback(this));
        repository = new DiningPrefRepository(preferences);

        PageHeaderViewModel header_VM = new PageHeaderViewModel();
        header_VM.bindItem(
                new PageHeaderItem(
                        ResourceUtils.getString(R.string.book_kit_seating_preferences),
                        ""
                )
        );
        header_VM.notifyChange();
        headerViewModel = header_VM;
        notifyPropertyChanged(367);

        // The preference must list at least one question id; the first one opens the chain.
        int firstQuestionId = (Integer) repository.preference.getQuestionIdList().get(0);
        QuestionInfo firstQuestion = repository.getQuestionById(firstQuestionId);
        QuestionData firstQuestionData = buildQuestionData(firstQuestion);
        // Each option is tagged with list index 0, and the question is inserted at index 0, ahead
        // of the spacer the adapter already holds.
        for (Object questionItem : firstQuestionData.items) {
            if (questionItem instanceof DiningOptionItem) {
                ((DiningOptionItem) questionItem).questionPosition = 0;
            }
        }
        ((ArrayList) optionsAdapter.items).add(0, firstQuestionData);
        optionsAdapter.notifyItemInserted(0);

        doneClickListener = new DoneClickListener(this);
        notifyPropertyChanged(605);
    }

    // Builds the question with one check item per dining option
    public static QuestionData buildQuestionData(final QuestionInfo info) {
        String questionText = info.getQuestionDesc();
        ArrayList<DiningOption> diningOptionList = new ArrayList<>(info.getDiningOptionList());

        ArrayList<DiningOptionItem> finalOptionList = new ArrayList<>(diningOptionList.size());

        for (DiningOption option : diningOptionList) {
            DiningOptionItem item = new DiningOptionItem();
            item.checked = false;
            List<String> list = option.getExceptionText();
            StringBuilder exceptionText = new StringBuilder();

            // For exception texts ["a", "b", "c"] this builds "(a, b, c)": every text but the last
            // gets a trailing ", ", then the last text and ")" close it.
            if (!ListUtils.isEmpty(list)) {
                exceptionText = new StringBuilder("(");
                final int size = list.size();
                for (int index = 0; index < size - 1; index++) {
                    exceptionText.append(list.get(index));
                    exceptionText.append(", ");
                }
                exceptionText.append(list.get(size - 1));
                exceptionText.append(")");
            }

            // With no exception text the title still ends in a space, for example "Booth ".
            item.title = option.getOptionDesc() + " " + exceptionText.toString();
            item.optionId = option.getOptionId();
            item.nextQuestionId = option.getNextQuestionId();

            finalOptionList.add(item);
        }

        QuestionData questionData = new QuestionData();
        // count carries the question id, which the check listener compares to spot a question that
        // is already shown.
        questionData.count = info.getQuestionId();
        questionData.text = questionText;
        questionData.items = finalOptionList;

        return questionData;
    }

    public interface ResultCallback {
        void onDiningPrefChosen(final ArrayList<String> prefs);
    }
}
