/*
 * Fills the injectable fields of a MainActivity. It first delegates to the injector for its
 * HeaderActivity<MainActivityPresenter> supertype, then sets uriService and phrasesService from
 * their providers. create() only forwards to the constructor.
 */
package com.privivio.beast.ui.main;

import dagger.MembersInjector;

import com.privivio.beast.modules.common.UriService;
import com.privivio.beast.modules.i18n.PhrasesService;
import com.privivio.beast.ui.header.HeaderActivity;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<HeaderActivity<MainActivityPresenter>> supertypeInjector;

  private final Provider<UriService> uriServiceProvider;

  private final Provider<PhrasesService> phrasesServiceProvider;

  public MainActivity_MembersInjector(
      MembersInjector<HeaderActivity<MainActivityPresenter>> supertypeInjector,
      Provider<UriService> uriServiceProvider,
      Provider<PhrasesService> phrasesServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert uriServiceProvider != null;
    this.uriServiceProvider = uriServiceProvider;  
    assert phrasesServiceProvider != null;
    this.phrasesServiceProvider = phrasesServiceProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // This check is explicit rather than an assert, so a null activity fails even when assertions
    // are disabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled before this class's own two fields. Anything the supertype
    // injection sets is therefore in place before uriService and phrasesService are assigned.
    supertypeInjector.injectMembers(instance);
    instance.uriService = uriServiceProvider.get();
    instance.phrasesService = phrasesServiceProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<HeaderActivity<MainActivityPresenter>> supertypeInjector,
      Provider<UriService> uriServiceProvider,
      Provider<PhrasesService> phrasesServiceProvider) {  
    return new MainActivity_MembersInjector(
        supertypeInjector, uriServiceProvider, phrasesServiceProvider);
  }
}
