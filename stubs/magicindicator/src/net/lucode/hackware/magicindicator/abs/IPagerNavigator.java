// Stand-in for the MagicIndicator library (not served by Maven Central), written for this project.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it gets attached, then receives the ViewPager's page events. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
