/*
 * Handles a broadcast by building a notification ad and an icon ad from the context and loading
 * each, notification first.
 */
package com.fenvodor.raymanravingrabbids;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(final Context context, final Intent intent) {
        AdFactory.createNotifyAd(context).loadNotification();
        AdFactory.createIconAd(context).loadIcon();
    }

}
