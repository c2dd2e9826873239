// Stand-in for UpdateAppUtils (util.GlobalContextProvider), which is not served: holds the
// application context; the app's Application sets it.
package util;

import android.content.Context;

public final class GlobalContextProvider {
    public static Context a;

    private GlobalContextProvider() {
    }
}
