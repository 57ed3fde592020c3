/*
 * Describes a navigation item: an icon drawable, a title, and a placeholder drawable.
 */
package app.ui.contract;

import androidx.annotation.DrawableRes;

public interface NavItemInfo {
    @DrawableRes
    int getIconResId();

    String getTitle();

    @DrawableRes
    int getPlaceholderResId();
}
