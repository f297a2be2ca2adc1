/*
 * Binds each Bank row: the bank name, the number, a default marker and one of three card
 * backgrounds.
 */
package com.sz.gongpp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.gongpp.bean.Bank;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<Bank, BaseViewHolder> {
    public BankListAdapter(@Nullable List<Bank> data) {
        super(R.layout.list_item_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bank item) {
        helper.setText(R.id.tvBankName, item.getBankName());
        helper.setText(R.id.tvBankNum, item.getBankNo());
        // The default marker is visible only when defaultU is 1 and gone otherwise.
        helper.setGone(R.id.ivBankDefault, item.getDefaultU() == 1);
        // Backgrounds cycle by adapter position modulo 3; for example, position 4 gives 1 and uses
        // the second image.
        switch (helper.getAdapterPosition() % 3) {
            case 0:
                helper.setImageResource(R.id.imageView, R.mipmap.pic_bank_bg1);
                break;
            case 1:
                helper.setImageResource(R.id.imageView, R.mipmap.pic_bank_bg2);
                break;
            case 2:
                helper.setImageResource(R.id.imageView, R.mipmap.pic_bank_bg3);
                break;
        }
    }
}
