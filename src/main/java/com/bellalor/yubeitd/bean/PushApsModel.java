/*
 * Holds the display part of a push message: title, alert text, badge and sound, all Strings. It is
 * built either through the four-argument constructor or through setters, and is serialized as part
 * of PushBean.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class PushApsModel implements Serializable {
    private static final long serialVersionUID = 4460657263250361977L;

    private String title;  //内容标题
    private String alert;  //内容
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String badge;
    private String sound;  //提示音

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getAlert() {
        return alert;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getBadge() {
        return badge;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getSound() {
        return sound;
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public PushApsModel() {
        super();
    }

    public PushApsModel(String title, String alert, String badge, String sound) {
        super();
        this.title = title;
        this.alert = alert;
        this.badge = badge;
        this.sound = sound;
    }

    /**
     * A field left null prints as null, e.g. PushApsModel [title=null, alert=hi, badge=null,
     * sound=null].
     */
    @Override
    public String toString() {
        return "PushApsModel [title=" + title + ", alert=" + alert + ", badge="
                + badge + ", sound=" + sound + "]";
    }


}
