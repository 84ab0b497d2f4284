/*
 * Holds one tab's title and its selected and unselected icon values, and hands them to the tab
 * layout through the CustomTabEntity getters. The one-argument constructor sets only the title, so
 * both icon values stay at 0.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

import com.teltera.cuckoo.fapp.common.view.tabLayout.listener.CustomTabEntity

class TabEntity : CustomTabEntity {
    var title = ""
    var selectedIcon = 0
    var unSelectedIcon = 0

    constructor(title: String) {
        this.title = title
    }

    constructor(title: String, selectedIcon: Int, unSelectedIcon: Int) {
        this.title = title
        this.selectedIcon = selectedIcon
        this.unSelectedIcon = unSelectedIcon
    }

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
