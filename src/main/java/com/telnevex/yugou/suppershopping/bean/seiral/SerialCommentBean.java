package com.telnevex.yugou.suppershopping.bean.seiral;

import java.io.Serializable;

/**
 * A comment on a serial, shown in the card's comment strip.
 */
public class SerialCommentBean implements Serializable {
    private String nickName;
    private String content;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
