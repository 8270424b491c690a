/*
 * Carries out one three-argument action chosen by kind against a stored target. Kinds 1 to 4 drive
 * screens: checking an account or loading an online room page through a coroutine in a view
 * model's scope, moving to registration, or opening an event page from a search click. Kinds 0 and
 * 6 return values built from the arguments. Kind 7 returns a c that later unlocks the stored
 * LockManager. Kind 5 forwards a Throwable to a stored function, and the default releases a stored
 * LockReleaser.
 */
package androidx.navigation.serialization;

import app.ui.handlers.UiActionLambda;

import helpers.ComposeNodeHelper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavType;

import coroutine.CoroutineLauncher;

import channels.CancelHandler;
import channels.MessageChannel;

import com.syletro.event.EventActivity;
import com.syletro.login.login.CheckAccountCoroutine;
import com.syletro.login.login.LoginFragment;
import com.syletro.login.login.LoginFragmentVM;
import com.syletro.login.register.RegisterMethodFragment;
import com.syletro.ticket.content.LoadOnlineRoomPage;
import com.syletro.ticket.content.TicketActivity;
import com.syletro.ticket.content.TicketActivityVM;
import com.search.search.SearchActivityVM;
import com.search.search.SearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import locks.LockManager;
import locks.LockReleaser;

import selection.Selection;

import app.ui.util.ContextUtils;

/**
 * What target and the three arguments mean depends on kind. Each branch casts them to its own types, so
 * a target stored under the wrong kind fails with ClassCastException.
 */
public final class NavigateActions implements Function3 {
    public final int kind;
    public final Object target;

    public NavigateActions(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0 -> {
                int index = (Integer) first;
                String name = (String) second;
                NavType navType = (NavType) third;
                // Returns whatever RouteSerializerKt.d builds from the stored RouteBuilder and the
                // index, name and NavType.
                return RouteSerializerKt.d(
                        (RouteBuilder) this.target,
                        index,
                        name,
                        navType
                );
            }
            case 1 -> {
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                // The view model is fetched from the fragment at call time, and the check runs in
                // its viewModelScope, so the check is cancelled when that view model is cleared.
                LoginFragmentVM loginFragmentVM = (LoginFragmentVM) ((LoginFragment) this.target).getViewModel().getValue();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(loginFragmentVM), null, null, new CheckAccountCoroutine(loginFragmentVM, firstText, secondText, thirdText, null), 3);
                return Unit.INSTANCE;
            }
            case 2 -> {
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                ((RegisterMethodFragment)this.target).navigateToRegister(firstText, secondText, thirdText);
                return Unit.INSTANCE;
            }
            case 3 -> {
                String firstText = (String) first;
                String secondText = (String) second;
                int index = (Integer) third;
                TicketActivity ticketActivity = (TicketActivity) this.target;
                // The index is stored on the activity before the load is launched, because the
                // load itself receives only the two strings.
                ticketActivity.pendingIndex = index;
                TicketActivityVM ticketActivityVM = ticketActivity.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(ticketActivityVM), null, null, new LoadOnlineRoomPage(ticketActivityVM, firstText, secondText, null), 3);
                return Unit.INSTANCE;
            }
            case 4 -> {
                String eventId = (String) first;
                int sourceType = (Integer)second;
                String extra = (String) third;
                SearchFragment searchFragment = (SearchFragment) this.target;
                searchFragment.setupSearchBar();
                SearchActivityVM viewModel = searchFragment.getViewModel();
                // Referrer tag built from the source of the click and the current query
                String refer;
                // Example: sourceType 3 with query "jazz" gives "search_suggest_jazz", and with an
                // empty query gives "search_suggest". Types 1, 2 and 4 join their prefix and the
                // query through ComposeNodeHelper.concat. Any other type leaves refer empty.
                if (sourceType == 1) {
                    refer = ComposeNodeHelper.concat("search_result_", viewModel.query);
                } else if (sourceType == 2) {
                    refer = ComposeNodeHelper.concat("search_searchkey_", viewModel.query);
                } else if (sourceType == 3) {
                    String query = viewModel.query;
                    refer = query.length() == 0 ? "search_suggest" : "search_suggest_".concat(query);
                } else if (sourceType == 4) {
                    refer = ComposeNodeHelper.concat("search_hotkey_", viewModel.query);
                } else {
                    refer = "";
                }
                FragmentActivity activity = searchFragment.getActivity();
                // A fragment not attached to an activity returns null here, and then the event
                // page is not opened, though setupSearchBar has already run.
                if (activity != null) {
                    int noFlags = EventActivity.NO_FLAGS;
                    UiActionLambda actionLambda = new UiActionLambda(8, eventId, "SearchResultList", refer, extra);
                    ContextUtils.startActivityWith(activity, EventActivity.class, actionLambda);
                }
                return Unit.INSTANCE;
            }
            case 5 -> {
                Throwable error = (Throwable) first;
                ((Function1) this.target).invoke(error);
                return Unit.INSTANCE;
            }
            case 6 -> {
                Selection selectionInstance = (Selection) first;
                // second is ignored. third, the stored channel and the selection go into the new
                // handler.
                return new CancelHandler(third, (MessageChannel) this.target, selectionInstance);
            }
            case 7 -> {
                // The returned c has kind 2, so invoking it later calls unlock on this LockManager
                // with second as the owner.
                return new c(2, (LockManager) this.target, second);
            }
            default -> {
                ((LockReleaser) this.target).release();
                return Unit.INSTANCE;
            }
        }
    }
}
