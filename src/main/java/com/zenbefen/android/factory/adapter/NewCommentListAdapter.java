package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.MXUTimeFormatUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import net.tsz.afinal.db.FinalDb;

/**
 * The comments on a content: avatar, name, time and text.
 */
public class NewCommentListAdapter extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {
    /**
     * Only the context is kept; the rows need nothing more than each CommentBean.
     */
    public NewCommentListAdapter(Context context, DataRequestUtil dataRequestUtil, String sign, FinalDb fdb) {
        super(context);
    }

    /**
     * The content the comments belong to (its module's sign, id, content id, module, column and the
     * id comments are posted to); the rows show the comments alone and need none of it.
     */
    public void setBundleData(String sign, String id, String contentId, String moduleId, String appId, String columnId,
                              String columnName, String commentId) {
    }

    @Override
    public RVBaseViewHolder getViewHolder(View view) {
        return new RVBaseViewHolder(view);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated against the parent for its layout params but not attached, since the
        // RecyclerView attaches the row itself.
        return new RVBaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mixmedia_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        // Every item must be a CommentBean; any other type throws ClassCastException here.
        CommentBean comment = (CommentBean) items.get(position);
        // The default avatar shows when the comment has no avatar picture or it fails to load.
        holder.setImageView(R.id.comment_avatar, comment.getAvatar(), 0, 0, ImageLoaderUtil.default_avatar);
        holder.setTextView(R.id.comment_name, comment.getUsername());
        holder.setTextView(R.id.comment_time, MXUTimeFormatUtil.getChangeChengTime(comment.getCreate_time()));
        holder.setTextView(R.id.comment_content, comment.getContent());
    }
}
