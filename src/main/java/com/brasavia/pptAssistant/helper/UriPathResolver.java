/*
 * Maps a Uri to a file path: file Uris give their path, other non-content schemes give null,
 * document Uris are read per provider authority, and any other content Uri is queried directly.
 * Every provider lookup goes through queryData, which reads the _data column of the first row.
 */
package com.brasavia.pptAssistant.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * The file path behind a picked Uri: file:// paths, MediaStore items and the documents of the
 * external-storage, downloads and media providers; null when the Uri names no readable file.
 */
public final class UriPathResolver {

    private UriPathResolver() {
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) return null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            // Document ids are split on colons: "primary:Download/a.pdf" gives split[0] "primary"
            // and split[1] "Download/a.pdf".
            String[] split = id.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume resolves, to the external storage directory plus the
                    // relative part; other volumes give null.
                    return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    // A raw: id already holds the path after its four-character prefix.
                    if (id.startsWith("raw:")) return id.substring(4);
                    try {
                        // Other download ids must be numeric row ids; a non-numeric id gives null.
                        Uri content = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                        return queryData(context, content, null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    Uri table = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Files.getContentUri("external");
                    // Media ids such as image:42 pick the table by their first part and query row
                    // _id 42; an id with nothing after a colon gives null.
                    return split.length > 1 ? queryData(context, table, "_id=?", new String[]{split[1]}) : null;
                default:
                    return null;
            }
        }
        return queryData(context, uri, null, null);
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            // No cursor, no row or an empty value all give null, and a RuntimeException from the
            // query also ends in null below.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return TextUtils.isEmpty(path) ? null : path;
            }
        } catch (RuntimeException e) {
            // a provider without a _data column
        }
        return null;
    }
}
