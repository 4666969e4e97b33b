package com.zomato.ui.lib.utils;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;
import com.zomato.zimageloader.ZImageLoader;

public class ViewModelBindings {

    /**
     * The outline is computed from the view's current width and height, so the rounding follows
     * later resizes. The radius is in pixels.
     */
    public static void setRoundedCorners(View v, float radius) {
        ViewOutlineProvider provider = new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        };

        v.setOutlineProvider(provider);
        v.setClipToOutline(true);
    }

    /**
     * A non-empty URL goes to the image loader with the placeholder. A null or empty URL only sets
     * a grey background and leaves any existing image in place. Failures are logged, not thrown.
     */
    public static void loadImageOrPlaceholder(ImageView imageView, String imageUrl, int placeholderId) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ZImageLoader.loadImageUri(imageView, null, imageUrl, 0, -Integer.MAX_VALUE, placeholderId, null);
        } else {
            try {
                imageView.setBackgroundResource(R.color.sushi_grey_100);
            } catch (Throwable throwable) {
                AtomicLibGlobals.logThrowable(throwable);
            }
        }
    }

    public static void loadImage(String url, ImageView imageView) {
        ZImageLoader.loadImage(imageView, url, null);
    }

    public static void loadAdsPlaceholder(String url, ImageView imageView) {
        loadImageOrPlaceholder(imageView, url, R.drawable.icon_ads_place_holder);
    }

    public static void setHeight(int height, View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();

        // A view with no layout params yet is left unchanged.
        if (params == null) return;

        params.height = height;
        v.setLayoutParams(params);
    }

    public static void setMarginStart(int start, View view) {
        // This also returns early when the params are null.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        params.setMarginStart(start);

        // Reassigning the params requests a new layout pass.
        view.setLayoutParams(params);
    }

    public static void setTopMargin(View view, float margin) {
        if (view == null)return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The margin is rounded to the nearest pixel, e.g. 12.5f gives 13. The other three margins
        // are kept.
        params.setMargins(params.leftMargin, Math.round(margin), params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);

    }

    public static void setBottomMargin(View view, float margin) {
        if (view == null)return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, Math.round(margin));
        view.setLayoutParams(params);

    }

    /** Sets only the bottom padding, keeping the other three; a null view is ignored. */
    public static void setBottomPadding(View view, int bottomPadding) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
    }


    /**
     * Shows count as a round badge on the toolbar's last menu item (the cart action at the end of
     * the bar); 0 or less removes the badge. A toolbar without menu items is left alone.
     */
    public static void setBadgeCount(androidx.appcompat.widget.Toolbar toolbar, int count) {
        if (toolbar == null) return;
        android.view.Menu menu = toolbar.getMenu();
        if (menu == null || menu.size() == 0) return;
        android.view.MenuItem item = menu.getItem(menu.size() - 1);
        android.graphics.drawable.Drawable icon = item.getIcon();
        if (icon instanceof android.graphics.drawable.LayerDrawable
                && ((android.graphics.drawable.LayerDrawable) icon).getNumberOfLayers() == 2
                && ((android.graphics.drawable.LayerDrawable) icon).getDrawable(1) instanceof com.zomato.ui.atomiclib.molecules.BadgeDrawable) {
            icon = ((android.graphics.drawable.LayerDrawable) icon).getDrawable(0);
        }
        if (icon == null) return;
        if (count <= 0) {
            item.setIcon(icon);
            return;
        }
        com.zomato.ui.atomiclib.molecules.BadgeDrawable badge = new com.zomato.ui.atomiclib.molecules.BadgeDrawable();
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.getBgPaint().setColor(androidx.core.content.ContextCompat.getColor(toolbar.getContext(), R.color.sushi_red_500));
        badge.getTextPaint().setColor(androidx.core.content.ContextCompat.getColor(toolbar.getContext(), R.color.sushi_white));
        android.graphics.drawable.LayerDrawable layers = new android.graphics.drawable.LayerDrawable(
                new android.graphics.drawable.Drawable[]{icon, badge});
        int width = Math.max(icon.getIntrinsicWidth(), 0);
        int badgeSize = width / 2;
        // The badge sits in the icon's top end corner, half the icon's size.
        layers.setLayerInset(1, width - badgeSize, 0, 0, Math.max(icon.getIntrinsicHeight() - badgeSize, 0));
        item.setIcon(layers);
    }
    /** The same padding in px on all four sides; a null view is ignored. */
    public static void setPadding(View view, float padding) {
        if (view == null) return;
        view.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
    }

    /** The same margin in px on all four sides; views whose params carry no margins are left unchanged. */
    public static void setMargin(View view, float margin) {
        if (view == null || !(view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams)) return;
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins((int) margin, (int) margin, (int) margin, (int) margin);
        view.setLayoutParams(params);
    }

    /** Top and bottom padding in px, keeping the side paddings; a null view is ignored. */
    public static void setVerticalSpacing(View view, float spacing) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), (int) spacing, view.getPaddingRight(), (int) spacing);
    }

    /** Space in px after a stacked text item, set as its bottom padding; a null view is ignored. */
    public static void setItemSpacing(android.widget.TextView view, int spacing) {
        setBottomPadding(view, spacing);
    }
}
