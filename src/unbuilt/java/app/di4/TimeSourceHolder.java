/*
 * Exposes one shared module configuration, built once when the class first loads.
 */
package app.di4;

import dsl.ModuleFactory;

import kotlin.time.a_2;

import modules.KoinModuleConfig;

public abstract class TimeSourceHolder {

    public static final KoinModuleConfig timeSource = ModuleFactory.create(new a_2(9));

}
