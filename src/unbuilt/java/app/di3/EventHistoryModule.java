package app.di3;

import com.syletro.eventhistory.EventHistoryVM;

import app.di2.FunctionalUtilsKt;
import app.di2.ModuleFactory;
import app.ui.BeanDefinition;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import modules.KoinModuleConfig;

import org.koin.core.definition.Kind;

import qualifiers.Qualifier;

public abstract class EventHistoryModule {
    public static final KoinModuleConfig module;

    static {
        KoinModuleConfig config = new KoinModuleConfig(false);
        ModuleFactory factory = new ModuleFactory(15);
        Qualifier rootQualifier = org.koin.core.registry.a_2.e;
        // Factory kind creates a new EventHistoryVM on each resolution.
        Kind kind = Kind.Factory;
        // No secondary types, so only EventHistoryVM resolves to this definition.
        List secondaryTypes = CollectionsKt.emptyList();
        FunctionalUtilsKt.registerFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EventHistoryVM.class), null, factory, kind, secondaryTypes), config);
        // Assigned after registration, so readers get a populated module.
        module = config;
    }
}
