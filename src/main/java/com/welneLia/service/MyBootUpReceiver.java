/*
 * Broadcast receiver whose onReceive ignores every intent and does nothing.
 */
package com.welneLia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBootUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent arg1) {
    }
}
