// Stand-in for UpdateAppUtils (model.UiConfig), which is not served: the texts of the update prompt.
package model;

public class UiConfig {
    /** UI type name as given by the caller (e.g. "PLENTIFUL"); the stand-in has a single layout. */
    public String a_4 = "SIMPLE";
    /** Label of the update button. */
    public String l = "立即更新";
    /** Label of the cancel button. */
    public String q = "取消";
}
