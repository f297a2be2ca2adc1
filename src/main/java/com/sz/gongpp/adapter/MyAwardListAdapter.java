/*
 * Binds award ledger rows: the user name, a signed amount, the description and the creation time.
 */
package com.sz.gongpp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.gongpp.bean.MyAwardList;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class MyAwardListAdapter extends BaseQuickAdapter<MyAwardList.PageBean.RecordsBean, BaseViewHolder> {

    public MyAwardListAdapter(List<MyAwardList.PageBean.RecordsBean> list) {
        super(R.layout.list_item_award, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyAwardList.PageBean.RecordsBean item) {
        holder.setText(R.id.tvName, item.getUserName());
        // Type 0 gets a plus before the amount and any other type gets a minus; for example, type
        // 1 shows the amount with a leading minus.
        holder.setText(R.id.tvMoney, (item.getType() == 0 ? "+" : "-") + String.valueOf(item.getMoney()));
        holder.setText(R.id.tvDesc, item.getDescription());
        holder.setText(R.id.tvDate, item.getCreateTime());
    }
}
