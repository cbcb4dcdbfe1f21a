/*
 * Shows a list of titled sections, each with a grid of module entries beneath its title. Every
 * bind builds a fresh Apps13ServiceGridAdapter for the section's modules and hands it the shared
 * FinalDb handle, which that grid uses when an entry is tapped.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.ui.views.NoScrollGridView;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;

import java.util.List;

import net.tsz.afinal.db.FinalDb;

public class Apps13ServiceAdapter extends BaseSimpleSmartRecyclerAdapter<LifeModuleBean, RVBaseViewHolder> {

    private Context mContext;
    /**
     * Database handle passed on unchanged to every grid adapter this class creates.
     */
    private FinalDb fdb;

    public Apps13ServiceAdapter(Context context, FinalDb fdb) {
        super(context);
        this.mContext = context;
        this.fdb = fdb;
    }

    @Override
    public RVBaseViewHolder getViewHolder(View v) {
        return new RVBaseViewHolder(v);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean pauseOnScroll) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.apps13_item_layout, parent, false);
        return new RVBaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean pauseOnScroll) {
        super.onBindViewHolder(holder, position, pauseOnScroll);

        // A null entry returns before anything is set, so a recycled row keeps whatever it showed
        // before.
        LifeModuleBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        NoScrollGridView gridView = (NoScrollGridView) holder.retrieveView(R.id.apps13_item_gv);
        gridView.setFocusableInTouchMode(false);
        gridView.requestFocus();

        // The title is set before the module check, so a section with no modules still shows its
        // name.
        holder.setTextView(R.id.apps13_item_title_tv, bean.getName());

        List<ModuleBean> moduleBeanList = bean.getModules();
        // A null or empty module list hides the grid; the VISIBLE call below is needed because a
        // recycled row may have had its grid hidden by an earlier bind.
        if (moduleBeanList == null || moduleBeanList.size() <= 0) {
            Util.setVisibility(gridView, View.GONE);
            return;
        }
        Util.setVisibility(gridView, View.VISIBLE);

        Apps13ServiceGridAdapter adapter = new Apps13ServiceGridAdapter(mContext, fdb);
        adapter.appendData(moduleBeanList);
        gridView.setAdapter(adapter);
    }
}
