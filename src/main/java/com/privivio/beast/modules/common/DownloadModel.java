/*
 * Keeps a queue of download URIs and two broadcast receivers over the platform DownloadManager.
 * The queue is handed out by getQueue for callers to fill and drain; this class never reads it.
 * The receivers must be registered with registerReceivers and later unregistered with the same
 * Context, since unregistering a receiver that is not registered throws.
 */
package com.privivio.beast.modules.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.privivio.beast.R;

import java.util.LinkedList;

/**
 * Downloads waiting for the write permission, and the receivers reporting on started downloads.
 */
public class DownloadModel {
    private final DownloadManager downloadManager;
    private final LinkedList<Uri> queue = new LinkedList<>();

    private final BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the broadcast carries no id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
            // Only a failed download shows a toast; successful ones and ids with no row stay
            // silent.
            if (cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                Toast.makeText(context, R.string.saveFailed, Toast.LENGTH_LONG).show();
            }
            cursor.close();
        }
    };

    private final BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver's Context is not an activity, so the new-task flag is needed to start the
            // downloads screen from it.
            Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            downloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(downloads);
        }
    };

    public DownloadModel(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public LinkedList<Uri> getQueue() {
        return queue;
    }

    public void registerReceivers(Context context) {
        context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        context.registerReceiver(onNotificationClick, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    public void unregisterReceivers(Context context) {
        context.unregisterReceiver(onComplete);
        context.unregisterReceiver(onNotificationClick);
    }
}
