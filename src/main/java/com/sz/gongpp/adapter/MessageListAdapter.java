/*
 * Binds message rows in a draggable list: a divider, a tag holding the message id, text fields, a
 * type icon and an unread dot.
 */
package com.sz.gongpp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.gongpp.bean.Message;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class MessageListAdapter extends BaseItemDraggableAdapter<Message.MsgRecordsBean, BaseViewHolder> {
    public MessageListAdapter(List<Message.MsgRecordsBean> list) {
        super(R.layout.list_item_msg, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Message.MsgRecordsBean item) {
        // The divider shows on every row except the one at the last index of mData.
        holder.setGone(R.id.vLine, holder.getAdapterPosition() != mData.size() - 1);
        // The message id is stored as a tag on the title view so it can be read back from that
        // view later.
        holder.setTag(R.id.tvMsgTitle, item.getUserMessageId());

        holder.setText(R.id.tvMsgTitle, item.getTitle());
        holder.setText(R.id.tvMsgDesc, item.getMessageDesc());
        holder.setText(R.id.tvMsgDate, item.getSendTime());

        // Without an icon URL, type 1 gets the system icon; other types get the job icon when
        // unread (isRead 0) and the new-job icon otherwise.
        if (TextUtils.isEmpty(item.getMessageIcon())) {
            holder.setImageResource(R.id.imageViewType,
                    item.getType() == 1 ? R.mipmap.icon_msg_system :
                            (item.getIsRead() == 0 ? R.mipmap.icon_msg_job : R.mipmap.icon_msg_job_new));
        } else {
            Glide.with(mContext).load(item.getMessageIcon()).into((ImageView) holder.getView(R.id.imageViewType));
        }

        // setVisible hides the unread dot without removing it, so the row keeps that dot's space.
        if (item.getIsRead() == 0) {
            holder.setVisible(R.id.imageViewTip, true);
        } else {
            holder.setVisible(R.id.imageViewTip, false);
        }
    }
}
