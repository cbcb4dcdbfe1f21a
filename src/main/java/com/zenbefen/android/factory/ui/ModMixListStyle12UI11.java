package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.listener.OnWindowVisibilityChangedListener;

/**
 * The headline row ("toutiao"): its title scrolls along while the list's window is shown.
 */
public class ModMixListStyle12UI11 extends ModMixListStyle12BaseUI {

    public ModMixListStyle12UI11(Context context, ViewGroup parent) {
        super(context, R.layout.mix12_ui11, parent);
    }

    public OnWindowVisibilityChangedListener getOnWindowVisibilityChangedListener() {
        // The title's selected state drives its scrolling, so it scrolls only while the window is
        // VISIBLE.
        return visibility -> retrieveView(R.id.mix12_title).setSelected(visibility == View.VISIBLE);
    }
}
