/*
 * Builds the marking panel. onCreateView inflates the layout through the base class, then runs
 * initViews, initValues and initListeners in that order. The colour buttons act as one group by
 * hand: each click checks only itself and passes its colour to the presenter. The pencil and
 * eraser boxes report the chosen tool, and showTool lets the presenter reflect that choice back. A
 * preference flag makes the guide popup appear only the first time the panel becomes visible.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.presenter.MarkWhiteBoardPresenter;
import com.drabefen.fastmeetingcloud.view.MarkFragmentGuidePopupWindow;

/**
 * The marking tools for the white board (event 205): eight pen colours, the pencil and the eraser.
 * The first time they open, a guide explains them.
 */
public class MarkWhiteBoardFragment extends BaseFragment {

    RadioButton blackRadioButton;
    RadioButton grayRadioButton;
    RadioButton blueRadioButton;
    RadioButton blue2RadioButton;
    RadioButton greenRadioButton;
    RadioButton yellowRadioButton;
    RadioButton orangeRadioButton;
    RadioButton redRadioButton;
    CheckBox pencilCheckBox;
    CheckBox eraserCheckBox;
    Button completeButton;
    LinearLayout whiteBoardLinearLayout;
    LinearLayout colorLinearLayout;
    LinearLayout operationLinearLayout;
    LinearLayout firstColorRowLinearLayout;
    LinearLayout secondColorRowLinearLayout;

    /**
     * Must be set before any button is clicked, because the listeners call it without a null
     * check.
     */
    private MarkWhiteBoardPresenter presenter;

    public void setPresenter(MarkWhiteBoardPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflating without a parent means the XML root's layout parameters are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_mark_white_board, null);
    }

    @Override
    protected void initViews(View rootView) {
        // The panel opens with the pencil checked and no colour checked. setChecked does not fire
        // the click listener, so the presenter is not told here.
        pencilCheckBox.setChecked(true);
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListeners() {
        // The two arrays are matched by index: button i sends colors[i]. Both must keep the same
        // order and the same length, which is eight each.
        RadioButton[] colorButtons = {blackRadioButton, grayRadioButton, blueRadioButton, blue2RadioButton,
                greenRadioButton, yellowRadioButton, orangeRadioButton, redRadioButton};
        int[] colors = {Color.BLACK, Color.GRAY, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW,
                0xFFFF8800, Color.RED};
        for (int i = 0; i < colorButtons.length; i++) {
            final RadioButton button = colorButtons[i];
            final int color = colors[i];
            button.setOnClickListener(v -> {
                // This loop makes the eight buttons exclusive whatever grouping the layout gives
                // them: after a click, only the clicked one stays checked.
                for (RadioButton other : colorButtons) {
                    other.setChecked(other == button);
                }
                presenter.onColorSelected(color);
            });
        }
        // A click toggles only the box that was clicked. The two boxes end up exclusive only once
        // the presenter calls showTool.
        pencilCheckBox.setOnClickListener(v -> presenter.onToolSelected(false));
        eraserCheckBox.setOnClickListener(v -> presenter.onToolSelected(true));
        completeButton.setOnClickListener(v -> presenter.onComplete());
    }

    /** Checks the chosen tool: the eraser or the pencil. */
    public void showTool(boolean eraser) {
        // Sets both boxes so that exactly one of them is checked.
        pencilCheckBox.setChecked(!eraser);
        eraserCheckBox.setChecked(eraser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SharedPreferences preferences = getContext().getSharedPreferences("meeting_guide", Context.MODE_PRIVATE);
        // onHiddenChanged fires only on show and hide, not when the fragment is first added, so
        // the guide waits for the first time the panel is shown. The flag is written before the
        // popup opens, so the guide is never offered twice, even if the popup is closed at once.
        if (!hidden && !preferences.getBoolean("mark_guide_shown", false)) {
            preferences.edit().putBoolean("mark_guide_shown", true).apply();
            new MarkFragmentGuidePopupWindow(getContext()).showAtViewCenter(whiteBoardLinearLayout);
        }
    }
}
