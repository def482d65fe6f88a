/*
 * Holds a bank card's id, card string and bank. The empty constructor lets a mapper create the
 * object and then fill it through the setters.
 */
package com.telnevex.yugou.suppershopping.bean.commision;

/**
 * A bank card; bankopen is the bank's name.
 */
public class BankCardBean {
    private int id;
    private String bankcard;
    private String bankopen;

    public BankCardBean() {
    }

    /**
     * Arguments come as card, bank, id, which differs from the field order, so callers must follow
     * it.
     */
    public BankCardBean(String bankcard, String bankopen, int id) {
        this.bankcard = bankcard;
        this.bankopen = bankopen;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankopen() {
        return bankopen;
    }

    public void setBankopen(String bankopen) {
        this.bankopen = bankopen;
    }
}
