/*
 * Stand-in for the caller-ID SDK's StatsReceiver, an ad service's receiver that is not rebuilt
 * here: a plain receiver, declared in the manifest, that does nothing.
 */
package com.calldorado.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StatsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
