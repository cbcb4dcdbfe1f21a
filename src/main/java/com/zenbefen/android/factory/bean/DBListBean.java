package com.zenbefen.android.factory.bean;

/**
 * The last response of a list request, kept in the local database by its URL.
 */
public class DBListBean {
    private int id;
    /**
     * The request URL is the key this response is looked up by.
     */
    private String url;
    /**
     * The response body as text, stored unparsed.
     */
    private String data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
