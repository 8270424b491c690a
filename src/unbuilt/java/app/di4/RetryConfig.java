/*
 * Holds one DefinitionModule, created once at class initialization by passing an a_2 built with 11
 * to ModuleFactory.createModule.
 */
package app.di4;

import dsl.ModuleFactory;

import kotlin.time.a_2;

import modules.DefinitionModule;

public abstract class RetryConfig {
    public static final DefinitionModule retryDelay = ModuleFactory.createModule(new a_2(11));

}
