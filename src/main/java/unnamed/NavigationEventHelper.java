/*
 * Takes a navigation object and does nothing with it; null is accepted.
 */
package unnamed;

import com.huawei.android.klt.view.navigation.INavigation;

public abstract class NavigationEventHelper {
    public static void onNavigationAttached(INavigation navigation) {
    }
}
