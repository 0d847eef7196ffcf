package com.welneLia.kotlin.insurance.interfaces;

public interface DateInterface {
    /**
     * Gets the picked date as dd/MM/yyyy, or "" when cleared.
     */
    void showDate(String date);
}
