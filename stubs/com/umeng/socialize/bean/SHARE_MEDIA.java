// Stand-in for UMeng social share/sign-in (com.umeng.socialize, not served): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
