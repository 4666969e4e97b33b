/*
 * Provides a text field for tagging people, either as a row of tags followed by a typed search
 * (mode 0) or as '@' mentions inside free text (modes 1 and 2). setupTagging must run first: it
 * stores the container view that holds the suggestion strip and action buttons, attaches a
 * TagTextWatcher or MentionTextWatcher, builds the placeholder rows and works out sizes. On each
 * edit the active watcher finds the query between mentionStart and the cursor and starts a
 * UserSearchTask, whose results populateSuggestions turns into clickable rows in the tag
 * container. Tags are StyleSpans mapped to user ids in tagMapping, and withUserSpannable holds the
 * spanned text that the watchers and paste handling write back when an edit touches a tag.
 */
package com.application.zomato.views;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.RequestWrapper;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.library.mediakit.model.UserTag;
import com.zomato.ui.android.editTexts.BaseEditText;
import com.zomato.ui.atomiclib.utils.FontWrapper;
import com.zomato.zimageloader.ZImageLoader;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Until setupTagging runs, containerView is null and mode is -1, so no watcher is attached and
 * getSpanAt uses half-open ranges.
 */
public class TagEditTextRegular extends BaseEditText {
    public static final int DEBUG_LEVEL = 0;
    /** The value mentionStart and mode hold while unset. */
    public static final int EMPTY_VALUE = -1;
    /**
     * Holds the latest search only; each watcher cancels it before starting another, so results
     * from an older query are dropped.
     */
    public UserSearchTask searchTask;
    /**
     * Values are user ids, which populateSuggestions checks to keep already tagged users hidden;
     * repair passes strip any StyleSpan that is not a key here. It is created only outside the
     * layout editor's edit mode, so it stays null in previews.
     */
    public HashMap<StyleSpan, Integer> tagMapping;
    /**
     * mentionStart is where the current query begins: in mode 0 it is the end of the committed
     * tags, and in modes 1 and 2 it is the index of the '@'. suggestionHeight and avatarSize are
     * derived in setupTagging. mode 0 is tags only, 1 is mentions, 2 is mentions with photo
     * controls, and any other value hides the strip.
     */
    public int mentionStart = -1, suggestionHeight, mode = -1, avatarSize;
    public final Context context;
    /**
     * Every watcher, the search task and populateSuggestions read this directly, so it must be set
     * through setupTagging before any text is edited.
     */
    public View containerView;
    /**
     * In mode 0 this is the committed tag text, and anything typed past its length is the search
     * query. In the mention modes it is either a snapshot taken when a deletion starts or an alias
     * of the live buffer after a repair pass.
     */
    public SpannableStringBuilder withUserSpannable = new SpannableStringBuilder("");
    /**
     * Stays null until setupTagging picks a watcher for modes 0–2; setListener does nothing while
     * it is null.
     */
    public TextWatcher textWatcher = null;
    /**
     * Read only in onCreateInputConnection, so a change applies to the next input connection the
     * keyboard opens.
     */
    public boolean overrideEnterButton = true;


    /**
     * All three constructors do the same setup: the map and hint colour are skipped in the layout
     * editor, but the semibold typeface is always set.
     */
    public TagEditTextRegular(Context context) {
        super(context);
        this.context = context;
        if (!isInEditMode()) {
            this.tagMapping = new HashMap<>();
            setHintTextColor(ResourceUtils.getColor(R.color.color_disabled_grey));
        }
        setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Semibold));
    }

    public TagEditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {
            this.tagMapping = new HashMap<>();
            setHintTextColor(ResourceUtils.getColor(R.color.color_disabled_grey));
        }
        setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Semibold));
    }

    public TagEditTextRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (!isInEditMode()) {
            this.tagMapping = new HashMap<>();
            setHintTextColor(ResourceUtils.getColor(R.color.color_disabled_grey));
        }
        setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Semibold));
    }

    /**
     * Adds or removes the watcher chosen by setupTagging. TextView keeps a list of listeners, so
     * adding twice makes the watcher run twice per edit.
     */
    public void setListener(boolean addListener) {
        if (textWatcher != null) {
            if (addListener)
                addTextChangedListener(textWatcher);
            else
                removeTextChangedListener(textWatcher);
        }
    }

    public void setOverrideEnterButton(boolean overrideEnterButton) {
        this.overrideEnterButton = overrideEnterButton;
    }

    /**
     * Returns the first StyleSpan whose end equals the cursor, and only when the selection is
     * collapsed. For example, text "Ann x" with a span over [0,3) and the cursor at 3 returns that
     * span, while any selected range returns null. The local named start holds the span's end.
     */
    public static StyleSpan findCursorSpan(TagEditTextRegular reviewET) {
        int selEnd = reviewET.getSelectionEnd();
        int selStart = reviewET.getSelectionStart();
        // The cast holds because an EditText's Editable is by default a SpannableStringBuilder.
        SpannableStringBuilder spanned = (SpannableStringBuilder) reviewET.getText();
        int count = spanned.length();
        Object[] spanns = spanned.getSpans(0, count, StyleSpan.class);
        for (int a = 0; a < spanns.length; a++) {
            int start = spanned.getSpanEnd(spanns[a]);
            int end = spanned.getSpanStart(spanns[a]);
            if (start == selEnd && selEnd == selStart) { // cursor
                return (StyleSpan) spanns[a];
            }
        }
        return null;
    }

    /**
     * Returns the first StyleSpan covering index, or null if none does.
     */
    public final StyleSpan getSpanAt(int index) {
        SpannableStringBuilder spannable = (SpannableStringBuilder) getText();
        Object[] spans = spannable.getSpans(0, spannable.length(), StyleSpan.class);
        for (int a = 0; a < spans.length; a++) {
            int end = spannable.getSpanEnd(spans[a]);
            int start = spannable.getSpanStart(spans[a]);
            // In mode 0 a span's end counts as inside it, so a cursor placed right after a tag
            // hits the tag. Other modes use [start,end), so typing right after a mention does not.
            // For a span over [4,9), index 9 matches in mode 0 but not in mode 1.
            if (mode == 0) {
                if (index >= start && index <= end) {
                    return (StyleSpan) spans[a];
                }
            } else {
                if (index >= start && index < end) {
                    return (StyleSpan) spans[a];
                }
            }
        }
        return null;
    }


    /**
     * Fills the strip from a result list. Every child is hidden first, including the placeholder
     * rows, so passing null just clears the strip, and callers then reveal the placeholder they
     * want.
     */
    public static void populateSuggestions(TagEditTextRegular editText, ArrayList<UserTag> suggestions) {
        LinearLayout tagContainer = editText.containerView.findViewById(R.id.tag_container);
        final LayoutInflater inflater = (LayoutInflater) editText.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Row height equals suggestionHeight. Left margin is a tenth of it and right margin a
        // fifth; a height of 90 gives margins of 9 and 18.
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, editText.suggestionHeight);
        lp.setMargins(editText.suggestionHeight / 10, 0, editText.suggestionHeight / 5, 0);
        for (int a = 0; a < tagContainer.getChildCount(); a++) {
            tagContainer.getChildAt(a).setVisibility(View.GONE);
        }
        // A null or empty list leaves everything hidden.
        if (null == suggestions || suggestions.size() == 0) {
            return;
        }
        for (final UserTag suggestion : suggestions) {
            // Rows are reused by the tag "TagEditTextRegular" plus the user id, and are never
            // removed, so the container keeps one row for each distinct user seen in earlier
            // searches.
            if (tagContainer.findViewWithTag("TagEditTextRegular" + suggestion.getUid()) == null) {
                View v = inflater.inflate(R.layout.tagging_suggestions_view, null);
                TextView suggestedTV = v.findViewById(R.id.suggest_item);
                suggestedTV.setLayoutParams(lp);
                ImageView profileIV = v.findViewById(R.id.tag_user_image);
                profileIV.getLayoutParams().height = editText.avatarSize;
                profileIV.getLayoutParams().width = editText.avatarSize;
                // The avatar is sized to avatarSize before loading, and the transform listener
                // gets the same size.
                ZImageLoader.loadImageWithTransform(profileIV, null, suggestion.getThumbUrl(), 5, new ImageTransformListener(editText.avatarSize));
                suggestedTV.setText(suggestion.getName());
                v.setTag("TagEditTextRegular" + suggestion.getUid());
                tagContainer.addView(v);
                tagContainer.findViewWithTag("TagEditTextRegular" + suggestion.getUid()).setVisibility(View.VISIBLE);
            } else {
                // An existing row stays hidden when its user id is already among tagMapping's
                // values.
                if (!editText.tagMapping.containsValue(suggestion.getUid())) {
                    tagContainer.findViewWithTag("TagEditTextRegular" + suggestion.getUid()).setVisibility(View.VISIBLE);
                }
            }
            // The click listener is replaced on every pass so that it holds the UserTag object
            // from the latest results.
            tagContainer.findViewWithTag("TagEditTextRegular" + suggestion.getUid())
                    .setOnClickListener(new TagSuggestionClickListener(editText, suggestion));
        }
    }


    public HashMap<StyleSpan, Integer> getTagMapping() {
        return tagMapping;
    }

    public void setTagMap(HashMap<StyleSpan, Integer> tagMap) {
        this.tagMapping = tagMap;
    }

    public SpannableStringBuilder getWithUserString() {
        return withUserSpannable;
    }

    /**
     * Takes effect only in modes 1 and 2. The button inserts '@' at the cursor by splitting the
     * text at the selection end and joining the two halves around it. For example, "Hi there" with
     * the cursor at 2 becomes "Hi@ there", with mentionStart 2 and the cursor at 3.
     */
    public final void setupAtButton() {
        if (mode == 1 || mode == 2) {
            containerView.findViewById(R.id.tag_at).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    int cursorPosition = getSelectionEnd();
                    // subSequence of a SpannableStringBuilder returns a SpannableStringBuilder, so
                    // the cast holds and tag spans inside each half are kept.
                    SpannableStringBuilder ssb1 = (SpannableStringBuilder) getText().subSequence(0, cursorPosition);
                    ssb1.append("@");
                    mentionStart = ssb1.length() - 1;
                    SpannableStringBuilder ssb2 = (SpannableStringBuilder) getText().subSequence(cursorPosition, length());
                    String result = getText().toString();
                    // TextUtils.concat of spanned pieces returns a SpannedString, which setText
                    // turns back into an editable buffer.
                    SpannedString span = (SpannedString) TextUtils.concat(ssb1, ssb2);
                    // The watcher is detached so the inserted '@' is not handled as typing;
                    // mentionStart is set by hand just above instead.
                    removeTextChangedListener(textWatcher);
                    setText(span, BufferType.SPANNABLE);
                    setSelection(mentionStart + 1);
                    addTextChangedListener(textWatcher);
                    result = getText().toString();
                    // Mention entry has begun, so the '@' and photo controls hide and the prompt
                    // row shows until a query is typed.
                    containerView.findViewById(R.id.tag_at).setVisibility(View.GONE);
                    containerView.findViewById(R.id.attach_photo).setVisibility(View.GONE);
                    containerView.findViewById(R.id.photo_count).setVisibility(View.GONE);
                    containerView.findViewById(R.id.photoCountContainer).setVisibility(View.GONE);
                    if (containerView.findViewWithTag("START_TYPING_NAME") != null)
                        containerView.findViewWithTag("START_TYPING_NAME").setVisibility(View.VISIBLE);

                }
            });
        }
    }

    /**
     * The container must hold tag_at, photo_count, attach_photo, photoCountContainer, horiz_scroll
     * and tag_container, plus horiz_scroll_separator when mode is not 0, 1 or 2. height is the
     * base row size from which every other dimension is scaled.
     */
    public final void setupTagging(final View containerView, int mode, int height) {
        this.containerView = containerView;
        this.mode = mode;
        if (mode == 1) {
            containerView.findViewById(R.id.tag_at).setVisibility(View.VISIBLE);
            this.containerView.findViewById(R.id.photo_count).setVisibility(View.GONE);
            this.containerView.findViewById(R.id.attach_photo).setVisibility(View.GONE);
            this.containerView.findViewById(R.id.photoCountContainer).setVisibility(View.GONE);
        } else if (mode == 2) {
            containerView.findViewById(R.id.tag_at).setVisibility(View.VISIBLE);
            this.containerView.findViewById(R.id.photo_count).setVisibility(View.VISIBLE);
            this.containerView.findViewById(R.id.attach_photo).setVisibility(View.VISIBLE);
            this.containerView.findViewById(R.id.photoCountContainer).setVisibility(View.VISIBLE);
        } else if (mode == 0) {
            containerView.findViewById(R.id.tag_at).setVisibility(View.GONE);
            this.containerView.findViewById(R.id.photo_count).setVisibility(View.GONE);
            this.containerView.findViewById(R.id.attach_photo).setVisibility(View.GONE);
            this.containerView.findViewById(R.id.photoCountContainer).setVisibility(View.GONE);
        } else {
            containerView.findViewById(R.id.horiz_scroll).setVisibility(View.GONE);
            this.containerView.findViewById(R.id.horiz_scroll_separator).setVisibility(View.GONE);
        }
        if (mode == 1 || mode == 2) {
            // Each call creates and attaches a fresh watcher; a watcher attached by an earlier
            // call is not removed here.
            textWatcher = new MentionTextWatcher();
        } else if (mode == 0) {
            textWatcher = new TagTextWatcher();
        }
        if (textWatcher != null) {
            addTextChangedListener(textWatcher);
        }
        setupAtButton();
        // Integer maths: a height of 70 gives suggestionHeight 90, avatarSize 58 (90 × 0.65 =
        // 58.5, truncated) and side padding of 90 × 7 / 18 = 35 on the '@' button and the photo
        // counter.
        suggestionHeight = height * 9 / 7;
        avatarSize = (int) (suggestionHeight * 0.65);
        containerView.findViewById(R.id.tag_at).setPadding(suggestionHeight * 7 / 18, 0, suggestionHeight * 7 / 18, 0);
        containerView.findViewById(R.id.photoCountContainer).setPadding(suggestionHeight * 7 / 18, 0, suggestionHeight * 7 / 18, 0);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout tagContainer = containerView.findViewById(R.id.tag_container);
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, suggestionHeight);
        // These are symmetric margins for the placeholder rows, unlike the wider right margin used
        // for user rows in populateSuggestions.
        lp.setMargins(suggestionHeight / 10, 0, suggestionHeight / 10, 0);

        // The three placeholder rows (typing prompt, no results, fetching) are found by tag before
        // being built, so repeated setup does not add them twice. Each starts hidden and is shown
        // or hidden by the watchers and UserSearchTask.
        if (tagContainer.findViewWithTag("START_TYPING_NAME") == null) {
            View v = inflater.inflate(R.layout.tagging_suggestions_view, null);
            v.setBackgroundColor(getResources().getColor(R.color.color_separator_background_grey));
            v.setLayoutParams(lp);
            TextView suggestedTV = v.findViewById(R.id.suggest_item);
            suggestedTV.setText(context.getResources().getString(R.string.start_typing_name));
            v.findViewById(R.id.tag_user_image).setVisibility(View.GONE);
            v.findViewById(R.id.seperator).setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            v.setTag("START_TYPING_NAME");
            tagContainer.addView(v);
        }

        if (tagContainer.findViewWithTag("NO_USER_FOUND") == null) {
            View v = inflater.inflate(R.layout.tagging_suggestions_view, null);
            v.setBackgroundColor(getResources().getColor(R.color.color_separator_background_grey));
            TextView suggestedTV = v.findViewById(R.id.suggest_item);
            suggestedTV.setText(context.getResources().getString(R.string.no_user_found));
            v.findViewById(R.id.tag_user_image).setVisibility(View.GONE);
            v.findViewById(R.id.seperator).setVisibility(View.GONE);
            v.setLayoutParams(lp);
            v.setVisibility(View.GONE);
            v.setTag("NO_USER_FOUND");
            tagContainer.addView(v);
        }

        if (tagContainer.findViewWithTag("FETCHING_TAGS") == null) {
            View v = inflater.inflate(R.layout.tagging_suggestions_view, null);
            v.setBackgroundColor(getResources().getColor(R.color.color_separator_background_grey));
            TextView suggestedTV = v.findViewById(R.id.suggest_item);
            suggestedTV.setText(context.getResources().getString(R.string.fetching_tags));
            v.findViewById(R.id.tag_user_image).setVisibility(View.GONE);
            v.findViewById(R.id.seperator).setVisibility(View.GONE);
            v.setLayoutParams(lp);
            v.setVisibility(View.GONE);
            v.setTag("FETCHING_TAGS");
            tagContainer.addView(v);
        }
        // Listeners are attached only here, so they belong to whichever setupTagging call ran
        // last.
        setOnClickListener(new TagViewClickListener(this));
        setOnFocusChangeListener(new TagFocusListener(this));
        // The scroll strip is set to the height of one row.
        containerView.findViewById(R.id.horiz_scroll).getLayoutParams().height = suggestionHeight;
    }

    /**
     * Always reports consumed except where super is called. In mode 0 select all, cut and copy do
     * nothing, and any id not listed here is swallowed in every mode without reaching super. If an
     * exception is thrown, the value already set is returned.
     */
    @Override
    public final boolean onTextContextMenuItem(int id) {
        boolean consumed = true;
        try {
            int start, end;
            switch (id) {
                case android.R.id.selectAll:
                    // Select all is ignored in tag mode.
                    if (mode != 0) {
                        consumed = super.onTextContextMenuItem(id);
                    }
                    break;
                case android.R.id.cut:
                    // Cut is ignored in tag mode.
                    if (mode != 0) {
                        consumed = super.onTextContextMenuItem(id);
                    }
                    break;
                case android.R.id.copy:
                    // Copy is ignored in tag mode.
                    if (mode != 0) {
                        consumed = super.onTextContextMenuItem(id);
                    }
                    break;
                case android.R.id.paste:
                    // Both selection ends are read before the paste changes the buffer; the spans
                    // found at them are the tags the paste would overwrite.
                    start = getSelectionStart();
                    end = getSelectionEnd();
                    if (mode == 2 || mode == 1) {
                        StyleSpan startSpan = getSpanAt(start);
                        StyleSpan endSpan = getSpanAt(end);
                        // Tags at either end of the selection are dropped from the mapping, so the
                        // cleanup below strips their spans and leaves plain text.
                        if (startSpan != null && tagMapping.containsKey(startSpan)) {
                            tagMapping.remove(startSpan);
                        }
                        if (endSpan != null && tagMapping.containsKey(endSpan)) {
                            tagMapping.remove(endSpan);
                        }
                        consumed = super.onTextContextMenuItem(id);
                        // The watcher is detached so the rewrite below is not treated as a user
                        // edit.
                        removeTextChangedListener(textWatcher);
                        // This aliases the live buffer, so removing spans edits the visible text
                        // directly. Pasted styled text loses every StyleSpan not in tagMapping and
                        // cannot pose as a tag.
                        withUserSpannable = (SpannableStringBuilder) getText();
                        Object[] spans = withUserSpannable.getSpans(0, withUserSpannable.length(), StyleSpan.class);
                        for (int a = 0; a < spans.length; a++) {
                            if (!tagMapping.containsKey(spans[a])) {
                                withUserSpannable.removeSpan(spans[a]);
                            }
                        }
                        setText(withUserSpannable, BufferType.SPANNABLE);
                        // After a paste the cursor always goes to the end of the text, not to the
                        // end of the pasted range.
                        setSelection(length());
                        addTextChangedListener(textWatcher);

                    } else if (mode == 0) { // prevent user to paste text
                        // Restores the committed tags, discarding both the pasted text and any
                        // typed query.
                        removeTextChangedListener(textWatcher);
                        setText(withUserSpannable, BufferType.SPANNABLE);
                        setSelection(withUserSpannable.length());
                        addTextChangedListener(textWatcher);
                    }
                    break;
            }
        } catch (Exception e) {
            // failures keep the result reached so far
        }
        return consumed;
    }

    public void setAsyncFlag(boolean asyncFlag) {

    }

    /**
     * The flag is cleared from the options super has just filled in; with overrideEnterButton
     * false they are returned untouched.
     */
    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (overrideEnterButton) {
            InputConnection connection = super.onCreateInputConnection(outAttrs);
            // keep the enter key's action instead of a newline
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
            return connection;
        } else {
            return super.onCreateInputConnection(outAttrs);
        }

    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {

        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnTagClickListener(TagClickListener tagClickListener) {

    }

    public void setOnBackActionListener(BackActionListener listener) {

    }

    public interface BackActionListener {
        void onBackAction();
    }

    public interface TagClickListener {
        void onTagClick();
    }

    /**
     * Used in mode 0, where the text is committed tags followed by a query. When the cursor
     * touches a tag, any edit removes that tag from withUserSpannable and the mapping, and
     * afterTextChanged then writes withUserSpannable back. The flags carry the state from
     * beforeTextChanged to afterTextChanged within one edit, and spanBeingDeleted also lasts
     * across a pair of deletions.
     */
    public final class TagTextWatcher implements TextWatcher {

        public StyleSpan spanToReplace = null;
        public boolean spanBeingDeleted = false, textChangedByUs = false;

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            int selStart = getSelectionStart();
            int selEnd = getSelectionEnd();
            try {
                // Because getSpanAt treats a span's end as inside it in mode 0, a backspace right
                // after a tag lands here.
                StyleSpan span = getSpanAt(getSelectionEnd());
                if (span != null) {
                    textChangedByUs = true;
                    spanBeingDeleted = false;
                    // Span positions are read from the pre-edit text. They are applied to
                    // withUserSpannable, which relies on the live text starting with
                    // withUserSpannable.
                    SpannableString spanned = new SpannableString(s);
                    int start1 = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    // The range end + 1 also removes one character after the tag. For example,
                    // "Ann Bob " with Bob over [4,7) and the cursor at 7 removes [4,8) and leaves
                    // "Ann ".
                    withUserSpannable.replace(start1, end + 1, "");
                    if (tagMapping.containsKey(span)) {
                        tagMapping.remove(span);
                    }
                } else {
                    // after < count means the edit removes more characters than it inserts.
                    if (after < count) { // deleting.
                        if (!spanBeingDeleted) {
                            // The first deletion at a tag's end only arms spanBeingDeleted, and
                            // afterTextChanged restores the text with the whole tag selected.
                            StyleSpan deletedSpan = findCursorSpan(TagEditTextRegular.this); // exact get the span at the cursor
                            if (deletedSpan != null) {
                                spanBeingDeleted = true;
                                spanToReplace = deletedSpan;
                            }
                        } else { // a second delete at the end of the span removes the whole tag
                            // The tag is removed, including the character after it, only while the
                            // cursor is still at the tag's end; otherwise the armed state is
                            // cleared.
                            if (selEnd == withUserSpannable.getSpanEnd(spanToReplace)) {
                                withUserSpannable.replace(withUserSpannable.getSpanStart(spanToReplace), withUserSpannable.getSpanEnd(spanToReplace) + 1, "");
                                tagMapping.remove(spanToReplace);
                                spanBeingDeleted = false;
                            } else { // reset span deletion
                                spanBeingDeleted = false;
                            }
                        }
                    } else { // user typing
                        spanBeingDeleted = false;
                        textChangedByUs = false;
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }

        /**
         * mentionStart is reset to the length of the committed tags on every edit. The query runs
         * from there to the cursor and is lowercased with the default locale. For example,
         * committed "Ann " (length 4), text "Ann bo" and the cursor at 6 give the query "bo".
         */
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                mentionStart = withUserSpannable.length();
                int cursorPosition = getSelectionEnd();
                // This skips the update when the committed tags are longer than the text.
                if (s.length() >= 1 && s.length() >= mentionStart) {
                    String search = "";
                    if (cursorPosition > mentionStart) {
                        search = s.toString().substring(mentionStart, cursorPosition).toLowerCase(Locale.getDefault());
                    }
                    if (search.length() != 0) {
                        containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.GONE);
                    } else {
                        containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.VISIBLE);
                    }
                    // The previous search is cancelled so its results never reach the strip.
                    if (searchTask != null) {
                        searchTask.cancel(true);
                    }
                    if (search != "") {
                        searchTask = new UserSearchTask(search);
                        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        populateSuggestions(TagEditTextRegular.this, null);
                    }
                } else if (s.length() == 0) {
                    if (containerView.findViewWithTag("START_TYPING_NAME") != null && containerView.findViewWithTag("NO_USER_FOUND") != null) {
                        populateSuggestions(TagEditTextRegular.this, null);
                        containerView.findViewWithTag("START_TYPING_NAME").setVisibility(View.VISIBLE);
                        containerView.findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
                    }
                    mentionStart = -1;
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Runs after the buffer has changed. The watcher detaches itself around setText so its own
         * rewrite does not trigger it again.
         */
        public final void afterTextChanged(Editable s) {
            try {
                if (textChangedByUs) {
                    removeTextChangedListener(this);
                    // A removed tag also discards whatever query was typed; the cursor goes to the
                    // end and the strip returns to the prompt.
                    setText(withUserSpannable, BufferType.SPANNABLE);
                    setSelection(withUserSpannable.length());
                    addTextChangedListener(this);
                    textChangedByUs = false;
                    populateSuggestions(TagEditTextRegular.this, null);
                    containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.VISIBLE);
                    containerView.findViewById(R.id.tag_container).findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
                } else if (spanBeingDeleted && spanToReplace != null) {
                    removeTextChangedListener(this);
                    setText(withUserSpannable, BufferType.SPANNABLE);
                    // Selecting the whole tag makes the next deletion cover it.
                    setSelection(withUserSpannable.getSpanStart(spanToReplace), withUserSpannable.getSpanEnd(spanToReplace));
                    addTextChangedListener(this);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Used in modes 1 and 2. Editing with either selection end inside a mention drops those
     * mentions from tagMapping, and afterTextChanged then strips spans that are no longer mapped,
     * leaving the text as plain words. mentionStart tracks the '@' of the mention being typed.
     */
    public final class MentionTextWatcher implements TextWatcher {
        public boolean restoreTextTaggedByUs = false, spanBeingDeleted = false, textDeleted = false;
        public StyleSpan spanToRestore = null;

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            try {
                int selStart = getSelectionStart();
                int selEnd = getSelectionEnd();
                // With half-open spans, a cursor directly after a mention is not inside it, so
                // typing there keeps the tag.
                StyleSpan endSpan = getSpanAt(selEnd);
                StyleSpan startSpan = getSpanAt(selStart);
                if (endSpan != null || startSpan != null) { // editing inside a tag drops that tag
                    restoreTextTaggedByUs = true;
                    spanBeingDeleted = false;
                    mentionStart = -1;
                    if (endSpan != null) {
                        spanToRestore = endSpan;
                        if (tagMapping.containsKey(endSpan)) {
                            tagMapping.remove(endSpan);
                        }
                    }
                    if (startSpan != null && tagMapping.containsKey(startSpan)) {
                        tagMapping.remove(startSpan);
                    }
                } else {
                    if (after < count) { // deleting.
                        if (!spanBeingDeleted) {
                            StyleSpan deletedSpan = findCursorSpan(TagEditTextRegular.this); // exact get the span at the cursor
                            if (deletedSpan != null) {
                                // A snapshot of the text before deletion, which afterTextChanged
                                // restores with the mention selected, so the first backspace at
                                // its end selects it instead of deleting a character.
                                withUserSpannable = new SpannableStringBuilder(s);
                                spanBeingDeleted = true;
                                spanToRestore = deletedSpan;
                            }
                        } else { // a second delete on the tag removes it from the mapping
                            // The armed mention's mapping is dropped now; textDeleted makes
                            // afterTextChanged remove its span, and the deleted text stays
                            // deleted.
                            textDeleted = true;
                            tagMapping.remove(spanToRestore);
                            spanToRestore = null;
                            spanBeingDeleted = false;
                        }
                    } else { // user typing
                        spanBeingDeleted = false;
                        restoreTextTaggedByUs = false;
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }

        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                int selEnd = getSelectionEnd();
                int selStart = getSelectionStart();
                if (searchTask != null) searchTask.cancel(true);
                int cusPos = selEnd - 1;
                if (s.length() >= 1) {
                    if (start < mentionStart && selEnd == selStart) {
                        mentionStart = -1;
                    } else if (containerView.findViewWithTag("NO_USER_FOUND").getVisibility() == View.VISIBLE && count > before) {
                        if (s.charAt(start) == ' ') {
                            mentionStart = -1;
                        }
                    }
                    if (cusPos >= 0 && s.length() >= cusPos && s.charAt(cusPos) == '@') {
                        mentionStart = cusPos;
                    } else if (mentionStart != -1 && count < before) {
                        if (cusPos <= mentionStart) mentionStart = -1;
                    }
                    if (mentionStart != -1 && mentionStart != cusPos) {
                        // Queries of 15 characters or more are not searched; the strip clears and
                        // the buttons return as if no mention were active.
                        if (s.subSequence(mentionStart + 1, selEnd).toString().length() < 15) {
                            searchTask = new UserSearchTask(s.subSequence(mentionStart + 1, selEnd).toString());
                            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            populateSuggestions(TagEditTextRegular.this, null);
                            containerView.findViewById(R.id.tag_at).setVisibility(View.VISIBLE);
                            containerView.findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
                            containerView.findViewWithTag("START_TYPING_NAME").setVisibility(View.GONE);
                            if (mode == 2) {
                                containerView.findViewById(R.id.attach_photo).setVisibility(View.VISIBLE);
                                containerView.findViewById(R.id.photo_count).setVisibility(View.VISIBLE);
                                containerView.findViewById(R.id.photoCountContainer).setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (before >= count && mentionStart == cusPos) {
                        populateSuggestions(TagEditTextRegular.this, null);
                        containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.VISIBLE);
                        containerView.findViewById(R.id.tag_container).findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
                        containerView.findViewById(R.id.tag_at).setVisibility(View.GONE);
                        containerView.findViewById(R.id.photo_count).setVisibility(View.GONE);
                        containerView.findViewById(R.id.attach_photo).setVisibility(View.GONE);
                    } else if (s.length() > start && s.charAt(cusPos) == '@' && count > before) {
                        populateSuggestions(TagEditTextRegular.this, null);
                        containerView.findViewById(R.id.tag_at).setVisibility(View.GONE);
                        containerView.findViewById(R.id.photo_count).setVisibility(View.GONE);
                        containerView.findViewById(R.id.attach_photo).setVisibility(View.GONE);
                        containerView.findViewById(R.id.photoCountContainer).setVisibility(View.GONE);
                        containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.VISIBLE);
                        containerView.findViewById(R.id.tag_container).findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
                    }
                    // With no active mention the strip is cleared and the '@' button returns; mode
                    // 2 also brings back the photo controls.
                    if (mentionStart == -1) {
                        populateSuggestions(TagEditTextRegular.this, null);
                        containerView.findViewById(R.id.tag_at).setVisibility(View.VISIBLE);
                        containerView.findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
                        containerView.findViewWithTag("START_TYPING_NAME").setVisibility(View.GONE);
                        if (mode == 2) {
                            containerView.findViewById(R.id.attach_photo).setVisibility(View.VISIBLE);
                            containerView.findViewById(R.id.photo_count).setVisibility(View.VISIBLE);
                            containerView.findViewById(R.id.photoCountContainer).setVisibility(View.VISIBLE);
                        }
                    }
                } else if (s.length() == 0) {
                    if (containerView.findViewWithTag("START_TYPING_NAME") != null
                            && containerView.findViewWithTag("NO_USER_FOUND") != null) {
                        populateSuggestions(TagEditTextRegular.this, null);
                        containerView.findViewById(R.id.tag_at).setVisibility(View.VISIBLE);
                        containerView.findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
                        containerView.findViewWithTag("START_TYPING_NAME").setVisibility(View.GONE);
                        if (mode == 2) {
                            containerView.findViewById(R.id.attach_photo).setVisibility(View.VISIBLE);
                            containerView.findViewById(R.id.photo_count).setVisibility(View.VISIBLE);
                            containerView.findViewById(R.id.photoCountContainer).setVisibility(View.VISIBLE);
                        }
                    }
                    mentionStart = -1;
                }
            } catch (Exception ignored) {
            }

        }

        /**
         * Three repair paths run after the change. Selection bounds are read first so the cursor
         * can be put back after setText.
         */
        public final void afterTextChanged(Editable s) {
            try {
                int selStart = getSelectionStart();
                int selEnd = getSelectionEnd();
                if (restoreTextTaggedByUs) {
                    removeTextChangedListener(textWatcher);
                    // Aliases the live buffer, so removing unmapped spans edits the visible text
                    // in place before it is set again.
                    withUserSpannable = (SpannableStringBuilder) getText();
                    //To maintain continous span's and remove if any single broken spans or text
                    Object[] spans = withUserSpannable.getSpans(0, withUserSpannable.length(), StyleSpan.class);
                    for (int a = 0; a < spans.length; a++) {
                        if (!tagMapping.containsKey(spans[a])) {
                            withUserSpannable.removeSpan(spans[a]);
                        }
                    }
                    setText(withUserSpannable, BufferType.SPANNABLE);
                    setSelection(selStart, selEnd);
                    addTextChangedListener(textWatcher);
                    restoreTextTaggedByUs = false;
                } else if (spanBeingDeleted && spanToRestore != null) {
                    removeTextChangedListener(this);
                    setText(withUserSpannable, BufferType.SPANNABLE);
                    // Selecting the restored mention makes the next backspace reach the
                    // second-deletion branch.
                    setSelection(withUserSpannable.getSpanStart(spanToRestore), withUserSpannable.getSpanEnd(spanToRestore));
                    addTextChangedListener(this);
                } else if (textDeleted) {
                    textDeleted = false;
                    removeTextChangedListener(textWatcher);
                    withUserSpannable = (SpannableStringBuilder) getText();
                    //To maintain continous span's and remove if any single broken spans or text
                    Object[] spans = withUserSpannable.getSpans(0, withUserSpannable.length(), StyleSpan.class);
                    for (int a = 0; a < spans.length; a++) {
                        if (!tagMapping.containsKey(spans[a])) {
                            withUserSpannable.removeSpan(spans[a]);
                        }
                    }
                    setText(withUserSpannable, BufferType.SPANNABLE);
                    setSelection(selStart, selEnd);
                    addTextChangedListener(textWatcher);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Searches users for one query. onPreExecute and onPostExecute run on the main thread and
     * update the strip; doInBackground does the lookup, and the result list is passed between them
     * through the suggestions field.
     */
    public final class UserSearchTask extends AsyncTask<Void, Void, Void> {
        public String query;
        public ArrayList<UserTag> suggestions;

        public UserSearchTask(String query) {
            this.query = query;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Clearing the strip first leaves only the fetching row visible while the lookup runs.
            populateSuggestions(TagEditTextRegular.this, null);
            containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.GONE);
            containerView.findViewById(R.id.tag_container).findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
            containerView.findViewById(R.id.tag_container).findViewWithTag("FETCHING_TAGS").setVisibility(View.VISIBLE);

        }


        @Override
        public final Void doInBackground(Void... args) {
            try {
                if (!isCancelled()) {
                    // The query is URL-encoded as UTF-8, so "jo an" is sent as "jo+an".
                    String url = CommonsKitHelper.getBaseUrl() + "usersearch.json?q=" + URLEncoder.encode(query, StandardCharsets.UTF_8.name()) + NetworkUtils.getCommonUrlParams();
                    // cached results first, then the network; fresh results are cached for an hour
                    suggestions = (ArrayList<UserTag>) RequestWrapper.getCachedResponse(url, "TAG_USERS");
                    // An empty cached list counts as a miss, and only non-empty network results
                    // are cached, so searches that return nothing are retried each time.
                    if (suggestions == null || suggestions.isEmpty()) {
                        suggestions = (ArrayList<UserTag>) RequestWrapper.fetchResponse(url, "TAG_USERS");
                        if (suggestions != null && !suggestions.isEmpty()) {
                            RequestWrapper.cacheResponse(url, suggestions, 3600, "TAG_USERS");
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
            // The result travels through the suggestions field, not the return value.
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!isCancelled()) {
                // Results arriving after the mention has ended (mentionStart -1) leave the strip
                // untouched. populateSuggestions also hides the fetching row on both paths.
                if ((suggestions == null || suggestions.size() == 0) && (mentionStart != -1)) {
                    populateSuggestions(TagEditTextRegular.this, null);
                    containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.GONE);
                    containerView.findViewById(R.id.tag_container).findViewWithTag("NO_USER_FOUND").setVisibility(View.VISIBLE);
                } else if (suggestions != null && suggestions.size() != 0 && (mentionStart != -1)) {
                    populateSuggestions(TagEditTextRegular.this, suggestions);
                    containerView.findViewById(R.id.tag_container).findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
                    containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.GONE);
                }
            }
        }
    }

}
