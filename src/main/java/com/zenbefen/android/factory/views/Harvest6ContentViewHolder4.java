/*
 * Binds an item as one wide image whose container is sized to a 16:9 frame. setData adds nothing
 * to the Harvest6BaseHolder binding.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class Harvest6ContentViewHolder4 extends Harvest6BaseHolder {
    public Harvest6ContentViewHolder4(Context context, ViewGroup parent) {
        super(context, R.layout.harvest6_content_item_view4, parent);
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(30);
        // Multiplying before dividing keeps precision in integer maths: a 1000 px width gives
        // 9000/16 = 562 px.
        imgHeight = imgWidth * 9 / 16;
    }

    @Override
    public void setData(Harvest6ItemBean mHarvest6ItemBean) {
        super.setData(mHarvest6ItemBean);
    }

    @Override
    public void resetView() {
        super.resetView();
        // The size applies only if the layout has this view, and it is written into that view's
        // existing layout params.
        if (retrieveView(R.id.harvest5_index_layout)!=null){
            retrieveView(R.id.harvest5_index_layout).getLayoutParams().width = imgWidth;
            retrieveView(R.id.harvest5_index_layout).getLayoutParams().height = imgHeight;
        }
    }
}
