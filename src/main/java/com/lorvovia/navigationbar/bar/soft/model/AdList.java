package com.lorvovia.navigationbar.bar.soft.model;

import java.util.ArrayList;

public class AdList {
    private ArrayList<AdModel> items = new ArrayList<>();

    /**
     * Returns the list itself, not a copy. It is null when the stored JSON gives "items" as null.
     */
    public ArrayList<AdModel> getItems() {
        return items;
    }
}
