/*
 * Subclasses supply a title, a sampled line of text and read/write access to one ZDebugManager
 * flag. The base class adds a switch as the controls and shows the single sample as the body,
 * resampled on every resume.
 */
package com.brivitro.framework.zmas.debug.property;

import android.view.View;
import android.widget.Switch;

import com.brivitro.framework.zmas.debug.ZDebugManager;
import com.brivitro.framework.zmas.debug.tools.InfoActivity;
import com.brivitro.framework.zmas.manager.ZMASManager;

import java.util.Collections;
import java.util.List;

/**
 * A performance screen: the value sampled now, and a switch that shows it in the floating window.
 */
public abstract class PropertyActivity extends InfoActivity {

    protected abstract String sample();

    protected abstract boolean isShown(ZDebugManager manager);

    protected abstract void show(ZDebugManager manager, boolean show);

    @Override
    protected View controls() {
        final ZDebugManager manager = ZDebugManager.getInstance();
        Switch toggle = new Switch(this);
        toggle.setText("悬浮窗显示");
        // The initial state is set before the listener is attached, so opening the screen does not
        // call show.
        toggle.setChecked(isShown(manager));
        toggle.setOnCheckedChangeListener((button, checked) -> {
            // Toggling before ZDebugManager has an application first initialises it with this app
            // and the ZMAS app key, so show runs on an initialised manager.
            if (manager.getApplication() == null) {
                manager.init(getApplication(), ZMASManager.getInstance().getAppKey());
            }
            show(manager, checked);
        });
        return toggle;
    }

    @Override
    protected List<String> lines() {
        return Collections.singletonList(sample());
    }
}
