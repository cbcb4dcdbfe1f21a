/*
 * Holds one sort record as five string fields, each with a getter and a setter; nothing is checked
 * or converted, so a field never set stays null.
 */
package com.zenbefen.android.factory.bean;

/**
 * A sort (category) of subscription sites.
 */
public class Harvest6SubscribeSortBean {
    private String id;
    private String name;
    /**
     * Kept as text, so any numeric ordering by it needs a parse first; compared directly as
     * strings, "10" would sort before "9".
     */
    private String order_id;
    private String outlink;
    private String indexpic;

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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(String indexpic) {
        this.indexpic = indexpic;
    }
}
