/*
 * Describes one trading team as a flat record: identity, descriptive texts, asset and return
 * figures, entry terms and a video address. Every field is a String, numbers included, so any
 * arithmetic, comparison or formatting needs the caller to parse first. It is filled by the
 * setters or the 18-argument constructor, and it is Serializable so a TeamViewpointBean holding a
 * list of these can be serialized as a whole. Serial warnings are suppressed and no
 * serialVersionUID is declared, so Java derives the version from the class shape, and adding or
 * removing a field makes earlier serialized instances unreadable.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** 
 *
 * 类描述：主页-选项卡(一)里面的集合--实体类（一个团队）
 */ 
@SuppressWarnings("serial")
public class TeamViewpointModel implements Serializable {

	/**
	 * team_center_url is set only through its setter. The full constructor does not take it and
	 * toString leaves it out, so it stays null unless it is set separately.
	 */
	private  String team_center_url;
	private  String id;//团队id
	private  String name;//交易团队名
	private  String photo;//交易团队进入动画连接
	private  String introduce;//团队简介
	private  String slogan;//团队宣传
	/**
	 * init_assets, assets, profit and return_rate are independent strings; none is computed from
	 * another here, so keeping them consistent is up to whoever fills them.
	 */
	private  String init_assets;//初始资产
	private  String assets;//资产
	private  String plan;//战略
	private String plan_desc;//策略描述
	private  String entry_principal;//进入本金
	private  String day_limit;//周期限定
	private  String documentary_count;//纪录片总数
	private  String join_count;//参与人数
	private  String exchange_id;
	private  String profit;//盈利润
	private  String deposit;//保证金
	private  String return_rate;//回报率
	private  String video_url;//视频播放地址
	
	public String getTeam_center_url() {
		return team_center_url;
	}
	public void setTeam_center_url(String team_center_url) {
		this.team_center_url = team_center_url;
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
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getSlogan() {
		return slogan;
	}
	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}
	public String getInit_assets() {
		return init_assets;
	}
	public void setInit_assets(String init_assets) {
		this.init_assets = init_assets;
	}
	public String getAssets() {
		return assets;
	}
	public void setAssets(String assets) {
		this.assets = assets;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}
	public String getPlan_desc() {
		return plan_desc;
	}
	public void setPlan_desc(String plan_desc) {
		this.plan_desc = plan_desc;
	}
	public String getEntry_principal() {
		return entry_principal;
	}
	public void setEntry_principal(String entry_principal) {
		this.entry_principal = entry_principal;
	}
	public String getDay_limit() {
		return day_limit;
	}
	public void setDay_limit(String day_limit) {
		this.day_limit = day_limit;
	}
	public String getDocumentary_count() {
		return documentary_count;
	}
	public void setDocumentary_count(String documentary_count) {
		this.documentary_count = documentary_count;
	}
	public String getJoin_count() {
		return join_count;
	}
	public void setJoin_count(String join_count) {
		this.join_count = join_count;
	}
	public String getExchange_id() {
		return exchange_id;
	}
	public void setExchange_id(String exchange_id) {
		this.exchange_id = exchange_id;
	}
	public String getProfit() {
		return profit;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	public String getDeposit() {
		return deposit;
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public String getReturn_rate() {
		return return_rate;
	}
	public void setReturn_rate(String return_rate) {
		this.return_rate = return_rate;
	}
	public String getVideo_url() {
		return video_url;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
	public TeamViewpointModel() {
		super();
	}
	/**
	 * Assigns every field except team_center_url. All 18 parameters are Strings, so swapped
	 * arguments compile without error; keep call sites in exactly this order.
	 */
	public TeamViewpointModel(String id, String name, String photo,
			String introduce, String slogan, String init_assets,
			String assets, String plan, String plan_desc,
			String entry_principal, String day_limit,
			String documentary_count, String join_count, String exchange_id,
			String profit, String deposit, String return_rate, String video_url) {
		super();
		this.id = id;
		this.name = name;
		this.photo = photo;
		this.introduce = introduce;
		this.slogan = slogan;
		this.init_assets = init_assets;
		this.assets = assets;
		this.plan = plan;
		this.plan_desc = plan_desc;
		this.entry_principal = entry_principal;
		this.day_limit = day_limit;
		this.documentary_count = documentary_count;
		this.join_count = join_count;
		this.exchange_id = exchange_id;
		this.profit = profit;
		this.deposit = deposit;
		this.return_rate = return_rate;
		this.video_url = video_url;
	}
	/**
	 * Prints all fields but team_center_url, so that value never shows in logs built from this
	 * text.
	 */
	@Override
	public String toString() {
		return "TeamViewpointModel [id=" + id + ", name=" + name + ", photo="
				+ photo + ", introduce=" + introduce + ", slogan=" + slogan
				+ ", init_assets=" + init_assets + ", assets=" + assets
				+ ", plan=" + plan + ", plan_desc=" + plan_desc
				+ ", entry_principal=" + entry_principal + ", day_limit="
				+ day_limit + ", documentary_count=" + documentary_count
				+ ", join_count=" + join_count + ", exchange_id=" + exchange_id
				+ ", profit=" + profit + ", deposit=" + deposit
				+ ", return_rate=" + return_rate + ", video_url=" + video_url
				+ "]";
	}
	
}
