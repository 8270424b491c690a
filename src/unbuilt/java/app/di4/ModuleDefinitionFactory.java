/*
 * Builds the app's data sources, repositories and use cases for a dependency scope, one type per
 * instance, picked by the integer kind given at construction. A call to invoke casts its two
 * arguments to the scope type and ParametersHolder, then constructs the selected type. Each
 * constructor argument comes from calling b on the scope with that argument's Kotlin class. Many
 * kinds request types that other kinds here construct. For example, OrderStore (kind 16) asks for
 * an OrderRepository, which kind 18 builds from Application, SyletroApi and LocalOrderDao.
 * Changing one constructor here can therefore ripple into the kinds that request that type.
 */
package app.di4;

import android.app.Application;

import com.syletro.core.localdata.room.UserDB;

import dispatch.DispatcherHolder;

import coroutines.CoroutineContextHolder;
import coroutines.Dispatcher;

import search2.KeywordResolver;
import search2.SearchEventsLoader;
import search2.SearchLoadMore;

import ticket.CancelledOrderLoader;
import ticket.OrderLocalSource;
import ticket.OrderStore;

import app.account.ChannelUpdater;
import app.account.DeleteAccountUseCase;
import app.account.AccountDeleter;
import app.account.LoadEventCategoriesUseCase;
import app.account.PasswordChangeUseCase;
import app.account.PasswordChecker;
import app.account.RefundCheckUseCase;
import app.account.VerifyAuthIdUseCase;
import app.account.VerifyCodeChecker;
import app.account.VerifyEmailSender;

import app.localdata.room.LocalOrderDao;
import app.localdata.room.RankEventDao;

import app.api.SyletroApi;

import app.remote2.AccountRepository;
import app.remote2.AdRepository;
import app.remote2.ChannelRepository;
import app.remote2.EventRepository;
import app.remote2.FeedbackUploader;
import app.remote2.NoticeRemote;
import app.remote2.OrderRepository;
import app.remote2.OrganizerService;
import app.remote2.RankingRepository;
import app.remote2.RemoteDataSource;
import app.remote2.SearchViewModel;
import app.remote2.TicketRemote;
import app.remote2.UserApiClient;
import app.remote2.UserRepository2;

import app.session.LoginUseCase;

import app.session2.SessionHeaders;

import app.datetime.AppPreferences;
import app.datetime.EventTracker;
import app.datetime.ImageCompressor;

import params.ParametersHolder;

import region.RegionRepository;

import ranking.RankEventsUseCase;

import encoder.FieldEncoder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

// Koin definition factory: the kind selects which object is built from the scope.
public final class ModuleDefinitionFactory implements Function2 {
    /**
     * Fixed at construction, so a given instance always builds the same type; only 0 to 28 have
     * their own branch, and every other value lands in the default branch.
     */
    public final int $kind;

    /**
     * No range check is done, so any int is accepted; for example 29 or -1 both later produce an
     * OrganizerService from invoke.
     */
    public ModuleDefinitionFactory(int kind) {
        this.$kind = kind;
    }

    /**
     * Every call constructs a fresh object, and nothing is cached in this class, so any reuse of
     * instances is up to the caller. obj must be the scope type and obj2 a ParametersHolder or
     * null, or the casts throw ClassCastException before anything is built.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.b bVar;
        Dispatcher dispatcher;
        // Every branch, the default included, performs the same two casts first, so a wrongly
        // typed argument fails the same way whichever kind is selected.
        switch (this.$kind) {
            case 0:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                dispatcher = DispatcherHolder.dispatcher;
                // Kinds 0, 1, 11, 18 and 23 pass CoroutineContextHolder.INSTANCE directly instead
                // of requesting a coroutine context from the scope.
                return new RemoteDataSource((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null), CoroutineContextHolder.INSTANCE);
            case 1:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
                dispatcher = DispatcherHolder.dispatcher;
                // Java evaluates the arguments left to right, so Application is requested before
                // SyletroApi and FieldEncoder. If a later request throws, the earlier ones have
                // already run. The FieldEncoder here is whatever the scope returns for that class,
                // which kind 7 can construct.
                return new AccountRepository((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null), (FieldEncoder) bVar.b(null, Reflection.getOrCreateKotlinClass(FieldEncoder.class), null), CoroutineContextHolder.INSTANCE);
            case 2:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder3 = (ParametersHolder) obj2;
                // Unlike the plain remote kinds, this one also needs an EventTracker and an
                // ImageCompressor, and no kind here constructs either of them.
                return new FeedbackUploader((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null), (EventTracker) bVar.b(null, Reflection.getOrCreateKotlinClass(EventTracker.class), null), (ImageCompressor) bVar.b(null, Reflection.getOrCreateKotlinClass(ImageCompressor.class), null));
            case 3:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder4 = (ParametersHolder) obj2;
                return new NoticeRemote((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null));
            case 4:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder5 = (ParametersHolder) obj2;
                return new UserApiClient((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null));
            case 5:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder6 = (ParametersHolder) obj2;
                return new EventRepository((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null));
            case 6:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder it = (ParametersHolder) obj2;
                // This depends on AccountRepository (kind 1) and UserRepository2 (kind 23), so a
                // failure building either of those surfaces here too.
                return new PasswordChecker((AccountRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(AccountRepository.class), null), (SessionHeaders) bVar.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null), (UserRepository2) bVar.b(null, Reflection.getOrCreateKotlinClass(UserRepository2.class), null));
            case 7:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder7 = (ParametersHolder) obj2;
                // This is the only kind whose object takes no constructor arguments, so it never
                // calls b on the scope.
                return new FieldEncoder();
            case 8:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder8 = (ParametersHolder) obj2;
                // The RemoteDataSource requested here is the type kind 0 constructs, and
                // SessionHeaders is requested from the scope without being built by any kind here.
                return new ChannelUpdater((RemoteDataSource) bVar.b(null, Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null), (AppPreferences) bVar.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null), (SessionHeaders) bVar.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null));
            case 9:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder9 = (ParametersHolder) obj2;
                return new VerifyEmailSender((AccountRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(AccountRepository.class), null));
            case 10:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder10 = (ParametersHolder) obj2;
                // This asks for the same three types in the same order as kind 12, so a change to
                // one constructor's parameters should be checked against the other.
                return new AccountDeleter((UserRepository2) bVar.b(null, Reflection.getOrCreateKotlinClass(UserRepository2.class), null), (AccountRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(AccountRepository.class), null), (AppPreferences) bVar.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null));
            case 11:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder11 = (ParametersHolder) obj2;
                dispatcher = DispatcherHolder.dispatcher;
                return new ChannelRepository((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null), (EventTracker) bVar.b(null, Reflection.getOrCreateKotlinClass(EventTracker.class), null), CoroutineContextHolder.INSTANCE);
            case 12:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder12 = (ParametersHolder) obj2;
                return new DeleteAccountUseCase((UserRepository2) bVar.b(null, Reflection.getOrCreateKotlinClass(UserRepository2.class), null), (AccountRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(AccountRepository.class), null), (AppPreferences) bVar.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null));
            case 13:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder13 = (ParametersHolder) obj2;
                // Kinds 13, 14 and 15 each take only an AccountRepository, so they all depend on
                // the Application, SyletroApi and FieldEncoder chain behind kind 1.
                return new VerifyAuthIdUseCase((AccountRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(AccountRepository.class), null));
            case 14:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder14 = (ParametersHolder) obj2;
                return new VerifyCodeChecker((AccountRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(AccountRepository.class), null));
            case 15:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder15 = (ParametersHolder) obj2;
                return new PasswordChangeUseCase((AccountRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(AccountRepository.class), null));
            case 16:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder16 = (ParametersHolder) obj2;
                // Kinds 16, 17 and 19 each wrap an OrderRepository requested from the scope, the
                // type kind 18 constructs.
                return new OrderStore((OrderRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(OrderRepository.class), null));
            case 17:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder17 = (ParametersHolder) obj2;
                return new OrderLocalSource((OrderRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(OrderRepository.class), null));
            case 18:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder18 = (ParametersHolder) obj2;
                dispatcher = DispatcherHolder.dispatcher;
                // LocalOrderDao is requested from the scope rather than constructed by any kind in
                // this factory.
                return new OrderRepository((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null), (LocalOrderDao) bVar.b(null, Reflection.getOrCreateKotlinClass(LocalOrderDao.class), null), CoroutineContextHolder.INSTANCE);
            case 19:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder19 = (ParametersHolder) obj2;
                return new CancelledOrderLoader((OrderRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(OrderRepository.class), null));
            case 20:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder it2 = (ParametersHolder) obj2;
                // Kinds 20, 21 and 22 each take a SearchViewModel, a type that no kind in this
                // factory constructs.
                return new SearchLoadMore((SearchViewModel) bVar.b(null, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null));
            case 21:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder it3 = (ParametersHolder) obj2;
                return new SearchEventsLoader((SearchViewModel) bVar.b(null, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null));
            case 22:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder it4 = (ParametersHolder) obj2;
                return new KeywordResolver((SearchViewModel) bVar.b(null, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null));
            case 23:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder20 = (ParametersHolder) obj2;
                dispatcher = DispatcherHolder.dispatcher;
                // This is the largest argument list here: five values requested from the scope in
                // this order, then the shared context object last.
                return new UserRepository2((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SessionHeaders) bVar.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null), (UserDB) bVar.b(null, Reflection.getOrCreateKotlinClass(UserDB.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null), (AppPreferences) bVar.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null), CoroutineContextHolder.INSTANCE);
            case 24:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder21 = (ParametersHolder) obj2;
                // This needs RemoteDataSource from kind 0 plus SessionHeaders, the same pair of
                // types kind 8 uses alongside AppPreferences.
                return new LoadEventCategoriesUseCase((RemoteDataSource) bVar.b(null, Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null), (SessionHeaders) bVar.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null));
            case 25:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder22 = (ParametersHolder) obj2;
                // RankingRepository and RankEventDao are both requested from the scope, and
                // neither is built by any kind in this factory.
                return new RankEventsUseCase((RankingRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(RankingRepository.class), null), (RankEventDao) bVar.b(null, Reflection.getOrCreateKotlinClass(RankEventDao.class), null), (SessionHeaders) bVar.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null));
            case 26:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder23 = (ParametersHolder) obj2;
                // The only argument is an AdRepository, which is requested from the scope, not
                // constructed here.
                return new RegionRepository((AdRepository) bVar.b(null, Reflection.getOrCreateKotlinClass(AdRepository.class), null));
            case 27:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder24 = (ParametersHolder) obj2;
                // The TicketRemote comes from the scope, while UserRepository2 is the type kind 23
                // constructs.
                return new RefundCheckUseCase((TicketRemote) bVar.b(null, Reflection.getOrCreateKotlinClass(TicketRemote.class), null), (UserRepository2) bVar.b(null, Reflection.getOrCreateKotlinClass(UserRepository2.class), null));
            case 28:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder25 = (ParametersHolder) obj2;
                // This takes the same UserRepository2, SessionHeaders and AppPreferences types
                // that other session- and account-related kinds here draw on.
                return new LoginUseCase((UserRepository2) bVar.b(null, Reflection.getOrCreateKotlinClass(UserRepository2.class), null), (SessionHeaders) bVar.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null), (AppPreferences) bVar.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null));
            // Kinds above 28 and negative kinds both end up here. Adding a new kind therefore
            // needs its own case before this default, or it will silently build an
            // OrganizerService.
            default:
                bVar = (org.koin.core.scope.b) obj;
                ParametersHolder parametersHolder26 = (ParametersHolder) obj2;
                return new OrganizerService((Application) bVar.b(null, Reflection.getOrCreateKotlinClass(Application.class), null), (SyletroApi) bVar.b(null, Reflection.getOrCreateKotlinClass(SyletroApi.class), null));
        }
    }
}
