/*
 * Callback that receives the position of a clicked ViewPager item.
 */
package com.bellalor.yubeitd.events;

public interface ViewPagerOnItemClickListener {
    void onItemClickListerViewPager(int position);
}
