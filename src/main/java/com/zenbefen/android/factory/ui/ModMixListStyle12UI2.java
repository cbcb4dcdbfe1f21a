package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.zenbefen.android.factory.R;

/**
 * The default row: title, source and time beside a picture.
 */
public class ModMixListStyle12UI2 extends ModMixListStyle12BaseUI {
    /**
     * Keeps the base picture size: a third of the screen wide.
     */
    public ModMixListStyle12UI2(Context context, ViewGroup parent) {
        super(context, R.layout.mix12_ui2, parent);
    }
}
