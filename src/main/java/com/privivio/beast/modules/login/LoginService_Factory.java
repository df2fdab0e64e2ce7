package com.privivio.beast.modules.login;

import a.a.a_2;

public final class LoginService_Factory implements a_2<LoginService> {
    private final javax.a.a_2<LoginRepository> loginRepositoryProvider;

    public LoginService_Factory(javax.a.a_2<LoginRepository> loginRepositoryProvider) {
        assert loginRepositoryProvider != null;
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    public static a_2<LoginService> create(javax.a.a_2<LoginRepository> loginRepositoryProvider) {
        return new LoginService_Factory(loginRepositoryProvider);
    }

    @Override
    public LoginService get() {
        // Each call builds a new LoginService around whatever LoginRepository the provider returns
        // at that time. This factory caches nothing.
        return new LoginService(loginRepositoryProvider.get());
    }
}
