/*
 * Builds a LoginRepository in two steps. First it injects the constructor with SharedPreferences
 * from the provider, then it runs field or method injection through the MembersInjector. The
 * factory keeps the injector and the provider and uses both on every get().
 */
package com.privivio.beast.modules.login;

import dagger.internal.Factory;

import android.content.SharedPreferences;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
    private final dagger.MembersInjector<LoginRepository> membersInjector;
    private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

    public LoginRepository_Factory(dagger.MembersInjector<LoginRepository> membersInjector,
            javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static Factory<LoginRepository> create(dagger.MembersInjector<LoginRepository> membersInjector,
            javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
        return new LoginRepository_Factory(membersInjector, sharedPreferencesProvider);
    }

    @Override
    public LoginRepository get() {
        LoginRepository instance = new LoginRepository(sharedPreferencesProvider.get());
        // This runs after construction, so anything the MembersInjector sets is not yet available
        // while the LoginRepository constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
