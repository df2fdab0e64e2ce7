/*
 * Groups the interfaces that tie an activity to its presenter. View is what a presenter may ask of
 * the screen. Presenter receives lifecycle, refresh and activity-result events and also extends
 * AppSettingsListener. Dialog describes a two-button alert. BaseActivity implements View, and
 * BaseActivityPresenter implements Presenter.
 */
package com.privivio.beast.ui;

import android.content.Intent;

import com.privivio.beast.ui.components.AppSettingsListener;

public interface BaseActivityContract {

    interface Dialog {
        void showAlertDialog(String message, String title, String okText, Runnable okClick,
                             String cancelText, Runnable cancelClick);
    }

    interface Presenter extends AppSettingsListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void onCreate();
        void onRefresh();
        void onResume();
    }

    interface View {
        /**
         * Lets a presenter hand an intercepted activity result back to the framework.
         */
        void completeActivityResult(int requestCode, int resultCode, Intent data);
        void goBack(); // Navigate to the previous state
        void requestWritePermissions();
        void setFullScreenMode(Boolean showFullScreen);
        void setOrientation(boolean userOverride);
        void setStatusBarVisibility(Boolean visible);
        void showModalAppDisabled();
        void showModalAppUpdate(String updateUrl);
        void showModalConnectionError(Runnable onSuccess);
        void showToast(String message);
        void startActivity(Intent intent, int requestCode);
    }
}
