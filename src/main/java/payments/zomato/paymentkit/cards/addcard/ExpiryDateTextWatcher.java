/*
 * Formats and checks an MM/YY card expiry field as the user types. beforeTextChanged and
 * onTextChanged record the text before and after each edit; afterTextChanged then rewrites the
 * field, normalising the month and appending the slash, and checks the year against the current
 * month and year. The result reaches the owning activity through the ExpiryListener: its expiry
 * flag is cleared on every edit and set again only when both parts are complete and accepted.
 * truncateInput raises ignoreChange, which blocks that acceptance for the current edit.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Calendar;

import payments.zomato.ui.android.utils.ViewUtils;

public final class ExpiryDateTextWatcher implements TextWatcher {

    public interface ExpiryDateListener {
    }

    public EditText editText;
    /**
     * Reset at the start of each afterTextChanged, so it only vetoes the edit during which it was
     * set.
     */
    public boolean ignoreChange = false;
    public String previousText;
    public String currentText;
    /**
     * Cast to the activity's ExpiryListener in afterTextChanged to reach the activity's fields.
     */
    public ExpiryDateListener listener;

    public ExpiryDateTextWatcher(EditText editText, ExpiryDateListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    /**
     * Returns the text before the slash, or all the text when there is none, and an empty string
     * when that part does not parse as an integer; e.g. 12/2 gives 12 and 1a gives an empty
     * string.
     */
    public final String getEnteredMonth() {
        String month;
        int dateSlash = editText.getText().toString().indexOf("/");
        month = editText.getText().toString();
        if (dateSlash != -1) {
            month = month.substring(0, dateSlash);
        }

        if (!TextUtils.isEmpty(month)) {
            try {
                int enteredMonth = Integer.valueOf(month);
            } catch (Exception e) {
                month = "";
            }
        }

        return month;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        previousText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        currentText = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Removed while the field is rewritten so its own edits do not re-enter this method;
        // re-added at the end.
        editText.removeTextChangedListener(this);
        ignoreChange = false;

        // Deleting the slash from 12/ leaves 12; the field is cut to 1, so backspace over the
        // slash also removes the month's second digit.
        if (previousText.length() == 3 && previousText.charAt(2) == '/' && currentText.length() == 2) {
            editText.setText("" + currentText.charAt(0));
            editText.setSelection(1);
        }

        // Reset expiry validator flag
        ((ZomatoAddCardActivity.ExpiryListener) listener).activity.expiryValid = false;
        ((ZomatoAddCardActivity.ExpiryListener) listener).activity.updateSubmitEnabled();

        // Validate entered month.
        String month = "";
        String enteredMonth = getEnteredMonth();
        if (!TextUtils.isEmpty(enteredMonth)) {
            // The month's first digit is read from the field's first character.
            int firstDigitMonth = Integer.parseInt(editText.getText().subSequence(0, 1).toString());

            if (enteredMonth.length() == 1) {
                // Single digit entered
                if (firstDigitMonth > 1) {
                    // Prepend 0 to input
                    month = android.support.v4.media.a.m("0", firstDigitMonth);
                } else {
                    month = enteredMonth;
                }
            } else if (enteredMonth.length() == 2) {
                int lastDigitMonth = Integer.parseInt(editText.getText().subSequence(1, 2).toString());
                // Rejects 00 and anything above 12, such as 13 or a two-digit value starting with
                // 2.
                if (firstDigitMonth > 1 || (firstDigitMonth == 1 && lastDigitMonth > 2) || (firstDigitMonth == 0 && lastDigitMonth == 0)) {
                    // Invalid month
                    month = truncateInput(enteredMonth).toString();
                } else {
                    month = enteredMonth;
                }
            } else {
                month = enteredMonth;
            }
        }

        String year = "";
        int dateSlash = editText.getText().toString().indexOf("/");
        // A year is read only when something follows the slash; a non-numeric tail counts as no
        // year.
        if (dateSlash != -1 && (dateSlash + 1) < editText.getText().length()) {
            year = editText.getText().toString().substring(dateSlash + 1);
            if (!TextUtils.isEmpty(year)) {
                try {
                    int enteredYear = Integer.valueOf(year);
                } catch (Exception e) {
                    year = "";
                }
            }
            if (!year.isEmpty()) {
                year = editText.getText().toString().substring(dateSlash + 1);
            }
        }

        // Validate entered year.
        if (year.length() == 1) {
            // Single digit entered
            String yearStr = Calendar.getInstance().get(Calendar.YEAR) + "";
            // Compares with the tens digit of the current year, the third character of its
            // four-digit form: if that digit is 2, a first year digit of 1 is rejected.
            int firstDigitCurrentYear = Integer.parseInt(yearStr.substring(2, 3));
            int firstDigitEnteredYear = Integer.parseInt(year.substring(0, 1));

            if (firstDigitEnteredYear < firstDigitCurrentYear) {
                year = truncateInput(year).toString();
            }
        } else if (year.length() == 2) {
            // Two digits entered
            int currentMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1);
            // currentYear is the two-digit year; the entered year counts as expired when earlier,
            // or when equal with a month before the current one (month 5 entered in month 6 is
            // rejected).
            int currentYear = Calendar.getInstance().get(Calendar.YEAR) - 2000;
            int enteredYear = Integer.parseInt(year);

            // Validate entered month if available
            if (!TextUtils.isEmpty(getEnteredMonth())) {
                int enteredMonthNumber = Integer.parseInt(getEnteredMonth());

                if (enteredYear < currentYear ||
                        (enteredMonthNumber < currentMonth && enteredYear == currentYear)) {
                    // Invalid year
                    year = truncateInput(year).toString();
                }
            } else {
                if (enteredYear < currentYear) {
                    // Invalid year
                    year = truncateInput(year).toString();
                }
            }
        }

        // A rejected month or year keeps its text but has set ignoreChange, so a value like 13/30
        // is written back to the field yet not accepted.
        boolean hasValidMonth = month.length() == 2;
        boolean hasValidYear = year.length() == 2;

        if (hasValidMonth && hasValidYear && !ignoreChange) {
            // Valid expiry
            ((ZomatoAddCardActivity.ExpiryListener) listener).activity.expiryValid = true;
            ((ZomatoAddCardActivity.ExpiryListener) listener).activity.expiryField.setError("");
            ((ZomatoAddCardActivity.ExpiryListener) listener).activity.updateSubmitEnabled();
            ViewUtils.hideKeyboard(((ZomatoAddCardActivity.ExpiryListener) listener).activity);
        } else if (month.length() != 2 && TextUtils.isEmpty(year)) {
            // No year yet. Replace the field with the month alone
            Editable fieldText = editText.getText();
            // Input filters are lifted during the replace so they cannot reject or alter the
            // rewritten text, then restored.
            InputFilter[] filters = fieldText.getFilters();
            fieldText.setFilters(new InputFilter[0]);
            fieldText.replace(0, fieldText.length(), month);
            fieldText.setFilters(filters);
        } else {
            // Partial or valid value. Editable field updated.
            String finalMonth = month + "/" + year;

            // Typing 3 ends here as 03/ and typing 12 as 12/, so the slash appears once the month
            // is complete; a lone 1 stays 1 in the branch above.
            Editable fieldText = editText.getText();
            InputFilter[] filters = fieldText.getFilters();
            fieldText.setFilters(new InputFilter[0]);
            fieldText.replace(0, fieldText.length(), finalMonth);
            fieldText.setFilters(filters);
        }

        // If we do have a valid full month, move the cursor to the end of the text
        if (month.length() == 2) {
            editText.setSelection(editText.length());
        }

        editText.addTextChangedListener(this);
    }

    /**
     * Sets ignoreChange and returns the input's full text unchanged; an empty input gives an empty
     * sequence.
     */
    public final CharSequence truncateInput(String input) {
        ignoreChange = true;
        return input.length() > 0 ? input.subSequence(0, input.length()) : "";
    }
}
