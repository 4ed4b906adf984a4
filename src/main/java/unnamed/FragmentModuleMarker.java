package unnamed;

/**
 * Parameter type of the marker constructor of com.huawei.android.klt.external.modules.FragmentModuleImpl, which
 * its singleton holder calls with null. It carries nothing and is never instantiated.
 */
public final class FragmentModuleMarker {
    private FragmentModuleMarker() {
    }
}
