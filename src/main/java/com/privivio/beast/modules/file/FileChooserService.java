package com.privivio.beast.modules.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import java.io.File;

/**
 * Offers a file or a new camera picture to a page's file input and answers its callback.
 */
public class FileChooserService {
    private final Context context;
    private ValueCallback<Uri[]> callback;
    private Uri cameraUri;

    public FileChooserService(Context context) {
        this.context = context;
    }

    public Intent getImageCaptureAndFileChooserIntent(ValueCallback<Uri[]> callback) {
        this.callback = callback;

        File directory = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cameraUri = Uri.fromFile(new File(directory, "capture-" + System.currentTimeMillis() + ".jpg"));
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("*/*");

        Intent chooser = Intent.createChooser(contentIntent, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { captureIntent });
        return chooser;
    }

    /**
     * Answers the stored callback once: null when cancelled, else the chosen file or, when the
     * result has no data, the camera picture.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data != null && data.getData() != null ? data.getData() : cameraUri;
            result = new Uri[] { uri };
        }
        callback.onReceiveValue(result);
        callback = null;
    }
}
