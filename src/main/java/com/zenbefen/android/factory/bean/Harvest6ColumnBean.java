package com.zenbefen.android.factory.bean;

/**
 * A column of a subscription site; ext_type "matrix" marks a column that lists other sites.
 */
public class Harvest6ColumnBean {
    private String id;
    private String name;
    /**
     * Only the value "matrix" has a meaning here: a column that lists other sites.
     */
    private String ext_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt_type() {
        return ext_type;
    }

    public void setExt_type(String ext_type) {
        this.ext_type = ext_type;
    }
}
