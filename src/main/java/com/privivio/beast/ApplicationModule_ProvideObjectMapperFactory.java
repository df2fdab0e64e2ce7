/*
 * Passes the module's ObjectMapper to Dagger, asking provideObjectMapper on each get(); whether
 * that gives one shared mapper or a new one is up to the module.
 */
package com.privivio.beast;

import dagger.internal.Factory;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Supplies the JSON mapper from provideObjectMapper.
 */
public final class ApplicationModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideObjectMapperFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    ObjectMapper provided = module.provideObjectMapper();
    // A null result stops here with a NullPointerException, so a mapper obtained through this
    // factory is never null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObjectMapper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideObjectMapperFactory(module);
  }
}
