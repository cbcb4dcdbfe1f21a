package com.zenbefen.android.factory.util.praise;

import net.tsz.afinal.db.FinalDb;

import java.util.List;

/**
 * The praises the user gave, kept in the local database by content id and module id.
 */
public class CommomLocalPraiseUtil {

    public static DBPraiseBean checkPraise(FinalDb fdb, String id, String moduleId) {
        List<DBPraiseBean> list = fdb.findAllByWhere(DBPraiseBean.class, "contentId = ? and moduleId = ?", null, null,
                id == null ? "" : id, moduleId == null ? "" : moduleId);
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean isPraise(FinalDb fdb, String id, String moduleId) {
        return checkPraise(fdb, id, moduleId) != null;
    }
}
