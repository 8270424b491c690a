/*
 * Acts as a one-argument callback whose behaviour is fixed by an integer index. Indexes 0 through
 * 7 cast their argument to String and return Unit with no further effect. Any other index treats
 * the argument as a Koin Module and registers two factory definitions in it, one for OrganizerVM
 * and one for OrgContactVM. Each definition is backed by a VmFactory with index 1 or 2. Because
 * Koin's factory kind builds a new instance on each request, every lookup of either view model
 * runs its VmFactory again.
 */
package app.modules;

import com.syletro.android.accupass.page.member.uilibs.UiLibsActivity;
import com.syletro.organizer.contact.OrgContactVM;
import com.syletro.organizer.orgpage.OrganizerVM;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Index 0 to 7 take a String, read UiLibsActivity.$stable and return Unit; any other index registers
 * the organizer view-model factories into the module passed in.
 */
public final class ModuleInitAction implements Function1 {
    /**
     * Set once at construction, so a given instance always runs the same branch of invoke.
     */
    public final int index;

    public ModuleInitAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p) {
        switch (index) {
            case 0: {
                // The cast still throws ClassCastException for a non-String argument, even though
                // the value is not used afterwards.
                String text = (String) p;
                int flags = UiLibsActivity.$stable;
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) p;
                int flags = UiLibsActivity.$stable;
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) p;
                int flags = UiLibsActivity.$stable;
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) p;
                int flags = UiLibsActivity.$stable;
                return Unit.INSTANCE;
            }
            case 4: {
                String text = (String) p;
                int flags = UiLibsActivity.$stable;
                return Unit.INSTANCE;
            }
            case 5: {
                String text = (String) p;
                int flags = UiLibsActivity.$stable;
                return Unit.INSTANCE;
            }
            case 6: {
                String text = (String) p;
                int flags = UiLibsActivity.$stable;
                return Unit.INSTANCE;
            }
            case 7: {
                String text = (String) p;
                int flags = UiLibsActivity.$stable;
                return Unit.INSTANCE;
            }
        }
        // Reached only for indexes outside 0 to 7; the argument must be a Koin Module or the
        // cast throws.
        Module koinModuleConfig = (Module) p;
        // Index 1 selects the branch of VmFactory that builds OrganizerVM from the scope.
        Function2 organizerFactory = new VmFactory(1);
        // The definition uses the root scope qualifier, no qualifier of its own, Kind.Factory and
        // an empty list of secondary types, so OrganizerVM is its only bound type.
        BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OrganizerVM.class), null, organizerFactory, Kind.Factory, CollectionsKt.emptyList());
        // Wrapping the definition in FactoryInstanceFactory gives the new-instance-per-request
        // behaviour, and indexPrimaryType files it under OrganizerVM in this module.
        koinModuleConfig.indexPrimaryType(new FactoryInstanceFactory(beanDefinition));

        // Index 2 has no case of its own in VmFactory, so it reaches the default path there, which
        // builds OrgContactVM.
        Function2 contactFactory = new VmFactory(2);
        BeanDefinition beanDefinition2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OrgContactVM.class), null, contactFactory, Kind.Factory, CollectionsKt.emptyList());
        koinModuleConfig.indexPrimaryType(new FactoryInstanceFactory(beanDefinition2));
        return Unit.INSTANCE;
    }
}
