/*
 * Packs thirty two-argument callbacks into one Function2 class, and the kind fixed at construction
 * picks which branch invoke runs. Kinds 0–3, 7, 8 and 12–17 build view models, filling each
 * constructor argument by passing its class to the first argument's b method. Kinds 4–6 take a
 * filter unit and chip, 9–11 take a coroutine context element as their second argument, and 18
 * returns clusters for a saver scope. Kinds 19–27 act on a map view handle, most by writing one
 * value into a Parcel and handing it to the delegate's remote object under a fixed code. Kind 28
 * and the default branch store a listener in a map state holder.
 */
package app.di;

import android.app.Application;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.compose.runtime.saveable.SaverScope;

import app.account.ChannelUpdater;
import app.account.LoadEventCategoriesUseCase;
import app.account.RefundCheckUseCase;
import app.account.ThankYouPageRepository;
import app.datetime.AppPreferences;
import app.datetime.EventTracker;
import app.event.filter.FilterUnit;
import app.koin.params.DefinitionParameters;
import app.localdata.room.LocalOrderDao;
import app.localdata.room.UserDbHolder;
import app.map.ClusterSource;
import app.map.MapStateHolder;
import app.map.MapViewHandle;
import app.mapipc.MapRemoteService;
import app.mapipc.ParcelUtils;
import app.mapmodel.MapMarkerDelegate;
import app.organizer.OrgFollowUpdater;
import app.organizer.OrgInfoFetcher;
import app.remote.AboutMeFetcher;
import app.remote.AboutMeSubmitter;
import app.remote.LifeStageInfoFetcher;
import app.remote.LifeStageInfoSubmitter;
import app.remote.UserImageUploader;
import app.remote.UserTagSearcher;
import app.remote2.AppRepository;
import app.remote2.OrderRepository;
import app.remote2.TicketRemote;
import app.remote2.UtmCacheStore;
import app.session2.SessionHeaders;
import app.util.PreconditionChecker;
import ticket.CancelledOrderLoader;
import ticket.OrderLocalSource;
import ticket.OrderStore;
import ticket.TicketDetailLoader;
import ticket.TicketRepository;

import com.syletro.buyticket.BuyTicketActivityVM;
import com.syletro.channelmanage.ChannelSelectVM;
import com.syletro.channelmanage.ChannelSortVM;
import com.syletro.event.EventActivity;
import com.syletro.profile.aboutme.AboutMeVM;
import com.syletro.profile.career.CareerVM;
import com.syletro.profile.titlesearch.SearchUserTagVM;
import com.syletro.ticket.cancel.OrderCanceledVM;
import com.syletro.ticket.completed.CompletedTicketVM;
import com.syletro.ticket.content.TicketActivityVM;
import com.syletro.ticket.editregister.EditRegisterVM;
import com.syletro.ticket.ordercontinue.OrderContinueVM;
import com.syletro.ticket.refund.RefundVM;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.chip.Chip;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ModuleLambda implements Function2 {
    /**
     * Picks the branch of invoke. It is set once and never range-checked, so any value outside
     * 0–28 runs the default branch.
     */
    public final int kind;

    public ModuleLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // Each dependency comes from factoryApply.b, called with null, the Kotlin class of
                // that dependency and null, and the result is cast to that class. Arguments are
                // evaluated left to right, so if one lookup throws, the later lookups never run
                // and no view model is built.
                return new SearchUserTagVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((UserTagSearcher) factoryApply.b(null, Reflection.getOrCreateKotlinClass(UserTagSearcher.class), null))
                );
            }
            case 1: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // Same lookup pattern as case 0, with an uploader, a fetcher and a submitter after
                // the Application. The order of the lookups must match the AboutMeVM constructor's
                // parameter order.
                return new AboutMeVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((UserImageUploader) factoryApply.b(null, Reflection.getOrCreateKotlinClass(UserImageUploader.class), null)),
                        ((AboutMeFetcher) factoryApply.b(null, Reflection.getOrCreateKotlinClass(AboutMeFetcher.class), null)),
                        ((AboutMeSubmitter) factoryApply.b(null, Reflection.getOrCreateKotlinClass(AboutMeSubmitter.class), null))
                );
            }
            case 2: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // Same pattern as case 0. The fetcher and submitter pair follow the Application,
                // in constructor order.
                return new CareerVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((LifeStageInfoFetcher) factoryApply.b(null, Reflection.getOrCreateKotlinClass(LifeStageInfoFetcher.class), null)),
                        ((LifeStageInfoSubmitter) factoryApply.b(null, Reflection.getOrCreateKotlinClass(LifeStageInfoSubmitter.class), null))
                );
            }
            case 3: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // Seven lookups run in argument order. EventTracker is fetched here and again in
                // case 15, so both view models receive whatever the lookup returns for that class.
                return new BuyTicketActivityVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((UtmCacheStore) factoryApply.b(null, Reflection.getOrCreateKotlinClass(UtmCacheStore.class), null)),
                        ((AppPreferences) factoryApply.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null)),
                        ((EventTracker) factoryApply.b(null, Reflection.getOrCreateKotlinClass(EventTracker.class), null)),
                        ((OrgInfoFetcher) factoryApply.b(null, Reflection.getOrCreateKotlinClass(OrgInfoFetcher.class), null)),
                        ((ThankYouPageRepository) factoryApply.b(null, Reflection.getOrCreateKotlinClass(ThankYouPageRepository.class), null)),
                        ((OrgFollowUpdater) factoryApply.b(null, Reflection.getOrCreateKotlinClass(OrgFollowUpdater.class), null))
                );
            }
            case 4: {
                // Cases 4 and 5 cast both arguments and read EventActivity.filterChipState, then
                // return Unit.INSTANCE. Neither the FilterUnit nor the Chip is modified.
                FilterUnit filterUnit = (FilterUnit) arg1;
                Chip chip = (Chip) arg2;
                int i = EventActivity.filterChipState;
                return Unit.INSTANCE;
            }
            case 5: {
                FilterUnit filterUnit = (FilterUnit) arg1;
                Chip chip = (Chip) arg2;
                int i = EventActivity.filterChipState;
                return Unit.INSTANCE;
            }
            case 6: {
                // Like cases 4 and 5, but without reading filterChipState. Only the casts can
                // fail.
                FilterUnit filterUnit = (FilterUnit) arg1;
                Chip chip = (Chip) arg2;
                return Unit.INSTANCE;
            }
            case 7: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // ChannelSelectVM and ChannelSortVM in case 8 both start with Application and
                // SessionHeaders, and differ only in the dependencies that follow.
                return new ChannelSelectVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((SessionHeaders) factoryApply.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null)),
                        ((AppRepository) factoryApply.b(null, Reflection.getOrCreateKotlinClass(AppRepository.class), null)),
                        ((LoadEventCategoriesUseCase) factoryApply.b(null, Reflection.getOrCreateKotlinClass(LoadEventCategoriesUseCase.class), null))
                );
            }
            case 8: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                return new ChannelSortVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((SessionHeaders) factoryApply.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null)),
                        ((ChannelUpdater) factoryApply.b(null, Reflection.getOrCreateKotlinClass(ChannelUpdater.class), null))
                );
            }
            case 9: {
                Boolean value = (Boolean) arg1;
                // The unboxed result is discarded, but the call makes a null Boolean fail with
                // NullPointerException before anything is returned.
                value.booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) arg2;
                // The element plays no part in the result, so the accumulated flag comes back
                // unchanged: true stays true for any element.
                return value;
            }
            case 10: {
                CoroutineContext acc = (CoroutineContext) arg1;
                kotlin.coroutines.CoroutineContext other = (CoroutineContext.Element) arg2;
                // CoroutineContext.plus merges the element into the accumulated context, and an
                // element whose key is already present replaces the old one. For example, folding
                // a job, a dispatcher and a second job into an empty context ends with the second
                // job and the dispatcher.
                return acc.plus(other);
            }
            case 11: {
                CoroutineContext acc = (CoroutineContext) arg1;
                kotlin.coroutines.CoroutineContext other = (CoroutineContext.Element) arg2;
                // Behaves the same as case 10 under a separate kind number.
                return acc.plus(other);
            }
            case 12: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // Same lookup pattern as case 0, with a single loader after the Application.
                return new OrderCanceledVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((CancelledOrderLoader) factoryApply.b(null, Reflection.getOrCreateKotlinClass(CancelledOrderLoader.class), null))
                );
            }
            case 13: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // Same pattern, taking OrderRepository as the order source after the Application.
                return new CompletedTicketVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((OrderRepository) factoryApply.b(null, Reflection.getOrCreateKotlinClass(OrderRepository.class), null))
                );
            }
            case 14: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // Five lookups in constructor order. TicketRemote and TicketRepository are fetched
                // as separate classes, so each can resolve to a different object.
                return new TicketActivityVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((TicketRemote) factoryApply.b(null, Reflection.getOrCreateKotlinClass(TicketRemote.class), null)),
                        ((TicketRepository) factoryApply.b(null, Reflection.getOrCreateKotlinClass(TicketRepository.class), null)),
                        ((TicketDetailLoader) factoryApply.b(null, Reflection.getOrCreateKotlinClass(TicketDetailLoader.class), null)),
                        ((RefundCheckUseCase) factoryApply.b(null, Reflection.getOrCreateKotlinClass(RefundCheckUseCase.class), null))
                );
            }
            case 15: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // Same pattern. The EventTracker lookup matches the one in case 3.
                return new OrderContinueVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((OrderStore) factoryApply.b(null, Reflection.getOrCreateKotlinClass(OrderStore.class), null)),
                        ((OrderLocalSource) factoryApply.b(null, Reflection.getOrCreateKotlinClass(OrderLocalSource.class), null)),
                        ((EventTracker) factoryApply.b(null, Reflection.getOrCreateKotlinClass(EventTracker.class), null))
                );
            }
            case 16: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // Same pattern. The RefundVM receives both UserDbHolder and LocalOrderDao, each
                // looked up on its own.
                return new RefundVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null)),
                        ((UserDbHolder) factoryApply.b(null, Reflection.getOrCreateKotlinClass(UserDbHolder.class), null)),
                        ((LocalOrderDao) factoryApply.b(null, Reflection.getOrCreateKotlinClass(LocalOrderDao.class), null))
                );
            }
            case 17: {
                org.koin.core.scope.b factoryApply = (org.koin.core.scope.b) arg1;
                DefinitionParameters viewModel = (DefinitionParameters) arg2;
                // The only factory branch with just one dependency, the Application.
                return new EditRegisterVM(
                        ((Application) factoryApply.b(null, Reflection.getOrCreateKotlinClass(Application.class), null))
                );
            }
            case 18: {
                SaverScope scope = (SaverScope) arg1;
                // The SaverScope is cast but not consulted. The saved value is whatever
                // getClusters returns, so a null or non-ClusterSource second argument fails here.
                return ((ClusterSource) arg2).getClusters();
            }
            case 19: {
                MapViewHandle mapViewHandle = (MapViewHandle) arg1;
                // The raw second argument goes to update without a cast, so any type check happens
                // inside update.
                mapViewHandle.delegate.update(arg2);
                return Unit.INSTANCE;
            }
            case 20: {
                MapViewHandle mapViewHandle = (MapViewHandle) arg1;
                boolean show = ((Boolean) arg2).booleanValue();
                MapMarkerDelegate delegateInstance = mapViewHandle.delegate;
                // The flag is sent as an int, true as 1 and false as 0, so the receiving side
                // reads an int in this position.
                int argument = show ? 1 : 0;
                // If the handle's delegate is null, this call throws NullPointerException before a
                // parcel is requested.
                delegateInstance.getClass();
                try {
                    // The delegate's remote object is cast to MapRemoteService. J supplies the
                    // parcel that the value is written into, and K receives a fixed int code plus
                    // the parcel. Every map branch uses its own code, so each code must stay
                    // paired with the payload written before it.
                    w_2 apiService = (MapRemoteService) delegateInstance.remote;
                    Parcel parcel = apiService.J();
                    // touches ParcelUtils so its static state is initialized
                    int marker = ParcelUtils.marker;
                    parcel.writeInt(argument);
                    apiService.K(15, parcel);
                } catch (RemoteException exception) {
                    // RemoteException is checked and invoke declares no exceptions, so it is
                    // wrapped in the unchecked RuntimeRemoteException and rethrown.
                    throw new RuntimeRemoteException(exception);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                MapViewHandle mapViewHandle = (MapViewHandle) arg1;
                float bearing = ((Float) arg2).floatValue();
                MapMarkerDelegate delegateInstance = mapViewHandle.delegate;
                delegateInstance.getClass();
                try {
                    w_2 apiService = (MapRemoteService) delegateInstance.remote;
                    Parcel parcel = apiService.J();
                    // The bearing is written unchanged as one float, for example 370f is sent as
                    // 370f, then sent under code 13.
                    parcel.writeFloat(bearing);
                    apiService.K(13, parcel);
                } catch (RemoteException exception) {
                    throw new RuntimeRemoteException(exception);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                MapViewHandle mapViewHandle = (MapViewHandle) arg1;
                Function1 arg = (Function1) arg2;
                // Replaces the handle's listener field directly. A null Function1 is stored as is,
                // and no remote call is made.
                mapViewHandle.listener = arg;
                return Unit.INSTANCE;
            }
            case 23: {
                MapViewHandle mapViewHandle = (MapViewHandle) arg1;
                LatLng latLng = (LatLng) arg2;
                MapMarkerDelegate delegateInstance = mapViewHandle.delegate;
                try {
                    // latLng is passed to PreconditionChecker.checkNotNull with a message before
                    // the remote is read or a parcel obtained. Unlike the other remote branches,
                    // this one makes no getClass call on the delegate.
                    PreconditionChecker.checkNotNull(latLng, "center must not be null.");
                    w_2 apiService = (MapRemoteService) delegateInstance.remote;
                    Parcel parcel = apiService.J();
                    // The LatLng is written through ParcelUtils.writeParcelable rather than a
                    // direct Parcel write method, then sent under code 3.
                    ParcelUtils.writeParcelable(parcel, latLng);
                    apiService.K(3, parcel);
                } catch (RemoteException exception) {
                    throw new RuntimeRemoteException(exception);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                MapViewHandle mapViewHandle = (MapViewHandle) arg1;
                boolean show = ((Boolean) arg2).booleanValue();
                MapMarkerDelegate delegateInstance = mapViewHandle.delegate;
                int argument = show ? 1 : 0;
                delegateInstance.getClass();
                try {
                    w_2 apiService = (MapRemoteService) delegateInstance.remote;
                    Parcel parcel = apiService.J();
                    // touches ParcelUtils so its static state is initialized
                    int marker = ParcelUtils.marker;
                    parcel.writeInt(argument);
                    // Same int encoding and null handling as case 20. The only difference is the
                    // code passed to K.
                    apiService.K(19, parcel);
                } catch (RemoteException exception) {
                    throw new RuntimeRemoteException(exception);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                MapViewHandle mapViewHandle = (MapViewHandle) arg1;
                // Unboxing happens before the delegate is read, so a null Double fails here with
                // NullPointerException and no remote call is made.
                double radius = ((Double) arg2).doubleValue();
                MapMarkerDelegate delegateInstance = mapViewHandle.delegate;
                delegateInstance.getClass();
                try {
                    w_2 apiService = (MapRemoteService) delegateInstance.remote;
                    Parcel parcel = apiService.J();
                    parcel.writeDouble(radius);
                    apiService.K(5, parcel);
                } catch (RemoteException exception) {
                    throw new RuntimeRemoteException(exception);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                MapViewHandle mapViewHandle = (MapViewHandle) arg1;
                List styles = (List) arg2;
                MapMarkerDelegate delegateInstance = mapViewHandle.delegate;
                delegateInstance.getClass();
                try {
                    w_2 apiService = (MapRemoteService) delegateInstance.remote;
                    Parcel parcel = apiService.J();
                    // writeTypedList writes the list size and then each element's contents, so
                    // every element must be Parcelable. A null list is written as -1.
                    parcel.writeTypedList(styles);
                    apiService.K(21, parcel);
                } catch (RemoteException exception) {
                    throw new RuntimeRemoteException(exception);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                MapViewHandle mapViewHandle = (MapViewHandle) arg1;
                float density = ((Float) arg2).floatValue();
                MapMarkerDelegate delegateInstance = mapViewHandle.delegate;
                delegateInstance.getClass();
                try {
                    w_2 apiService = (MapRemoteService) delegateInstance.remote;
                    Parcel parcel = apiService.J();
                    // Same shape as case 21: one float written unchanged and sent under its own
                    // code, 7.
                    parcel.writeFloat(density);
                    apiService.K(7, parcel);
                } catch (RemoteException exception) {
                    throw new RuntimeRemoteException(exception);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                MapStateHolder mapStateHolder = (MapStateHolder) arg1;
                Function1 listener = (Function1) arg2;
                // Stores the listener through setValue on listenerState. The default branch does
                // the same for otherListenerState.
                mapStateHolder.listenerState.setValue(listener);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for kind 29 and for any kind value not matched above, so every such
                // instance writes to otherListenerState once its arguments cast.
                MapStateHolder mapStateHolder = (MapStateHolder) arg1;
                Function1 listener = (Function1) arg2;
                mapStateHolder.otherListenerState.setValue(listener);
                return Unit.INSTANCE;
            }
        }
    }
}
