/*
 * Groups the four parts of a push message (aps, meta, data and news) into one Serializable object.
 * It is built either all at once or through setters after the no-argument constructor. Any part
 * may be null because nothing here checks them. toString embeds each part's own toString.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class PushBean implements Serializable {
    /**
     * Serialization version; the referenced part types must themselves be Serializable for a
     * PushBean to serialize.
     */
    private static final long serialVersionUID = -2455454591783342821L;

    private PushApsModel aps;
    private PushMetaModel meta;
    private PushDataModel data;
    private PushNewsModel news;

    /**
     * Parameter order is aps, meta, data, news, matching the field order; each reference is stored
     * as given rather than copied.
     */
    public PushBean(PushApsModel aps, PushMetaModel meta, PushDataModel data,
                    PushNewsModel news) {
        super();
        this.aps = aps;
        this.meta = meta;
        this.data = data;
        this.news = news;
    }

    public PushApsModel getAps() {
        return aps;
    }

    public void setAps(PushApsModel aps) {
        this.aps = aps;
    }

    public PushMetaModel getMeta() {
        return meta;
    }

    public void setMeta(PushMetaModel meta) {
        this.meta = meta;
    }

    public PushDataModel getData() {
        return data;
    }

    public void setData(PushDataModel data) {
        this.data = data;
    }

    public PushNewsModel getNews() {
        return news;
    }

    public void setNews(PushNewsModel news) {
        this.news = news;
    }

    public PushBean() {
        super();
    }

    /**
     * A null part prints as null; non-null parts print through their own toString, so aps shows
     * its four fields.
     */
    @Override
    public String toString() {
        return "PushBean [aps=" + aps + ", meta=" + meta + ", data=" + data
                + ", news=" + news + "]";
    }

}
