package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The tools over the shared data, at the side of the screen: switching between the white boards
 * and shares (event 202) and, over a white board, marking it (event 205).
 */
public class WhiteBoardToolBall extends LinearLayout {

    private final View markButton;
    private boolean shareScreenIsMark = true;
    private boolean mediaShareIsMark = true;

    public WhiteBoardToolBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_white_board_tool_ball, this, true);
        findViewById(R.id.tool_switch_button).setOnClickListener(v -> EventBus.getDefault().post(new BaseDto(202)));
        markButton = findViewById(R.id.tool_mark_button);
        markButton.setOnClickListener(v -> EventBus.getDefault().post(new BaseDto(205)));
    }

    /** Over a shared screen (false) there is nothing to mark. */
    public void setShareScreenIsMark(boolean isMark) {
        shareScreenIsMark = isMark;
        updateMarkButton();
    }

    /** Over a media share (false) there is nothing to mark. */
    public void setMediaShareIsMark(boolean isMark) {
        mediaShareIsMark = isMark;
        updateMarkButton();
    }

    private void updateMarkButton() {
        markButton.setVisibility(shareScreenIsMark && mediaShareIsMark ? VISIBLE : GONE);
    }

    /** Centres the tools vertically at the right of their parent. */
    public void setVerticalCenter() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            setLayoutParams(relativeParams);
        }
    }
}
