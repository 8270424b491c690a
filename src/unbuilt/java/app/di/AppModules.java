/*
 * Holds one static module config, built once at class initialization by
 * ModuleFactory.createModule.
 */
package app.di;

import app.koin.KoinModuleConfig;
import app.koindsl.ModuleFactory;

public abstract class AppModules {
    public static final KoinModuleConfig module = ModuleFactory.createModule(
            new androidx.navigation.a_2(29)
    );
}
