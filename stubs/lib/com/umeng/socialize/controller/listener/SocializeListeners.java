// Stand-in for the Umeng share SDK: the share listeners.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {

        void onStart();

        /** eCode 200 means shared; the stand-in never shares. */
        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }
}
