/*
 * Drives WeChat login and sharing through ShareSDK. Each share method first checks that the WeChat
 * package is installed and, if not, shows a message and returns; otherwise it fills a ShareParams
 * for a webpage or mini-program share and hands it to the WeChat or Moments platform. No action
 * listener is registered, so these methods report no share outcome to their callers.
 */
package com.sz.gongpp.util;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zaltatra.commonlib.ui.activity.BaseActivity;
import com.zaltatra.commonlib.utils.AndroidUtil;

public class ShareUtil {
    public static void wechatLogin(Activity ctx) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The activity is registered with ShareSDK before authorize and showUser run on the Wechat
        // platform.
        ShareSDK.setActivity(ctx);
        wechat.authorize(); // 授权
        wechat.showUser(null); // 获取用户信息
    }

    public static void share2CircleFriend(BaseActivity ctx, String title, String content, String imgUrl, String shareUrl) {
        if (!AndroidUtil.isInstalled(ctx, "com.tencent.mm")) {
            // Unlike the other share methods, this one reports through the activity's own showMsg,
            // which is why it takes a BaseActivity.
            ctx.showMsg("请先安装微信");
            return;
        }

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);

        sp.setTitle(title);
        sp.setText(content);
        sp.setImageUrl(imgUrl);
        // The image path is cleared so the thumbnail comes only from imgUrl.
        sp.setImagePath(null);
        sp.setUrl(shareUrl);

        // 设置分享事件回调
        wechatMoments.setPlatformActionListener(null);
        // 执行图文分享
        wechatMoments.share(sp);
    }

    /**
     * 分享到微信好友
     */
    public static void share2WxFriend(Context ctx, String title, String partContent, String imgUrl, String shareUrl) {
        if (!AndroidUtil.isInstalled(ctx, "com.tencent.mm")) {
            AndroidUtil.showMsg(ctx, "请先安装微信", false);
            return;
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);

        sp.setTitle(title);
        sp.setImageUrl(imgUrl);
        sp.setUrl(shareUrl);
        sp.setText(partContent);

        // 设置分享事件回调
        wechat.setPlatformActionListener(null);
        // 执行图文分享
        wechat.share(sp);
    }

    /**
     * 分享到微信小程序
     */
    public static void share2WxProgram(Context ctx, String title, String partContent, String imgUrl, String shareUrl) {
        if (!AndroidUtil.isInstalled(ctx, "com.tencent.mm")) {
            AndroidUtil.showMsg(ctx, "请先安装微信", false);
            return;
        }

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);

        // shareUrl is used twice below: as the mini-program page path and as the page URL.
        sp.setWxUserName("YOUR_MINI_PROGRAM_ID"); //程序原始ID
        sp.setWxPath(shareUrl);
        sp.setTitle(title);
        sp.setText(partContent);
        sp.setImageUrl(imgUrl);
        sp.setUrl(shareUrl);

        // 设置分享事件回调
        wechat.setPlatformActionListener(null);
        // 执行图文分享
        wechat.share(sp);
    }
}
