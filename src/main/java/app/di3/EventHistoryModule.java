/*
 * Builds a Koin module once, in the static initializer, with one factory definition for
 * EventHistoryVM in the root scope. Each time that type is requested, the lambda resolves an
 * Application and a HistoryEventDao from the requesting scope and passes them to a new view model.
 * The finished module is published through the single public static field.
 */
package app.di3;

import android.app.Application;

import com.syletro.eventhistory.EventHistoryVM;

import app.localdata.room.HistoryEventDao;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

public abstract class EventHistoryModule {
    public static final Module module;

    static {
        Module config = new Module(false);
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The Factory kind makes Koin run the lambda on every lookup, so callers get a fresh view
        // model rather than a shared instance.
        Kind kind = Kind.Factory;
        // With no secondary types, the definition is indexed only under EventHistoryVM itself.
        List secondaryTypes = CollectionsKt.emptyList();
        config.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EventHistoryVM.class), null,
                (scope, params) -> new EventHistoryVM(
                        ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                        ((Scope) scope).get(Reflection.getOrCreateKotlinClass(HistoryEventDao.class), null, null)),
                kind, secondaryTypes)));
        module = config;
    }
}
