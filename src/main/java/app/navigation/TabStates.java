/*
 * Factory for the default navigation: the Home tab with no action.
 */
package app.navigation;

import com.syletro.android.accupass.main.model.Tabs;

public final class TabStates {

    public static TabNavigation createHomeState() {
        return new TabNavigation(Tabs.Home, null);
    }
}
