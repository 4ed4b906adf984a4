package unnamed;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.PreferenceUtils;

/**
 * Knowledge base switch of the current school. The knowledge base list stores the server's answer
 * (haslibrary) each time it loads; until then the knowledge base counts as enabled.
 */
public class ConfigUtils {
    private static final String KEY_KNOWLEDGE_BASE = "knowledge_base_enabled_";

    public static boolean isKnowledgeBaseEnabled() {
        return PreferenceUtils.getBooleanValue("preferences_klt",
                KEY_KNOWLEDGE_BASE + SchoolManager.getInstance().getSchoolId(), true);
    }

    public static void setKnowledgeBaseEnabled(boolean enabled) {
        PreferenceUtils.saveBooleanAsync("preferences_klt",
                KEY_KNOWLEDGE_BASE + SchoolManager.getInstance().getSchoolId(), enabled);
    }
}
