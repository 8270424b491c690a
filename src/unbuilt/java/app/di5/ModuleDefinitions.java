/*
 * Acts as many different two-argument functions through one Function2 class, the function being
 * picked by the index given to the constructor. For indices 0 to 23, invoke casts the first
 * argument to org.koin.core.scope.b and the second to ParameterHolder. It then calls b on the
 * first argument once per constructor parameter, passing that parameter's Kotlin class, and
 * returns a newly built object. Several branches ask b for types that other branches build: case 8
 * wants the types of cases 17 and 7, case 10 wants case 9's ChannelPageData, and case 11 wants
 * case 8's TabRouter. Every other index only type-checks its arguments and returns Unit.INSTANCE.
 */
package app.di5;

import android.app.Application;

import app.account.AccountDeleter;
import app.account.ChannelUpdater;
import app.account.DeleteAccountUseCase;
import app.account.EmailChangeUseCase;
import app.account.PasswordChangeUseCase;
import app.account.UserBrowserUseCase;
import app.account.UserSimpleInfoFetcher;
import app.account.VerifyAuthIdUseCase;
import app.account.VerifyCodeChecker;
import app.account.VerifyEmailSender;
import app.analytics.AccountSettings;
import app.analytics.AnalyticsTracker;
import app.datetime.AppPreferences;
import app.datetime.EventTracker;
import app.localdata.room.HistoryEventDao;
import app.navigation.DestinationHolder;
import app.navigation.TabRouter;
import app.navigation.TabStates;
import app.remote3.OnlineRoomRepository;
import app.remote3.RemoteApi;
import app.remote3.VoteRepository;
import app.remote2.AdRepository;
import app.remote2.AppRepository;
import app.remote2.ChannelRepository;
import app.remote2.FeedbackUploader;
import app.remote2.MainRepository;
import app.remote2.TicketRemote;
import app.remote2.UtmCacheStore;
import app.repository.BadgeRepository;
import app.repository.NotificationRepository;
import app.repository.RegionRepository;
import app.session.LoginUseCase;
import app.session.OpenAppUseCase;
import app.session.VerifyVersionUseCase;
import app.session2.SessionHeaders;

import auth.FacebookRegisterUseCase;
import auth.RegisterUseCase;

import com.syletro.accountmanage.deleteaccount.DeleteAccountVM;
import com.syletro.accountmanage.forgetpwd.VerifyCodeVM;
import com.syletro.accountmanage.modifyemail.ModifyEmailVM;
import com.syletro.accountmanage.resetpassword.ResetPwdVM;
import com.syletro.accountmanage.resetpassword.VerifyCurrentPwdVM;
import com.syletro.android.accupass.main.MainActivityVM;
import com.syletro.android.accupass.page.channel.ChannelPageData;
import com.syletro.android.accupass.page.channel.ChannelVM;
import com.syletro.android.accupass.page.channel.FeatureVM;
import com.syletro.android.accupass.page.feedback.FeedbackVM;
import com.syletro.android.accupass.page.member.MemberVM;
import com.syletro.android.accupass.page.member.setting.SettingActivityVM;
import com.syletro.android.accupass.page.member.uilibs.UiLibsActivity;
import com.syletro.android.accupass.userbrowser.UserBrowserVM;
import com.syletro.login.register.RegisterVM;
import com.syletro.notification.NotificationVM;
import com.syletro.online.BasePlayerActivityVM;
import com.syletro.online.YoutubeActivityViewModel;
import com.syletro.online.ask.AskVM;
import com.syletro.online.info.InfoVM;
import com.syletro.online.ivsplayer.PlayerActivityViewModel;
import com.syletro.online.vote.VoteVM;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import notice.DeleteNoticesUseCase;
import notice.GetNoticeUseCase;
import notice.ReadNoticeUseCase;

import params.ParameterHolder;

/**
 * Koin definition factories selected by index; indices 24 and up are
 * (String, Boolean) callbacks for UiLibsActivity that do nothing.
 */
public final class ModuleDefinitions implements Function2 {

  /**
   * Fixed at construction and never changed, so each instance always runs the same branch of
   * invoke. Values 0 to 23 pick a constructor branch, while 24 to 28 and anything else, negatives
   * included, pick a Unit-returning branch.
   */
  public final int definitionIndex;

  /**
   * Accepts any int without checking. An index with no matching case is not rejected here but
   * lands in invoke's default branch, so new ModuleDefinitions(99) behaves like index 24.
   */
  public ModuleDefinitions(int i) {

    this.definitionIndex = i;
  }

  /**
   * Both arguments arrive as Object, so all type checking happens in the casts inside each branch.
   * Calling an index 0 to 23 instance with a first argument that is not an org.koin.core.scope.b
   * throws ClassCastException before anything is built. A null second argument passes the
   * ParameterHolder cast.
   */
  @Override
  public final Object invoke(Object params1, Object params2) {
    // Each case returns directly, so nothing falls through between branches. Reordering the cases
    // changes nothing, but renumbering them changes what every existing instance produces.
    switch (definitionIndex) {
      case 0:
        // Java evaluates the b calls left to right in argument order, so Application is requested
        // first. Each result is cast to the constructor's parameter type, and a result of another
        // type throws ClassCastException here rather than inside RegisterVM.
        org.koin.core.scope.b scope = (org.koin.core.scope.b) params1;
        ParameterHolder parameters = (ParameterHolder) params2;
        return new RegisterVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (RegisterUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(RegisterUseCase.class), null),
            (FacebookRegisterUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(FacebookRegisterUseCase.class), null),
            (AnalyticsTracker) scope.b(null,
                Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null));
      case 1:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        return new VerifyCurrentPwdVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (VerifyAuthIdUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(VerifyAuthIdUseCase.class), null),
            (DeleteAccountUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(DeleteAccountUseCase.class), null));
      case 2:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        return new ResetPwdVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (PasswordChangeUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(PasswordChangeUseCase.class), null));
      case 3:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // AppPreferences is the same class requested by cases 11, 12, 13, 14, 17 and 18, so all of
        // these pass b the same class token for it.
        return new VerifyCodeVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (VerifyCodeChecker) scope.b(null,
                Reflection.getOrCreateKotlinClass(VerifyCodeChecker.class), null),
            (VerifyEmailSender) scope.b(null,
                Reflection.getOrCreateKotlinClass(VerifyEmailSender.class), null),
            (AppPreferences) scope.b(null,
                Reflection.getOrCreateKotlinClass(AppPreferences.class), null));
      case 4:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Takes AccountDeleter, a different class from the DeleteAccountUseCase that case 1
        // requests, so the two branches ask b for different types.
        return new DeleteAccountVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (AccountDeleter) scope.b(null,
                Reflection.getOrCreateKotlinClass(AccountDeleter.class), null));
      case 5:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        return new ModifyEmailVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (AccountSettings) scope.b(null,
                Reflection.getOrCreateKotlinClass(AccountSettings.class), null),
            (EmailChangeUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(EmailChangeUseCase.class), null));
      case 6:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Requests the three notice use cases separately, each by its own class, in the read, get,
        // delete order the constructor takes them.
        return new NotificationVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (ReadNoticeUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(ReadNoticeUseCase.class), null),
            (GetNoticeUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(GetNoticeUseCase.class), null),
            (DeleteNoticesUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(DeleteNoticesUseCase.class), null));
      case 7:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Takes no dependencies and ignores both arguments apart from the casts, building a new
        // TabStates on every call. Case 8 asks b for this same type when it builds TabRouter.
        return new TabStates();
      case 8:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Asks b for DestinationHolder and TabStates, the types built by cases 17 and 7. How those
        // two are built therefore shapes every TabRouter made here.
        return new TabRouter(
            (DestinationHolder) scope.b(null,
                Reflection.getOrCreateKotlinClass(DestinationHolder.class), null),
            (TabStates) scope.b(null,
                Reflection.getOrCreateKotlinClass(TabStates.class), null));
      case 9:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // items is filled with an empty ArrayList before return, so a ChannelPageData never leaves
        // this branch with a null list. Case 10 asks b for this type when building ChannelVM.
        ChannelPageData channelPageData = new ChannelPageData();
        channelPageData.items = new ArrayList<>();
        return channelPageData;
      case 10:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Receives ChannelRepository and a ChannelPageData, each fetched by class. Nothing from
        // the ParameterHolder reaches ChannelVM.
        return new ChannelVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (ChannelRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(ChannelRepository.class), null),
            (ChannelPageData) scope.b(null,
                Reflection.getOrCreateKotlinClass(ChannelPageData.class), null));
      case 11:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // The widest definition, with twelve arguments each fetched by class in constructor order.
        // One of them is TabRouter, so building this view model involves the type of case 8, which
        // in turn asks for those of cases 17 and 7.
        return new MainActivityVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (MainRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(MainRepository.class), null),
            (AppRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(AppRepository.class), null),
            (SessionHeaders) scope.b(null,
                Reflection.getOrCreateKotlinClass(SessionHeaders.class), null),
            (UtmCacheStore) scope.b(null,
                Reflection.getOrCreateKotlinClass(UtmCacheStore.class), null),
            (AppPreferences) scope.b(null,
                Reflection.getOrCreateKotlinClass(AppPreferences.class), null),
            (TabRouter) scope.b(null,
                Reflection.getOrCreateKotlinClass(TabRouter.class), null),
            (OpenAppUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(OpenAppUseCase.class), null),
            (LoginUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(LoginUseCase.class), null),
            (VerifyVersionUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(VerifyVersionUseCase.class), null),
            (EventTracker) scope.b(null,
                Reflection.getOrCreateKotlinClass(EventTracker.class), null),
            (AnalyticsTracker) scope.b(null,
                Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null));
      case 12:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Ten dependencies, each fetched by class. SessionHeaders, AppRepository, AnalyticsTracker
        // and AppPreferences are the same classes case 11 requests.
        return new UserBrowserVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (SessionHeaders) scope.b(null,
                Reflection.getOrCreateKotlinClass(SessionHeaders.class), null),
            (AppRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(AppRepository.class), null),
            (AdRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(AdRepository.class), null),
            (UserBrowserUseCase) scope.b(null,
                Reflection.getOrCreateKotlinClass(UserBrowserUseCase.class), null),
            (RegionRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(RegionRepository.class), null),
            (BadgeRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(BadgeRepository.class), null),
            (AnalyticsTracker) scope.b(null,
                Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null),
            (NotificationRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(NotificationRepository.class), null),
            (AppPreferences) scope.b(null,
                Reflection.getOrCreateKotlinClass(AppPreferences.class), null));
      case 13:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        return new SettingActivityVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (AppPreferences) scope.b(null,
                Reflection.getOrCreateKotlinClass(AppPreferences.class), null));
      case 14:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Includes HistoryEventDao, the only argument in this class taken from app.localdata.room.
        return new MemberVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (SessionHeaders) scope.b(null,
                Reflection.getOrCreateKotlinClass(SessionHeaders.class), null),
            (AppPreferences) scope.b(null,
                Reflection.getOrCreateKotlinClass(AppPreferences.class), null),
            (HistoryEventDao) scope.b(null,
                Reflection.getOrCreateKotlinClass(HistoryEventDao.class), null),
            (UserSimpleInfoFetcher) scope.b(null,
                Reflection.getOrCreateKotlinClass(UserSimpleInfoFetcher.class), null));
      case 15:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        return new FeedbackVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (FeedbackUploader) scope.b(null,
                Reflection.getOrCreateKotlinClass(FeedbackUploader.class), null));
      case 16:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        return new FeatureVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (ChannelUpdater) scope.b(null,
                Reflection.getOrCreateKotlinClass(ChannelUpdater.class), null));
      case 17:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Takes only AppPreferences and no Application, unlike the view model branches around it.
        return new DestinationHolder(
            (AppPreferences) scope.b(null,
                Reflection.getOrCreateKotlinClass(AppPreferences.class), null));
      case 18:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Builds the base player view model with Application and AppPreferences only. Case 19's
        // PlayerActivityViewModel is a separate definition that takes TicketRemote instead.
        return new BasePlayerActivityVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (AppPreferences) scope.b(null,
                Reflection.getOrCreateKotlinClass(AppPreferences.class), null));
      case 19:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        return new PlayerActivityViewModel(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (TicketRemote) scope.b(null,
                Reflection.getOrCreateKotlinClass(TicketRemote.class), null));
      case 20:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Needs only Application, so this branch makes a single b call.
        return new YoutubeActivityViewModel(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null));
      case 21:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        // Cases 21 to 23 each pair Application with one remote-side dependency: RemoteApi,
        // OnlineRoomRepository and VoteRepository in turn.
        return new AskVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (RemoteApi) scope.b(null,
                Reflection.getOrCreateKotlinClass(RemoteApi.class), null));
      case 22:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        return new InfoVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (OnlineRoomRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(OnlineRoomRepository.class), null));
      case 23:
        scope = (org.koin.core.scope.b) params1;
        parameters = (ParameterHolder) params2;
        return new VoteVM(
            (Application) scope.b(null,
                Reflection.getOrCreateKotlinClass(Application.class), null),
            (VoteRepository) scope.b(null,
                Reflection.getOrCreateKotlinClass(VoteRepository.class), null));
      case 24:
        // The String cast and the Boolean unboxing are the only checks on input. A null second
        // argument throws NullPointerException on booleanValue, a non-Boolean throws
        // ClassCastException, and a null first argument passes. Otherwise the branch only reads
        // DEFAULT_FLAG and returns Unit.INSTANCE.
        String key = (String) params1;
        ((Boolean) params2).booleanValue();
        int flag = UiLibsActivity.DEFAULT_FLAG;
        return Unit.INSTANCE;
      case 25:
        // Same body as case 24; cases 25 to 28 differ from it only in their index.
        key = (String) params1;
        ((Boolean) params2).booleanValue();
        flag = UiLibsActivity.DEFAULT_FLAG;
        return Unit.INSTANCE;
      case 26:
        key = (String) params1;
        ((Boolean) params2).booleanValue();
        flag = UiLibsActivity.DEFAULT_FLAG;
        return Unit.INSTANCE;
      case 27:
        key = (String) params1;
        ((Boolean) params2).booleanValue();
        flag = UiLibsActivity.DEFAULT_FLAG;
        return Unit.INSTANCE;
      case 28:
        key = (String) params1;
        ((Boolean) params2).booleanValue();
        flag = UiLibsActivity.DEFAULT_FLAG;
        return Unit.INSTANCE;
      default:
        // Reached for 29 and above and for every negative index, for example new
        // ModuleDefinitions(-1).invoke("x", true). It runs the same checks as cases 24 to 28 and
        // also returns Unit.INSTANCE.
        key = (String) params1;
        ((Boolean) params2).booleanValue();
        flag = UiLibsActivity.DEFAULT_FLAG;
        return Unit.INSTANCE;
    }
  }
}
