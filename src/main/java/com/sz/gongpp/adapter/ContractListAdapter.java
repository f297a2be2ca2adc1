/*
 * Binds each contract record's name, creation time, factory name, user name and status text into a
 * list row.
 */
package com.sz.gongpp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.gongpp.bean.Contract;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class ContractListAdapter extends BaseQuickAdapter<Contract.RecordsBean, BaseViewHolder> {
    public ContractListAdapter(@Nullable List<Contract.RecordsBean> data) {
        super(R.layout.list_item_contract, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contract.RecordsBean item) {
        helper.setText(R.id.tvContractCompany, item.getContractName());
        helper.setText(R.id.tvContractDate, item.getCreateTime());
        helper.setText(R.id.tvContractFa, item.getFactoryName());
        helper.setText(R.id.tvContractShou, item.getUserName());
        helper.setText(R.id.tvContractState, item.getStatusShow());
        // Status 1 leaves the status view unselected and any other status marks it selected, so
        // state-based styling on that view can tell them apart.
        helper.getView(R.id.tvContractState).setSelected(item.getStatus() != 1);
    }
}
