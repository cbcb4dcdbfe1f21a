/*
 * Builds a picture holder from a server JSON object through parse, which reads four keys into four
 * string fields. The type is Serializable so an instance can travel inside other serialized
 * objects, as it does in VodBean's indexpicBean field.
 */
package com.zenbefen.android.factory.bean;

import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A picture as the server describes it: host, dir, filepath and filename.
 */
public class ImageData implements Serializable {
    private String host;
    private String dir;
    private String filepath;
    private String filename;

    /**
     * Each field gets whatever JsonUtil.parseJsonBykey returns for its key; unlike
     * IndexPicBean.parse, the four parts are kept apart instead of being joined into one URL.
     */
    public static ImageData parse(JSONObject json) {
        ImageData data = new ImageData();
        data.setHost(JsonUtil.parseJsonBykey(json, "host"));
        data.setDir(JsonUtil.parseJsonBykey(json, "dir"));
        data.setFilepath(JsonUtil.parseJsonBykey(json, "filepath"));
        data.setFilename(JsonUtil.parseJsonBykey(json, "filename"));
        return data;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
