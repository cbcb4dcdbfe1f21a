/*
 * Holds one praise record that CommomLocalPraiseUtil saves through FinalDb and finds again by
 * contentId and moduleId. praiseNum keeps, as text, the count the content had when it was praised.
 */
package com.zenbefen.android.factory.util.praise;

/**
 * A praise the user gave to a content, kept in the local database.
 */
public class DBPraiseBean {
    /**
     * The table's row key; onPraiseAction leaves it unset when it saves a praise.
     */
    private int id;
    private String contentId;
    private String moduleId;
    private String praiseNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }
}
