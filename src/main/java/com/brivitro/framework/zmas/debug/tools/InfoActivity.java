/*
 * Base of the debug screens: onCreate lays out optional controls above one selectable text view
 * inside a scroll view, and onResume fills that text with the subclass's lines joined by newlines.
 * lines is therefore called again each time the screen comes back.
 */
package com.brivitro.framework.zmas.debug.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * A debug tool screen: a title, optional controls and lines of text, refreshed on resume.
 */
public abstract class InfoActivity extends AppCompatActivity {
    private TextView body;

    protected abstract String title();

    protected abstract List<String> lines();

    /** Controls shown above the text; none by default. */
    protected View controls() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // controls runs here, once per creation and before body exists, so a subclass must not
        // call refresh from it.
        View controls = controls();
        if (controls != null) {
            root.addView(controls);
        }
        body = new TextView(this);
        body.setTextIsSelectable(true);
        root.addView(body);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Needs body from onCreate; calling it earlier throws a NullPointerException.
     */
    protected void refresh() {
        body.setText(android.text.TextUtils.join("\n", lines()));
    }
}
