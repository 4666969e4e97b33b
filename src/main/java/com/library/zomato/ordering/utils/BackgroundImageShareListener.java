/*
 * Glide listener that runs once a bitmap has loaded. It writes the bitmap as a PNG into a temp
 * file in the given cache directory, then sets a FileProvider content URI for that file on the
 * share intent. The intent is changed in place, so the caller sees the data only after this
 * callback has run.
 */
package com.library.zomato.ordering.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zomato.commons.logging.ExceptionLogger;

import java.io.File;
import java.io.FileOutputStream;

public final class BackgroundImageShareListener implements RequestListener<Bitmap> {
    public final File cacheDir;
    public final Context context;
    public final Intent intent;

    public BackgroundImageShareListener(Context context, Intent intent, File cacheDir) {
        this.cacheDir = cacheDir;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide go on to report the failure to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            // Each load creates a new uniquely named file with the bgimages prefix, and nothing
            // here deletes it.
            File file = File.createTempFile("bgimages", ".png", this.cacheDir);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The authority is the package name plus ".fileprovider" and has to match a provider
            // declared in the manifest; the last argument is the display name.
            Uri uri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".fileprovider", file, "bgimages");
            this.intent.setDataAndType(uri, "*/*");
        } catch (Exception e) {
            // Any write or URI error is logged, and the intent is left without the new data.
            ExceptionLogger.logException(e);
            return false;
        }
        // Both outcomes return false, so Glide still delivers the bitmap to the target.
        return false;
    }
}
