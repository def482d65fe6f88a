/*
 * Declares an empty public class named tes with no members.
 */
package com.telnevex.yugou.suppershopping.bean;

public class tes {
}
