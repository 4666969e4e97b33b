package com.zomato.ui.android.imageViews;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's ImageView. Its type decides the shape: a user's picture is clipped to a circle, a
 * restaurant's is shown as it is.
 */
public class ZImageView extends AppCompatImageView {

    public enum ZImageViewType {
        USER_CIRCULAR,
        RESTAURANT_NORMAL
    }

    public ZImageViewType imageViewType = ZImageViewType.RESTAURANT_NORMAL;

    /**
     * The country whose flag the view stands for; 0 when it shows an ordinary image.
     */
    public int countryId = 0;

    public ZImageView(@NonNull Context context) {
        super(context);
    }

    public ZImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageViewType(ZImageViewType type) {
        imageViewType = type;
        if (type == ZImageViewType.USER_CIRCULAR) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            setClipToOutline(true);
        } else {
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            setClipToOutline(false);
        }
    }

    public ZImageViewType getImageViewType() {
        return imageViewType;
    }

    /**
     * Marks the view as the flag of the given country; the flag itself is drawn by whoever loads
     * the country's image into it.
     */
    public void setCountryFlag(int countryId) {
        this.countryId = countryId;
    }
}
