package com.zomato.android.book.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.application.zomato.R;
import com.zomato.android.book.models.CancelReasons;
import com.zomato.android.book.models.Reason;
import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.ui.android.buttonSet.ZRadioGroup;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.textViews.ZTextView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Lists the cancel reasons with a free-text box for reasons that are not "normal". The choice goes
 * back to the host activity through CancelSubmitClickListener.
 */
public class CancelBookFragment extends Fragment {
    public FragmentActivity activity;
    public CancelReasons cancelReasons;
    public String orderId;
    public boolean isMedioSupport;
    public ArrayList<Integer> selectedReasonIds = new ArrayList<>(1);
    public ZEditTextFinal otherEditText;
    public String otherHint = "";
    public View submitView;

    /**
     * The listeners keep selectedReasonIds themselves; a change only re-evaluates the submit
     * button.
     */
    public static void updateReasonSelection(CancelBookFragment fragment, Integer reasonId, boolean isSelected) {
        fragment.updateSubmitButton(fragment.submitView);
    }

    /**
     * Submit is enabled once a reason is picked and, while the text box shows, some text is typed.
     */
    public void updateSubmitButton(View submitView) {
        if (submitView == null) {
            return;
        }
        boolean textNeeded = otherEditText != null && otherEditText.getVisibility() == View.VISIBLE;
        submitView.setEnabled(!selectedReasonIds.isEmpty()
                && (!textNeeded || !TextUtils.isEmpty(otherEditText.getText().trim())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            cancelReasons = (CancelReasons) getArguments().getSerializable("cancel_reasons");
            isMedioSupport = getArguments().getBoolean("is_medio_support");
            orderId = getArguments().getString("order_id");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cancel_book_fragment, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();

        otherEditText = (ZEditTextFinal) view.findViewById(R.id.other_edittext);
        // The layout's hint is kept so a non-normal reason can show it again after a normal one.
        CharSequence hint = otherEditText.binding.editText.getHint();
        otherHint = hint != null ? hint.toString() : "";
        otherEditText.setVisibility(View.GONE);
        otherEditText.setTextWatcher(new CancelTextWatcher(this));

        submitView = view.findViewById(R.id.cancel_submit_button);
        submitView.setOnClickListener(new CancelSubmitClickListener(this));
        updateSubmitButton(submitView);

        if (cancelReasons == null) {
            return;
        }
        ZTextView heading = (ZTextView) view.findViewById(R.id.cancel_heading);
        heading.setText(cancelReasons.getHeading());

        // iconRes carries the reason id; a "normal" reason needs no text, so it dismisses the box.
        ArrayList<CheckItemVM> items = new ArrayList<>();
        if (cancelReasons.getReasons() != null) {
            for (Reason reason : cancelReasons.getReasons()) {
                if (reason == null) {
                    continue;
                }
                CheckItemVM item = new CheckItemVM();
                item.enabled = true;
                item.title = reason.getDescription();
                item.iconRes = reason.getReasonId();
                item.dismissable = reason.isReasonTypeNormal();
                items.add(item);
            }
        }
        ZRadioGroup<CheckItemVM> reasonGroup = (ZRadioGroup<CheckItemVM>) view.findViewById(R.id.cancel_reasons_group);
        reasonGroup.setItemSelectionListener(new CancelReasonSelectListener(this));
        reasonGroup.setValues(items);
    }
}
