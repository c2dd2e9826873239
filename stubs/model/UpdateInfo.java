// Stand-in for UpdateAppUtils (holder returned by update.UpdateAppUtils.c.a()), which is not served:
// what the update prompt shows.
package model;

public class UpdateInfo {
    /** Title. */
    public String a_4 = "";
    /** Update text. */
    public String b = "";
    /** Download link. */
    public String c_4 = "";
    public UpdateConfig d = new UpdateConfig();
    public UiConfig e = new UiConfig();
}
