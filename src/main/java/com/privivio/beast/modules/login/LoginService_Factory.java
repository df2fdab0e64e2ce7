/*
 * Dagger factory for LoginService. Its get() takes a LoginRepository from its provider and hands
 * it to the LoginService constructor.
 */
package com.privivio.beast.modules.login;

import dagger.internal.Factory;

public final class LoginService_Factory implements Factory<LoginService> {
    private final javax.inject.Provider<LoginRepository> loginRepositoryProvider;

    public LoginService_Factory(javax.inject.Provider<LoginRepository> loginRepositoryProvider) {
        assert loginRepositoryProvider != null;
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    public static Factory<LoginService> create(javax.inject.Provider<LoginRepository> loginRepositoryProvider) {
        return new LoginService_Factory(loginRepositoryProvider);
    }

    @Override
    public LoginService get() {
        // Every call returns a new LoginService; whether the repository is shared depends on the
        // provider passed to create().
        return new LoginService(loginRepositoryProvider.get());
    }
}
