// Stand-in for UpdateAppUtils (update.UpdateAppUtils), which is not served: the shared entry point
// whose a() gives the update data the prompt shows.
package update;

import model.UpdateInfo;

public final class UpdateAppUtils {
    public static final UpdateAppUtils c = new UpdateAppUtils();

    private final UpdateInfo info = new UpdateInfo();

    private UpdateAppUtils() {
    }

    /** The shared update data. */
    public UpdateInfo a() {
        return info;
    }
}
