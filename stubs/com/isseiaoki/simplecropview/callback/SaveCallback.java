// Stand-in for simplecropview's SaveCallback: receives the Uri the crop was written to.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError();
}
