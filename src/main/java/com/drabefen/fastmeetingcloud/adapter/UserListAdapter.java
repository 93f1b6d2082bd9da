/*
 * Builds attendee rows through a view holder stored in each row's tag.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabefen.fastmeetingcloud.view.UserItemViewHolder;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.model.BaseUser;

import java.util.List;

/**
 * The attendees, one row each with the user's name, role, microphone and camera.
 */
public class UserListAdapter extends CustomAdapter<BaseUser> implements CustomAdapter.LayoutView {

    private final Context context;

    public UserListAdapter(Context context, List<BaseUser> users) {
        super(users);
        this.context = context;
        // Passes itself as the adapter's LayoutView; setView below supplies the rows.
        setLayoutView(this);
    }

    @Override
    public <T> View setView(int position, View convertView, ViewGroup parent) {
        UserItemViewHolder holder;
        // A new row gets a holder built for this user and kept in the row's tag; a recycled row
        // takes its holder back from the tag and rebinds it to the user now at this position.
        if (convertView == null) {
            holder = new UserItemViewHolder(context, getItem(position), parent);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (UserItemViewHolder) convertView.getTag();
            holder.setUserAndView(getItem(position));
        }
        return convertView;
    }
}
