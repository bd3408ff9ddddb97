/*
 * Holds an account's money figures as plain values: one account string plus ten double amounts.
 * Each amount is read and written through its own getter and setter, with no calculation or check
 * between them.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransResponseCurrentMoneyBody{

	/**
	 * Account that the figures belong to; stays null until setAccount is called.
	 */
	private String account;
	/**
	 * Every amount is a primitive double, so an unset field reads as 0.0 and cannot be told apart
	 * from a real zero. Amounts also carry binary floating-point rounding; for example, 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private double tradeFrozenMoney;
	private double tradeRate;
	private double currentMoney;
	private double totalFloatSurplus;
	private double positionDeposit;
	private double takeGoodsDeposit;
	private double openAccountDeposit;
	private double currentCanGetMoney;
	private double storageDeposit;
	/**
	 * No setter derives or updates another field, so usable, withdrawable and total money agree
	 * with one another only if the caller sets each one.
	 */
	private double currentUsableMoney;

	public double getCurrentUsableMoney() {
		return currentUsableMoney;
	}

	public void setCurrentUsableMoney(double currentUsableMoney) {
		this.currentUsableMoney = currentUsableMoney;
	}

	public double getStorageDeposit() {
		return storageDeposit;
	}

	public void setStorageDeposit(double storageDeposit) {
		this.storageDeposit = storageDeposit;
	}

	public double getCurrentCanGetMoney() {
		return currentCanGetMoney;
	}

	public void setCurrentCanGetMoney(double currentCanGetMoney) {
		this.currentCanGetMoney = currentCanGetMoney;
	}

	public double getOpenAccountDeposit() {
		return openAccountDeposit;
	}

	public void setOpenAccountDeposit(double openAccountDeposit) {
		this.openAccountDeposit = openAccountDeposit;
	}

	public double getTakeGoodsDeposit() {
		return takeGoodsDeposit;
	}

	public void setTakeGoodsDeposit(double takeGoodsDeposit) {
		this.takeGoodsDeposit = takeGoodsDeposit;
	}

	public double getPositionDeposit() {
		return positionDeposit;
	}

	public void setPositionDeposit(double positionDeposit) {
		this.positionDeposit = positionDeposit;
	}

	public double getTotalFloatSurplus() {
		return totalFloatSurplus;
	}

	public void setTotalFloatSurplus(double totalFloatSurplus) {
		this.totalFloatSurplus = totalFloatSurplus;
	}

	public double getCurrentMoney() {
		return currentMoney;
	}

	public void setCurrentMoney(double currentMoney) {
		this.currentMoney = currentMoney;
	}

	public double getTradeRate() {
		return tradeRate;
	}

	public void setTradeRate(double tradeRate) {
		this.tradeRate = tradeRate;
	}

	public double getTradeFrozenMoney() {
		return tradeFrozenMoney;
	}

	public void setTradeFrozenMoney(double tradeFrozenMoney) {
		this.tradeFrozenMoney = tradeFrozenMoney;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

}
