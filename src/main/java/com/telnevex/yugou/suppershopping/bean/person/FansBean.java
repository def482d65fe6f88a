package com.telnevex.yugou.suppershopping.bean.person;

/**
 * A fan is a user; fans.do answers user records.
 */
public class FansBean extends UserBean {
}
