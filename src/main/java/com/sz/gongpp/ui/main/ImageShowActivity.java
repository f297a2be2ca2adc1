/*
 * Displays one image whose address comes in the "url" intent extra, loading it into the bound
 * ImageView with Glide.
 */
package com.sz.gongpp.ui.main;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sz.gongpp.base.AppBaseActivity;

import io.dcloud.H54B04E4F.R;

public class ImageShowActivity extends AppBaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        // Binding has to follow setContentView so that ivImage exists before Glide targets it.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        Glide.with(mContext).load(url).into(ivImage);
    }
}
