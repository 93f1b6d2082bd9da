/*
 * Hosts the surface for another user's screen. It starts its presenter as the view is created and
 * forwards a tap on the root view as a BaseDto with code 217 on the default EventBus.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.presenter.ShareScreenPresenterImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen another user shares (the engine draws it); a tap shows the toolbars.
 */
public class ShareScreenFragment extends BaseFragment {

    private ShareScreenPresenterImpl presenter;

    public void setPresenter(ShareScreenPresenterImpl presenter) {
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
        return inflater.inflate(R.layout.fragment_share_screen, null);
    }

    @Override
    protected void initViews(View rootView) {
        // Only taps that reach the root view post the event; a child view that handles a click
        // itself keeps the tap from getting here.
        rootView.setOnClickListener(v -> EventBus.getDefault().post(new BaseDto(217)));
    }

    @Override
    protected void initValues() {
        // setPresenter has to run before the view is created, because start is called here with no
        // null check.
        presenter.start();
    }

    @Override
    protected void initListeners() {
    }
}
