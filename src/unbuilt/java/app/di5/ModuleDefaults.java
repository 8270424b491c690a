/*
 * Holds one static module config that ModuleFactory builds once, when the class first loads.
 */
package app.di5;

import config.KoinModuleConfig;

import factory.ModuleFactory;

public abstract class ModuleDefaults {

  public static final KoinModuleConfig defaultTimeout = ModuleFactory.createModule(
      new kotlin.time.a_2(24));
}
