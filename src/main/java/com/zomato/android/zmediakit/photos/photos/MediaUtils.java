/*
 * Static helpers for a media picker that build timestamped file names, copy streams, decode
 * bitmaps from content URIs, map MediaType values to keys and display titles and back, save a
 * bitmap or an existing file into the shared media collection, and return the picked list to the
 * launching activity. The class holds no state. saveMedia is the only method here that calls
 * another: it relies on copyStream, which closes both streams it is given. On Android 10 and
 * later, saveMedia's steps must run in order: a pending insert, then the write, then clearing the
 * pending flag.
 */
package com.zomato.android.zmediakit.photos.photos;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.activity.r;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.application.zomato.R;

import com.zomato.android.zmediakit.photos.photos.model.MediaConstants;
import com.zomato.android.zmediakit.photos.photos.model.MediaType;
import com.zomato.android.zmediakit.utils.FileUtils;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MediaUtils {

    /**
     * The stamp from the pattern below has 18 characters: eight date digits, an underscore, then
     * nine time digits ending in milliseconds. Only the exact, case-sensitive prefix "Camera" is
     * given ".jpg"; any other prefix is given ".mp4".
     */
    public static String createMediaFileName(@NonNull String mediaPrefix) {
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp); // Creation of Date instance
        // A new formatter is built on each call, because SimpleDateFormat is not thread-safe and
        // so is not shared between threads.
        SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("yyyyMMdd_HHmmssSSS");;
        String s = simpleDateFormat.format(date);
        if (mediaPrefix.equals("Camera")) {
            return r.m(mediaPrefix, "_",s, ".jpg");
        } else {
            return r.m(mediaPrefix, "_",s, ".mp4");
        }
    }

    /**
     * Copies in 1024-byte chunks until read reports end of stream, then closes the input and
     * flushes and closes the output, so the caller no longer owns either stream. Any failure is
     * only logged, so the caller cannot tell a partial copy from a full one.
     */
    public static void copyStream(FileInputStream in, OutputStream out) {
        final int BUFF_SIZE = 1024;
        try {
            byte[] buffer = new byte[BUFF_SIZE];
            while (true) {
                final int count = in.read(buffer);
                if (count <= 0) {
                    break;
                }
                out.write(buffer, 0, count);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            AtomicLibGlobals.INSTANCE.logThrowable(e);
        }
    }

    /**
     * Opens the URI read-only through the content resolver and passes the options through
     * unchanged. The result is null when decoding yields nothing or when any exception is thrown
     * and logged.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fd = pfd.getFileDescriptor();
            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
            pfd.close();
        } catch (Exception exception) {
            AtomicLibGlobals.INSTANCE.logThrowable(exception);
        }
        return bitmap;
    }

    @NonNull
    public static String getMediaTypeKey(MediaType mediaType) {
        // A null type falls back to IMAGES, so the result is always one of the three keys.
        if (mediaType == null) {
            mediaType = MediaType.IMAGES;
        }
        switch (mediaType) {
            case IMAGES_AND_VIDEOS:
                return MediaConstants.IMAGES_AND_VIDEOS_KEY;
            case VIDEOS:
                return MediaConstants.VIDEO_KEY;
            case IMAGES:
            default:
                return MediaConstants.IMAGE_KEY;
        }
    }

    /**
     * Title of the album that holds every item of the given type; null is treated as IMAGES.
     */
    @NonNull
    public static String getDefaultMediaTitle(MediaType mediaType) {
        if (mediaType == null) {
            mediaType = MediaType.IMAGES;
        }
        switch (mediaType) {
            case IMAGES_AND_VIDEOS:
                return AtomicLibGlobals.INSTANCE.getString(R.string.all_media);
            case VIDEOS:
                return AtomicLibGlobals.INSTANCE.getString(R.string.all_videos);
            case IMAGES:
            default:
                return AtomicLibGlobals.INSTANCE.getString(R.string.all_photos);
        }
    }

    @NonNull
    public static MediaType parseMediaType(String mediaKey) {
        // Matching is exact and case-sensitive. A null or unrecognised key gives IMAGES, so the
        // method never returns null.
        if (mediaKey == null) {
            mediaKey = "media_type_image";
        }
        switch (mediaKey) {
            case "media_type_image_and_video":
                return MediaType.IMAGES_AND_VIDEOS;
            case "media_type_image":
                return MediaType.IMAGES;
            case "media_type_video":
                return MediaType.VIDEOS;
            default:
                return MediaType.IMAGES;
        }
    }

    /**
     * Writes either a bitmap or the file behind a URI string into the public Pictures or Movies
     * folder under the app's name. It returns the new media store URI as a string, or null when
     * there is nothing to save or the insert fails.
     */
    public static String saveMedia(Context context, Bitmap bitmap, String path, String fileName) {
        // With no bitmap and no path, the method returns null without touching the resolver.
        if (bitmap == null && path == null) {
            return null;
        }
        Uri imageUri = null;
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        String appName = "";
        // The app's label becomes the folder name; if the lookup throws, the fallback below is
        // used.
        try {
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Throwable throwable) {
            AtomicLibGlobals.INSTANCE.logThrowable(throwable);
        }
        // isBlank already covers the empty case, so any blank label is replaced by the fixed
        // fallback name.
        if (appName.isEmpty() || appName.isBlank()) {
            appName = "Zomato";
        }
        try {
            boolean isImage = bitmap != null;
            File file = null;
            Uri srcUri = null;

            // When a path is given, its MIME type decides image versus video, overriding the
            // bitmap-based guess. The bitmap is still the content written if both are supplied.
            if (path != null) {
                srcUri = Uri.parse(path);
                file = new File(srcUri.getPath());
                isImage = FileUtils.Companion.isImageType(String.valueOf(FileUtils.Companion.getMimeType(context, srcUri)));
            }

            // DATE_ADDED is stored in seconds, whereas DATE_TAKEN below is stored in milliseconds.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, (System.currentTimeMillis() / 1000));
            contentValues.put(MediaStore.MediaColumns.TITLE, fileName);
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);

            if (bitmap != null) {
                contentValues.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
                contentValues.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());
            } else if (file != null) {
                // Only the bounds are decoded, so no pixel memory is allocated; the stored width
                // and height are whatever the decoder reports for this file.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), opts);

                contentValues.put(MediaStore.MediaColumns.WIDTH, opts.outWidth);
                contentValues.put(MediaStore.MediaColumns.HEIGHT, opts.outHeight);
            }
            // Before Android 10 the file is written directly; later it goes through a pending MediaStore entry.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // The app-named subfolder of Pictures or Movies is created on first use.
                File direct = null;
                if (isImage) {
                    direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/" + appName);
                } else {
                    direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "/" + appName);
                }
                if (!direct.exists())
                    direct.mkdirs();
                String path1 = direct.getPath() + File.separator + fileName;
                File destFile = new File(path1);
                // Opening the stream creates the file, replacing any existing file with the same
                // name.
                FileOutputStream fos = new FileOutputStream(path1);
                if (bitmap != null) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The bitmap is compressed to JPEG at quality 100 in memory before it is
                    // written, whatever format the file name suggests.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitmapData = bos.toByteArray();
                    fos.write(bitmapData);
                    bos.close();
                } else if (path != null) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    copyStream(fileInputStream, fos);
                    fileInputStream.close();
                }
                fos.close();
                String absolutePath = destFile.getAbsolutePath();
                // DATA points the media store at the file already written, so the insert below
                // only registers that file.
                contentValues.put(MediaStore.MediaColumns.DATA, absolutePath);

                if (isImage)
                    imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                else
                    imageUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                if (isImage) {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + appName);
                } else {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + appName);
                }
                // While IS_PENDING is 1, other apps do not see the entry; it is cleared only after
                // the content has been fully written.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

                if (isImage) {
                    imageUri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
                } else {
                    imageUri = contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
                }
                // If the insert fails, nothing is written and the source file is kept.
                if (imageUri == null)
                    return null;
                OutputStream fos = contentResolver.openOutputStream(imageUri);
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } else if (path != null) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    copyStream(fileInputStream, fos);
                    fileInputStream.close();
                }

                if (fos != null) {
                    fos.close();
                }
                // The values are cleared so that the update changes only the pending flag and does
                // not rewrite the other columns.
                contentValues.clear();
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                contentResolver.update(imageUri, contentValues, null, null);
            }
            // The source file is deleted only after a successful copy in either branch. An
            // IOException thrown earlier skips this step and leaves the source file in place.
            if (file != null) {
                file.delete();
            }
        } catch (IOException e) {
            // Only IOException is caught here; other runtime exceptions reach the caller.
            AtomicLibGlobals.INSTANCE.logThrowable(e);
        }
        // A URI is returned whenever the insert succeeded, even if a later step threw and was
        // logged.
        if (imageUri != null) {
            return imageUri.toString();
        } else {
            return null;
        }
    }

    /**
     * Passes the launcher's "extra" value back unchanged beside the selected list, sets RESULT_OK
     * and closes the activity. It is meant for an activity that was started for a result.
     */
    public static void finishWithSelectedMedia(AppCompatActivity activity, ArrayList selectedMedia) {
        Intent resultIntent = new Intent();
        Intent launchingIntent = activity.getIntent();
        if (launchingIntent != null) {
            resultIntent.putExtra("extra", launchingIntent.getSerializableExtra("extra"));
        }
        resultIntent.putExtra("selected_media_photo_list", selectedMedia);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
