/*
 * Holds a single public link string that is assigned directly.
 */
package com.lorvovia.navigationbar.bar.soft.model;

public class Config {
    public String link;
}
