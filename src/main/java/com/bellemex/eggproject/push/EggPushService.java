/*
 * A service that supports no binding and does no work of its own in these callbacks.
 */
package com.bellemex.eggproject.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务：PushManager.initialize 启动的服务，推送连接在其中运行。
 */
public class EggPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
