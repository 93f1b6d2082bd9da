/*
 * Shows the list of RobotPenDevice entries, one row each with name, formatted address and a
 * connection indicator. The adapter registers itself as the CustomAdapter.LayoutView, and setView
 * reuses rows through the PageItem kept in the view tag. The connection state chooses between a
 * "connected" label and a spinning connecting icon, and each row owns its own RotateAnimation.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.robotPen.RobotPenDevice;

import java.util.List;

import unnamed.AddressFormatter;

public class RobotPenAdapter extends CustomAdapter<RobotPenDevice> implements CustomAdapter.LayoutView {
    private LayoutInflater layoutInflater;

    public RobotPenAdapter(Context context, List<RobotPenDevice> objects) {
        super(objects);
        // Registers this object as the row builder with the CustomAdapter base class.
        setLayoutView(this);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public <T> View setView(int position, View convertView, ViewGroup parent) {
        PageItem pageItem;
        if (convertView != null) {
            pageItem = (PageItem) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.item_robot_pen, null);
            pageItem = new PageItem(convertView);
            convertView.setTag(pageItem);
        }
        RobotPenDevice robotPenDevice = getItem(position);
        pageItem.deviceName.setText(robotPenDevice.getName());
        pageItem.deviceAddress.setText(AddressFormatter.formatAddress(robotPenDevice.getAddress()));

        // connect states: 6 connected, 1 connecting, 0 disconnected
        if (robotPenDevice.getConnectState() == 6) {
            // Stopping the animation before hiding the icon keeps a recycled row that was
            // connecting from spinning on.
            setConnectingViewGone(pageItem);
            pageItem.connectedTextView.setVisibility(View.VISIBLE);
        } else if (robotPenDevice.getConnectState() == 1) {
            pageItem.connectedTextView.setVisibility(View.GONE);
            pageItem.connectingView.setVisibility(View.VISIBLE);
            // The animation is started again on each bind so a rebuilt row keeps spinning.
            pageItem.connectingView.startAnimation(pageItem.rotateAnimation);
        } else if (robotPenDevice.getConnectState() == 0) {
            setConnectingViewGone(pageItem);
            pageItem.connectedTextView.setVisibility(View.GONE);
        }

        // State values other than 6, 1 and 0 match no branch, so such a row keeps whatever
        // indicator a recycled view last had.
        return convertView;
    }

    /**
     * Cancels the animation, detaches it from the view and hides the icon, so no stale animation
     * stays attached to a reused row.
     */
    private void setConnectingViewGone(PageItem pageItem) {
        pageItem.rotateAnimation.cancel();
        pageItem.connectingView.clearAnimation();
        pageItem.connectingView.setVisibility(View.GONE);
    }

    class PageItem {
        TextView deviceName;
        TextView deviceAddress;
        TextView connectedTextView;
        ImageView connectingView;
        RotateAnimation rotateAnimation;

        PageItem(View itemView) {
            deviceName = itemView.findViewById(R.id.tv_device_name);
            deviceAddress = itemView.findViewById(R.id.tv_device_address);
            connectedTextView = itemView.findViewById(R.id.tv_robot_connected);
            connectingView = itemView.findViewById(R.id.iv_robot_connecting);
            // Rotates a full turn about the icon's centre, since both pivots are half of the
            // view's own width and height.
            rotateAnimation = new RotateAnimation(0f,360f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            // A repeat count of -1 is Animation.INFINITE, so with a 500 ms duration the icon turns
            // twice a second until cancelled.
            rotateAnimation.setRepeatCount(-1);
        }
    }
}
