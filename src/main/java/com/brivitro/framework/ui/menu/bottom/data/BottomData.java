package com.brivitro.framework.ui.menu.bottom.data;

/**
 * One item of the bottom menu: its text and the id the click listener gets back.
 */
public class BottomData {
    private final String text;
    private final int id;

    public BottomData(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }
}
