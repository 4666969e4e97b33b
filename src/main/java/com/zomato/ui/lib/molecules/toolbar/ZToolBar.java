/*
 * Builds a toolbar entirely in code as one horizontal row: the left icon, a weighted title column,
 * the right tag and text, the text action, two icon actions and a notifications icon. The toolbar
 * type decides which action views are visible, through setupToolbar. Every constructor builds the
 * layout before a type is applied. Most setters forward to one child view. Scroll fading combines
 * the background alpha, taken from customBackgroundColor, with the alpha of the title column.
 */
package com.zomato.ui.lib.molecules.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

/**
 * The app's toolbar: a back icon on the left, a title with an optional subtitle, and on the right
 * a text action or up to two icon actions, as its type says.
 */
public class ZToolBar extends LinearLayout {

    /**
     * NO_ACTION hides all three action views, ICON_ACTION shows only the second icon, TEXT_ACTION
     * shows only the text action, and DUAL_ICON_ACTION shows both icons.
     */
    public enum ZToolbarType {
        SINGLE_TITLE_NO_ACTION,
        SINGLE_TITLE_ICON_ACTION,
        SINGLE_TITLE_TEXT_ACTION,
        SINGLE_TITLE_DUAL_ICON_ACTION
    }

    /**
     * A group of toolbar icons that can draw a shadow behind their glyphs, so they stay readable
     * over images.
     */
    public static class ButtonsUtility {
        /**
         * Views whose shadow is switched together, taken as varargs.
         */
        private final TextView[] icons;
        /**
         * The last value passed to setShadowOnIconfont; it is false until that is first called.
         */
        private boolean shadowOnIconFont;

        ButtonsUtility(TextView... icons) {
            this.icons = icons;
        }

        public boolean getShadowOnIconFont() {
            return shadowOnIconFont;
        }

        public void setShadowOnIconfont(boolean show) {
            shadowOnIconFont = show;
            for (TextView icon : icons) {
                if (show) {
                    // A 4 px blurred shadow offset 1 px downward, in black at alpha 0x66, which is
                    // about 40% opacity.
                    icon.setShadowLayer(4f, 0f, 1f, Color.argb(0x66, 0, 0, 0));
                } else {
                    // A zero radius removes the shadow layer.
                    icon.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * The child views are public so screens can style them directly; the setters below cover only
     * the common cases.
     */
    public final ZIconFontTextView leftIconView;
    public final TextView titleView;
    public final TextView subtitleTextView;
    public final TextView actionTextView;
    /** A tag and a text at the right of the title; hidden until a screen shows them. */
    public final TextView rightTagView;
    public final TextView rightTextView;
    /** The title and subtitle column. */
    public final LinearLayout titleContainer;
    public final ZIconFontTextView firstActionIconView;
    public final ZIconFontTextView secondActionIconView;
    public final ZIconFontTextView notificationsIconView;

    /**
     * The left group holds the back icon, the right group holds both icons and the text action,
     * and the notifications icon has a group of its own.
     */
    public final ButtonsUtility leftButtonsUtility;
    public final ButtonsUtility rightButtonsUtility;
    public final ButtonsUtility toolbarNotificationsUtility;

    /**
     * Values for setLeftIconType.
     */
    public static final int LEFT_ICON_BACK = 0;
    public static final int LEFT_ICON_CROSS = 1;

    /**
     * Never null after construction, because setToolBarType maps null to NO_ACTION.
     */
    private ZToolbarType toolBarType;

    /** The opaque colour a fading toolbar's background reaches at factor 1. */
    private int customBackgroundColor = Color.WHITE;

    /**
     * Chains through the type constructor to the AttributeSet one, so the layout is built exactly
     * once.
     */
    public ZToolBar(Context context) {
        this(context, ZToolbarType.SINGLE_TITLE_NO_ACTION);
    }

    public ZToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views are created before the ButtonsUtility groups and buildLayout, because both use
        // them.
        leftIconView = new ZIconFontTextView(context);
        titleView = new TextView(context);
        subtitleTextView = new TextView(context);
        actionTextView = new TextView(context);
        rightTagView = new TextView(context);
        rightTextView = new TextView(context);
        titleContainer = new LinearLayout(context);
        firstActionIconView = new ZIconFontTextView(context);
        secondActionIconView = new ZIconFontTextView(context);
        notificationsIconView = new ZIconFontTextView(context);
        leftButtonsUtility = new ButtonsUtility(leftIconView);
        rightButtonsUtility = new ButtonsUtility(firstActionIconView, secondActionIconView, actionTextView);
        toolbarNotificationsUtility = new ButtonsUtility(notificationsIconView);
        buildLayout(context);
        // The default type hides the action views even when the toolbar is inflated from XML.
        setToolBarType(ZToolbarType.SINGLE_TITLE_NO_ACTION);
    }

    public ZToolBar(Context context, ZToolbarType type) {
        // This applies NO_ACTION first, and the line below then replaces it with the requested
        // type.
        this(context, (AttributeSet) null);
        setToolBarType(type);
    }

    private void buildLayout(Context context) {
        // The order of the addView calls below sets the left-to-right order of the row.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleContainer.setOrientation(VERTICAL);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleTextView.setSingleLine(true);
        // The subtitle stays hidden until a non-empty subtitle is set.
        subtitleTextView.setVisibility(GONE);
        titleContainer.addView(titleView);
        titleContainer.addView(subtitleTextView);
        addView(leftIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the title column all the leftover space, which pushes the
        // later views to the right end.
        addView(titleContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightTagView.setVisibility(GONE);
        rightTextView.setVisibility(GONE);
        addView(rightTagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(actionTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(firstActionIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(secondActionIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(notificationsIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        notificationsIconView.setVisibility(GONE);
    }

    public ZToolbarType getToolBarType() {
        return toolBarType;
    }

    /**
     * Shows the actions that the type has and hides the others.
     */
    public void setToolBarType(ZToolbarType type) {
        // A null type falls back to showing no actions.
        toolBarType = type == null ? ZToolbarType.SINGLE_TITLE_NO_ACTION : type;
        setupToolbar();
    }

    /**
     * Public so callers can reapply the type; it overwrites any visibility set earlier through
     * setFirstActionVisibility or setSecondActionVisibility.
     */
    public void setupToolbar() {
        actionTextView.setVisibility(toolBarType == ZToolbarType.SINGLE_TITLE_TEXT_ACTION ? VISIBLE : GONE);
        // A single icon action uses the second action slot, at the right end; two icons use both.
        boolean hasIcon = toolBarType == ZToolbarType.SINGLE_TITLE_ICON_ACTION
                || toolBarType == ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION;
        firstActionIconView.setVisibility(toolBarType == ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION ? VISIBLE : GONE);
        secondActionIconView.setVisibility(hasIcon ? VISIBLE : GONE);
    }

    public void setTitleString(String title) {
        titleView.setText(title);
    }

    /**
     * An empty subtitle hides the subtitle line.
     */
    public void setSubtitleString(String subtitle) {
        subtitleTextView.setText(subtitle);
        // TextUtils.isEmpty is true for null and "", so a subtitle of only spaces stays visible.
        subtitleTextView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setSubtitleStringColor(int color) {
        subtitleTextView.setTextColor(color);
    }

    public void setTitleAlpha(float alpha) {
        titleView.setAlpha(alpha);
        subtitleTextView.setAlpha(alpha);
    }

    public void setLeftIconAlpha(float alpha) {
        leftIconView.setAlpha(alpha);
    }

    public void setFirstActionAlpha(float alpha) {
        firstActionIconView.setAlpha(alpha);
    }

    public void setSecondActionAlpha(float alpha) {
        secondActionIconView.setAlpha(alpha);
    }

    /**
     * The background in the custom background colour at the given opacity (0 transparent, 1 opaque).
     */
    public void setBackgroundAlpha(float alpha) {
        // The alpha is clamped to 0..1 and scaled to 0..255, replacing the colour's own alpha: 0.5
        // gives 127 after truncation, and 1.2 gives 255.
        setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(customBackgroundColor,
                (int) (Math.max(0f, Math.min(1f, alpha)) * 255)));
    }

    public void setCustomBackgroundColor(int color) {
        // Only stores the colour; it shows on the next setBackgroundAlpha or
        // setUpNewObservableToolbar call.
        customBackgroundColor = color;
    }

    /**
     * Fades the toolbar with the content's scroll: at 0 background and title are transparent, at
     * 1 both are fully shown.
     */
    public void setUpNewObservableToolbar(float factor) {
        // The icons keep their alpha, so they stay visible at factor 0.
        setBackgroundAlpha(factor);
        setTitleAlpha(factor);
    }

    public void setActionString(String action) {
        actionTextView.setText(action);
    }

    /**
     * Lets styled text be used as the action.
     */
    public void setActionString(CharSequence action) {
        actionTextView.setText(action);
    }

    public void setActionStringClickListener(View.OnClickListener listener) {
        // setOnActionClickListener also replaces this listener.
        actionTextView.setOnClickListener(listener);
    }

    /** Left icon glyph: LEFT_ICON_BACK (an arrow) or LEFT_ICON_CROSS. */
    public void setLeftIconType(int type) {
        // Any value other than LEFT_ICON_CROSS gives the back arrow.
        leftIconView.setText(type == LEFT_ICON_CROSS ? R.string.icon_font_cross : R.string.icon_font_back);
    }

    public void setLeftIconVisible(boolean visible) {
        leftIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Adds page-side spacing before the title (used when the title would otherwise touch the
     * left icon or the screen edge).
     */
    public void setTitleLeftIndent(boolean indent) {
        int padding = indent ? getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_base) : 0;
        // Only the left padding changes; the other sides are kept.
        titleView.setPadding(padding, titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom());
        subtitleTextView.setPadding(padding, subtitleTextView.getPaddingTop(), subtitleTextView.getPaddingRight(), subtitleTextView.getPaddingBottom());
    }

    public void setActionStringColor(int color) {
        actionTextView.setTextColor(color);
    }

    public void setToolbarTextColor(int color) {
        // The subtitle is not recoloured here; setSubtitleStringColor does that.
        titleView.setTextColor(color);
        actionTextView.setTextColor(color);
    }

    public void setToolbarIconsColor(int color) {
        // Covers every icon view, including the hidden notifications icon, but not the text
        // action.
        leftIconView.setTextColor(color);
        firstActionIconView.setTextColor(color);
        secondActionIconView.setTextColor(color);
        notificationsIconView.setTextColor(color);
    }

    public void setLeftIconColor(int color) {
        leftIconView.setTextColor(color);
    }

    public void setCustomToolbarColor(int color) {
        // Sets the colour directly without changing customBackgroundColor, so a later
        // setBackgroundAlpha overrides it.
        setBackgroundColor(color);
    }

    /**
     * The pressed-state drawable of the tappable parts.
     */
    public void setCustomFeedbackForActions(int drawableRes) {
        // The notifications icon keeps its own background.
        leftIconView.setBackgroundResource(drawableRes);
        actionTextView.setBackgroundResource(drawableRes);
        firstActionIconView.setBackgroundResource(drawableRes);
        secondActionIconView.setBackgroundResource(drawableRes);
    }

    public void setOnLeftIconClickListener(View.OnClickListener listener) {
        leftIconView.setOnClickListener(listener);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        actionTextView.setOnClickListener(listener);
        firstActionIconView.setOnClickListener(listener);
        // With two icons the second keeps its own listener so each icon can act differently; in
        // ICON_ACTION the only visible icon is the second slot, so it takes the shared listener.
        // The type is read at call time, so changing the type later does not rebind.
        if (toolBarType != ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION) {
            secondActionIconView.setOnClickListener(listener);
        }
    }

    public void setFirstActionIconFontSource(String icon) {
        // The string is the glyph text shown by the icon font.
        firstActionIconView.setText(icon);
    }

    public void setOnFirstActionClickListener(View.OnClickListener listener) {
        firstActionIconView.setOnClickListener(listener);
    }

    public void setSecondActionIconFontSource(String icon) {
        secondActionIconView.setText(icon);
    }

    public void setSecondActionVisibility(int visibility) {
        // Overwritten by a later setToolBarType or setupToolbar call.
        secondActionIconView.setVisibility(visibility);
    }

    public void setFirstActionVisibility(int visibility) {
        // Overwritten by a later setToolBarType or setupToolbar call.
        firstActionIconView.setVisibility(visibility);
    }

    public void setOnSecondActionClickListener(View.OnClickListener listener) {
        // Under DUAL_ICON_ACTION this is the only way to set the second icon's listener, because
        // setOnActionClickListener skips it.
        secondActionIconView.setOnClickListener(listener);
    }
}
