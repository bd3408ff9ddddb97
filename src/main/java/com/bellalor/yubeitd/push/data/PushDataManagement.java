/*
 * Keeps the push client id and three push tag names in one lazily created shared instance.
 * saveTags first stores the names through PushPreferencesUtil and then updates the in-memory tags,
 * while getTagsFromLocal reloads them from there. Both therefore need PushPreferencesUtil.init to
 * have run first. getTags returns null until one of these two methods has been called.
 */
package com.bellalor.yubeitd.push.data;

import com.igexin.sdk.Tag;
import com.bellalor.yubeitd.push.utils.PushPreferencesUtil;

/**
 * 个推信息集合
 *
 */
public class PushDataManagement {
    private static PushDataManagement instance;

    private String clientId;
    private Tag[] tags;

    private PushDataManagement(){}

    public static PushDataManagement get() {
        if(instance == null) {
            synchronized (PushDataManagement.class) {
                if(instance == null) {
                    instance = new PushDataManagement();
                }
            }
        }
        return instance;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Tag[] getTags() {
        return tags;
    }

    public void saveTags(String messageRemind, String viewpointRemind, String tagOthers) {
        PushPreferencesUtil.get().saveTags(messageRemind, viewpointRemind, tagOthers);
        fillTags(messageRemind, viewpointRemind, tagOthers);
    }

    public void getTagsFromLocal() {
        String[] names = PushPreferencesUtil.get().getTags();
        fillTags(names[0], names[1], names[2]);
    }

    private void fillTags(String messageRemind, String viewpointRemind, String tagOthers) {
        // The three Tag objects are created once and later calls only rename them, so an array
        // taken earlier from getTags sees new names. Index 0 is message remind, 1 is viewpoint
        // remind and 2 is others.
        if (tags==null) {
            tags = new Tag[3];
            tags[0] = new Tag();
            tags[1] = new Tag();
            tags[2] = new Tag();
        }

        tags[0].setName(messageRemind);
        tags[1].setName(viewpointRemind);
        tags[2].setName(tagOthers);
    }
}
