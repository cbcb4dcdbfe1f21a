/*
 * Checks the offsets Harvest6Decoration gives each item in a three-column grid. Six fixed-size
 * items are laid out in a 600 by 600 RecyclerView, and each child's offsets are compared with an
 * expected Rect.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.views.Harvest6Decoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Harvest6DecorationTest {

    @Test
    public void firstRowGetsTheTopGapAndColumnsSplitTheInnerGaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // Three columns and six items give two rows of three.
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        activity.setContentView(list);
        // Measuring and laying out by hand creates the child views, so getChildAt(i) returns item
        // i.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 600);

        // Each Rect is (left, top, right, bottom) for a gap of 20. Only the first row gets a top
        // of 20, and every item gets a bottom of 20. Outer column edges get the full 20 and inner
        // edges get half; for example, item 0's right 10 plus item 1's left 10 gives the 20
        // between columns.
        Rect[] expected = {new Rect(20, 20, 10, 20), new Rect(10, 20, 10, 20), new Rect(10, 20, 20, 20),
                new Rect(20, 0, 10, 20), new Rect(10, 0, 10, 20), new Rect(10, 0, 20, 20)};
        Harvest6Decoration decoration = new Harvest6Decoration(20);
        for (int i = 0; i < expected.length; i++) {
            Rect actual = new Rect();
            // A new State is passed each time, so the offsets depend only on the child's place in
            // the grid.
            decoration.getItemOffsets(actual, list.getChildAt(i), list, new RecyclerView.State());
            assertEquals("item " + i, expected[i], actual);
        }
    }
}
