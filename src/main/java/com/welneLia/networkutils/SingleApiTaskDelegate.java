package com.welneLia.networkutils;

/**
 * Receives the outcome of one Net call on the main thread: the raw response body, or the error.
 */
public interface SingleApiTaskDelegate {

    void onTaskCompleted(String response);

    void onErrorOccured(Exception e);
}
