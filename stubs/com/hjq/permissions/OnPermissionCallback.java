// Stand-in for XXPermissions (com.hjq.permissions), which is not served: the result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called with the granted permissions; all is true when every asked permission was granted. */
    void a(List<String> permissions, boolean all);

    /** Called with the denied permissions; never is true when asking again is blocked. */
    void b(List<String> permissions, boolean never);
}
