/*
 * Holds one wage tax calculation as documented above: gross amount, rate, tax charged and the
 * after-tax amount. All four are kept as the strings received, such as "100", and nothing here
 * parses them or checks them against each other.
 */
package com.sz.gongpp.bean;

/**
 * JsonFormat{
 * "code":"",
 * "info":"",
 * "data":{
 *         "money":"100",
 *         "tax":"3",
 *         "taxCharge":"3",
 *         "afterTax":"94"
 *       }
 * }
 *
 */
public class MyWalletRate {

    /**
     * Amounts stay strings, so callers must parse them before doing arithmetic.
     */
    private String money;//工资金额
    private String tax;//税率
    private String taxCharge;//所得税
    private String afterTax;//税后工资

    public String getMoney() {
	return money;
    }

    public void setMoney(String money) {
	this.money = money;
    }

    public String getTax() {
	return tax;
    }

    public void setTax(String tax) {
	this.tax = tax;
    }

    public String getTaxCharge() {
	return taxCharge;
    }

    public void setTaxCharge(String taxCharge) {
	this.taxCharge = taxCharge;
    }

    public String getAfterTax() {
	return afterTax;
    }

    public void setAfterTax(String afterTax) {
	this.afterTax = afterTax;
    }

    /**
     * Prints all four fields in quotes for logging; null values show as 'null'.
     */
    @Override
    public String toString() {
	return "MyWalletRate{" +
		"money='" + money + '\'' +
		", tax='" + tax + '\'' +
		", taxCharge='" + taxCharge + '\'' +
		", afterTax='" + afterTax + '\'' +
		'}';
    }
}
