/*
 * Runs an auto-cycling, endlessly looping image banner sized from the screen width. initViews
 * finds the carousel in mRootView, sets up cycling, the indicator and tap handling, then fixes its
 * height; updateDatas uses the carousel found there, so it must come after initViews. Each page is
 * an ImageView filled by Glide, and a tap goes to onClickBanner, which opens an image viewer or a
 * web page depending on the target URL.
 */
package com.sz.gongpp.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zaltatra.commonlib.ui.activity.BaseActivity;
import com.zaltatra.commonlib.widget.ImageCycleView;
import com.jungly.gridpasswordview.Util;
import com.sz.gongpp.base.BaseModuleHolder;
import com.sz.gongpp.ui.personal.WebActivity;

import io.dcloud.H54B04E4F.R;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class TabHomeAdvModule extends BaseModuleHolder {

    private ImageCycleView mImageCycleView;
    private LayoutInflater mLayoutInflater;
    /**
     * Banner width divided by this gives its height.
     */
    private static final float WIDTH_HEIGHT_RATE = 2.3793104f;

    public TabHomeAdvModule(BaseActivity activity) {
        super(activity);
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    protected void initViews() {
        mImageCycleView = mRootView.findViewById(R.id.icvBanner);
        mImageCycleView.setAutoCycle(true);
        mImageCycleView.setCycleDelayed(5 * 1000);//5s
        mImageCycleView.setIsUnlimitedCycle(true);
        mImageCycleView.setRoundRectIndicator(Color.parseColor("#66ffffff"), Color.WHITE,
                DensityUtil.dip2px(17), DensityUtil.dip2px(1), DensityUtil.dip2px(5), 0.1f);
        mImageCycleView.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {
            @Override
            public void onClick(View imageView, ImageCycleView.ImageInfo imageInfo) {
                onClickBanner(mContext, imageInfo);
            }
        });
        resetRootViewHeight();
    }

    /**
     * Width is the screen width less 16dp on each side, and height follows from WIDTH_HEIGHT_RATE,
     * truncated to whole pixels: on a 1080-pixel screen where 16dp is 48 pixels, width is 984 and
     * height 413. New full-width LinearLayout params replace the existing ones; an exception is
     * printed and leaves the size unchanged.
     */
    private void resetRootViewHeight() {
        try {
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            int width = screenWidth - 2 * Util.dp2px(mContext, 16);
            int height = (int) (width / WIDTH_HEIGHT_RATE);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mImageCycleView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDatas(List<ImageCycleView.ImageInfo> topicList){
        try {
            // A null or empty list is ignored, keeping whatever banners were shown before.
            if (topicList==null || topicList.size()==0){
                return ;
            }
            mImageCycleView.loadData(topicList, new ImageCycleView.LoadImageCallBack() {
                @Override
                public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
                    ImageView img = new ImageView(mContext);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img.setAdjustViewBounds(true);
                    Glide.with(mContext ).load(imageInfo.imageUri).into(img);
                    return img;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty value does nothing; a value ending in .jpg, .png or .gif, matched
     * case-sensitively, opens ImageShowActivity with it as the url extra, and anything else opens
     * in WebActivity with an empty parameter.
     */
    public static void onClickBanner(BaseActivity activity, ImageCycleView.ImageInfo imageInfo) {
        String url = imageInfo.value == null ? "" : String.valueOf(imageInfo.value);
        if (TextUtils.isEmpty(url)){
            return ;
        }
        if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif")) {
            Intent intent = new Intent(activity, ImageShowActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else {
            WebActivity.startWeb(activity, url, "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_tab_home_adv;
    }
}
