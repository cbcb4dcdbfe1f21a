package com.zenbefen.android.factory.views.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;

/**
 * The screens' own action bar, in the app's main colour: a back view on the left, a title (or title view) in the centre
 * layout, menus by id on the right and a divider at the bottom. Taps on the back view and the menus
 * go to the screen's onMenuClick. The hide flag lets the screen's content take the bar's place.
 */
public class AppActionBar extends RelativeLayout {
    /**
     * The menu id of the back view.
     */
    public static final int BACK = -1;

    /**
     * The id is BACK for the back view, or the id given to addMenu; v is the view that was tapped.
     */
    public interface OnMenuClickListener {
        void onMenuClick(int id, View v);
    }

    private final LinearLayout leftLayout;
    private final LinearLayout menuLayout;
    private final RelativeLayout centerLayout;
    private final TextView titleView;
    private final View divider;
    /**
     * Holds menus by id, never the back view, so getMenu(BACK) returns null. Adding a menu again
     * under the same id replaces it here, but the earlier view stays in its layout and still
     * reports that id.
     */
    private final SparseArray<View> menus = new SparseArray<>();
    private OnMenuClickListener listener;
    private View contentBelow;
    private boolean hide_actionBar;

    public AppActionBar(Context context) {
        super(context);
        setBackgroundColor(Variable.MAIN_COLOR);
        leftLayout = new LinearLayout(context);
        LayoutParams left = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, left);
        menuLayout = new LinearLayout(context);
        menuLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams right = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(menuLayout, right);
        centerLayout = new RelativeLayout(context);
        // The centre layout spans the whole bar, so the title is centred on the bar, not in the
        // space between the side layouts.
        addView(centerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams title = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.addRule(CENTER_IN_PARENT);
        centerLayout.addView(titleView, title);
        divider = new View(context);
        divider.setBackgroundColor(Color.TRANSPARENT);
        // The divider is 1 px high, not 1 dp, and stays transparent until setDividerColor is
        // called.
        LayoutParams line = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        line.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, line);
    }

    public int getActionBarHeight() {
        // The bar height is 48 dp, e.g. 144 px at density 3. It is also the back view's width and
        // the top margin of the content below.
        return SizeUtils.dp2px(48);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Puts the view in the title's place in the centre layout.
     */
    public void setTitleView(View view) {
        // This also removes titleView, so a later setTitle changes a view that is no longer shown.
        centerLayout.removeAllViews();
        centerLayout.addView(view);
    }

    public View getCenterLayout() {
        return centerLayout;
    }

    public void setBackView(int drawableId) {
        ImageView back = new ImageView(getContext());
        back.setImageResource(drawableId);
        back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = SizeUtils.dp2px(12);
        back.setPadding(padding, padding, padding, padding);
        // Replaces any earlier back view, and any menus that were added with atLeft.
        leftLayout.removeAllViews();
        leftLayout.addView(back, new LinearLayout.LayoutParams(getActionBarHeight(), ViewGroup.LayoutParams.MATCH_PARENT));
        bind(BACK, back);
    }

    public void addMenu(int id, View view) {
        addMenu(id, view, false);
    }

    /**
     * Adds a menu on the right, or on the left beside the back view when atLeft is set.
     */
    public void addMenu(int id, View view, boolean atLeft) {
        (atLeft ? leftLayout : menuLayout).addView(view);
        menus.put(id, view);
        bind(id, view);
    }

    public View getMenu(int id) {
        return menus.get(id);
    }

    private void bind(final int id, final View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after the menus are
                // added. With no listener, taps do nothing.
                if (listener != null) {
                    listener.onMenuClick(id, v);
                }
            }
        });
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    /**
     * The view placed below the bar, which moves up into the bar's place while the bar is hidden.
     */
    public void setContentBelow(View content) {
        contentBelow = content;
        // Reapplies the current flag, so content set after setHide_actionBar still gets the right
        // margin.
        setHide_actionBar(hide_actionBar);
    }

    public void setHide_actionBar(boolean hide) {
        hide_actionBar = hide;
        // Null content, or content whose params are not MarginLayoutParams (for example, not yet
        // added to a parent), is left alone. It is not moved later unless this is called again.
        if (contentBelow != null && contentBelow.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) contentBelow.getLayoutParams()).topMargin = hide ? 0 : getActionBarHeight();
            contentBelow.requestLayout();
        }
    }
}
