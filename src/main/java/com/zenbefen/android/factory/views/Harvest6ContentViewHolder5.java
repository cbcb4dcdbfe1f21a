/*
 * Binds an item as one wide image with an optional extend_tag_lt label and click indicator, on top
 * of the Harvest6BaseHolder binding. resetView sizes the index layout from the constructor's
 * values, and setData shows or hides the extras according to the item's fields.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class Harvest6ContentViewHolder5 extends Harvest6BaseHolder {
    public Harvest6ContentViewHolder5(Context context, ViewGroup parent) {
        super(context, R.layout.harvest6_content_item_view5, parent);
        imgWidth = Variable.WIDTH - SizeUtils.dp2px(30);
        // The cast truncates, so a 1000 px width gives 520 px.
        imgHeight = (int) (imgWidth * 0.52);
    }

    @Override
    public void setData(Harvest6ItemBean mHarvest6ItemBean) {
        super.setData(mHarvest6ItemBean);
        // Each block runs only when the inflated layout contains its view, so layouts without it
        // skip the step. The tag text is set only when the label is shown.
        if (retrieveView(R.id.harvest5_extend_tag_lt_tv)!=null){
            if (Util.isEmpty(mHarvest6ItemBean.getExtend_tag_lt())) {
                setVisibiity(R.id.harvest5_extend_tag_lt_layout, false);
            } else {
                setVisibiity(R.id.harvest5_extend_tag_lt_layout, true);
                setTextView(R.id.harvest5_extend_tag_lt_tv, mHarvest6ItemBean.getExtend_tag_lt());
            }
        }
        if (retrieveView(R.id.harvest5_click_layout)!=null){
            // TextUtils.equals accepts null, and a count of "0" hides the indicator just like an
            // empty one. Only visibility is set here, not the count text.
            if (Util.isEmpty(mHarvest6ItemBean.getClick_num()) || TextUtils.equals(mHarvest6ItemBean.getClick_num(),"0")) {
                setVisibiity(R.id.harvest5_click_layout, false);
            } else {
                setVisibiity(R.id.harvest5_click_layout, true);
            }
        }

    }

    @Override
    public void resetView() {
        super.resetView();
        if (retrieveView(R.id.harvest5_index_layout)!=null){
            retrieveView(R.id.harvest5_index_layout).getLayoutParams().width = imgWidth;
            retrieveView(R.id.harvest5_index_layout).getLayoutParams().height = imgHeight;
        }
    }

}
