// Stand-in for ShareSDK's WeChat Moments platform (not served by any registry): its name only.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
