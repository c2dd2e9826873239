// Stand-in for UpdateAppUtils (model.UpdateConfig), which is not served: how an update prompt behaves.
package model;

public class UpdateConfig {
    /** Show the prompt on every check. */
    public boolean b;
    /** Show the prompt on every check (second switch the caller reads alongside b). */
    public boolean c_4;
    /** Forced update: the prompt cannot be cancelled or left with Back. */
    public boolean e;
    /** Suffix appended to the package name to form the "prompt already shown" preference key. */
    public String n = "_update_app_shown";
}
