/*
 * Serializable holder tying together a MySerialBean, a separate int topmenserial_id and a
 * UserBean. The setters store references as given, so the int is never derived from or checked
 * against the MySerialBean's own id, and either object may stay null.
 */
package com.telnevex.yugou.suppershopping.bean.seiral;

import com.telnevex.yugou.suppershopping.bean.person.UserBean;

import java.io.Serializable;

public class FirstMySerialBean implements Serializable{
    private MySerialBean topmenserial;
    private int topmenserial_id;

    private UserBean topmenuser;

    public UserBean getTopmenuser() {
        return topmenuser;
    }

    public void setTopmenuser(UserBean topmenuser) {
        this.topmenuser = topmenuser;
    }

    public MySerialBean getTopmenserial() {
        return topmenserial;
    }

    public void setTopmenserial(MySerialBean topmenserial) {
        this.topmenserial = topmenserial;
    }

    public int getTopmenserial_id() {
        return topmenserial_id;
    }

    public void setTopmenserial_id(int topmenserial_id) {
        this.topmenserial_id = topmenserial_id;
    }
}
