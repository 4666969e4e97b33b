package com.zomato.library.mediakit.photos.photos.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo editor's crop surface; in crop mode it shows the filtered photo in place of the
 * editor's image view.
 */
public class CropView extends AppCompatImageView {

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCropBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
