/*
 * Holds three double amounts, each with a plain setter and getter, and unset amounts read as 0.0.
 * The class does not check whether the repaid balance and repaid interest relate to the back
 * balance in any way.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class BalanceBackResponse {

	private double realBackBalance;
	
	private double realRepaidBalance;
	
	private double realRepaidInterest;
	
	public void setRealBackBalance(double realBackBalance){
	this.realBackBalance = realBackBalance;
	}
	public double getRealBackBalance(){
	return this.realBackBalance;
	}
	public void setRealRepaidBalance(double realRepaidBalance){
	this.realRepaidBalance = realRepaidBalance;
	}
	public double getRealRepaidBalance(){
	return this.realRepaidBalance;
	}
	public void setRealRepaidInterest(double realRepaidInterest){
	this.realRepaidInterest = realRepaidInterest;
	}
	public double getRealRepaidInterest(){
	return this.realRepaidInterest;
	}
}
