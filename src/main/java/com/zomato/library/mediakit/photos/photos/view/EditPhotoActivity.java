package com.zomato.library.mediakit.photos.photos.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.library.mediakit.photos.photos.listeners.FilterResultListener;
import com.zomato.library.mediakit.photos.photos.listeners.PhotoEditListener;
import com.zomato.library.mediakit.photos.photos.listeners.PhotoLoadListener;
import com.zomato.library.mediakit.photos.photos.tasks.ImageLoadTask;
import com.zomato.library.mediakit.photos.photos.tasks.ProcessImageTask;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo editor started for a result with the photo's uri under "original_path". It shows the
 * photo with its filter previews; Done renders the full-size photo with the chosen filter and
 * returns its uri under "new_path", together with "original_path".
 */
public class EditPhotoActivity extends BaseAppCompactActivity implements PhotoLoadListener,
        FilterResultListener, PhotoEditListener {

    public String originalPath;
    /**
     * 3 is the crop mode, where filter results are shown in cropView instead of imageView.
     */
    public int editMode = 0;
    public ImageView imageView;
    public CropView cropView;
    public RecyclerView filtersRecyclerView;
    public View progressView;
    public Bitmap sourceBitmap;
    public Bitmap currentBitmap;
    public int sourceRotation;
    public int currentRotation;
    /**
     * Starts empty, so the manual adjustments and the first filter chosen are added to nothing.
     */
    public Filter currentFilter = new Filter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        imageView = findViewById(R.id.image_view);
        cropView = findViewById(R.id.crop_view);
        progressView = findViewById(R.id.progress_view);
        filtersRecyclerView = findViewById(R.id.filters_recycler_view);
        filtersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the rotation added on top of the photo's own EXIF rotation is passed; the
                // task applies the EXIF rotation itself.
                new ProcessImageTask(originalPath, null, null, currentRotation - sourceRotation,
                        EditPhotoActivity.this, EditPhotoActivity.this).execute(currentFilter);
            }
        });

        originalPath = getIntent().getStringExtra("original_path");
        // The screen-sized photo and the thumbnail-sized copy for the filter previews load in
        // parallel.
        new ImageLoadTask(this, ImageLoadTask.DIMEN_SCREEN, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, originalPath);
        new ImageLoadTask(this, ImageLoadTask.DIMEN_THUMBNAIL, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, originalPath);
    }

    public void onSaveTaskStarted() {
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * The edited photo is written as a JPEG into the cache directory and its file uri is returned
     * to the caller. A null bitmap or a failed write shows a toast and keeps the screen open.
     */
    public void onSaveTaskDone(Bitmap bitmap) {
        progressView.setVisibility(View.GONE);
        if (bitmap != null) {
            File file = new File(getCacheDir(), "edited_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                Intent data = new Intent();
                data.putExtra("original_path", originalPath);
                data.putExtra("new_path", Uri.fromFile(file).toString());
                setResult(RESULT_OK, data);
                finish();
                return;
            } catch (IOException e) {
                ExceptionLogger.logException(e);
            }
        }
        Toast.makeText(this, ResourceUtils.getString(R.string.cannot_load_image), Toast.LENGTH_SHORT).show();
    }
}
