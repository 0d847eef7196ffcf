// Stand-in for play-services-gcm com.google.android.gms.gcm.GcmTaskService: starting the service with a "tag"
// extra runs onRunTask once on a worker thread, as the scheduler would.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public static final String EXTRA_TAG = "tag";

    public void onInitializeTasks() {
    }

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !intent.hasExtra(EXTRA_TAG)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final TaskParams params = new TaskParams(intent.getStringExtra(EXTRA_TAG), intent.getExtras());
        new Thread(() -> {
            onRunTask(params);
            stopSelf(startId);
        }, "gcm-task").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
