/*
 * Layout helper with one static method that changes a LinearLayout in place.
 */
package com.lorvovia.navigationbar.bar.soft.util;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutUtils {

    /**
     * Makes the given root a vertical layout that fills its parent.
     */
    public static void setupLayout(LinearLayout layout) {
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // A view not yet attached may have no layout params, and then only the orientation
        // changes. setLayoutParams is called again so the new size takes effect in the next layout
        // pass.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.setLayoutParams(params);
        }
    }
}
