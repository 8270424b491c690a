/*
 * Builds a Koin module once, when the class is first loaded, holding a single factory definition
 * for MapVM, and publishes it as mapModule. With Kind.Factory, each lookup of MapVM builds a new
 * instance through the given ModuleFactory rather than sharing one.
 */
package app.di.modules;

import app.di.core.KoinModuleConfig;
import app.di2.FunctionalUtilsKt;
import app.di2.ModuleFactory;
import app.ui.BeanDefinition;

import com.syletro.eventmap.MapVM;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public abstract class MapModule {

    public static final KoinModuleConfig mapModule;

    static {
        KoinModuleConfig module = new KoinModuleConfig(false);
        ModuleFactory factory = new ModuleFactory(16);
        // Registers MapVM as a factory definition in the module.
        BeanDefinition create = new BeanDefinition(org.koin.core.registry.a_2.e, Reflection.getOrCreateKotlinClass(MapVM.class), null, factory, Kind.Factory, CollectionsKt.emptyList());
        // The definition is added before the module is published, so readers of mapModule see it
        // already present.
        FunctionalUtilsKt.addDefinition(create, module);
        mapModule = module;
    }
}
