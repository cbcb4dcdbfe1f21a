package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

/**
 * The big-picture row of the card types (cssid 35, 36 and 37): title over a picture as wide as the
 * list, as high as its big image ratio (bigImageScale) makes it.
 */
public class ModMixListStyle12UI4 extends ModMixListStyle12BaseUI {

    public ModMixListStyle12UI4(Context context, ViewGroup parent, String type) {
        super(context, R.layout.mix12_ui4, parent);
    }

    @Override
    public void setImageSize() {
        // With a screen width of 1080 and 24dp as 72 pixels, the picture is 1008 wide and 1008 *
        // 0.5625 = 567 high.
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(24);
        imgHeight = (int) (imgWidth * ConvertUtils.toFloat(ConfigureUtils.getMultiValue(listStyleData, "bigImageScale", "0.5625"), 0.5625f));
        // Unlike the base row, this layout must contain mix12_image.
        View image = retrieveView(R.id.mix12_image);
        image.getLayoutParams().width = imgWidth;
        image.getLayoutParams().height = imgHeight;
    }
}
