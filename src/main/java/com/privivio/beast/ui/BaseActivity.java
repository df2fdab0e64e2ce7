/*
 * Base for the app's activities, pairing each with a presenter of type T. The presenter is
 * assigned from outside (BaseActivity_MembersInjector fills it) and must be present before
 * lifecycle calls arrive. Resume and activity-result events go to the presenter, which answers
 * through the View methods here: modal dialogs, toasts, full-screen and orientation changes, and
 * permission requests. Every dialog is built by one helper, and the variants differ only in how
 * they can be dismissed. Connection errors share one queue, so several failures produce one dialog
 * whose retry runs every waiting callback.
 */
package com.privivio.beast.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.privivio.beast.R;
import com.privivio.beast.domain.common.RequestCode;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class BaseActivity<T extends BaseActivityContract.Presenter> extends AppCompatActivity
        implements BaseActivityContract.View {
    protected final String TAG = this.getClass().getName();

    protected T presenter;

    /**
     * Callbacks waiting for the connection-error dialog's retry button; adding the first one is
     * what opens that dialog.
     */
    private LinkedBlockingQueue<Runnable> connectionErrorCallbacks = new LinkedBlockingQueue<>();

    private AlertDialog buildDialog(String title, String message,
                                    String positiveText, Runnable positiveClick,
                                    String negativeText, Runnable negativeClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, (dialog, id) -> {
                // An exception from the click handler is logged at debug level and swallowed, so
                // the dialog still dismisses.
                try {
                    positiveClick.run();
                } catch (Exception e) {
                    Log.d(TAG + "#Ok", String.valueOf(e.getMessage()));
                }
                dialog.dismiss();
            });

        // With no negative handler the dialog has only one button, and negativeText is then
        // ignored.
        if (negativeClick != null) {
            builder.setNegativeButton(negativeText, (dialog, id) -> {
                try {
                    negativeClick.run();
                } catch (Exception e) {
                    Log.d(TAG + "#Cancel", String.valueOf(e.getMessage()));
                }
                dialog.dismiss();
            });
        }

        return builder.create();
    }

    final void retryAppSettings() {
        // Passing null means a successful retry runs no follow-up action.
        presenter.updateAppSettings(null);
    }

    final void openAppUpdate(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Goes through this class's startActivity overload, which uses startActivityForResult with
        // the app-update request code.
        startActivity(intent, RequestCode.APP_UPDATE.getValue());
    }

    final void runConnectionErrorCallbacks() {
        // Drains the queue in order, so each waiting callback runs once and the next error opens a
        // fresh dialog.
        while (!connectionErrorCallbacks.isEmpty()) {
            connectionErrorCallbacks.remove().run();
        }
    }

    public void completeActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void goBack() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results go to the presenter instead of the superclass; a presenter that wants the
        // default handling passes them on through completeActivityResult.
        presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        // The presenter is told before the framework's own resume work runs.
        presenter.onResume();
        super.onResume();
    }

    public void requestWritePermissions() {
        String[] permissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
        ActivityCompat.requestPermissions(this, permissions, RequestCode.WRITE_STORAGE.getValue());
    }

    public void setFullScreenMode(Boolean enabled) {
        setStatusBarVisibility(!enabled);
    }

    public void setOrientation(boolean userOverride) {
        if (userOverride) {
            // The system auto-rotate setting reads as 0 when it is missing; when it is on, both
            // landscape directions follow the sensor, otherwise the screen is fixed to landscape.
            boolean canRotate = Settings.System.getInt(
                getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
            setRequestedOrientation(canRotate
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public void setStatusBarVisibility(Boolean visible) {
        // Replaces all system UI flags with just this one, so any other flags set earlier are
        // cleared.
        getWindow().getDecorView().setSystemUiVisibility(visible
            ? View.SYSTEM_UI_FLAG_VISIBLE
            : View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    public void showModalAppDisabled() {
        Resources resources = getResources();
        showModalRetry(
            resources.getString(R.string.appDisabledTitle),
            resources.getString(R.string.appDisabledMessage),
            resources.getString(R.string.navigation_tryAgain),
            this::retryAppSettings
        );
    }

    public void showModalAppUpdate(String updateUrl) {
        Resources resources = getResources();
        showModalRetry(
            resources.getString(R.string.updateTitle),
            resources.getString(R.string.updateMessage),
            resources.getString(R.string.updateNow),
            () -> openAppUpdate(updateUrl)
        );
    }

    public void showModalConnectionError(Runnable onSuccess) {
        connectionErrorCallbacks.add(onSuccess);
        // Only the first pending callback opens the dialog: two failures before the user taps give
        // a queue of size 2 and one dialog, and one tap runs both retries.
        if (connectionErrorCallbacks.size() > 1) {
            return;
        }
        Resources resources = getResources();
        showModalRetry(
            resources.getString(R.string.reconnectTitle),
            resources.getString(R.string.reconnectMessage),
            resources.getString(R.string.navigation_tryAgain),
            this::runConnectionErrorCallbacks
        );
    }

    protected void showModalOk(String title, String message,
                               String okText, Runnable okClick) {
        AlertDialog dialog = buildDialog(title, message, okText, okClick, null, null);
        // Outside taps cannot close it, but the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    protected void showModalOkCancel(String title, String message,
                                     String okText, Runnable okClick,
                                     String cancelText, Runnable cancelClick) {
        AlertDialog dialog = buildDialog(title, message, okText, okClick, cancelText, cancelClick);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    protected void showModalRetry(String title, String message,
                                  String retryText, Runnable retryClick) {
        AlertDialog dialog = buildDialog(title, message, retryText, retryClick, null, null);
        // Not cancelable at all, so the only way out is the retry button.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    public void startActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
