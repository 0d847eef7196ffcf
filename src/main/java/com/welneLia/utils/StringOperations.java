package com.welneLia.utils;

public class StringOperations {

    /** "john" gives "John"; null or empty text comes back unchanged. */
    public String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
