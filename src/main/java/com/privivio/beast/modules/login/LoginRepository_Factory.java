package com.privivio.beast.modules.login;

import a.a.a_2;

import android.content.SharedPreferences;

public final class LoginRepository_Factory implements a_2<LoginRepository> {
    private final a.a_2<LoginRepository> membersInjector;
    private final javax.a.a_2<SharedPreferences> sharedPreferencesProvider;

    public LoginRepository_Factory(a.a_2<LoginRepository> membersInjector,
            javax.a.a_2<SharedPreferences> sharedPreferencesProvider) {
        // assert only runs when assertions are enabled, so a null provider may otherwise be stored
        // and only fail later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static a_2<LoginRepository> create(a.a_2<LoginRepository> membersInjector,
            javax.a.a_2<SharedPreferences> sharedPreferencesProvider) {
        return new LoginRepository_Factory(membersInjector, sharedPreferencesProvider);
    }

    @Override
    public LoginRepository get() {
        // The instance goes through membersInjector.injectMembers after construction and before
        // being returned, so callers never receive a LoginRepository that skipped that step.
        LoginRepository instance = new LoginRepository(sharedPreferencesProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }
}
