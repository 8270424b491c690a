package androidx.navigation.serialization;

import app.ui.handlers.UiActionLambda;

import compose.ComposeNodeHelper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import coroutine.CoroutineLauncher;

import com.syletro.login.login.CheckAccountCoroutine;
import com.syletro.login.login.LoginFragment;
import com.syletro.login.login.LoginFragmentVM;

import com.syletro.core.model.SearchEvent;
import com.syletro.event.EventActivity;
import com.search.search.SearchActivityVM;
import com.search.search.SearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.ui.util.ContextUtils;

/**
 * Holds only the kinds the login part (1: a Facebook sign-in checks the account) and the search
 * part call (4: a search result opens its event page); the whole
 * class waits in src/unbuilt/java for the shared UI part.
 *
 * What target and the three arguments mean depends on kind. Each branch casts them to its own types, so
 * a target stored under the wrong kind fails with ClassCastException.
 */
public final class NavigateActions implements Function3<Object, Object, Object, Unit> {
    public final int kind;
    public final Object target;

    public NavigateActions(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 1 -> {
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                LoginFragmentVM loginFragmentVM = (LoginFragmentVM) ((LoginFragment) this.target).getViewModel().getValue();
                // The check runs in the view model's scope, so it is cancelled when that view
                // model is cleared, not when the fragment's view goes away.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(loginFragmentVM), null, null, new CheckAccountCoroutine(loginFragmentVM, firstText, secondText, thirdText, null), 3);
                return Unit.INSTANCE;
            }
            case 4 -> {
                String eventId = ((SearchEvent) first).getEventIdNumber();
                int sourceType = (Integer)second;
                String extra = (String) third;
                SearchFragment searchFragment = (SearchFragment) this.target;
                searchFragment.setupSearchBar();
                SearchActivityVM viewModel = searchFragment.getViewModel();
                // Referrer tag built from the source of the click and the current query
                String refer;
                if (sourceType == 1) {
                    refer = ComposeNodeHelper.concat("search_result_", viewModel.getLastKeyword());
                } else if (sourceType == 2) {
                    refer = ComposeNodeHelper.concat("search_searchkey_", viewModel.getLastKeyword());
                } else if (sourceType == 3) {
                    String query = viewModel.getLastKeyword();
                    // Only source 3 handles an empty query itself, giving "search_suggest" with no
                    // trailing underscore; a query "jazz" gives "search_suggest_jazz".
                    refer = query.length() == 0 ? "search_suggest" : "search_suggest_".concat(query);
                } else if (sourceType == 4) {
                    refer = ComposeNodeHelper.concat("search_hotkey_", viewModel.getLastKeyword());
                } else {
                    // Any sourceType outside 1 to 4 leaves the referrer empty but still opens the
                    // event.
                    refer = "";
                }
                FragmentActivity activity = searchFragment.getActivity();
                // getActivity returns null once the fragment is detached, and then the click is
                // dropped. setupSearchBar has already run by then.
                if (activity != null) {
                    UiActionLambda actionLambda = new UiActionLambda(8, eventId, "SearchResultList", refer, extra);
                    ContextUtils.startActivityWith(activity, EventActivity.class, actionLambda);
                }
                return Unit.INSTANCE;
            }
            default -> {
                return Unit.INSTANCE;
            }
        }
    }
}
