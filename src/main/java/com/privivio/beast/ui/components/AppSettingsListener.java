package com.privivio.beast.ui.components;

/**
 * Loads the app settings (preferred URL and release check), then runs onSuccess when they pass.
 */
public interface AppSettingsListener {
    void updateAppSettings(Runnable onSuccess);
}
