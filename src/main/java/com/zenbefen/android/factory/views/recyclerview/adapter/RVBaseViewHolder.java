package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

/**
 * A list row with its views looked up by id once and helpers to fill them.
 */
public class RVBaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RVBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's view with the id, or null when the row has none.
     */
    public View retrieveView(int id) {
        View view = views.get(id);
        // An id the row lacks stores null, which reads as a miss, so that id is looked up again
        // each time.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setTextView(int id, CharSequence text) {
        // Throws ClassCastException when the id belongs to a view that is not a TextView.
        TextView view = (TextView) retrieveView(id);
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Shows the view, or hides it (GONE).
     */
    public void setVisibiity(int id, boolean visible) {
        View view = retrieveView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the text and shows the view only when the text is not empty.
     */
    public void setTextViewVisible(int id, CharSequence text) {
        setTextView(id, text);
        // The text is set even when empty. Null or empty text hides the view with GONE.
        setVisibiity(id, !TextUtils.isEmpty(text));
    }

    public void setTexColor(int id, int color) {
        TextView view = (TextView) retrieveView(id);
        if (view != null) {
            view.setTextColor(color);
        }
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int id, float size) {
        TextView view = (TextView) retrieveView(id);
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setImageResource(int id, int resId) {
        ImageView view = (ImageView) retrieveView(id);
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public void setImageView(int id, String url, int width, int height, int placeholder) {
        // The loader takes the placeholder before width and height, the reverse of this method's
        // order.
        ImageLoaderUtil.loadingImg(itemView.getContext(), url, (ImageView) retrieveView(id), placeholder, width, height);
    }
}
