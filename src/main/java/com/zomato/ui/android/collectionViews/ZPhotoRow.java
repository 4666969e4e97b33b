/*
 * Horizontal strip of up to five rounded photo thumbnails, with an optional label counting the
 * photos not shown. Constructors set the defaults (five slots, no fill, overlay mode 0), read XML
 * attributes when given, and then initViews inflates photo_row_layout and caches its views.
 * bindPhotos shows the row, loads each thumbnail, wires each slot's click to the shared
 * ThumbnailBinder through setOnImageClickCallbackForSingleRow, and fills the count label; it then
 * posts WidthSyncRunnable to size that label after layout. maxPhotos and fillLayout are read by
 * bindPhotos, so set them before binding; clickOffset and the binder are read when a tap happens.
 */
package com.zomato.ui.android.collectionViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.media.e;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.q;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZPhotoRow extends LinearLayout {
    /**
     * Cached views from initViews; bindPhotos and the click wiring use these instead of looking
     * views up again.
     */
    public PhotoViews photoViews;
    /**
     * Added to the slot index reported to the binder: with offset 5, a tap on slot 2 reports 7.
     */
    public int clickOffset;
    /**
     * The same five thumbnails in slot order 0 to 4, so bindPhotos can index them by position.
     */
    public View[] imageViews;
    public ThumbnailBinder imageClickListener;
    public boolean fillLayout;
    /**
     * Number of slots used; readAttributes replaces XML values outside 1 to 5 with 5.
     */
    public int maxPhotos;
    /**
     * 1 uses the overlay_count view laid over the last slot, with its text built from the count;
     * any other value uses overflow_count anchored at the last slot's start, with a localized
     * photo count.
     */
    public int overlayMode;
    public List<ZPhotoDetails> photos;

    public final class PhotoViews {
        public RoundedImageView image1;
        public RoundedImageView image2;
        public RoundedImageView image3;
        public RoundedImageView image4;
        public RoundedImageView image5;
        public TextView overflowCountView;
    }

    public ZPhotoRow(Context context) {
        super(context);
        this.maxPhotos = 5;
        this.fillLayout = false;
        this.overlayMode = 0;
        initViews();
    }

    public ZPhotoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxPhotos = 5;
        this.fillLayout = false;
        this.overlayMode = 0;
        readAttributes(attrs);
        initViews();
    }

    public ZPhotoRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxPhotos = 5;
        this.fillLayout = false;
        this.overlayMode = 0;
        readAttributes(attrs);
        initViews();
    }

    public ZPhotoRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.maxPhotos = 5;
        this.fillLayout = false;
        this.overlayMode = 0;
        readAttributes(attrs);
        initViews();
    }

    /**
     * Attribute indices: 2 maxPhotos, 0 fillLayout, 3 overlayMode. It must run before initViews,
     * which picks the count view from overlayMode.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StripStyleable.photoRowAttrs);
        this.maxPhotos = a.getInteger(2, 5);
        this.fillLayout = a.getBoolean(0, false);
        this.overlayMode = a.getInt(3, 0);
        // For example, 0 or 7 becomes 5.
        if (this.maxPhotos < 1 || this.maxPhotos > 5) {
            this.maxPhotos = 5;
        }
    }

    public final void initViews() {
        // Stays gone until bindPhotos gets a non-empty list.
        setVisibility(View.GONE);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.photo_row_layout, this, true);
        ConstraintLayout root = (ConstraintLayout) findViewById(R.id.constraintlayout);
        this.photoViews = new PhotoViews();
        this.photoViews.image1 = (RoundedImageView) findViewById(R.id.image1);
        this.photoViews.image1.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        this.photoViews.image2 = (RoundedImageView) findViewById(R.id.image2);
        this.photoViews.image2.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        this.photoViews.image3 = (RoundedImageView) findViewById(R.id.image3);
        this.photoViews.image3.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        this.photoViews.image4 = (RoundedImageView) findViewById(R.id.image4);
        this.photoViews.image4.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        this.photoViews.image5 = (RoundedImageView) findViewById(R.id.image5);
        this.photoViews.image5.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        // The choice is made once here; overlayMode has no setter, so the count view cannot be
        // switched later.
        this.photoViews.overflowCountView = (TextView) findViewById(this.overlayMode == 1 ? R.id.overlay_count : R.id.overflow_count);
        // Clips the overlay count to its background's outline, so its content follows the
        // background's shape.
        if (this.overlayMode == 1) {
            this.photoViews.overflowCountView.setOutlineProvider(android.view.ViewOutlineProvider.BACKGROUND);
            this.photoViews.overflowCountView.setClipToOutline(true);
        }
        // Array order must match slot positions, because bindPhotos and the hiding loop index it
        // by position.
        this.imageViews = new View[]{this.photoViews.image1, this.photoViews.image2,
                this.photoViews.image3, this.photoViews.image4, this.photoViews.image5};
    }

    public final void bindPhotos(List<ZPhotoDetails> thumbNailPhotos, int totalPhotos) {
        // A null or empty list leaves the row exactly as it was, including its visibility, which
        // starts as GONE.
        if (thumbNailPhotos != null && !thumbNailPhotos.isEmpty()) {
            this.photos = thumbNailPhotos;
            List<String> images = new ArrayList(thumbNailPhotos.size());
            for (ZPhotoDetails photo : thumbNailPhotos) {
                images.add(photo.getThumbUrl());
            }
            RoundedImageView image;
            if (images.isEmpty()) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);
            // Slots from maxPhotos up to 4 are removed from layout; for example, maxPhotos 3 hides
            // image4 and image5.
            for (int i = this.maxPhotos; i < 5; i++) {
                this.imageViews[i].setVisibility(View.GONE);
            }
            // Based on the number of slots, not on the list size: 12 total with 5 slots gives 7,
            // and 3 total gives 0.
            int remainingPhotos = Math.max(totalPhotos - this.maxPhotos, 0);
            TextView textView = this.photoViews.overflowCountView;
            // The count is hidden first and shown again only on the last slot, so a rebind with
            // fewer photos clears an old count.
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            // Slots that have a photo are made visible, loaded and wired for clicks. Slots past
            // the end of the list are made unclickable and become INVISIBLE (4) to keep their
            // space, or GONE (8) when fillLayout is set so the others can spread out.
            for (int position = 0; position < this.maxPhotos; position++) {
                if (position < images.size()) {
                    this.imageViews[position].setClickable(true);
                    this.imageViews[position].setVisibility(View.VISIBLE);
                    image = null;
                    switch (position) {
                        case 0:
                            image = this.photoViews.image1;
                            break;
                        case 1:
                            image = this.photoViews.image2;
                            break;
                        case 2:
                            image = this.photoViews.image3;
                            break;
                        case 3:
                            image = this.photoViews.image4;
                            break;
                        case 4:
                            image = this.photoViews.image5;
                            break;
                    }
                    if (image != null) {
                        ZImageLoader.loadImageWithProgress(image, null, (String) images.get(position), null);
                        setOnImageClickCallbackForSingleRow(position);
                    }
                    // The last slot must hold a photo, so the count appears only when the list has
                    // at least maxPhotos entries: 3 photos with 5 slots and 20 in total show no
                    // count.
                    if (position == this.maxPhotos - 1 && remainingPhotos > 0) {
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        ConstraintLayout.LayoutParams params;
                        int startAnchor;
                        // Anchors the count view's start to the last used slot; in overlay mode it
                        // is also pinned to that slot's end, top and bottom so it covers it. Any
                        // exception is printed and binding carries on.
                        try {
                            if ((this.photoViews.overflowCountView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
                                params = (ConstraintLayout.LayoutParams) this.photoViews.overflowCountView.getLayoutParams();
                                startAnchor = getLayoutIDForStartAnchor();
                                if (this.overlayMode == 1) {
                                    params.endToEnd = startAnchor;
                                    params.topToTop = startAnchor;
                                    params.bottomToBottom = startAnchor;
                                }
                                params.startToStart = startAnchor;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (this.photoViews.overflowCountView.getVisibility() != View.VISIBLE) {
                            this.photoViews.overflowCountView.setVisibility(View.VISIBLE);
                        }
                        // Overlay mode builds its text from remainingPhotos through a helper.
                        // Otherwise one extra photo uses the singular photo_all_caps string, and
                        // more than one uses photos_all_caps formatted with the count.
                        if (this.overlayMode == 1) {
                            this.photoViews.overflowCountView.setText(q.k("", remainingPhotos, "+"));
                        } else if (remainingPhotos == 1) {
                            this.photoViews.overflowCountView.setText(e.t("").append(getContext().getString(R.string.photo_all_caps)).toString());
                        } else {
                            this.photoViews.overflowCountView.setText(e.t("").append(getContext().getString(R.string.photos_all_caps, Integer.valueOf(remainingPhotos))).toString());
                        }
                    }
                } else {
                    this.imageViews[position].setClickable(false);
                    View view = this.imageViews[position];
                    int visibility = this.fillLayout ? 8 : 4;
                    view.setVisibility(visibility);
                }
            }
            // Runs after layout, when image1 has a measured width to copy onto the count view.
            post(new WidthSyncRunnable(this));
        }
    }

    /**
     * Maps a slot position to its thumbnail and sets that thumbnail's click listener, replacing
     * any earlier one, so repeated binds do not stack listeners. The binder and clickOffset are
     * read at tap time, and a null binder makes the tap do nothing.
     */
    private void setOnImageClickCallbackForSingleRow(final int position) {
        RoundedImageView image;
        switch (position) {
            case 0:
                image = this.photoViews.image1;
                break;
            case 1:
                image = this.photoViews.image2;
                break;
            case 2:
                image = this.photoViews.image3;
                break;
            case 3:
                image = this.photoViews.image4;
                break;
            case 4:
                image = this.photoViews.image5;
                break;
            default:
                image = null;
                break;
        }
        // Positions outside 0 to 4 have no thumbnail, so nothing is wired for them.
        if (image == null) {
            return;
        }
        final RoundedImageView lastImage;
        // In overlay mode 1 a tap on the count view over the last slot reports maxPhotos - 1
        // without clickOffset; the slot itself reports as usual when the count is hidden.
        if (position == this.maxPhotos - 1 && this.overlayMode == 1) {
            lastImage = image;
            this.photoViews.overflowCountView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (ZPhotoRow.this.imageClickListener != null) {
                        ZPhotoRow.this.imageClickListener.bindImage(ZPhotoRow.this.maxPhotos - 1, lastImage);
                    }
                }
            });
            image.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (ZPhotoRow.this.imageClickListener != null) {
                        ZPhotoRow.this.imageClickListener.bindImage(position + ZPhotoRow.this.clickOffset, lastImage);
                    }
                }
            });
            return;
        }
        // A final local is needed so the anonymous listener can capture the view it reports.
        lastImage = image;
        image.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ZPhotoRow.this.imageClickListener != null) {
                    ZPhotoRow.this.imageClickListener.bindImage(position + ZPhotoRow.this.clickOffset, lastImage);
                }
            }
        });
    }

    /**
     * Read when a tap happens, so it may be set before or after bindPhotos.
     */
    public void setOnImageClickListener(ThumbnailBinder listener) {
        this.imageClickListener = listener;
    }

    /**
     * Also read at tap time, so it applies to thumbnails that are already bound.
     */
    public void setClickOffset(int offset) {
        this.clickOffset = offset;
    }

    /**
     * Returns the id of the last used slot, e.g. image3 for maxPhotos 3; any value outside 1 to 4
     * maps to image5.
     */
    private int getLayoutIDForStartAnchor() {
        switch (this.maxPhotos) {
            case 1:
                return R.id.image1;
            case 2:
                return R.id.image2;
            case 3:
                return R.id.image3;
            case 4:
                return R.id.image4;
            default:
                return R.id.image5;
        }
    }

    /**
     * Takes effect at the next bindPhotos; the value is used as given, without the 1 to 5 check
     * that readAttributes applies.
     */
    public void setMaxPhotos(int maxPhotos) {
        this.maxPhotos = maxPhotos;
    }

    /**
     * Read by the next bindPhotos when it hides slots that have no photo.
     */
    public void setFillLayout(boolean fillLayout) {
        this.fillLayout = fillLayout;
    }
}
