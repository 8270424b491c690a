package androidx.navigation.serialization;

import androidx.lifecycle.ViewModelKt;

import async.CoroutineLauncher;

import com.syletro.login.login.CheckAccountCoroutine;
import com.syletro.login.login.LoginFragment;
import com.syletro.login.login.LoginFragmentVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * What c and the three arguments mean depends on kind. Partial: the kind the login part calls;
 * the whole class waits in src/unbuilt/java for shared UI.
 */
public final class b implements Function3 {
    public final int a;
    public final Object c;

    public b(Object target, int kind) {
        this.a = kind;
        this.c = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (a) {
            case 1 -> {
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                LoginFragmentVM loginFragmentVM = (LoginFragmentVM) ((LoginFragment) this.c).getViewModel().getValue();
                // The check runs in the view model's scope, so it is cancelled when that view
                // model is cleared, not when the fragment's view goes away.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(loginFragmentVM), null, null, new CheckAccountCoroutine(loginFragmentVM, firstText, secondText, thirdText, null), 3);
                return Unit.INSTANCE;
            }
            default -> throw new IllegalArgumentException("unknown kind " + a);
        }
    }
}
