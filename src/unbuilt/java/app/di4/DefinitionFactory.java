/*
 * Builds objects for the app's dependency graph through one Kotlin two-argument function type,
 * choosing what to build from an integer id fixed at construction. Each call receives a Koin Scope
 * and a ParameterHolder. It casts the first argument to Scope and gets each constructor argument
 * by calling b on that scope with the Kotlin class of the wanted type, casting the result to that
 * type. The ParameterHolder is cast but never read. Several branches take types that other
 * branches here construct (UserDB, RankingRepository, OrgListFetcher). Some branches pass the
 * static CoroutineContextHolder.instance instead of looking a value up in the scope.
 */
package app.di4;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.analytics.AnalyticsTracker;

import api.ApiService;
import app.api.ApiUrls;

import com.syletro.core.localdata.room.UserDB;
import com.syletro.kingkong.KingKongVM;
import com.syletro.kingkong.ranking.RankVM;
import com.syletro.like.collectionevent.CollectionEventVM;
import com.syletro.like.collectionwall.CollectionWallVM;
import com.syletro.like.followedorg.FollowedVM;
import com.syletro.login.login.LoginFragmentVM;

import auth.FacebookUseCase;
import auth.LoginUseCase;

import coroutine.CoroutineContextHolder;
import coroutine.CoroutineDispatchers;

import data.FollowRepository;
import data.LocaleProvider;

import app.localdata.room.RoomMigrations;

import dispatcher.DispatcherHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import app.remote3.OnlineRoomRepository;
import app.remote3.RemoteApi;
import app.remote3.VoteRepository;

import notification.NotificationRepository;

import org.koin.core.scope.Scope;

import app.organizer.OrgListFetcher;

import params.ParameterHolder;

import app.datetime.AppPreferences;

import app.remote.AboutMeFetcher;
import app.remote.AboutMeSubmitter;
import app.remote.LifeStageInfoFetcher;
import app.remote.LifeStageInfoSubmitter;
import app.remote.UserImageUploader;
import app.remote.UserTagSearcher;

import remote.AccountRepository;
import app.remote2.AdRepository;
import app.remote2.CollectionWallRepository;
import app.remote2.EventRemoteSource;
import remote.EventRepository;
import app.remote2.OrganizerService;
import app.remote2.RankingRepository;
import app.remote2.SearchViewModel;
import app.remote2.TicketRemote;
import app.remote2.UserApiClient;
import app.remote2.UtmCacheStore;

import search.EventSearchRepository;

import app.session2.SessionHeaders;

import app.account.EmailChangeUseCase;
import app.account.FavoriteEventUseCase;
import app.account.LoadEventCategoriesUseCase;
import app.account.SimpleResponseUseCase;

/**
 * One class implements Function2 for every definition. It covers thirty kinds of object: ids 0 to
 * 28 each map to one kind, and every other id builds the login view model.
 */
public final class DefinitionFactory implements Function2 {

    /**
     * Selector read on every invoke; being final, it makes a given instance always build the same
     * kind of object. Values 0 through 28 hit explicit branches, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int id;

    public DefinitionFactory(int id) {
        this.id = id;
    }

    /**
     * Expects a Scope first and a ParameterHolder second; an argument of another type makes the
     * cast throw ClassCastException before anything is built. Constructor branches return a new
     * object per call, while the DAO branches return whatever the UserDB accessor returns.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Scope scope = (Scope) obj;
                ParameterHolder params = (ParameterHolder) obj2;
                return new NotificationRepository((AdRepository) scope.b(null, Reflection.getOrCreateKotlinClass(AdRepository.class), null));
            case 1:
                Scope scope2 = (Scope) obj;
                ParameterHolder params2 = (ParameterHolder) obj2;
                // Both arguments come from the same scope in the constructor's order, account
                // repository first and preferences second.
                return new EmailChangeUseCase((AccountRepository) scope2.b(null, Reflection.getOrCreateKotlinClass(AccountRepository.class), null), (AppPreferences) scope2.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null));
            case 2:
                Scope scope3 = (Scope) obj;
                ParameterHolder params3 = (ParameterHolder) obj2;
                return new SearchViewModel((Application) scope3.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (ApiService) scope3.b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null));
            case 3:
                Scope scope4 = (Scope) obj;
                ParameterHolder params4 = (ParameterHolder) obj2;
                return new OrgListFetcher((OrganizerService) scope4.b(null, Reflection.getOrCreateKotlinClass(OrganizerService.class), null));
            case 4:
                Scope scope5 = (Scope) obj;
                ParameterHolder params5 = (ParameterHolder) obj2;
                // Cases 4 through 9 each take the UserApiClient obtained from the scope and differ
                // only in which class they construct around it.
                return new AboutMeFetcher((UserApiClient) scope5.b(null, Reflection.getOrCreateKotlinClass(UserApiClient.class), null));
            case 5:
                Scope scope6 = (Scope) obj;
                ParameterHolder params6 = (ParameterHolder) obj2;
                return new AboutMeSubmitter((UserApiClient) scope6.b(null, Reflection.getOrCreateKotlinClass(UserApiClient.class), null));
            case 6:
                Scope scope7 = (Scope) obj;
                ParameterHolder params7 = (ParameterHolder) obj2;
                return new LifeStageInfoFetcher((UserApiClient) scope7.b(null, Reflection.getOrCreateKotlinClass(UserApiClient.class), null));
            case 7:
                Scope scope8 = (Scope) obj;
                ParameterHolder params8 = (ParameterHolder) obj2;
                return new LifeStageInfoSubmitter((UserApiClient) scope8.b(null, Reflection.getOrCreateKotlinClass(UserApiClient.class), null));
            case 8:
                Scope scope9 = (Scope) obj;
                ParameterHolder params9 = (ParameterHolder) obj2;
                return new UserTagSearcher((UserApiClient) scope9.b(null, Reflection.getOrCreateKotlinClass(UserApiClient.class), null));
            case 9:
                Scope scope10 = (Scope) obj;
                ParameterHolder params10 = (ParameterHolder) obj2;
                return new UserImageUploader((UserApiClient) scope10.b(null, Reflection.getOrCreateKotlinClass(UserApiClient.class), null));
            case 10:
                Scope scope11 = (Scope) obj;
                ParameterHolder params11 = (ParameterHolder) obj2;
                return new EventSearchRepository((EventRepository) scope11.b(null, Reflection.getOrCreateKotlinClass(EventRepository.class), null));
            case 11:
                CoroutineDispatchers dispatchers = DispatcherHolder.dispatchers;
                // This branch casts obj to Scope at each use instead of keeping a local. Its
                // coroutine context is the static CoroutineContextHolder.instance rather than a
                // value looked up through b.
                return new VoteRepository((Application) ((Scope) obj).b(null, Reflection.getOrCreateKotlinClass(Application.class), null), CoroutineContextHolder.instance, (ApiService) ((Scope) obj).b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null), (ApiUrls) ((Scope) obj).b(null, Reflection.getOrCreateKotlinClass(ApiUrls.class), null));
            case 12:
                Scope scope12 = (Scope) obj;
                ParameterHolder params12 = (ParameterHolder) obj2;
                return new TicketRemote((Application) scope12.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (ApiService) scope12.b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null));
            case 13:
                Scope scope13 = (Scope) obj;
                ParameterHolder params13 = (ParameterHolder) obj2;
                CoroutineDispatchers dispatchers2 = DispatcherHolder.dispatchers;
                // Same argument shape as case 11: Application, static coroutine context,
                // ApiService, then ApiUrls.
                return new RemoteApi((Application) scope13.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), CoroutineContextHolder.instance, (ApiService) scope13.b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null), (ApiUrls) scope13.b(null, Reflection.getOrCreateKotlinClass(ApiUrls.class), null));
            case 14:
                Scope scope14 = (Scope) obj;
                ParameterHolder params14 = (ParameterHolder) obj2;
                // Takes AppPreferences between Application and ApiService, the same preferences
                // type that case 1 uses for the email change use case.
                return new EventRemoteSource((Application) scope14.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (AppPreferences) scope14.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null), (ApiService) scope14.b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null));
            case 15:
                Scope scope15 = (Scope) obj;
                ParameterHolder params15 = (ParameterHolder) obj2;
                CoroutineDispatchers dispatchers3 = DispatcherHolder.dispatchers;
                // Here the coroutine context goes last, after ApiService, unlike cases 11, 13 and
                // 16 where it is second.
                return new RankingRepository((Application) scope15.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (ApiService) scope15.b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null), CoroutineContextHolder.instance);
            case 16:
                CoroutineDispatchers dispatchers4 = DispatcherHolder.dispatchers;
                // Mirrors case 11 argument for argument, differing only in the class constructed.
                return new OnlineRoomRepository((Application) ((Scope) obj).b(null, Reflection.getOrCreateKotlinClass(Application.class), null), CoroutineContextHolder.instance, (ApiService) ((Scope) obj).b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null), (ApiUrls) ((Scope) obj).b(null, Reflection.getOrCreateKotlinClass(ApiUrls.class), null));
            case 17:
                Scope scope16 = (Scope) obj;
                ParameterHolder params16 = (ParameterHolder) obj2;
                Application application2 = (Application) scope16.b(null, Reflection.getOrCreateKotlinClass(Application.class), null);
                // Opens a Room database in the file "user_db" with the Application obtained from
                // the scope. The builder only collects configuration; nothing is created until
                // build().
                RoomDatabase.Builder<UserDB> databaseBuilder = Room.databaseBuilder(application2, UserDB.class, "user_db");
                // Registered migrations run as a chain when the stored version is older, so a
                // database at version 2 is carried through 2→3, then 3→4, then 4→5. If the
                // registered steps cannot reach the version Room requires,
                // fallbackToDestructiveMigration makes Room drop and recreate the tables, losing
                // stored rows instead of failing to open. Each call to this branch builds a
                // separate database object.
                return databaseBuilder.addMigrations(RoomMigrations.migration1To2, RoomMigrations.migration2To3, RoomMigrations.migration3To4, RoomMigrations.migration4To5).fallbackToDestructiveMigration().build();
            case 18:
                Scope scope17 = (Scope) obj;
                ParameterHolder params17 = (ParameterHolder) obj2;
                // Cases 18 through 23 each get the UserDB from the scope and return one of its
                // DAOs, so all six share whatever database object the scope yields for UserDB.
                return ((UserDB) scope17.b(null, Reflection.getOrCreateKotlinClass(UserDB.class), null)).userDao();
            case 19:
                Scope scope18 = (Scope) obj;
                ParameterHolder params18 = (ParameterHolder) obj2;
                return ((UserDB) scope18.b(null, Reflection.getOrCreateKotlinClass(UserDB.class), null)).orderDao();
            case 20:
                Scope scope19 = (Scope) obj;
                ParameterHolder params19 = (ParameterHolder) obj2;
                return ((UserDB) scope19.b(null, Reflection.getOrCreateKotlinClass(UserDB.class), null)).notificationDao();
            case 21:
                Scope scope20 = (Scope) obj;
                ParameterHolder params20 = (ParameterHolder) obj2;
                return ((UserDB) scope20.b(null, Reflection.getOrCreateKotlinClass(UserDB.class), null)).favoriteDao();
            case 22:
                Scope scope21 = (Scope) obj;
                ParameterHolder params21 = (ParameterHolder) obj2;
                return ((UserDB) scope21.b(null, Reflection.getOrCreateKotlinClass(UserDB.class), null)).eventDao();
            case 23:
                Scope scope22 = (Scope) obj;
                ParameterHolder params22 = (ParameterHolder) obj2;
                return ((UserDB) scope22.b(null, Reflection.getOrCreateKotlinClass(UserDB.class), null)).ticketDao();
            case 24:
                Scope scope23 = (Scope) obj;
                ParameterHolder params23 = (ParameterHolder) obj2;
                // Takes the RankingRepository type that case 15 constructs, alongside
                // SessionHeaders and the category-loading use case.
                return new KingKongVM((Application) scope23.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (RankingRepository) scope23.b(null, Reflection.getOrCreateKotlinClass(RankingRepository.class), null), (SessionHeaders) scope23.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null), (LoadEventCategoriesUseCase) scope23.b(null, Reflection.getOrCreateKotlinClass(LoadEventCategoriesUseCase.class), null));
            case 25:
                Scope scope24 = (Scope) obj;
                ParameterHolder params24 = (ParameterHolder) obj2;
                // The widest constructor in this class: seven lookups, one per parameter, in the
                // declared order.
                return new RankVM((Application) scope24.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SessionHeaders) scope24.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null), (AppPreferences) scope24.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null), (OrganizerService) scope24.b(null, Reflection.getOrCreateKotlinClass(OrganizerService.class), null), (UtmCacheStore) scope24.b(null, Reflection.getOrCreateKotlinClass(UtmCacheStore.class), null), (FollowRepository) scope24.b(null, Reflection.getOrCreateKotlinClass(FollowRepository.class), null), (LocaleProvider) scope24.b(null, Reflection.getOrCreateKotlinClass(LocaleProvider.class), null));
            case 26:
                Scope scope25 = (Scope) obj;
                ParameterHolder params25 = (ParameterHolder) obj2;
                // Needs FavoriteEventUseCase and SessionHeaders from the scope; neither is
                // constructed in this class.
                return new CollectionEventVM((Application) scope25.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (FavoriteEventUseCase) scope25.b(null, Reflection.getOrCreateKotlinClass(FavoriteEventUseCase.class), null), (SessionHeaders) scope25.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null));
            case 27:
                Scope scope26 = (Scope) obj;
                ParameterHolder params26 = (ParameterHolder) obj2;
                // Same shape as case 26, with CollectionWallRepository in place of the
                // favorite-event use case.
                return new CollectionWallVM((Application) scope26.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (CollectionWallRepository) scope26.b(null, Reflection.getOrCreateKotlinClass(CollectionWallRepository.class), null), (SessionHeaders) scope26.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null));
            case 28:
                Scope scope27 = (Scope) obj;
                ParameterHolder params27 = (ParameterHolder) obj2;
                // Takes the OrgListFetcher type that case 3 builds from OrganizerService.
                return new FollowedVM((Application) scope27.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (OrgListFetcher) scope27.b(null, Reflection.getOrCreateKotlinClass(OrgListFetcher.class), null), (SimpleResponseUseCase) scope27.b(null, Reflection.getOrCreateKotlinClass(SimpleResponseUseCase.class), null));
            // Reached for any id outside 0 to 28, so an instance built with 29 or with -1 returns
            // a LoginFragmentVM.
            default:
                Scope scope28 = (Scope) obj;
                ParameterHolder params28 = (ParameterHolder) obj2;
                return new LoginFragmentVM((Application) scope28.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (AnalyticsTracker) scope28.b(null, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null), (LoginUseCase) scope28.b(null, Reflection.getOrCreateKotlinClass(LoginUseCase.class), null), (FacebookUseCase) scope28.b(null, Reflection.getOrCreateKotlinClass(FacebookUseCase.class), null));
        }
    }
}
