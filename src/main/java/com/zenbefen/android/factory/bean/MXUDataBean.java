/*
 * Stores one slide as six strings plus an ImageData for its picture; setters take values as given,
 * with no checks and no link between the fields.
 */
package com.zenbefen.android.factory.bean;

/**
 * A top picture (slide) of a module: the content it opens and its picture.
 */
public class MXUDataBean {
    private String id;
    private String title;
    private String module_id;
    private String content_fromid;
    private String outlink;
    /**
     * imageUrl and indexpic are set separately and nothing here derives one from the other, so
     * filling only indexpic leaves imageUrl null.
     */
    private String imageUrl;
    private ImageData indexpic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the same ImageData instance that was set, so edits to it show in this slide too.
     */
    public ImageData getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(ImageData indexpic) {
        this.indexpic = indexpic;
    }
}
