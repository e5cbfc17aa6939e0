/*
 * Holds a distribution account's three money figures as strings, stored with no parsing or
 * arithmetic. It is Serializable, so it can be put into an Intent extra or Bundle.
 */
package com.evsavo.pojo;

import java.io.Serializable;

/**
 * 定义分销账户
 */
public class Account implements Serializable {

    private String balance; //可提现金额
    private String income;  //累计收益
    private String advance; //累计提现

    public Account() {
    }

    /**
     * balance and advance can be set only here, since they have no setters; income alone can
     * change later.
     */
    public Account(String balance, String income, String advance) {
        this.balance = balance;
        this.income = income;
        this.advance = advance;
    }

    @Override
    public String toString() {
        return "Account{" +
                "balance='" + balance + '\'' +
                ", income='" + income + '\'' +
                ", advance='" + advance + '\'' +
                '}';
    }

    public String getBalance() {
        return balance;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getAdvance() {
        return advance;
    }
}
