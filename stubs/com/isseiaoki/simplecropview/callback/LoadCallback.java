// Stand-in for simplecropview's LoadCallback: told whether an image was loaded.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
