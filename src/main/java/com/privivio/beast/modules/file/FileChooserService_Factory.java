package com.privivio.beast.modules.file;

import a.a.a_2;

import android.content.Context;

public final class FileChooserService_Factory implements a_2<FileChooserService> {
    private final javax.a.a_2<Context> contextProvider;

    public FileChooserService_Factory(javax.a.a_2<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a_2<FileChooserService> create(javax.a.a_2<Context> contextProvider) {
        return new FileChooserService_Factory(contextProvider);
    }

    @Override
    public FileChooserService get() {
        // Each call builds a new FileChooserService, reading the Context from the provider at that
        // moment rather than at construction.
        return new FileChooserService(contextProvider.get());
    }
}
