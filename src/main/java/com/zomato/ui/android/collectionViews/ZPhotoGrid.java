/*
 * Vertical, full-width container that holds ZPhotoRow children and shares one ThumbnailBinder
 * among them. Each constructor clears the listener and then calls setupGrid, which sets
 * match-parent width, wrap-content height and vertical orientation. setOnImageClickListener stores
 * the binder and passes it to each ZPhotoRow that is already a direct child. A row added later
 * does not receive the binder from this method and must be given it separately.
 */
package com.zomato.ui.android.collectionViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;

public class ZPhotoGrid extends LinearLayout {
    public ThumbnailBinder imageClickListener;

    public ZPhotoGrid(Context context) {
        super(context);
        this.imageClickListener = null;
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setupGrid();
    }

    public ZPhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageClickListener = null;
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getContext().obtainStyledAttributes(attrs, StripStyleable.photoGridAttrs).getBoolean(0, true);
        setupGrid();
    }

    public ZPhotoGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.imageClickListener = null;
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getContext().obtainStyledAttributes(attrs, StripStyleable.photoGridAttrs).getBoolean(0, true);
        setupGrid();
    }

    public ZPhotoGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.imageClickListener = null;
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getContext().obtainStyledAttributes(attrs, StripStyleable.photoGridAttrs).getBoolean(0, true);
        setupGrid();
    }

    /**
     * Called by every constructor, after the superclass has applied any XML attributes.
     */
    public final void setupGrid() {
        // Full width, wrapped height, vertical orientation.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // Screen width minus side and inter-item padding, split into four
        int width = (int) (ViewUtils.getScreenWidth() - getResources().getDimension(R.dimen.padding_side) * 2.0f
                - getResources().getDimension(R.dimen.padding_tiny) * 6.0f) / 4;
    }

    /**
     * Rows keep their own copy of the binder, so it has to be set again here after new rows are
     * added.
     */
    public void setOnImageClickListener(ThumbnailBinder listener) {
        this.imageClickListener = listener;
        // Only direct children are checked and other view types are skipped. A null listener is
        // passed on too, which clears the binder in every row.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ZPhotoRow) {
                ((ZPhotoRow) view).setOnImageClickListener(this.imageClickListener);
            }
        }
    }
}
