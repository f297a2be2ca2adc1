/*
 * Sends the user to a navigation app for a destination by building a deep-link URI and starting an
 * activity with it. autoOpenMap picks the app: the Baidu map app when it is installed, else Gaode
 * (Amap), else it only shows a message. openBaiduMap also handles a missing Baidu app itself by
 * showing a message and opening a store page. The Gaode route reads the current position kept on
 * App and adds it as the route start only when both coordinates are non-zero.
 */
package com.sz.gongpp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.App;

public class MapUtil {
    /**
     * 百度地图导航
     */
    public static void openBaiduMap(Context ctx, double latitude, double longitude, String endName) {
        // The install check chooses between launching the route and going to the store; unlike
        // autoOpenMap, no other map app is tried here.
        if (AndroidUtil.isInstalled(ctx, "com.baidu.BaiduMap")) {
            try {
                // Builds a Baidu route URI that drives from the current position to the given
                // coordinates. endName is encoded, so its reserved characters stay in the name.
                String uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude +
                        "|name:" + Uri.encode(endName) + "&mode=driving&&src=工派派";
                Intent intent = new Intent();
                intent.setData(Uri.parse(uri));
                // The intent carries only data and no action; any exception from starting it is
                // caught and ignored, so the user sees nothing in that case.
                ctx.startActivity(intent);
            } catch (Exception e) {
            }
        } else {// 未安装
            AndroidUtil.showMsg(ctx, "您尚未安装百度地图", true);
            // Opens the store page for the Baidu package so the user can install it.
            Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.autonavi.minimap");
            ctx.startActivity(intent);
        }
    }

    /**
     * 启动地图导航：优先百度地图，其次高德地图
     */
    public static void autoOpenMap(Context ctx, String destAddr, double lat, double lng) {
        // Baidu is checked first, so with both apps installed Gaode is never used; openBaiduMap
        // repeats this install check itself.
        if (AndroidUtil.isInstalled(ctx, "com.baidu.BaiduMap")) {
            openBaiduMap(ctx, lat, lng, destAddr); // 使用百度地图导航
        } else if (AndroidUtil.isInstalled(ctx, "com.autonavi.minimap")) {
            openGaodeMapToGuide(ctx, lat, lng, destAddr); // 使用高德导航
        } else {
            AndroidUtil.showMsg(ctx, "您尚未安装百度地图或高德地图", true);
        }
    }

    /**
     * 调用高德地图导航
     */
    private static void openGaodeMapToGuide(Context ctx, double desLat, double desLng, String destaddr) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // A zero in either coordinate counts as no known position. Example: stored 22.5, 113.9
        // puts slat=22.5&slon=113.9 ahead of the destination; stored 0, 113.9 sends only dlat,
        // dlon and dname.
        if ((App.getInstance().getLocLat() != 0) && (App.getInstance().getLocLng() != 0)) {
            intent.setData(Uri.parse("androidamap://route?sourceApplication=amap&slat=" + App.getInstance().getLocLat()
                    + "&slon=" + App.getInstance().getLocLng() + "&dlat=" + desLat + "&dlon=" + desLng + "&dname=" + Uri.encode(destaddr) + "&dev=0&t=0"));
        } else {
            intent.setData(Uri.parse("androidamap://route?sourceApplication=amap&dlat=" + desLat + "&dlon=" + desLng + "&dname=" + Uri.encode(destaddr) + "&dev=0&t=0"));
        }
        ctx.startActivity(intent);
    }

    /**
     * 跳转百度地图 : 路线规划
     *
     * @param startPoint   起点
     * @param endPoint     终点
     * @param type         出行方式，如 driving
     * @param banCity      城市名称
     * @param startCity    起点所在城市名称
     * @param endCity      终点所在城市名称
     * @param sy           路线偏好
     * @param index        选中路线的索引值
     * @param target       目标场景
     * @param coordType    坐标系类型
     */
    private static void toBaiDuDirection(Context ctx, String startPoint, String endPoint, String type, String banCity, String startCity, String endCity,
                                         String sy, String index, String target, String coordType) {
        StringBuffer sb = new StringBuffer("baidumap://map/direction?mode=");
        sb.append(type);

        boolean isStartParamOK = false; // 是否传入起点
        boolean isDestParamOK = false; // 是否传入终点
        if (!TextUtils.isEmpty(startPoint)) {
            sb.append("&origin=" + startPoint);
            isStartParamOK = true;
        }
        if (!TextUtils.isEmpty(endPoint)) {
            sb.append("&destination=" + endPoint);
            isDestParamOK = true;
        }
        // At least one of start or end must be given; with neither, the method returns before
        // starting anything.
        if (!isStartParamOK && !isDestParamOK) { // 起点终点都没有
            return;
        }
        if (!TextUtils.isEmpty(banCity))
            sb.append("&region=" + banCity);
        if (!TextUtils.isEmpty(startCity))
            sb.append("&origin_region=" + startCity);
        if (!TextUtils.isEmpty(endCity))
            sb.append("&destination_region=" + endCity);
        if (!TextUtils.isEmpty(sy))
            sb.append("&sy=" + sy);
        if (!TextUtils.isEmpty(index))
            sb.append("&index=" + index);
        if (!TextUtils.isEmpty(target))
            sb.append("&target=" + target);
        if (!TextUtils.isEmpty(coordType))
            sb.append("&coord_type=" + coordType);

        Intent intent = new Intent();
        intent.setData(Uri.parse(sb.toString()));
        ctx.startActivity(intent);
    }
}
