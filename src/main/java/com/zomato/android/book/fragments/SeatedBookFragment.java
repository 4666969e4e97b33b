/*
 * Shows a "were you seated" prompt for a booking and returns the user's answer to the hosting
 * activity. onCreate reads the UserSeated data, order id and medio flag from the arguments, and
 * onViewCreated caches the views. onActivityCreated needs both of these: it styles the views and
 * binds the prompt's two feedback buttons. showReasons lays reasons out two per row, and tapping
 * one updates its selected flag, selectedReasonIds (through ReasonSelectionTask) and the colour,
 * text and copy used by the submit button. Submitting calls finishWithResult, which puts either
 * the joined reason ids or the seated message into the result Intent and backs out.
 */
package com.zomato.android.book.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.application.zomato.R;
import com.zomato.android.book.models.FeedbackButton;
import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.ReasonPopUp;
import com.zomato.android.book.models.Restaurant;
import com.zomato.android.book.models.SeatedPrompt;
import com.zomato.android.book.models.UserSeated;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZButton;
import com.zomato.ui.android.buttons.ZOvalButton;
import com.zomato.ui.android.separators.ZSeparator;
import com.zomato.ui.android.snippets.RestaurantSnippet;
import com.zomato.ui.android.textViews.ZTextView;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SeatedBookFragment extends Fragment {
    /**
     * Set in onActivityCreated. It is null before then, so methods that inflate rows or set
     * results need that call to have happened.
     */
    public FragmentActivity activity;
    public UserSeated userSeated;
    public Restaurant restaurant;
    public View promptLayout;
    public View ratingContainer;
    public View rootView;
    public ZSeparator separator;
    public RestaurantSnippet restaurantSnippet;
    public ZButton submitButton;
    public ZTextView headerText;
    public FrameLayout greyContainer;
    /**
     * Colour string parsed with CommonLib.parseColor to outline selected reasons. It is only read
     * in this class, never assigned.
     */
    public String selectedColor;
    /**
     * buttonText, buttonColor and copy hold the response of the most recently selected reason.
     * showSubmitButton applies them, and setSubmitEnabled(true) uses buttonColor.
     */
    public String buttonText;
    public String buttonColor;
    public String copy;
    public String orderId;
    /**
     * Decides what finishWithResult sends. When true it sends the joined reason ids; when false it
     * sends the seated message. The "reason_text" extra carries the opposite of this flag.
     */
    public boolean useReasonIds = false;
    public boolean multiSelect = false;
    /**
     * True while the free-text box is shown with hintText. It stops the row builders from showing
     * the box twice and lets a deselected non-normal reason hide it again.
     */
    public boolean hintShown = false;
    public String hintText = "";
    /**
     * Ids passed to ReasonSelectionTask on every selection change. finishWithResult later joins
     * them with commas.
     */
    public ArrayList<Integer> selectedReasonIds = new ArrayList<>(1);
    public List<Reason> reasons;
    /**
     * Used only by updateSubmitState. While false, submit stays enabled whatever is selected.
     */
    public boolean reasonPopUpEnabled = false;
    public EditText otherEditText;
    public boolean isMedioSupport;

    /**
     * Each reason view's tag is its index in reasons, set by addReasonRow and showReasons. In
     * multi-select only the tapped reason toggles. In single-select the tapped reason is selected
     * and every other one is deselected. For example, with three reasons and a tap on tag 1,
     * indexes 0 and 2 become false, index 1 becomes true, and updateReasonSelection runs three
     * times.
     */
    public View.OnClickListener reasonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof ZTextView) {
                ZTextView zv = (ZTextView) v;
                if (reasons != null && reasons.size() > 0) {
                    for (int i = 0; i < reasons.size(); i++) {
                        Reason reason = reasons.get(i);
                        if (reason != null) {
                            if (multiSelect) {
                                // The tag must be an Integer index, because the cast unboxes it
                                // for the comparison.
                                if(i == (int) zv.getTag()) {
                                    reason.setSelected(!reason.isSelected());
                                    updateReasonSelection(reason.getReasonId(), SeatedBookFragment.this, reason.isSelected());
                                    // Only a newly selected reason changes the pending button
                                    // colour, text and copy. Deselecting keeps the values from the
                                    // last selection.
                                    if(reason.isSelected()) {
                                        buttonColor = reason.getResponse().getButtonColor();
                                        buttonText = reason.getResponse().getButtonText();
                                        copy = reason.getResponse().getCopy();
                                    }
                                }
                            } else {
                                if(i == (int) zv.getTag()) {
                                    reason.setSelected(true);
                                    updateReasonSelection(reason.getReasonId(), SeatedBookFragment.this, true);
                                    buttonColor = reason.getResponse().getButtonColor();
                                    buttonText = reason.getResponse().getButtonText();
                                    copy = reason.getResponse().getCopy();
                                } else {
                                    reason.setSelected(false);
                                    updateReasonSelection(reason.getReasonId(), SeatedBookFragment.this, false);
                                }
                            }
                        }
                    }

                    // Single-select moves straight to the submit state. Multi-select redraws the
                    // rows so the toggled outline and the text box reflect the new flags.
                    if (!multiSelect) {
                        showSubmitButton(SeatedBookFragment.this);
                    } else {
                        showReasons(reasons);
                    }
                }
            }
        }
    };

    /**
     * Skipped when the list is null. Otherwise ReasonSelectionTask runs on the AsyncTask thread
     * pool with the shared list as its argument, so its work happens off the calling thread and
     * may finish after this method returns.
     */
    public static void updateReasonSelection(int reasonId, SeatedBookFragment frag,
                                             boolean isSelected) {
        if (frag.selectedReasonIds != null) {
            new ReasonSelectionTask(reasonId, frag, isSelected)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, frag.selectedReasonIds);
        }
    }

    /**
     * Hides greyContainer and shows the stored copy as the header. It then enables submit in
     * buttonColor and attaches a new SeatedSubmitClickListener. greyContainer and submitButton
     * must already be found by onViewCreated.
     */
    public static void showSubmitButton(SeatedBookFragment seatedBookFragment) {
        seatedBookFragment.greyContainer.setVisibility(View.GONE);
        String headerText = seatedBookFragment.copy;
        if (seatedBookFragment.headerText != null) {
            seatedBookFragment.headerText.setText(headerText);
            seatedBookFragment.headerText.setVisibility(View.VISIBLE);
        }
        seatedBookFragment.setSubmitEnabled(true);
        seatedBookFragment.submitButton.setText(seatedBookFragment.buttonText);
        seatedBookFragment.submitButton.setButtonCustomColor(CommonLib.parseColor(seatedBookFragment.buttonColor));
        seatedBookFragment.submitButton.setOnClickListener(new SeatedSubmitClickListener(seatedBookFragment));
        seatedBookFragment.submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is read only if present. A missing key leaves its field at the default: null
        // for userSeated and orderId, false for isMedioSupport.
        if (getArguments() != null) {
            if (getArguments().containsKey("user_seated")) {
                userSeated = (UserSeated) getArguments().getSerializable("user_seated");
            }

            if (getArguments().containsKey("is_medio_support")) {
                isMedioSupport = getArguments().getBoolean("is_medio_support");
            }

            if (getArguments().containsKey("order_id")) {
                orderId = getArguments().getString("order_id");
            }
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.rate_book_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        // restaurant snippet
        restaurantSnippet = (RestaurantSnippet) view.findViewById(R.id.restaurant_container);

        // submit button
        submitButton = (ZButton) view.findViewById(R.id.btn_rating_submit);

        // header text
        headerText = (ZTextView) view.findViewById(R.id.tv_please_rate_header);

        // rating layout
        ratingContainer = view.findViewById(R.id.rating_container);

        // yes/no layout
        promptLayout = view.findViewById(R.id.ordering_crystal_question_layout);

        separator = (ZSeparator) view.findViewById(R.id.separator);

        greyContainer = (FrameLayout) view.findViewById(R.id.grey_container);

        otherEditText = (EditText) view.findViewById(R.id.other_edittext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The activity is captured before the null check, so back navigation and results still
        // work even when userSeated is missing.
        activity = getActivity();

        // Without UserSeated nothing below runs: no styling, no restaurant and no listeners, not
        // even on the submit button.
        if (userSeated == null) {
            return;
        }

        restaurant = userSeated.getRestaurant();

        // white backgrounds with rounded corners
        int whiteColor = ResourceUtils.getColor(R.color.color_white);
        int cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_small);

        // The restaurant frame gets its radius in the first four entries, and the rating and
        // prompt containers get theirs in the last four.
        float[] topCornerWithRadius = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        View imageFrame = rootView.findViewById(R.id.restaurant_container);
        ViewUtils.setRoundedBackground(whiteColor, imageFrame, topCornerWithRadius);

        float[] ratingCornerWithRadius = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        ViewUtils.setRoundedBackground(whiteColor, ratingContainer, ratingCornerWithRadius);
        ViewUtils.setRoundedBackground(whiteColor, promptLayout, ratingCornerWithRadius);

        // set listeners
        submitButton.setOnClickListener(new SeatedSubmitClickListener(this));
        View.OnClickListener rootListener = new RootLayoutClickListener(this);
        rootView.findViewById(R.id.root_layout).setOnClickListener(rootListener);

        // promptLayout has its own restaurant_container. That copy is hidden so the restaurant is
        // shown once, through the snippet bound below.
        final View promptRestaurantContainer = promptLayout.findViewById(R.id.restaurant_container);
        promptRestaurantContainer.setVisibility(View.GONE);

        if (this.restaurantSnippet != null) {
            this.restaurantSnippet.setRestaurant(restaurant);
            this.restaurantSnippet.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }

        int horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.padding_side);
        View imageFrameLayout = promptLayout.findViewById(R.id.image_frame);
        imageFrameLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        final View textViewLayout = promptLayout.findViewById(R.id.order_question);
        textViewLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        ImageView imageView = promptLayout.findViewById(R.id.order_question_image);
        TextView imageTextView = promptLayout.findViewById(R.id.image_textview);

        ZTextView textView = promptLayout.findViewById(R.id.order_question);
        ZOvalButton goodButton = promptLayout.findViewById(R.id.positive_button);
        ZOvalButton badButton = promptLayout.findViewById(R.id.negative_button);

        final SeatedPrompt seatedPrompt = userSeated.getSeatedPrompt();
        if (seatedPrompt != null) {
            // first feedback button goes to the negative button, second to the positive one
            final List<FeedbackButton> feedbackButtons = seatedPrompt.getFeedbackButtons();
            // Only exactly two buttons are bound. Any other count leaves both oval buttons with
            // their layout defaults.
            if (feedbackButtons != null && feedbackButtons.size() == 2) {
                bindFeedbackButton(feedbackButtons.get(0), badButton, new FeedbackButtonListener(this));
                bindFeedbackButton(feedbackButtons.get(1), goodButton, new FeedbackButtonListener(this));
            }

            // A non-empty emoji replaces the image: the emoji text is shown and the ImageView is
            // hidden.
            if (!TextUtils.isEmpty(seatedPrompt.getFeedbackEmoji())) {
                imageTextView.setVisibility(View.VISIBLE);
                imageTextView.setText(seatedPrompt.getFeedbackEmoji());
                imageView.setVisibility(View.GONE);
            }

            textView.setText(seatedPrompt.getFeedbackDescription());

            // visibility logic
            ratingContainer.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) ratingContainer.getLayoutParams()).setMargins(ResourceUtils.getDimensionPixelSize(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelSize(R.dimen.padding_side), 0);
            ((RelativeLayout.LayoutParams) promptLayout.getLayoutParams()).setMargins(ResourceUtils.getDimensionPixelSize(R.dimen.padding_side), 0, ResourceUtils.getDimensionPixelSize(R.dimen.padding_side), 0);
            // Only a present seated prompt swaps the rating container for the prompt. Without one,
            // visibility and margins keep their layout values.
            promptLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds one feedback button's data to an oval button and is used for both the positive and the
     * negative button. The action is stored as the view's tag for the shared
     * FeedbackButtonListener. A null button or null data skips binding, and an empty colour keeps
     * the button's default colour.
     */
    public static void bindFeedbackButton(FeedbackButton feedbackButton, ZOvalButton goodButton,
                                          FeedbackButtonListener feedbackButtonListener) {
        if (feedbackButton == null || goodButton == null) {
            return;
        }
        goodButton.setOvalButtonText(feedbackButton.getButtonText());
        if (!TextUtils.isEmpty(feedbackButton.getButtonColor())) {
            goodButton.setOvalButtonCustomColor(CommonLib.parseColor(feedbackButton.getButtonColor()));
        }
        goodButton.setTag(feedbackButton.getButtonAction());
        goodButton.setOnClickListener(feedbackButtonListener);
    }

    /**
     * Enabling paints the button in the parsed buttonColor, so a reason or caller must have set
     * that colour first. Disabling paints it grey.
     */
    public final void setSubmitEnabled(boolean enabled) {
        if(enabled) {
            submitButton.applyColor(CommonLib.parseColor(buttonColor));
        } else {
            submitButton.applyColor(ResourceUtils.getColor(R.color.color_disabled_grey));
        }

        submitButton.setEnabled(enabled);
    }

    /**
     * Builds the result Intent and backs out. For example, with useReasonIds true and ids [2, 5],
     * reason_id is "2,5" and reason_text is false. With useReasonIds false, seated_message carries
     * the message, or "" when it is empty, and reason_text is true. The false branch needs
     * userSeated to be non-null.
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("order_id", orderId);
        data.putExtra("is_medio_support", isMedioSupport);
        data.putExtra("reason_text", !useReasonIds);
        if (useReasonIds) {
            String reasonIds = TextUtils.isEmpty(joinReasonIds(selectedReasonIds)) ? "" : joinReasonIds(selectedReasonIds);
            data.putExtra("reason_id", reasonIds);
        } else {
            data.putExtra("seated_message", TextUtils.isEmpty(userSeated.getSeatedMessage()) ? "" : userSeated.getSeatedMessage());
        }

        activity.setResult(Activity.RESULT_OK, data);

        if (activity != null) {
            activity.onBackPressed();
        }

    }

    /**
     * Joins the ids with commas and no leading comma. A null entry leaves an empty slot, and an
     * empty list gives "".
     */
    public final String joinReasonIds(final ArrayList<Integer> reasonArray) {
        StringBuilder stringBuilder = new StringBuilder();
        String delimiter = "";
        for (Integer reason : reasonArray) {
            stringBuilder
                    .append(delimiter)
                    .append(reason != null ? reason.toString() : "");
            delimiter = ",";
        }
        return stringBuilder.toString();
    }

    /**
     * Submit is enabled when there is no pop-up, when the pop-up is switched off or when there are
     * no reasons. Otherwise it needs a selected reason that is normal, or a selected non-normal
     * reason with non-empty text in otherEditText. For example, if only a non-normal reason is
     * selected and the box is empty, submit stays disabled.
     */
    public final void updateSubmitState(List<Reason> reasons) {
        ReasonPopUp popUp = userSeated.getReasonPopUp();
        boolean enabled;
        if (popUp == null || !reasonPopUpEnabled || ListUtils.isNullOrEmpty(reasons)) {
            enabled = true;
        } else {
            enabled = false;
            for (Reason reason : reasons) {
                if (reason.isSelected()) {
                    if (reason.isReasonTypeNormal() || !TextUtils.isEmpty(otherEditText.getText().toString())) {
                        enabled = true;
                        break;
                    }
                }
            }
        }
        setSubmitEnabled(enabled);
    }

    /**
     * Builds one row from reasons at index and index+1, so the caller must keep index+1 within the
     * list. If either reason is null, the row is still added but has no text, tags or listeners.
     */
    public final void addReasonRow(List<Reason> showReason, int index, LinearLayout parent) {
        View moreLayout = activity.getLayoutInflater().inflate(R.layout.book_rate_reason_item, null);

        final ZTextView leftView = (ZTextView) moreLayout.findViewById(R.id.left_view);
        final ZTextView rightView = (ZTextView) moreLayout.findViewById(R.id.right_view);

        Reason leftReason = showReason.get(index);
        Reason rightReason = showReason.get(index + 1);

        if (leftReason != null && rightReason != null) {
            leftView.setText(leftReason.getDescription());
            rightView.setText(rightReason.getDescription());

            leftView.setOnClickListener(reasonClickListener);
            leftView.setTag(index);

            rightView.setOnClickListener(reasonClickListener);
            rightView.setTag(index + 1);


            if (leftReason.isSelected()) {
                int whiteColor = ResourceUtils.getColor(R.color.color_white);
                int radius = ResourceUtils.getDimensionPixelSize(R.dimen.zbutton_corner_radius_small);
                ViewUtils.setStrokedRoundedBackground(radius, whiteColor, CommonLib.parseColor(selectedColor), leftView);
                leftView.setCustomColor(CommonLib.parseColor(selectedColor));
                // The hintShown guard makes the first selected non-normal reason show the box only
                // once. A deselected non-normal reason hides the box only if it is currently
                // shown.
                if (!leftReason.isReasonTypeNormal() && !hintShown) {
                    otherEditText.setHint(hintText);
                    ViewUtils.showView(otherEditText);
                    hintShown = true;
                }
            } else {
                leftView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.rounded_grey_stroke_rect));
                leftView.setColorType(ZTextView.ZTextViewTextColorType.BLACK);
                if (!leftReason.isReasonTypeNormal() && hintShown) {
                    ViewUtils.hideView(otherEditText);
                    hintShown = false;
                }
            }

            if (rightReason.isSelected()) {
                int whiteColor = ResourceUtils.getColor(R.color.color_white);
                int radius = ResourceUtils.getDimensionPixelSize(R.dimen.zbutton_corner_radius_small);
                ViewUtils.setStrokedRoundedBackground(radius, whiteColor, CommonLib.parseColor(selectedColor), rightView);
                rightView.setCustomColor(CommonLib.parseColor(selectedColor));
                if (!rightReason.isReasonTypeNormal() && !hintShown) {
                    otherEditText.setHint(hintText);
                    ViewUtils.showView(otherEditText);
                    hintShown = true;
                }
            } else {
                rightView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.rounded_grey_stroke_rect));
                rightView.setColorType(ZTextView.ZTextViewTextColorType.BLACK);
                if (!rightReason.isReasonTypeNormal() && hintShown) {
                    ViewUtils.hideView(otherEditText);
                    hintShown = false;
                }
            }
        }

        // This runs once per row, and showReasons runs it again at the end, so the final enabled
        // state comes from that last call.
        updateSubmitState(showReason);

        parent.addView(moreLayout);
    }

    /**
     * Does nothing for a null or empty list and keeps the previous reasons in that case. With an
     * odd count, pairs are built up to size-1 and the last reason gets a row of its own. For
     * example, 5 reasons give rows (0,1), (2,3) and then 4 alone, while 4 reasons give rows
     * starting at 0 and 2.
     */
    public final void showReasons(List<Reason> showReason) {
        if (showReason != null && showReason.size() > 0) {
            reasons = showReason;
            LinearLayout container = (LinearLayout) rootView.findViewById(R.id.reasons_layout);
            // Clearing the container first lets a multi-select tap redraw the rows without
            // duplicating them.
            container.removeAllViews();
            if (showReason.size() % 2 != 0) {
                for (int i = 0; i < showReason.size() - 1; i += 2) {
                    addReasonRow(showReason, i, container);
                }

                Reason leftReason = showReason.get(showReason.size() - 1);
                final int index = showReason.size() - 1;
                View moreLayout = activity.getLayoutInflater().inflate(R.layout.book_rate_reason_item, null);

                final ZTextView leftView = (ZTextView) moreLayout.findViewById(R.id.left_view);
                final ZTextView rightView = (ZTextView) moreLayout.findViewById(R.id.right_view);
                // INVISIBLE rather than GONE keeps the empty right cell's space in the row.
                rightView.setVisibility(View.INVISIBLE);

                leftView.setText(leftReason.getDescription());

                leftView.setOnClickListener(reasonClickListener);
                leftView.setTag(index);

                // Applies the same selected and unselected styling and hint rules as addReasonRow,
                // here for the lone last reason.
                if (leftReason.isSelected()) {
                    int whiteColor = ResourceUtils.getColor(R.color.color_white);
                    int radius = ResourceUtils.getDimensionPixelSize(R.dimen.zbutton_corner_radius_small);
                    ViewUtils.setStrokedRoundedBackground(radius, whiteColor, CommonLib.parseColor(selectedColor), leftView);
                    leftView.setCustomColor(CommonLib.parseColor(selectedColor));
                    if (!leftReason.isReasonTypeNormal() && !hintShown) {
                        otherEditText.setHint(hintText);
                        ViewUtils.showView(otherEditText);
                        hintShown = true;
                    }
                } else {
                    leftView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.rounded_grey_stroke_rect));
                    leftView.setColorType(ZTextView.ZTextViewTextColorType.BLACK);
                    if (!leftReason.isReasonTypeNormal() && hintShown) {
                        ViewUtils.hideView(otherEditText);
                        hintShown = false;
                    }
                }

                container.addView(moreLayout);
            } else {
                for (int i = 0; i < showReason.size(); i += 2) {
                    addReasonRow(showReason, i, container);
                }
            }
            updateSubmitState(showReason);
        }
    }
}
