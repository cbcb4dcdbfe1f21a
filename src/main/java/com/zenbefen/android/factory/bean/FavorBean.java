/*
 * Plain holder of an int id, seven strings and an ImageData picture, reached through getters and
 * setters; it computes and checks nothing.
 */
package com.zenbefen.android.factory.bean;

/**
 * A favourite: the content, its module and app, its title, picture and outlink; local favourites are kept in the local database.
 */
public class FavorBean {
    /**
     * A primitive, so it reads 0 rather than null until set.
     */
    private int id;
    private String content_id;
    /**
     * mod_uniqueid, app_uniqueid and module_id are three independent strings; the bean never
     * derives one from another.
     */
    private String mod_uniqueid;
    private String app_uniqueid;
    private String module_id;
    private String title;
    /**
     * outlink is stored as given, not parsed.
     */
    private String outlink;
    /**
     * There are two picture fields, pic1 as a string and indexpic as ImageData; nothing keeps them
     * in step, so a reader must check which one is set.
     */
    private String pic1;
    private ImageData indexpic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getMod_uniqueid() {
        return mod_uniqueid;
    }

    public void setMod_uniqueid(String mod_uniqueid) {
        this.mod_uniqueid = mod_uniqueid;
    }

    public String getApp_uniqueid() {
        return app_uniqueid;
    }

    public void setApp_uniqueid(String app_uniqueid) {
        this.app_uniqueid = app_uniqueid;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public ImageData getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(ImageData indexpic) {
        this.indexpic = indexpic;
    }
}
