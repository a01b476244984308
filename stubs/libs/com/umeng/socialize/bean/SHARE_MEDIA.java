// Stand-in for Umeng share's SHARE_MEDIA (not served here): the share targets; MORE = Android's share chooser.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, MORE }
