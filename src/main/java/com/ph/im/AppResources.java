package com.ph.im;

import com.telravia.eighteen.R;

/**
 * The im module's resource ids, in the app's resources.
 */
public final class AppResources {
    public static final class layout {
        public static final int activity_chat = R.layout.activity_chat;
        public static final int activity_chat_list = R.layout.activity_chat_list;
    }

    public static final class mipmap {
        public static final int ic_add_pic = R.mipmap.ic_add_pic;
    }
}
