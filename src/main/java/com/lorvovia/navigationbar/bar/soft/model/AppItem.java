/*
 * Holds an app's display name, icon and package name. They are set once in the constructor and
 * exposed only through getters.
 */
package com.lorvovia.navigationbar.bar.soft.model;

import android.graphics.drawable.Drawable;

public class AppItem {
        private Drawable icon;
        private String name;
        private String packageName;

        public AppItem(String name, Drawable icon, String packageName) {
            this.name = name;
            this.icon = icon;
            this.packageName = packageName;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }
    }
