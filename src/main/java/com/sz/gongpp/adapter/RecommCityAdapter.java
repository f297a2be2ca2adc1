/*
 * Binds each recommended city to a row that shows only its city name.
 */
package com.sz.gongpp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.gongpp.bean.RecommCity;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class RecommCityAdapter extends BaseQuickAdapter<RecommCity, BaseViewHolder> {
    public RecommCityAdapter(@Nullable List<RecommCity> data) {
        super(R.layout.list_item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommCity item) {
        // getCity is the same value that App.getShowCity returns for a chosen city.
        helper.setText(R.id.tvCity, item.getCity());
    }
}
