/*
 * Registers in Koin the repositories, remote sources and use cases that sit over the API and the
 * database. Koin fills each get() by type when an instance is first asked for, so the order of
 * these lines does not matter. A single is built once and then shared. A factory builds a new
 * instance on every get. CoroutineContextHolder is passed as an object rather than resolved. Each
 * FieldEncoder() call builds a separate encoder for its repository.
 */
package storage

import app.account.AccountDeleter
import app.account.ChannelUpdater
import app.account.DeleteAccountUseCase
import app.account.EmailChangeUseCase
import app.account.EventCacheUseCase
import app.account.FavoriteEventUseCase
import app.account.PasswordChangeUseCase
import app.account.VerifyAuthIdUseCase
import app.remote.AboutMeFetcher
import app.remote.AboutMeSubmitter
import app.remote.LifeStageInfoFetcher
import app.remote.LifeStageInfoSubmitter
import app.remote.UserImageUploader
import app.remote.UserTagSearcher
import app.remote2.ChannelRepository
import app.remote2.CollectionWallRepository
import app.remote2.EventRemoteSource
import app.remote2.ThankYouPageRepository
import app.remote2.UserApiClient
import app.account.VerifyCodeChecker
import app.account.VerifyEmailSender
import app.remote2.AccountRepository
import app.remote2.AuthRepository
import app.remote2.NoticeRemote
import app.remote2.OrderRepository
import app.remote2.OrganizerService
import app.remote2.EventCategoryRepository
import app.remote2.UserSimpleDataClient
import app.account.LoadEventCategoriesUseCase
import app.account.UserSimpleInfoFetcher
import app.organizer.OrgEventsLoader
import app.organizer.OrgFollowUpdater
import app.organizer.OrgInfoFetcher
import app.organizer.RegistrationSubmitter
import app.remote2.RankingRepository
import app.remote2.TicketRemote
import app.remote2.UtmCacheStore
import app.crypto.FieldEncoder
import app.remote2.AppRepository
import app.crypto.RequestSigner
import auth.FacebookRegisterUseCase
import auth.FacebookUseCase
import auth.LoginUseCase
import auth.RegisterUseCase
import coroutines.CoroutineContextHolder
import notice.DeleteNoticesUseCase
import notice.GetNoticeUseCase
import notice.ReadNoticeUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import ticket.CancelledOrderLoader
import ticket.TicketDetailLoader
import ticket.TicketRepository

/** Koin definitions of the repositories and remote sources over the API and the database, that App starts. */
object RepositoryModule {
    @JvmField
    val module: Module = module {
        single { TicketRemote(get(), get()) }
        single { RequestSigner() }
        // AppRepository takes five resolved dependencies plus the shared CoroutineContextHolder
        // object.
        single { AppRepository(get(), get(), get(), get(), get(), CoroutineContextHolder) }
        single { UtmCacheStore(get(), get(), get(), get(), CoroutineContextHolder) }
        single { RankingRepository(get(), get(), CoroutineContextHolder) }
        single { OrderRepository(get(), get(), get(), CoroutineContextHolder) }
        single { CancelledOrderLoader(get()) }
        single { OrganizerService(get(), get()) }
        // The four organizer classes are factories, so each get gives a fresh instance that shares
        // the one OrganizerService single.
        factory { OrgEventsLoader(get()) }
        factory { OrgInfoFetcher(get()) }
        factory { OrgFollowUpdater(get()) }
        factory { RegistrationSubmitter(get()) }
        single { UserSimpleDataClient(get(), get()) }
        single { UserSimpleInfoFetcher(get(), get()) }
        single { EventCategoryRepository(get()) }
        single { LoadEventCategoriesUseCase(get(), get()) }
        single { NoticeRemote(get(), get()) }
        single { TicketRepository(get(), get(), get(), get()) }
        single { TicketDetailLoader(get(), get(), get()) }
        single { ReadNoticeUseCase(get()) }
        // AuthRepository gets its own FieldEncoder instance; AccountRepository at the next line
        // gets another one.
        single { AuthRepository(get(), get(), get(), FieldEncoder(), get()) }
        single { LoginUseCase(get(), get(), get()) }
        // AccountRepository is a single, so the account use cases below that resolve it share one
        // instance.
        single { AccountRepository(get(), get(), FieldEncoder(), CoroutineContextHolder) }
        single { VerifyEmailSender(get()) }
        single { VerifyCodeChecker(get()) }
        single { PasswordChangeUseCase(get()) }
        single { RegisterUseCase(get(), get(), get()) }
        single { FacebookUseCase(get(), get(), get()) }
        single { FacebookRegisterUseCase(get(), get(), get()) }
        single { DeleteNoticesUseCase(get()) }
        single { GetNoticeUseCase(get()) }
        single { ChannelRepository(get(), get(), get(), CoroutineContextHolder) }
        single { ChannelUpdater(get(), get(), get()) }
        single { CollectionWallRepository(get(), get(), CoroutineContextHolder) }
        single { EventRemoteSource(get(), get(), get()) }
        single { EventCacheUseCase(get(), get()) }
        single { FavoriteEventUseCase(get()) }
        single { ThankYouPageRepository(get(), get()) }
        single { AccountDeleter(get(), get(), get()) }
        single { DeleteAccountUseCase(get(), get(), get()) }
        single { VerifyAuthIdUseCase(get()) }
        single { EmailChangeUseCase(get(), get()) }
        single { UserApiClient(get(), get()) }
        // The about-me, life-stage, tag and image classes are factories, each built anew over the
        // one UserApiClient single.
        factory { AboutMeFetcher(get()) }
        factory { AboutMeSubmitter(get()) }
        factory { LifeStageInfoFetcher(get()) }
        factory { LifeStageInfoSubmitter(get()) }
        factory { UserTagSearcher(get()) }
        factory { UserImageUploader(get()) }
    }
}
