/*
 * Builds a six-slot PIN pad. The constructor inflates a layout and fills a twelve-cell grid with
 * the ten digits in shuffled order. It then binds six slot pairs, each a text view holding the
 * digit and an image view masking it, and attaches a click listener. inputCount tracks the last
 * filled slot: digit cells advance it and show the mask, and the bottom-right cell clears the last
 * slot and steps back. buildKeyboardItems must run before bindKeyboardListener, which hands its
 * list to the adapter.
 */
package com.qualavia.baselibrary.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.R;
import unnamed.KeyboardAdapter;

/**
 * 虚拟键盘
 */

public class PasswordView extends RelativeLayout {

    Context context;

    // 密码框
    private TextView[] passTextViews;
    private ImageView[] passImageViews;
    // 键盘字符
    private GridView keyboardGrid;
    private TextView cancelView;
    private ArrayList<Map<String, String>> keyboardItems;
    /**
     * Index of the last filled slot: -1 means none are filled, and 5 means all six are.
     */
    private int inputCount = -1;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.layout_pay_keyboard, null);
        keyboardGrid = (GridView) view.findViewById(R.id.virtualKeyboardView);
        cancelView = (TextView) view.findViewById(R.id.tv_kb_cancel);
        buildKeyboardItems();
        bindPasswordViews(view);
        bindKeyboardListener();
        addView(view);
    }

    /**
     * 绑定密码框
     * @param view
     */
    private void bindPasswordViews(View view) {
        // Both arrays have six entries, which fixes the PIN length; inputCount never leaves the
        // range -1 to 5.
        passTextViews = new TextView[6];
        passImageViews = new ImageView[6];
        passTextViews[0] = (TextView) view.findViewById(R.id.tv_pass1);
        passTextViews[1] = (TextView) view.findViewById(R.id.tv_pass2);
        passTextViews[2] = (TextView) view.findViewById(R.id.tv_pass3);
        passTextViews[3] = (TextView) view.findViewById(R.id.tv_pass4);
        passTextViews[4] = (TextView) view.findViewById(R.id.tv_pass5);
        passTextViews[5] = (TextView) view.findViewById(R.id.tv_pass6);
        passImageViews[0] = (ImageView) view.findViewById(R.id.img_pass1);
        passImageViews[1] = (ImageView) view.findViewById(R.id.img_pass2);
        passImageViews[2] = (ImageView) view.findViewById(R.id.img_pass3);
        passImageViews[3] = (ImageView) view.findViewById(R.id.img_pass4);
        passImageViews[4] = (ImageView) view.findViewById(R.id.img_pass5);
        passImageViews[5] = (ImageView) view.findViewById(R.id.img_pass6);
    }

    /**
     * 构建键盘
     */
    private void buildKeyboardItems() {
        keyboardItems = new ArrayList<>();
        // Arrays.asList returns a fixed-size list backed by an array, which Collections.shuffle
        // can still reorder in place.
        final List<Character> list = Arrays.asList('0', '1', '2', '3', '4', '5', '6', '7', '8', '9');
        // 混淆键盘数字
        Collections.shuffle(list);
        // Grid position p holds index p+1. Positions 0 to 8 get list[1] to list[9], position 9 is
        // blank, position 10 gets list[0] and position 11 is blank, so after a shuffle starting
        // with 7, the 7 sits in the middle of the last row.
        for (int index = 1; index < 13; index++) {
            Map<String, String> item = new HashMap<>();
            if (index < 10) {
                item.put("name", String.valueOf(list.get(index)));
            } else if (index == 10) {
                item.put("name", "");
            } else if (index == 11) {
                item.put("name", String.valueOf(list.get(0)));
            } else if (index == 12) {
                item.put("name", "");
            }
            keyboardItems.add(item);
        }
    }

    /**
     * 绑定键盘点击事件
     */
    private void bindKeyboardListener() {
        KeyboardAdapter itemAdapter = new KeyboardAdapter(context, keyboardItems);
        keyboardGrid.setAdapter(itemAdapter);
        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 8 and 10 carry digits, while position 9 is blank and ignored.
                // Once inputCount reaches 5, further digits are dropped.
                if (position < 11 && position != 9) {
                    // 密码输入
                    if (inputCount >= -1 && inputCount < 5) {
                        inputCount++;
                        // The increment comes first, so the first digit lands in slot 0. Its text
                        // is hidden and the mask image shown instead.
                        passTextViews[inputCount].setText(keyboardItems.get(position).get("name"));
                        passTextViews[inputCount].setVisibility(View.INVISIBLE);
                        passImageViews[inputCount].setVisibility(View.VISIBLE);
                    }

                } else if (position == 11) {
                    // Position 11 deletes. The guard means inputCount is at least 0, so deleting
                    // with no input does nothing; the current slot is cleared before the index
                    // steps back.
                    if (inputCount - 1 >= -1) {
                        // 密码删除
                        passTextViews[inputCount].setText("");
                        passTextViews[inputCount].setVisibility(View.VISIBLE);
                        passImageViews[inputCount].setVisibility(View.INVISIBLE);
                        inputCount--;
                    }
                }
            }
        });
    }

    /**
     * Exposes the cancel view so the host can attach its own click handling; this class sets none
     * on it.
     */
    public TextView getImgCancel() {
        return cancelView;
    }

}
