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

import org.koin.core.scope.b;

import params.ParameterHolder;

/**
 * Index 0 takes a String and Boolean and only reads UiLibsActivity.flags; index 1 builds
 * OrganizerVM; any other index builds OrgContactVM.
 */
public final class VmFactory implements Function2 {
    public final int index;

    public VmFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0: {
                String text = (String) p1;
                ((Boolean) p2).booleanValue();
                int flags = UiLibsActivity.flags;
                return Unit.INSTANCE;
            }
            case 1: {
                b scope = (b) p1;
                ParameterHolder params = (ParameterHolder) p2;
                // Arguments follow the OrganizerVM constructor order; each cast throws if the
                // scope returns another type.
                return new OrganizerVM((Application) scope.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (OrgFollowUpdater) scope.b(null, Reflection.getOrCreateKotlinClass(OrgFollowUpdater.class), null), (OrgEventsLoader) scope.b(null, Reflection.getOrCreateKotlinClass(OrgEventsLoader.class), null), (OrgInfoFetcher) scope.b(null, Reflection.getOrCreateKotlinClass(OrgInfoFetcher.class), null), (LoadEventCategoriesUseCase) scope.b(null, Reflection.getOrCreateKotlinClass(LoadEventCategoriesUseCase.class), null), (SessionHeaders) scope.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null));
            }
        }
        // Every index other than 0 and 1 lands here, including the 2 that ModuleInitAction passes.
        b scope = (b) p1;
        ParameterHolder params = (ParameterHolder) p2;
        // Arguments follow the OrgContactVM constructor order; reordering them breaks the casts.
        return new OrgContactVM((Application) scope.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (RegistrationSubmitter) scope.b(null, Reflection.getOrCreateKotlinClass(RegistrationSubmitter.class), null), (OrgInfoFetcher) scope.b(null, Reflection.getOrCreateKotlinClass(OrgInfoFetcher.class), null), (UserSimpleInfoFetcher) scope.b(null, Reflection.getOrCreateKotlinClass(UserSimpleInfoFetcher.class), null));
    }
}
