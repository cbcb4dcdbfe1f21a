package com.zenbefen.android.factory.bean;

/**
 * A tab: its title and the sign of the page it shows, or a column's id and name.
 */
public class TagBean {
    /**
     * The two shapes share this class. A tab fills title and sign, a column fills id and name, and
     * the fields of the other shape stay null.
     */
    private String title;
    private String sign;
    private String id;
    private String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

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
}
