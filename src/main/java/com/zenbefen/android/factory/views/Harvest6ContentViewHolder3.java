/*
 * Binds a Harvest6ItemBean as a row of up to three equal-width images taken from its child_datas
 * list, on top of Harvest6BaseHolder, which supplies retrieveView, setVisibiity, setImageView and
 * the imgWidth and imgHeight fields. The constructor fixes the image size once, and setData runs
 * the base binding before it fills or hides the image slots.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

public class Harvest6ContentViewHolder3 extends Harvest6BaseHolder {
    public Harvest6ContentViewHolder3(Context context, ViewGroup parent) {
        super(context, R.layout.harvest6_content_item_view3, parent);
        // The three images share Variable.WIDTH less dp2px(40). For example, a width of 1080 with
        // a 120 px margin gives (1080-120)/3 = 320 px each, and integer division drops any
        // remainder.
        imgWidth = (Variable.WIDTH - SizeUtils.dp2px(40)) / 3;
        imgHeight = SizeUtils.dp2px(75);
    }

    @Override
    public void setData(Harvest6ItemBean mHarvest6ItemBean) {
        super.setData(mHarvest6ItemBean);
        // A null or empty child list hides the whole image row.
        if (mHarvest6ItemBean.getChild_datas() != null && mHarvest6ItemBean.getChild_datas().size() > 0) {
            setVisibiity(R.id.harvest5_index_layout, true);
            // Unused slots are set INVISIBLE, not GONE, so they still take up their space and the
            // shown images stay in their one-third positions. With more than three children no
            // case matches, so the row is shown but the three slots are left as they were.
            switch (mHarvest6ItemBean.getChild_datas().size()) {
                case 1:
                    retrieveView(R.id.harvest5_index_iv1).setVisibility(View.VISIBLE);
                    setImageView(R.id.harvest5_index_iv1, mHarvest6ItemBean.getChild_datas().get(0), imgWidth, imgHeight);
                    retrieveView(R.id.harvest5_index_iv2).setVisibility(View.INVISIBLE);
                    retrieveView(R.id.harvest5_index_iv3).setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    retrieveView(R.id.harvest5_index_iv1).setVisibility(View.VISIBLE);
                    setImageView(R.id.harvest5_index_iv1, mHarvest6ItemBean.getChild_datas().get(0), imgWidth, imgHeight);
                    retrieveView(R.id.harvest5_index_iv2).setVisibility(View.VISIBLE);
                    setImageView(R.id.harvest5_index_iv2, mHarvest6ItemBean.getChild_datas().get(1), imgWidth, imgHeight);
                    retrieveView(R.id.harvest5_index_iv3).setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    retrieveView(R.id.harvest5_index_iv1).setVisibility(View.VISIBLE);
                    setImageView(R.id.harvest5_index_iv1, mHarvest6ItemBean.getChild_datas().get(0), imgWidth, imgHeight);
                    retrieveView(R.id.harvest5_index_iv2).setVisibility(View.VISIBLE);
                    setImageView(R.id.harvest5_index_iv2, mHarvest6ItemBean.getChild_datas().get(1), imgWidth, imgHeight);
                    retrieveView(R.id.harvest5_index_iv3).setVisibility(View.VISIBLE);
                    setImageView(R.id.harvest5_index_iv3, mHarvest6ItemBean.getChild_datas().get(2), imgWidth, imgHeight);
                    break;
            }
        } else {
            setVisibiity(R.id.harvest5_index_layout, false);
        }
    }
}
