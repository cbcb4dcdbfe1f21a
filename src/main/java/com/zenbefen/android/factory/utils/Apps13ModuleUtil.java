/*
 * Keeps a short list of recently used modules in a FinalDb table of Apps13ModuleBean rows and
 * converts them back to ModuleBeans for display. addRecentlyService removes any row with the same
 * name, saves the new one, and trims the oldest row once there are more than four. Rows are always
 * read sorted by id, descending.
 */
package com.zenbefen.android.factory.utils;

import com.zenbefen.android.factory.bean.Apps13ModuleBean;
import com.zenbefen.android.factory.bean.ModuleBean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.db.FinalDb;

public class Apps13ModuleUtil {
    /**
     * Returns null when there are no rows and skips null rows. Only the module id, name, icon,
     * outlink and type are carried back.
     */
    public static List<ModuleBean> getRecentlyList(FinalDb db) {
        List<Apps13ModuleBean> units = getRecentlyService(db);
        if (units != null && units.size() > 0) {
            ArrayList<ModuleBean> moduleBeans = new ArrayList<ModuleBean>();
            for (int i = 0; i < units.size(); i++) {
                Apps13ModuleBean item = units.get(i);
                if (item == null) {
                    continue;
                }
                ModuleBean bean = new ModuleBean();
                bean.setModule_id(item.getModule_id());
                bean.setName(item.getModule_name());
                bean.setIcon(item.getModule_icon());
                bean.setOutlink(item.getOutlink());
                bean.setType(item.getType());
                moduleBeans.add(bean);
            }
            return moduleBeans;
        } else {
            return null;
        }
    }

    public static List<Apps13ModuleBean> getRecentlyService(FinalDb db) {
        return db.findAllByWhere(Apps13ModuleBean.class, null, "id", "desc");
    }

    /**
     * Deleting rows with the same name first makes a reused module appear only once, as a fresh
     * row. Each call removes at most one old row, the one with the lowest id, found at the end of
     * the descending list. Its name is matched, so every row with that name goes. Any database
     * error is caught and printed.
     */
    public static void addRecentlyService(FinalDb db, ModuleBean bean) {
        try {
            // 0.存入当前应用
            Apps13ModuleBean app = new Apps13ModuleBean();
            app.setModule_id(bean.getModule_id());
            app.setModule_name(bean.getName());
            app.setModule_icon(bean.getIcon());
            app.setOutlink(bean.getOutlink());
            app.setType(bean.getType());
            String mName = app.getModule_name();

            // 1.删除已有的同名最近应用
            db.deleteByWhere(Apps13ModuleBean.class, "module_name='" + escapeSql(mName) + "'");
            // 2.存入最近应用
            db.save(app);

            // 3.超过4个时删除最早的一个
            List<Apps13ModuleBean> units = getRecentlyService(db);
            if (units != null) {
                if (units.size() > 4) {
                    Apps13ModuleBean oldest = units.get(units.size() - 1);
                    String module_name = oldest.getModule_name();
                    db.deleteByWhere(Apps13ModuleBean.class, "module_name='" + escapeSql(module_name) + "'");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 转义单引号，避免拼接SQL条件时出错
    private static String escapeSql(String value) {
        // Doubles single quotes, so O'Neil becomes O''Neil inside the quoted condition.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * A null condition deletes every recent-module row.
     */
    public static void clear(FinalDb db) {
        db.deleteByWhere(Apps13ModuleBean.class, null);
    }
}
