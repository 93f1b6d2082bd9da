/*
 * Keeps chat messages in its own list and gives each row a type according to whether the message
 * was sent.
 */
package com.drabefen.fastmeetingcloud.adapter;

import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.manager.adapter.CustomAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's messages: view type 0 for a received one (left), 1 for one sent (right).
 */
public class ChatMsgAdapter extends CustomAdapter<DetailMsg> {

    public ChatMsgAdapter(List<DetailMsg> msgs) {
        // Copies the list, so later additions here leave the caller's list unchanged.
        super(new ArrayList<>(msgs));
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isSend ? 1 : 0;
    }

    public void addData(DetailMsg msg) {
        // Appends only; the list is not redrawn here.
        mObjects.add(msg);
    }

    public void addDatas(List<DetailMsg> msgs) {
        mObjects.addAll(msgs);
    }
}
