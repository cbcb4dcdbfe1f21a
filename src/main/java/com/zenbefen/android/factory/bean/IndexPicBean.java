package com.zenbefen.android.factory.bean;

import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONObject;

/**
 * A picture as the server describes it: host, dir, filepath and filename joined give its URL.
 */
public class IndexPicBean {
    private String url;

    public static IndexPicBean parse(JSONObject json) {
        IndexPicBean bean = new IndexPicBean();
        // The parts are joined with no separator, so each part must carry its own slashes. For
        // example "h/" + "d/" + "p/" + "f.jpg" gives "h/d/p/f.jpg".
        bean.setUrl(JsonUtil.parseJsonBykey(json, "host") + JsonUtil.parseJsonBykey(json, "dir")
                + JsonUtil.parseJsonBykey(json, "filepath") + JsonUtil.parseJsonBykey(json, "filename"));
        return bean;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
