/*
 * A RelativeLayout row that pairs a check box or radio button with a title, an optional subtitle,
 * a separator and, in one layout, an image, all bound to a CheckableItem. The type field picks one
 * of four layouts in setupLayout, and setState uses it to pick which button holds the state. A tap
 * on the row goes through clickListener, which asks the CheckChangeListener whether to toggle and
 * then sets the button. The button's change callback, checkedListener, stores the state in
 * flagChecked and the item, recolours the text and notifies the listener. Images are shown by two
 * posted runnables so the image can take the title's measured height.
 */
package com.zomato.ui.android.buttonsNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.android.helpers.ClickableMovementMethod;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.android.viewInterface.Activatable;
import com.zomato.ui.android.viewInterface.TitledImage;
import com.zomato.ui.atomiclib.atom.ZCheckBox;
import com.zomato.ui.atomiclib.atom.ZRadioButton;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public class ZCheckLabel<T extends ZCheckLabel.CheckableItem> extends RelativeLayout {

    public NitroTextView titleView;
    public NitroTextView subtitleView;
    public NitroZSeparator separatorView;
    public ImageView imageView;
    /**
     * Layout variant read by setupLayout and setState: 1 and 3 use the check box, 2 and 4 the
     * radio button, and 3 and 4 are the cost layouts whose subtitle is recoloured along with the
     * title.
     */
    public int type = 1;
    public T item;
    /**
     * Last state reported by the button through checkedListener; clickListener toggles from this
     * value, not from the button.
     */
    public boolean flagChecked;
    public ZRadioButton radioButton;
    public ZCheckBox checkBox;
    /**
     * 8 or 9 picks the title's NitroTextView type in setupLayout; 8 also gives unchecked text
     * z_text_color, while any other value gives grey.
     */
    public int textStyle = 8;
    /**
     * Optional; while null, every row click toggles and no callbacks are made.
     */
    public CheckChangeListener<T> checkChangeListener;
    /**
     * Order matters: flagChecked and the item are updated and the text recoloured before the
     * listener runs, so onLabelChecked and onLabelUnchecked already see the new state.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton button, boolean checked) {
            ZCheckLabel.this.setFlagState(checked);
            ZCheckLabel.this.setTextState(checked);
            if (ZCheckLabel.this.checkChangeListener != null) {
                if (checked) {
                    ZCheckLabel.this.checkChangeListener.onLabelChecked(ZCheckLabel.this);
                } else {
                    ZCheckLabel.this.checkChangeListener.onLabelUnchecked(ZCheckLabel.this);
                }
            }
        }
    };
    /**
     * Click on the whole row. canToggle returning false vetoes the toggle; otherwise the
     * button is flipped from flagChecked, which changes only through checkedListener.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            boolean shouldChangeState = true;
            if (ZCheckLabel.this.checkChangeListener != null) {
                shouldChangeState = ZCheckLabel.this.checkChangeListener.canToggle(ZCheckLabel.this);
            }
            if (shouldChangeState) {
                ZCheckLabel.this.setState(!ZCheckLabel.this.flagChecked);
            }
        }
    };

    /**
     * Item contract for a row: the title and description fill the text views, isChecked sets the
     * initial state, and isActive shows the separator and drops the bottom padding.
     */
    public interface CheckableItem extends TitledImage, com.zomato.ui.android.viewInterface.CheckableItem, Activatable {
    }

    /**
     * canToggle is asked before each row-click toggle; the checked and unchecked callbacks run
     * after the new state is stored, including for changes made through setChecked.
     */
    public interface CheckChangeListener<T extends CheckableItem> {
        void onLabelUnchecked(ZCheckLabel<T> zCheckLabel);

        boolean canToggle(ZCheckLabel<T> zCheckLabel);

        void onLabelChecked(ZCheckLabel<T> zCheckLabel);
    }

    /**
     * Item built from XML attributes by the attribute constructor; it has no image. showSubtitle
     * feeds isActive, so it controls the separator and the bottom padding, while subtitle
     * visibility depends only on whether the subtitle is empty.
     */
    public static final class SimpleCheckItem implements CheckableItem {
        public boolean checked;
        public String subtitle;
        public boolean showSubtitle;
        public String title;

        @Override
        public final String getImageUrl() {
            return null;
        }

        @Override
        public final CharSequence getTitle() {
            return this.title;
        }

        @Override
        public final CharSequence getDescription() {
            return this.subtitle;
        }

        public SimpleCheckItem(String title, String subtitle, boolean checked, boolean showSubtitle) {
            this.title = title;
            this.subtitle = subtitle;
            this.checked = checked;
            this.showSubtitle = showSubtitle;
        }

        @Override
        public final boolean isActive() {
            return this.showSubtitle;
        }

        @Override
        public final boolean isChecked() {
            return this.checked;
        }

        @Override
        public final void setChecked(boolean active) {
            this.checked = active;
        }
    }

    /**
     * Attribute indices read here: 5 type (default 1), 3 title, 2 subtitle, 0 checked, 1
     * showSubtitle, 4 textStyle (default 8). type and textStyle must be read before setupLayout
     * uses them, and the item must exist so bindItemText can show its text.
     */
    public ZCheckLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StripStyleable.checkableAttrs);
        this.type = a.getInt(5, 1);
        this.item = (T) new SimpleCheckItem(a.getString(3), a.getString(2), a.getBoolean(0, false), a.getBoolean(1, false));
        this.textStyle = a.getInt(4, 8);
        a.recycle();
        setupLayout(context);
        // Runs last because the button exists only after setupLayout. CompoundButton.setChecked
        // notifies only on a real change, so an unchecked start does not run checkedListener.
        setChecked(this.item.isChecked());
    }

    /**
     * The item is still null while setupLayout runs, so its text and separator steps do nothing;
     * setT then binds everything. textStyle keeps its default of 8.
     */
    public ZCheckLabel(Context context, int type, T item) {
        super(context);
        this.type = type;
        setupLayout(context);
        setT(item);
    }

    public void setOnCheckChangeListener(CheckChangeListener<T> listener) {
        this.checkChangeListener = listener;
    }

    /**
     * Keeps flagChecked and the item in step; it is called only from checkedListener.
     */
    private void setFlagState(boolean checked) {
        this.flagChecked = checked;
        this.item.setChecked(checked);
    }

    /**
     * Maps the type to the button that holds the state. Setting that button runs checkedListener
     * when the state changes. For an unknown type no button is chosen and the call has no effect.
     */
    private void setState(boolean checked) {
        CompoundButton button = null;
        switch (this.type) {
            case 1:
                button = this.checkBox;
                break;
            case 2:
                button = this.radioButton;
                break;
            case 3:
                button = this.checkBox;
                break;
            case 4:
                button = this.radioButton;
                break;
        }
        if (button != null) {
            button.setChecked(checked);
        }
    }

    /**
     * When checked the text takes the accent colour; otherwise it is z_text_color for textStyle 8
     * and grey for any other style.
     */
    private void setTextState(boolean checked) {
        int color;
        if (checked) {
            color = ViewUtils2.getAccentColor(getContext());
        } else if (this.textStyle == 8) {
            color = ResourceUtils.getColor(R.color.z_text_color);
        } else {
            color = ResourceUtils.getColor(R.color.color_text_view_grey);
        }
        ViewUtils.setTextColor(this.titleView, color);
        // Only the cost layouts, types 3 and 4, recolour the subtitle along with the title.
        if (this.type == 4 || this.type == 3) {
            ViewUtils.setTextColor(this.subtitleView, color);
        }
    }

    private void setImage(String imageUrl) {
        // Needs a non-empty URL and an imageView, and only the type 1 layout looks the image up.
        // Posting to titleView lets the title finish layout first, so ImageRevealRunnable can read
        // its height.
        if (!TextUtils.isEmpty(imageUrl) && this.imageView != null) {
            this.titleView.post(new ImageRevealRunnable(this, imageUrl));
        }
    }

    public int getType() {
        return this.type;
    }

    public final void setupLayout(Context context) {
        // Clears earlier children so the method can run again without stacking layouts.
        removeAllViews();
        switch (this.type) {
            case 1:
                inflate(context, R.layout.layout_checkbox_text, this);
                this.checkBox = (ZCheckBox) findViewById(com.appsflyer.R.id.checkbox);
                this.checkBox.setOnCheckedChangeListener(this.checkedListener);
                this.imageView = (ImageView) findViewById(com.appsflyer.R.id.image);
                bindViews();
                break;
            case 2:
                inflate(context, R.layout.layout_radio_button_text, this);
                this.radioButton = (ZRadioButton) findViewById(R.id.radio_button);
                this.radioButton.setOnCheckedChangeListener(this.checkedListener);
                bindViews();
                break;
            case 3:
                inflate(context, R.layout.layout_checkbox_cost, this);
                this.checkBox = (ZCheckBox) findViewById(com.appsflyer.R.id.checkbox);
                this.checkBox.setOnCheckedChangeListener(this.checkedListener);
                this.checkBox.setOnClickListener(null);
                bindViews();
                break;
            case 4:
                inflate(context, R.layout.layout_radio_button_cost, this);
                this.radioButton = (ZRadioButton) findViewById(R.id.radio_button);
                this.radioButton.setOnCheckedChangeListener(this.checkedListener);
                bindViews();
                break;
        }
        // Style 8 maps to title type 4 and style 9 to type 17; any other style keeps the layout's
        // own title type.
        switch (this.textStyle) {
            case 8:
                this.titleView.setNitroTextViewType(4);
                break;
            case 9:
                this.titleView.setNitroTextViewType(17);
                break;
        }
        bindItemText();
        if (!(this.item == null || this.separatorView == null)) {
            // 0 and 8 are View.VISIBLE and View.GONE: an active item shows the separator.
            this.separatorView.setVisibility(this.item.isActive() ? 0 : 8);
        }
        setBackgroundResource(R.drawable.universal_ripple_effect);
        updatePadding();
    }

    /**
     * Looks up the views that the layouts have in common; the subtitle and separator may be absent
     * and are null-checked before use. The click listener covers the whole row, so a tap anywhere
     * toggles.
     */
    public final void bindViews() {
        this.titleView = (NitroTextView) findViewById(com.appsflyer.R.id.title);
        this.subtitleView = (NitroTextView) findViewById(R.id.subtitle);
        this.separatorView = (NitroZSeparator) findViewById(R.id.separator);
        setOnClickListener(this.clickListener);
    }

    public final void bindItemText() {
        if (this.item != null && this.titleView != null) {
            // An empty title clears old text, so a rebound view never shows the previous item's
            // title.
            if (TextUtils.isEmpty(this.item.getTitle())) {
                this.titleView.setText("");
            } else {
                this.titleView.setText(this.item.getTitle(), TextView.BufferType.SPANNABLE);
                NitroTextView nitroTextView = this.titleView;
                // One ClickableMovementMethod instance is created on first use and shared by every
                // label.
                if (ClickableMovementMethod.instance == null) {
                    ClickableMovementMethod.instance = new ClickableMovementMethod();
                }
                nitroTextView.setMovementMethod(ClickableMovementMethod.instance);
                // Setting a movement method makes a TextView clickable, so this turns that off
                // again and taps on the title reach the row's clickListener.
                this.titleView.setClickable(false);
                this.titleView.setLongClickable(false);
            }
            if (this.subtitleView != null) {
                // An empty description hides the subtitle, and the return ends the method there.
                if (TextUtils.isEmpty(this.item.getDescription())) {
                    this.subtitleView.setVisibility(View.GONE);
                    return;
                }
                this.subtitleView.setVisibility(View.VISIBLE);
                this.subtitleView.setText(this.item.getDescription());
            }
        }
    }

    public void setSubtitleMinLines(int minLines) {
        this.subtitleView.setMinLines(minLines);
    }

    public void setT(T item) {
        this.item = item;
        // A null item is stored but nothing is re-bound, so the views keep the previous item's
        // text and state. For a real item the order is text, separator, padding, check state, then
        // image.
        if (item != null) {
            bindItemText();
            if (!(this.item == null || this.separatorView == null)) {
                this.separatorView.setVisibility(this.item.isActive() ? 0 : 8);
            }
            updatePadding();
            setChecked(item.isChecked());
            setImage(item.getImageUrl());
        }
    }

    /**
     * Keeps the existing start and end padding and always uses nitro_vertical_padding_8 on top.
     * The bottom uses the same size only when the item is null or inactive; for an active item,
     * which shows the separator, the bottom padding is 0.
     */
    public final void updatePadding() {
        int vPadding = 0;
        int left = getPaddingStart();
        int right = getPaddingEnd();
        int top = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_8);
        if (this.item == null || !this.item.isActive()) {
            vPadding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_8);
        }
        setPadding(left, top, right, vPadding);
    }

    public void setChecked(boolean checked) {
        // Goes through the button, so a programmatic change also updates flagChecked, the item and
        // the colours, and notifies checkChangeListener.
        setState(checked);
    }

    public T getT() {
        return this.item;
    }
}
