package com.teltera.cuckoo.fapp.common.view.tabLayout.listener;

/**
 * One tab of a CommonTabLayout: its title and icons (0 for none).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
