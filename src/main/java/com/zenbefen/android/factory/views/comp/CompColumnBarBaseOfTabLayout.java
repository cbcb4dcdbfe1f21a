/*
 * Shows the columns' names as tabs above a view pager and tracks which page is selected.
 * setModuleData must come before setCompBar, because setCompBar reads the unselected colour from
 * the module data. The navigator adapter reads the tags field each time it asks, so it sees the
 * list as it stands then. setCompBar also adds a pager listener that stores the selected page in
 * position, and a tap on a tab moves the pager, which fires that listener.
 */
package com.zenbefen.android.factory.views.comp;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.factory.bean.TagBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.tab.magicindicator.MagicIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A column bar over a view pager: the columns' names as tabs (attrs/column_text_color, the main
 * colour when selected) with a line under the selected one; a tap shows its page. The pager's
 * callbacks reach the bar through getTabLayout().
 */
public class CompColumnBarBaseOfTabLayout extends FrameLayout {
    private final MagicIndicator tabLayout;
    private List<TagBean> tags = new ArrayList<>();
    private Map<String, String> moduleData;
    private ViewPager viewPager;
    /**
     * Index of the pager's selected page; 0 until the pager reports a selection.
     */
    private int position;

    public CompColumnBarBaseOfTabLayout(Context context) {
        super(context);
        tabLayout = new MagicIndicator(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTagBeanList(ArrayList<TagBean> tags) {
        this.tags = tags;
    }

    public void setModuleData(Map<String, String> moduleData) {
        this.moduleData = moduleData;
    }

    /**
     * Builds the tabs for the pager; the listener, when given, also hears the pager's page changes.
     */
    public void setCompBar(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        this.viewPager = pager;
        // This listener is added before the caller's, so getPosition already returns the new page
        // when the caller's onPageSelected runs.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                position = selected;
            }
        });
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
        // Read once here, so later changes to the module data leave these tabs in this colour;
        // #666666 is passed as the fallback.
        final int normal = ConfigureUtils.getMultiColor(moduleData, "attrs/column_text_color", "#666666");
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field, not a copy, so the count follows whatever list setTagBeanList
                // last stored.
                return tags.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(tags.get(index).getName());
                title.setNormalColor(normal);
                title.setSelectedColor(Variable.MAIN_COLOR);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                title.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
                // Each tab keeps its own index; for example, tapping the third tab calls
                // setCurrentItem(2), and when the page changes the pager's onPageSelected updates
                // position.
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(20));
                indicator.setColors(Variable.MAIN_COLOR);
                return indicator;
            }
        });
        // The navigator only goes live here, after its adapter is set; setNavigator replaces any
        // earlier navigator and builds this one.
        tabLayout.setNavigator(navigator);
    }

    public MagicIndicator getTabLayout() {
        return tabLayout;
    }

    /**
     * The selected column's position.
     */
    public int getPosition() {
        return position;
    }
}
