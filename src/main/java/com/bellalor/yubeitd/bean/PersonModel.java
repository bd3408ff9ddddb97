/*
 * Holds one person's profile as a Serializable set of 23 String fields. It is filled either all at
 * once through the full constructor, or field by field through the setters after the no-argument
 * constructor. Getters and setters read and assign the fields directly with no checking or
 * conversion, so whatever a caller stores, including null, comes back unchanged. toString joins
 * every field into one line, which suits logging or debugging.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 个人资料
 */
public class PersonModel implements Serializable {
    /**
     * Fixed version number for Java serialization; changing it makes previously serialized
     * PersonModel data fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -5785199758182055154L;

    /**
     * id and userid are two independent fields; nothing here keeps them consistent with each
     * other, and each has its own getter and setter.
     */
    private String id;
    private String userid;
    private String username;
    private String nick_name;
    private String mobile;
    private String birthday;
    /**
     * Kept as text rather than a boolean, so any test of it is a string comparison done by the
     * caller.
     */
    private String authenticated;
    private String interested_in;
    private String time_horizon;
    private String gender;
    private String blog_url;
    private String city;
    private String homepage_url;
    /**
     * Both counts are Strings, so a caller must parse them before doing arithmetic;
     * Integer.parseInt on null or non-numeric text such as "" throws NumberFormatException.
     */
    private String followed_count;
    private String follower_count;
    private String user_type;
    private String avatar_url;
    private String user_rank;
    private String email;
    private String mark;
    private String introduction;
    private String my_company;
    private String invited_user_type;

    /**
     * Leaves every field null, for callers that fill the profile through setters afterwards.
     */
    public PersonModel() {
        super();
    }

    /**
     * Arguments map to fields strictly by position, and all 23 are Strings. Swapping two of them,
     * for example followed_count and follower_count, still compiles but silently stores each value
     * in the other field.
     */
    public PersonModel(String id, String userid, String username, String nick_name, String mobile, String birthday, String authenticated, String interested_in, String time_horizon, String gender, String blog_url, String city, String homepage_url, String followed_count, String follower_count, String user_type, String avatar_url, String user_rank, String email, String mark, String introduction, String my_company, String invited_user_type) {
        this.id = id;
        this.userid = userid;
        this.username = username;
        this.nick_name = nick_name;
        this.mobile = mobile;
        this.birthday = birthday;
        this.authenticated = authenticated;
        this.interested_in = interested_in;
        this.time_horizon = time_horizon;
        this.gender = gender;
        this.blog_url = blog_url;
        this.city = city;
        this.homepage_url = homepage_url;
        this.followed_count = followed_count;
        this.follower_count = follower_count;
        this.user_type = user_type;
        this.avatar_url = avatar_url;
        this.user_rank = user_rank;
        this.email = email;
        this.mark = mark;
        this.introduction = introduction;
        this.my_company = my_company;
        this.invited_user_type = invited_user_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accessor names keep the underscored field names, so reflection-based tools that derive
     * property names from getters see nick_name rather than nickName.
     */
    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMy_company() {
        return my_company;
    }

    public void setMy_company(String my_company) {
        this.my_company = my_company;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFollowed_count() {
        return followed_count;
    }

    public void setFollowed_count(String followed_count) {
        this.followed_count = followed_count;
    }

    public String getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(String follower_count) {
        this.follower_count = follower_count;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(String user_rank) {
        this.user_rank = user_rank;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getBlog_url() {
        return blog_url;
    }

    public void setBlog_url(String blog_url) {
        this.blog_url = blog_url;
    }

    public String getHomepage_url() {
        return homepage_url;
    }

    public void setHomepage_url(String homepage_url) {
        this.homepage_url = homepage_url;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTime_horizon() {
        return time_horizon;
    }

    public void setTime_horizon(String time_horizon) {
        this.time_horizon = time_horizon;
    }

    public String getInterested_in() {
        return interested_in;
    }

    public void setInterested_in(String interested_in) {
        this.interested_in = interested_in;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getInvited_user_type() {
        return invited_user_type;
    }

    /**
     * Like every setter here, a plain assignment: passing null clears the field and no previous
     * value is kept.
     */
    public void setInvited_user_type(String invited_user_type) {
        this.invited_user_type = invited_user_type;
    }

    @Override
    public String toString() {
        // Prints each field as name='value' in declaration order. A null field appears as 'null'
        // inside the quotes, so it cannot be told apart from the literal text "null".
        return "PersonModel{" +
                "id='" + id + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", birthday='" + birthday + '\'' +
                ", authenticated='" + authenticated + '\'' +
                ", interested_in='" + interested_in + '\'' +
                ", time_horizon='" + time_horizon + '\'' +
                ", gender='" + gender + '\'' +
                ", blog_url='" + blog_url + '\'' +
                ", city='" + city + '\'' +
                ", homepage_url='" + homepage_url + '\'' +
                ", followed_count='" + followed_count + '\'' +
                ", follower_count='" + follower_count + '\'' +
                ", user_type='" + user_type + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", user_rank='" + user_rank + '\'' +
                ", email='" + email + '\'' +
                ", mark='" + mark + '\'' +
                ", introduction='" + introduction + '\'' +
                ", my_company='" + my_company + '\'' +
                ", invited_user_type='" + invited_user_type + '\'' +
                '}';
    }
}
