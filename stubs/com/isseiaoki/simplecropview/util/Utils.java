// Stand-in for simplecropview's Utils: keeps read access to a picked document.
package com.isseiaoki.simplecropview.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Utils {
    private Utils() {
    }

    /** Returns the intent's data Uri, first taking its persistable read permission if the intent grants one. */
    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && (intent.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
            try {
                context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException ignored) {
                // Not persistable after all: the Uri is still readable for now.
            }
        }
        return uri;
    }
}
