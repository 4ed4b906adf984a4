// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, com.github.hackware1993:MagicIndicator),
// which no registry here serves (JitPack only). Written from the app's callers: only the members they use.
package net.lucode.hackware.magicindicator.abs;

/**
 * A navigator that a MagicIndicator shows and feeds with the pager's scroll events.
 */
public interface IPagerNavigator {
    /**
     * Called when the navigator is set on a MagicIndicator, before it is added as its child.
     */
    void onAttachToMagicIndicator();

    /**
     * Called when another navigator replaces this one.
     */
    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Rebuilds the navigator from its adapter.
     */
    void notifyDataSetChanged();
}
