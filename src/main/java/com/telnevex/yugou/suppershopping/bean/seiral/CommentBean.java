package com.telnevex.yugou.suppershopping.bean.seiral;

/**
 * Holds no state and, unlike sibling beans, is not Serializable.
 */
public class CommentBean {
}
