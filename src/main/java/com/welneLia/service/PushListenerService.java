package com.welneLia.service;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

/**
 * Receives a push message; GCMPushService stores it and shows its notification.
 */
public class PushListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        GCMPushService.sendToApp(data, this);
    }
}
