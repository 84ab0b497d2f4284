/*
 * Declares a callback through which a DepartmentFragment is registered as the selected fragment.
 */
package com.teltera.cuckoo.fapp.tools.view;

import com.teltera.cuckoo.fapp.ui.fragment.mail.DepartmentFragment;

public interface BackHandledInterface {
    public abstract void setSelectedFragment(DepartmentFragment backHandledFragment);
}
