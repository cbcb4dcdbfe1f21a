package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.factory.bean.FavorBean;
import com.zenbefen.android.util.HGLNet;

import net.tsz.afinal.db.FinalDb;

import java.util.HashMap;
import java.util.Map;

/**
 * Favourites: kept in the local database, or, for apps with cloud collection, at the favourite API
 * (api_map "favorite") for the signed-in user.
 */
public class FavoriteUtil {

    public interface IsFavor {
        void isFavorite();
    }

    public interface HandleFavor {
        void removeFavorite();

        void addFavorite();
    }

    public interface FavorListener {
        void success(String response);

        void error();
    }

    /**
     * Lets the caller check the local favourites (with isFavor(fdb, id, type)).
     */
    public static void isFavor(IsFavor callback) {
        // The callback runs at once, on the calling thread.
        callback.isFavorite();
    }

    public static boolean isFavor(FinalDb fdb, String id, String type) {
        // String.valueOf turns a null id or type into the text "null" for the query.
        return !fdb.findAllByWhere(FavorBean.class, "content_id = ? and module_id = ?", null, null,
                String.valueOf(id), String.valueOf(type)).isEmpty();
    }

    /**
     * Removes the favourite (map: id, module_id) when it is one, else keeps it (with its title, pic1
     * and outlink).
     */
    public static void handlerFavor(boolean isFavor, FinalDb fdb, Map<String, String> map, HandleFavor callback) {
        if (isFavor) {
            // Every matching row is removed, duplicates included.
            fdb.deleteByWhere(FavorBean.class, "content_id = ? and module_id = ?", map.get("id"), map.get("module_id"));
            callback.removeFavorite();
        } else {
            FavorBean bean = new FavorBean();
            bean.setContent_id(map.get("id"));
            bean.setModule_id(map.get("module_id"));
            bean.setTitle(map.get("title"));
            bean.setPic1(map.get("pic1"));
            bean.setOutlink(map.get("outlink"));
            // Nothing checks for an existing row here. isFavor must match the database, or a
            // second row is saved.
            fdb.save(bean);
            callback.addFavorite();
        }
    }

    /**
     * Asks whether the content is a favourite; the answer is "1" or "0".
     */
    public static void queryNetFavor(Context context, String sign, FavorBean bean, FavorListener listener) {
        request(context, "query", bean, listener);
    }

    /**
     * Removes the favourite (removeListener) when it is one, else adds it (addListener).
     */
    public static void handlerNetFavor(boolean isFavor, Context context, String sign, FavorBean bean,
                                       FavorListener addListener, FavorListener removeListener) {
        if (isFavor) {
            request(context, "remove", bean, removeListener);
        } else {
            request(context, "add", bean, addListener);
        }
    }

    private static void request(Context context, String action, FavorBean bean, final FavorListener listener) {
        Map<String, String> params = new HashMap<>();
        // "a" picks the server action: query, add or remove.
        params.put("a", action);
        params.put("content_id", bean.getContent_id());
        params.put("mod_uniqueid", bean.getMod_uniqueid());
        params.put("title", bean.getTitle());
        params.put("outlink", bean.getOutlink());
        DataRequestUtil.getInstance(context).request(ConfigureUtils.getUrl(ConfigureUtils.api_map, "favorite", params),
                response -> {
                    // An answer counts as success unless it has the server's error form. Errors
                    // are passed on without a toast.
                    if (ValidateHelper.isHogeValidData(context, response, false)) {
                        listener.success(response);
                    } else {
                        listener.error();
                    }
                }, error -> listener.error());
    }
}
