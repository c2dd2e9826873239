// Stand-in for ViewPagerIndicator (com.viewpagerindicator.PageIndicator), which is not served: an
// indicator bound to a ViewPager.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {
    void setViewPager(ViewPager viewPager);
}
