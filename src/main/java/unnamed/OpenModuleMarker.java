package unnamed;

/**
 * Parameter type of the marker constructor of com.huawei.android.klt.external.modules.OpenModuleImpl, which
 * its singleton holder calls with null. It carries nothing and is never instantiated.
 */
public final class OpenModuleMarker {
    private OpenModuleMarker() {
    }
}
