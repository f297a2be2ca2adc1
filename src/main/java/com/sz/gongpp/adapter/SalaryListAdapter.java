/*
 * Binds monthly salary records: a month heading, then either the paid total or a pending label.
 */
package com.sz.gongpp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.gongpp.bean.Salary;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class SalaryListAdapter extends BaseQuickAdapter<Salary.RecordsBean, BaseViewHolder> {
    public SalaryListAdapter(@Nullable List<Salary.RecordsBean> data) {
        super(R.layout.list_item_salary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Salary.RecordsBean item) {
        helper.setText(R.id.tvMonth, item.getBelongMonth() + "月工资表");
        // Only status 1 shows the summed salary; every other status shows the fixed pending text
        // instead.
        if (1 == item.getStatus()) {
            helper.setText(R.id.tvSalaryState, item.getSumSalary());
        } else {
            helper.setText(R.id.tvSalaryState, "待发放");
        }
    }
}
