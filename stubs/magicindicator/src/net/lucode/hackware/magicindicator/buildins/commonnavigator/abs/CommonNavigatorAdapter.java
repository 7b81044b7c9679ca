// Stand-in for the MagicIndicator library (not served by Maven Central), written for this project.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies a CommonNavigator with its titles and its indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title of tab {@code index}; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator, a View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
