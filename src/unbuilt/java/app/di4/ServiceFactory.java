/*
 * Constructs application objects on demand. One ServiceFactory is made per integer kind, and each
 * call to invoke switches on that kind, gets the needed collaborators by calling b on the Scope
 * passed as the first argument, and hands them to a constructor. The thirty branches build thirty
 * different classes, ranging from repositories and remote sources to use cases. The factory keeps
 * no state besides kind and caches nothing, so every call returns a new object. Some branches take
 * as input a type that another branch builds, and such inputs reach them only through the scope's
 * b call, never through a direct call back into this class.
 */
package app.di4;

import android.app.Application;

import app.account.EventCacheUseCase;
import app.account.FavoriteEventUseCase;
import app.account.FollowEventUseCase;
import app.account.LastOrderUseCase;
import app.account.SimpleResponseUseCase;
import app.account.ThankYouPageUseCase;
import app.account.UserSimpleInfoFetcher;
import app.api.ApiService;
import app.datetime.AppPreferences;
import app.localdata.room.HistoryEventDao;
import app.localdata.room.LocalEventDao;
import app.localdata.room.LocalOrderDao;
import app.localdata.room.OrgContactDao;
import app.localdata.room.UserDbHolder;
import app.organizer.OrgEventsLoader;
import app.organizer.OrgFollowUpdater;
import app.organizer.OrgInfoFetcher;
import app.organizer.RegistrationSubmitter;
import app.remote2.AuthRepository;
import app.remote2.AdRepository;
import app.remote2.AppRepository;
import app.remote2.CollectionWallRepository;
import app.remote2.EventRemoteSource;
import app.remote2.NoticeRemote;
import app.remote2.OrderRemoteSource;
import app.remote2.OrganizerService;
import app.remote2.RankingRepository;
import app.remote2.ThankYouPageRepository;
import app.remote2.TicketRemote;
import app.remote2.UserSimpleDataClient;
import app.session.OpenAppUseCase;
import app.session.VerifyVersionUseCase;
import app.session2.SessionHeaders;
import auth.FacebookRegisterUseCase;
import auth.FacebookUseCase;
import auth.LoginUseCase;
import auth.RegisterUseCase;
import badge.BadgeRepository;
import coroutines.CoroutineConfig;
import coroutines.CoroutineContextHolder;
import dispatch.CoroutineDefaults;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import notice.DeleteNoticesUseCase;
import notice.GetNoticeUseCase;
import notice.ReadNoticeUseCase;
import org.koin.core.scope.Scope;
import params.ParameterHolder;
import ranking.RankingDetailUseCase;
import ranking.RankingListUseCase;
import security.FieldEncoder;
import security.RequestSigner;
import ticket.TicketDetailLoader;
import ticket.TicketRepository;

/**
 * Koin definition factory; {@link #kind} selects which dependency is built.
 */
public final class ServiceFactory implements Function2 {
    /**
     * Set once in the constructor and never changed. The values 0 to 28 select a named case, and
     * every other int, negatives included, falls through to the default branch. An unmatched kind
     * therefore yields a ThankYouPageRepository rather than an error.
     */
    public final int kind;

    /**
     * No range check is made here. For example, new ServiceFactory(42) is accepted, and each later
     * invoke on it takes the default branch.
     */
    public ServiceFactory(int n) {
        kind = n;
    }

    /**
     * With the raw Function2 signature, the argument types are checked only by the casts inside
     * each branch. A p1 that is not a Scope, or a non-null p2 that is not a ParameterHolder,
     * throws ClassCastException before any lookup runs. A null p2 passes its cast. A null p1 fails
     * with a NullPointerException at the first b call, because every branch makes at least one.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each case body sits in its own braces, so the same local names (scope, params, app, api
        // and so on) can be redeclared in every branch without clashing.
        switch (kind) {
            case 0:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // Every lookup in this class passes null, the Kotlin class of the wanted type,
                    // and null to b. The class argument always names the same type as the cast on
                    // the left, so keep the two in step when changing a dependency.
                    AppRepository app = (AppRepository) scope.b(null, Reflection.getOrCreateKotlinClass(AppRepository.class), null);
                    SessionHeaders headers = (SessionHeaders) scope.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null);
                    // The lookups run top to bottom before the constructor call. If one throws,
                    // the later ones are skipped and no object is made. The order of the locals
                    // mirrors the constructor's parameter order.
                    return new OpenAppUseCase(app, headers);
                }
            case 1:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // TicketRepository takes four collaborators. The first is the remote source,
                    // followed by three local data sources in a fixed order.
                    TicketRemote remote = (TicketRemote) scope.b(null, Reflection.getOrCreateKotlinClass(TicketRemote.class), null);
                    LocalEventDao eventDao = (LocalEventDao) scope.b(null, Reflection.getOrCreateKotlinClass(LocalEventDao.class), null);
                    UserDbHolder userDb = (UserDbHolder) scope.b(null, Reflection.getOrCreateKotlinClass(UserDbHolder.class), null);
                    OrgContactDao contactDao = (OrgContactDao) scope.b(null, Reflection.getOrCreateKotlinClass(OrgContactDao.class), null);
                    return new TicketRepository(remote, eventDao, userDb, contactDao);
                }
            case 2:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // Case 2 asks for the same three local sources as case 1, in the same order,
                    // but without TicketRemote. A change to that order has to be made in both
                    // branches.
                    LocalEventDao eventDao = (LocalEventDao) scope.b(null, Reflection.getOrCreateKotlinClass(LocalEventDao.class), null);
                    UserDbHolder userDb = (UserDbHolder) scope.b(null, Reflection.getOrCreateKotlinClass(UserDbHolder.class), null);
                    OrgContactDao contactDao = (OrgContactDao) scope.b(null, Reflection.getOrCreateKotlinClass(OrgContactDao.class), null);
                    return new TicketDetailLoader(eventDao, userDb, contactDao);
                }
            case 3:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // Cases 3, 4, 6 and 7 build from the AuthRepository that case 21
                    // constructs, and they take the same three arguments in the same order. A
                    // change to one of those constructors is not carried over to the others.
                    AuthRepository account = (AuthRepository) scope.b(null, Reflection.getOrCreateKotlinClass(AuthRepository.class), null);
                    SessionHeaders headers = (SessionHeaders) scope.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null);
                    AppPreferences preferences = (AppPreferences) scope.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null);
                    return new LoginUseCase(account, headers, preferences);
                }
            case 4:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    AuthRepository account = (AuthRepository) scope.b(null, Reflection.getOrCreateKotlinClass(AuthRepository.class), null);
                    SessionHeaders headers = (SessionHeaders) scope.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null);
                    AppPreferences preferences = (AppPreferences) scope.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null);
                    return new RegisterUseCase(account, headers, preferences);
                }
            case 5:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // AdRepository receives four arguments: the Application, the ApiService, the
                    // AppPreferences and a coroutine context object.
                    Application app = (Application) scope.b(null, Reflection.getOrCreateKotlinClass(Application.class), null);
                    ApiService api = (ApiService) scope.b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null);
                    AppPreferences preferences = (AppPreferences) scope.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null);
                    CoroutineConfig config = CoroutineDefaults.DEFAULT;
                    // The context is not looked up in the scope. It is read from the static
                    // INSTANCE field of CoroutineContextHolder, so each AdRepository built here
                    // gets whatever object that field holds at call time. Cases 10 and 17 read the
                    // same field.
                    CoroutineContextHolder context = CoroutineContextHolder.INSTANCE;
                    // This is the type that case 13 requests from the scope, so BadgeRepository
                    // depends on what this branch produces.
                    return new AdRepository(app, api, preferences, context);
                }
            case 6:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    AuthRepository account = (AuthRepository) scope.b(null, Reflection.getOrCreateKotlinClass(AuthRepository.class), null);
                    SessionHeaders headers = (SessionHeaders) scope.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null);
                    AppPreferences preferences = (AppPreferences) scope.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null);
                    return new FacebookUseCase(account, headers, preferences);
                }
            case 7:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    AuthRepository account = (AuthRepository) scope.b(null, Reflection.getOrCreateKotlinClass(AuthRepository.class), null);
                    SessionHeaders headers = (SessionHeaders) scope.b(null, Reflection.getOrCreateKotlinClass(SessionHeaders.class), null);
                    AppPreferences preferences = (AppPreferences) scope.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null);
                    return new FacebookRegisterUseCase(account, headers, preferences);
                }
            case 8:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // Cases 8, 9, 11, 12 and 22 each wrap a single OrganizerService and nothing
                    // else. They differ only in the class they construct.
                    OrganizerService organizer = (OrganizerService) scope.b(null, Reflection.getOrCreateKotlinClass(OrganizerService.class), null);
                    return new OrgEventsLoader(organizer);
                }
            case 9:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    OrganizerService organizer = (OrganizerService) scope.b(null, Reflection.getOrCreateKotlinClass(OrganizerService.class), null);
                    return new OrgInfoFetcher(organizer);
                }
            case 10:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // CollectionWallRepository takes the same inputs as AdRepository in case 5,
                    // minus AppPreferences: the Application, the ApiService and the static context
                    // object, in that order.
                    Application app = (Application) scope.b(null, Reflection.getOrCreateKotlinClass(Application.class), null);
                    ApiService api = (ApiService) scope.b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null);
                    CoroutineConfig config = CoroutineDefaults.DEFAULT;
                    CoroutineContextHolder context = CoroutineContextHolder.INSTANCE;
                    return new CollectionWallRepository(app, api, context);
                }
            case 11:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    OrganizerService organizer = (OrganizerService) scope.b(null, Reflection.getOrCreateKotlinClass(OrganizerService.class), null);
                    return new OrgFollowUpdater(organizer);
                }
            case 12:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    OrganizerService organizer = (OrganizerService) scope.b(null, Reflection.getOrCreateKotlinClass(OrganizerService.class), null);
                    return new RegistrationSubmitter(organizer);
                }
            case 13:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // BadgeRepository combines the AdRepository built by case 5 with
                    // AppPreferences. The scope's b call is the only link between the two
                    // branches.
                    AdRepository ads = (AdRepository) scope.b(null, Reflection.getOrCreateKotlinClass(AdRepository.class), null);
                    AppPreferences preferences = (AppPreferences) scope.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null);
                    return new BadgeRepository(ads, preferences);
                }
            case 14:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // Case 0 and this case both request AppRepository. Case 0 pairs it with
                    // SessionHeaders, while VerifyVersionUseCase takes it alone. No branch in this
                    // class constructs an AppRepository.
                    AppRepository app = (AppRepository) scope.b(null, Reflection.getOrCreateKotlinClass(AppRepository.class), null);
                    return new VerifyVersionUseCase(app);
                }
            case 15:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // ThankYouPageRepository is the type the default branch constructs, so this
                    // use case is fed by the branch that also catches every unmatched kind.
                    ThankYouPageRepository thankYouPage = (ThankYouPageRepository) scope.b(null, Reflection.getOrCreateKotlinClass(ThankYouPageRepository.class), null);
                    return new ThankYouPageUseCase(thankYouPage);
                }
            case 16:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // UserSimpleInfoFetcher takes the client first and the preferences second.
                    // Neither input is built by this class.
                    UserSimpleDataClient client = (UserSimpleDataClient) scope.b(null, Reflection.getOrCreateKotlinClass(UserSimpleDataClient.class), null);
                    AppPreferences preferences = (AppPreferences) scope.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null);
                    return new UserSimpleInfoFetcher(client, preferences);
                }
            case 17:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    Application app = (Application) scope.b(null, Reflection.getOrCreateKotlinClass(Application.class), null);
                    // Of the three branches that pass the static context object, this is the only
                    // one without an ApiService. Its inputs are the Application, a LocalOrderDao
                    // and that context, in that order.
                    LocalOrderDao orderDao = (LocalOrderDao) scope.b(null, Reflection.getOrCreateKotlinClass(LocalOrderDao.class), null);
                    CoroutineConfig config = CoroutineDefaults.DEFAULT;
                    CoroutineContextHolder context = CoroutineContextHolder.INSTANCE;
                    return new OrderRemoteSource(app, orderDao, context);
                }
            case 18:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // Cases 18 and 19 each wrap one RankingRepository. They differ only in whether
                    // a list or a detail use case is constructed.
                    RankingRepository ranking = (RankingRepository) scope.b(null, Reflection.getOrCreateKotlinClass(RankingRepository.class), null);
                    return new RankingListUseCase(ranking);
                }
            case 19:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    RankingRepository ranking = (RankingRepository) scope.b(null, Reflection.getOrCreateKotlinClass(RankingRepository.class), null);
                    return new RankingDetailUseCase(ranking);
                }
            case 20:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // Cases 20, 24 and 28 each wrap only an EventRemoteSource. Case 23 requests
                    // the same type and adds a HistoryEventDao as a second argument.
                    EventRemoteSource events = (EventRemoteSource) scope.b(null, Reflection.getOrCreateKotlinClass(EventRemoteSource.class), null);
                    return new FollowEventUseCase(events);
                }
            case 21:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // This is the branch with the most lookups, five in all. They run in the order
                    // Application, ApiService, AppPreferences, FieldEncoder, RequestSigner, which
                    // matches the AuthRepository constructor. A failure in any of them aborts the
                    // whole construction.
                    Application app = (Application) scope.b(null, Reflection.getOrCreateKotlinClass(Application.class), null);
                    ApiService api = (ApiService) scope.b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null);
                    AppPreferences preferences = (AppPreferences) scope.b(null, Reflection.getOrCreateKotlinClass(AppPreferences.class), null);
                    // FieldEncoder and RequestSigner are requested only in this branch of the
                    // class. The lookup of AuthRepository is therefore the only way the other
                    // branches reach them.
                    FieldEncoder encoder = (FieldEncoder) scope.b(null, Reflection.getOrCreateKotlinClass(FieldEncoder.class), null);
                    RequestSigner signer = (RequestSigner) scope.b(null, Reflection.getOrCreateKotlinClass(RequestSigner.class), null);
                    return new AuthRepository(app, api, preferences, encoder, signer);
                }
            case 22:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    OrganizerService organizer = (OrganizerService) scope.b(null, Reflection.getOrCreateKotlinClass(OrganizerService.class), null);
                    // SimpleResponseUseCase is built from OrganizerService alone, in the same way
                    // as the organizer branches 8, 9, 11 and 12.
                    return new SimpleResponseUseCase(organizer);
                }
            case 23:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    EventRemoteSource events = (EventRemoteSource) scope.b(null, Reflection.getOrCreateKotlinClass(EventRemoteSource.class), null);
                    // Among the event branches, this is the only one that takes a second
                    // collaborator. The remote source comes first and the HistoryEventDao second.
                    HistoryEventDao historyDao = (HistoryEventDao) scope.b(null, Reflection.getOrCreateKotlinClass(HistoryEventDao.class), null);
                    return new EventCacheUseCase(events, historyDao);
                }
            case 24:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    EventRemoteSource events = (EventRemoteSource) scope.b(null, Reflection.getOrCreateKotlinClass(EventRemoteSource.class), null);
                    // LastOrderUseCase relies only on EventRemoteSource, even though an
                    // OrderRemoteSource is built in case 17.
                    return new LastOrderUseCase(events);
                }
            case 25:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // Cases 25, 26 and 27 each wrap one NoticeRemote. They differ only in whether
                    // a read, delete or get use case is constructed.
                    NoticeRemote notices = (NoticeRemote) scope.b(null, Reflection.getOrCreateKotlinClass(NoticeRemote.class), null);
                    return new ReadNoticeUseCase(notices);
                }
            case 26:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    NoticeRemote notices = (NoticeRemote) scope.b(null, Reflection.getOrCreateKotlinClass(NoticeRemote.class), null);
                    return new DeleteNoticesUseCase(notices);
                }
            case 27:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    NoticeRemote notices = (NoticeRemote) scope.b(null, Reflection.getOrCreateKotlinClass(NoticeRemote.class), null);
                    return new GetNoticeUseCase(notices);
                }
            case 28:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    // FavoriteEventUseCase is the last numbered case. Any kind above 28 goes to
                    // the default branch below.
                    EventRemoteSource events = (EventRemoteSource) scope.b(null, Reflection.getOrCreateKotlinClass(EventRemoteSource.class), null);
                    return new FavoriteEventUseCase(events);
                }
            // Reached for every kind outside 0 to 28, for example 29, -1 or Integer.MAX_VALUE. No
            // value maps here explicitly; it is the fallback for all of them.
            default:
                {
                    Scope scope = (Scope) p1;
                    ParameterHolder params = (ParameterHolder) p2;
                    Application app = (Application) scope.b(null, Reflection.getOrCreateKotlinClass(Application.class), null);
                    ApiService api = (ApiService) scope.b(null, Reflection.getOrCreateKotlinClass(ApiService.class), null);
                    // ThankYouPageRepository needs only the Application and the ApiService. Its
                    // result is what case 15 requests from the scope to build ThankYouPageUseCase.
                    return new ThankYouPageRepository(app, api);
                }
        }
    }
}
