/*
 * Turns an image's EXIF orientation, read through a content URI, into a rotation in degrees: 0,
 * 90, 180 or 270.
 */
package com.zomato.library.mediakit.photos.photos;

import android.content.Context;
import android.net.Uri;

import com.zomato.commons.logging.ExceptionLogger;

import java.io.IOException;
import java.io.InputStream;

public class MediaUtils {

    public static int getExifRotation(Context ctx, Uri uri) {
        int rotation = 0;
        try {
            InputStream is = ctx.getContentResolver().openInputStream(uri);
            androidx.exifinterface.media.ExifInterface exifInterface = is != null ? new androidx.exifinterface.media.ExifInterface(is) : null;
            if (exifInterface != null) {
                // EXIF orientation values: 6 = rotate 90, 3 = rotate 180, 8 = rotate 270
                switch (exifInterface.getAttributeInt("Orientation", -1)) {
                    case 6:
                        rotation = 90;
                        break;
                    case 3:
                        rotation = 180;
                        break;
                    case 8:
                        rotation = 270;
                        break;
                }
            }
            if (is != null) {
                is.close();
            }
        } catch(IOException e) {
            // A failed open or read is logged, and 0 is returned.
            ExceptionLogger.log(e);
        }
        return rotation;
    }

}
