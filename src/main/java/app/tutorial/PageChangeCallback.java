/*
 * Page-change listener. DefaultImpls gives static bodies for onPageScrolled and onPageSelected
 * that take the implementing object as their first argument; onPageScrollStateChanged gets none.
 */
package app.tutorial;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeCallback extends ViewPager.OnPageChangeListener {

    // No-op defaults for the listener callbacks
    public static final class DefaultImpls {

        public static void onPageScrolled(PageChangeCallback this$0, int position, float positionOffset, int positionOffsetPixels) {
        }

        public static void onPageSelected(PageChangeCallback this$0, int position) {
        }

    }

}
