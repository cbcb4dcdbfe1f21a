package com.zenbefen.android.factory.util.praise;

import android.content.Context;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.util.statistics.CloudEvent;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;

import net.tsz.afinal.db.FinalDb;

import java.util.List;

/**
 * The praises the user gave, kept in the local database by content id and module id.
 */
public class CommomLocalPraiseUtil {

    /**
     * Gives the first stored praise for the pair, or null. A null id or module is looked up as the
     * empty string.
     */
    public static DBPraiseBean checkPraise(FinalDb fdb, String id, String moduleId) {
        List<DBPraiseBean> list = fdb.findAllByWhere(DBPraiseBean.class, "contentId = ? and moduleId = ?", null, null,
                id == null ? "" : id, moduleId == null ? "" : moduleId);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Keeps the praise locally, by the content's id and module, and reports it.
     */
    public static void onPraiseAction(Context context, FinalDb fdb, CloudStatisticsShareBean bean) {
        DBPraiseBean praise = new DBPraiseBean();
        praise.setContentId(bean.getId());
        praise.setModuleId(bean.getModule_id());
        praise.setPraiseNum(bean.getPraise_num());
        // Each call adds a row, and checkPraise takes the first of any repeats.
        fdb.save(praise);
        CloudStatisticsUtil.sendContent(context, bean, String.valueOf(CloudEvent.praise));
    }

    /**
     * True once any praise for the pair is stored.
     */
    public static boolean isPraise(FinalDb fdb, String id, String moduleId) {
        return checkPraise(fdb, id, moduleId) != null;
    }
}
