/*
 * Holds one journal entry's kind code, time and amount as received. The time stays text, so
 * sorting or reformatting it means parsing it first.
 */
package com.telnevex.yugou.suppershopping.bean.commision;

/**
 * A journal entry. state: 0 推荐分佣, 1 分佣, 2-4 提款, 5 系统返还; operationtime is yyyy-MM-dd HH:mm:ss.S.
 */
public class IncomeInfoBean {
    private int state;
    private String operationtime;
    /**
     * A whole int; no unit is set here.
     */
    private int money;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOperationtime() {
        return operationtime;
    }

    public void setOperationtime(String operationtime) {
        this.operationtime = operationtime;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
