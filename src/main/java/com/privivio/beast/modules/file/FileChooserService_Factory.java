/*
 * Supplies FileChooserService instances for Dagger. Its get() asks the stored Context provider for
 * a Context and passes it to a new FileChooserService.
 */
package com.privivio.beast.modules.file;

import dagger.internal.Factory;

import android.content.Context;

public final class FileChooserService_Factory implements Factory<FileChooserService> {
    private final javax.inject.Provider<Context> contextProvider;

    public FileChooserService_Factory(javax.inject.Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<FileChooserService> create(javax.inject.Provider<Context> contextProvider) {
        return new FileChooserService_Factory(contextProvider);
    }

    @Override
    public FileChooserService get() {
        // Builds a new instance on every call, so any reuse has to come from the component that
        // holds this factory.
        return new FileChooserService(contextProvider.get());
    }
}
