/*
 * Serves as the definition function that Koin calls with a Scope and a ParametersHolder to build
 * organizer view models, with the branch fixed by index. Each dependency is fetched from the scope
 * by its Kotlin class, with no qualifier and no parameters. Resolution therefore happens only when
 * a view model is requested, and it fails then if any of those types is not defined. The
 * ParametersHolder is cast but never read, so values passed at injection time do not reach the
 * constructors.
 */
package app.modules;

import android.app.Application;

import com.syletro.android.accupass.page.member.uilibs.UiLibsActivity;
import com.syletro.organizer.contact.OrgContactVM;
import com.syletro.organizer.orgpage.OrganizerVM;

import app.account.UserSimpleInfoFetcher;
import app.account.LoadEventCategoriesUseCase;
import app.organizer.OrgEventsLoader;
import app.organizer.OrgFollowUpdater;
import app.organizer.OrgInfoFetcher;
import app.organizer.RegistrationSubmitter;
import app.session2.SessionHeaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Index 0 takes a String and Boolean and only reads UiLibsActivity.$stable; index 1 builds
 * OrganizerVM; any other index builds OrgContactVM.
 */
public final class VmFactory implements Function2 {
    /**
     * Chosen at construction: ModuleInitAction passes 1 for OrganizerVM and 2 for OrgContactVM.
     */
    public final int index;

    public VmFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0: {
                // A null or non-Boolean second argument makes the unboxing below throw.
                String text = (String) p1;
                ((Boolean) p2).booleanValue();
                int flags = UiLibsActivity.$stable;
                return Unit.INSTANCE;
            }
            case 1: {
                Scope scope = (Scope) p1;
                ParametersHolder params = (ParametersHolder) p2;
                // Dependencies are fetched in the constructor's order: Application,
                // OrgFollowUpdater, OrgEventsLoader, OrgInfoFetcher, LoadEventCategoriesUseCase,
                // then SessionHeaders.
                return new OrganizerVM((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (OrgFollowUpdater) scope.get(Reflection.getOrCreateKotlinClass(OrgFollowUpdater.class), null, null), (OrgEventsLoader) scope.get(Reflection.getOrCreateKotlinClass(OrgEventsLoader.class), null, null), (OrgInfoFetcher) scope.get(Reflection.getOrCreateKotlinClass(OrgInfoFetcher.class), null, null), (LoadEventCategoriesUseCase) scope.get(Reflection.getOrCreateKotlinClass(LoadEventCategoriesUseCase.class), null, null), (SessionHeaders) scope.get(Reflection.getOrCreateKotlinClass(SessionHeaders.class), null, null));
            }
        }
        // Reached for index 2 and for every other index besides 0 and 1.
        Scope scope = (Scope) p1;
        ParametersHolder params = (ParametersHolder) p2;
        // OrgInfoFetcher is also resolved for OrganizerVM. Whether both view models get one shared
        // instance depends on how that type is defined in Koin.
        return new OrgContactVM((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (RegistrationSubmitter) scope.get(Reflection.getOrCreateKotlinClass(RegistrationSubmitter.class), null, null), (OrgInfoFetcher) scope.get(Reflection.getOrCreateKotlinClass(OrgInfoFetcher.class), null, null), (UserSimpleInfoFetcher) scope.get(Reflection.getOrCreateKotlinClass(UserSimpleInfoFetcher.class), null, null));
    }
}
