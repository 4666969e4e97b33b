/*
 * Shows filter thumbnails and marks one as selected. The selection lives in selectedPosition.
 * ThumbnailClickListener updates it and then asks for the old and new rows to be rebound, and
 * binding draws the underline and text colour from it.
 */
package com.zomato.library.mediakit.photos.photos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.photos.imageFilters.modals.Thumbnail;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.android.utils.ViewUtils;

public class FiltersAdapter extends SexyAdapter {

    /**
     * Starts at 0, so the first thumbnail shows as selected before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Stays null unless set; ThumbnailClickListener casts it to EditPhotoFilterListener and
     * applies no filter without it.
     */
    public ThumbnailSelectionListener listener;
    public int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    /**
     * Sized so four and a half thumbnails and five paddings fill the screen width: a 1080px screen
     * with 16px padding gives (1080 - 80) / 4.5 = 222px.
     */
    public int thumbnailSize = (int) ((ViewUtils.getScreenWidth() - (sidePadding * 5)) / 4.5);

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType) {
        ThumbnailViewHolder holder = new ThumbnailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false));
        holder.itemView.setOnClickListener(new ThumbnailClickListener(this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every item must be a Thumbnail, or the cast throws.
        Thumbnail thumbnailItem = (Thumbnail) getItems().get(position);
        ThumbnailViewHolder vh = (ThumbnailViewHolder) holder;

        vh.thumbnailImage.setImageBitmap(thumbnailItem.bitmap);
        vh.thumbnailName.setText(thumbnailItem.name);
        if (selectedPosition == position) {
            vh.bottomLine.setVisibility(View.VISIBLE);
            vh.thumbnailName.setTextColorType(3);
        } else {
            vh.thumbnailName.setTextColorType(0);
            vh.bottomLine.setVisibility(View.INVISIBLE);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams();
        // Only the first item also gets a left margin, so every thumbnail has exactly one padding
        // on each side and the gaps never double.
        if (position == 0) {
            layoutParams.leftMargin = sidePadding;
            layoutParams.rightMargin = sidePadding;
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = sidePadding;
        }

        ViewGroup.LayoutParams thumbnailLayoutParams = vh.thumbnailImage.getLayoutParams();
        // Width and height are both set on the existing params object, giving square thumbnails.
        thumbnailLayoutParams.width = thumbnailLayoutParams.height = thumbnailSize;
    }

    public interface ThumbnailSelectionListener {

    }

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailImage;
        public NitroTextView thumbnailName;
        public View bottomLine;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnail);
            thumbnailName = (NitroTextView) itemView.findViewById(R.id.thumbnailName);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
