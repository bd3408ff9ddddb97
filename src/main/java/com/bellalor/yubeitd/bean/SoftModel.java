/*
 * Describes one software entry with seven String fields: id, name, description, image URL, start
 * URL, package name and Android download URL. Instances are Serializable and filled either all at
 * once through the full constructor, or through setters after the no-argument constructor. The
 * accessors store and return values exactly as given. toString lists all seven fields in
 * declaration order.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class SoftModel implements Serializable {

    /**
     * Serialization version; changing it makes data serialized with the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 268831112976932916L;

    /**
     * Stored as a String, so comparisons between ids are string comparisons.
     */
    private String software_id;
    private String software_name;
    private String software_desc;
    /**
     * Kept as plain text with no URL parsing or validation, as are the other URL fields.
     */
    private String software_img_url;
    private String software_start_url;
    /**
     * Held as given; nothing in this class checks that it names an installed package.
     */
    private String software_pkg_name;
    private String android_download_url;

    public String getSoftware_id() {
        return software_id;
    }

    public void setSoftware_id(String software_id) {
        this.software_id = software_id;
    }

    public String getSoftware_name() {
        return software_name;
    }

    public void setSoftware_name(String software_name) {
        this.software_name = software_name;
    }

    public String getSoftware_desc() {
        return software_desc;
    }

    public void setSoftware_desc(String software_desc) {
        this.software_desc = software_desc;
    }

    public String getSoftware_img_url() {
        return software_img_url;
    }

    public void setSoftware_img_url(String software_img_url) {
        this.software_img_url = software_img_url;
    }

    public String getSoftware_start_url() {
        return software_start_url;
    }

    public void setSoftware_start_url(String software_start_url) {
        this.software_start_url = software_start_url;
    }

    public String getSoftware_pkg_name() {
        return software_pkg_name;
    }

    public void setSoftware_pkg_name(String software_pkg_name) {
        this.software_pkg_name = software_pkg_name;
    }

    public String getAndroid_download_url() {
        return android_download_url;
    }

    public void setAndroid_download_url(String android_download_url) {
        this.android_download_url = android_download_url;
    }

    /**
     * Seven String parameters assigned by position, in the same order as the fields. Passing the
     * start URL and the download URL in swapped order compiles but stores each in the other field.
     */
    public SoftModel(String software_id, String software_name,
                     String software_desc, String software_img_url,
                     String software_start_url, String software_pkg_name,
                     String android_download_url) {
        super();
        this.software_id = software_id;
        this.software_name = software_name;
        this.software_desc = software_desc;
        this.software_img_url = software_img_url;
        this.software_start_url = software_start_url;
        this.software_pkg_name = software_pkg_name;
        this.android_download_url = android_download_url;
    }

    /**
     * All seven fields stay null until their setters run, and toString then prints each as null.
     */
    public SoftModel() {
        super();
    }

    /**
     * Prints all seven fields in one line, e.g. SoftModel [software_id=1, software_name=null, ...]
     * for an entry with only the id set.
     */
    @Override
    public String toString() {
        return "SoftModel [software_id=" + software_id + ", software_name="
                + software_name + ", software_desc=" + software_desc
                + ", software_img_url=" + software_img_url
                + ", software_start_url=" + software_start_url
                + ", software_pkg_name=" + software_pkg_name
                + ", android_download_url=" + android_download_url + "]";
    }


}
