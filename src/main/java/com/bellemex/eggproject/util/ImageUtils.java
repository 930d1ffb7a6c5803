/*
 * Turns a picked image's Uri into a file path, querying the media store only for content: URIs.
 */
package com.bellemex.eggproject.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * The file path behind a picked image: the path of a file: uri, or the media store's DATA
     * column of a content: uri; null when neither gives one.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Any other scheme, including file: and a missing scheme, falls through to uri.getPath().
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = null;
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                // Only the first row is read; an empty result leaves path null.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
            return path;
        }
        return uri.getPath();
    }
}
