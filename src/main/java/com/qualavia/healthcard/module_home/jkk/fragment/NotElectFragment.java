/*
 * Shows the not-yet-opened screen, made up of four usage cards, the steps for opening and an open
 * button. onViewCreated builds the four items from string and drawable resources, attaches them to
 * a list and sets the step text. Each onResume checks AppState.realNameFlag, and when it is "0" it
 * notifies the host through callback with event 4096. The open button branches on the same flag:
 * it either shows a waiting message or offers to go to AuthSelectActivity.
 */
package com.qualavia.healthcard.module_home.jkk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_home.entity.ElectUseBean;
import com.qualavia.healthcard.module_personal.userinfo.AuthSelectActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.LoadingDialog2;
import unnamed.VerifiedDialog;

/**
 * 未开通
 */
public class NotElectFragment extends BaseFragment {

    @BindView(R.id.rv_elect_use)
    RecyclerView rvElectUse;
    @BindView(R.id.tv_open_prompt)
    TextView tvOpenPrompt;
    Unbinder unbinder;

    /**
     * Built anew on every onViewCreated, so recreating the view does not duplicate items.
     */
    List<ElectUseBean> useItems;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_not_electroinc, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUseItems();
        initUseRecyclerView();
        initOpenPrompt();
    }

    private void initUseItems() {
        useItems = new ArrayList<>();
        // The order of adds is the display order: title, content and icon for items one to four.
        useItems.add(new ElectUseBean(getString(R.string.electronic_useone_title),
                getString(R.string.electronic_useone_content), R.drawable.sfsb_icon));
        useItems.add(new ElectUseBean(getString(R.string.electronic_usetwo_title),
                getString(R.string.electronic_usetwo_content), R.drawable.jyykt_icon));
        useItems.add(new ElectUseBean(getString(R.string.electronic_usethree_title),
                getString(R.string.electronic_usethree_content), R.drawable.jrjs_icon));
        useItems.add(new ElectUseBean(getString(R.string.electronic_usefour_title),
                getString(R.string.electronic_usefour_content), R.drawable.dkhy_icon));
    }

    private void initUseRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvElectUse.setLayoutManager(linearLayoutManager);

        // The adapter is held only locally because the items never change after creation, so
        // nothing needs to refresh it later.
        BaseQuickAdapter adapter = new BaseQuickAdapter<ElectUseBean, BaseViewHolder>(R.layout.item_elect_use, useItems) {
            @Override
            protected void convert(BaseViewHolder helper, ElectUseBean item) {
                helper.setText(R.id.tv_use_title, item.getTitle())
                        .setText(R.id.tv_use_content, item.getContent())
                        .setImageResource(R.id.iv_use, item.getDrawableID());
            }
        };
        rvElectUse.setAdapter(adapter);
    }

    private void initOpenPrompt() {
        // Html.fromHtml renders the text in gray, and each <br/> puts the three numbered steps on
        // separate lines.
        tvOpenPrompt.setText(Html.fromHtml("<html><font color=\"#cccccc\">1、点击立即开通;<br/>2、进入实名认证界面，可通过绑定银行卡或者人脸识别、上传持证照等方式，识别身份信息;<br/>3、实名认证成功后即开通了健康卡。<font></html>"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 实名认证通过后回到此页，由宿主切换到已开通页
        if ("0".equals(AppState.realNameFlag)) {
            callback.onEventReceived(4096);
        }
    }

    @OnClick(R.id.btn_elect_open)
    public void onViewClicked() {
        // When realNameFlag is "2", only a message is shown and the confirm dialog is skipped.
        // Any other value offers the way to AuthSelectActivity.
        if (AppState.realNameFlag.equals("2")) {
            LoadingDialog2.showMessage(getActivity(), "实名审核中,请等待!");
        } else {
            // Confirming opens AuthSelectActivity; cancelling only closes the dialog.
            String tips2 = getResources().getString(R.string.electronic_open_cert);
            LoadingDialog2.showConfirmDialog(getActivity(), tips2,
                    getString(R.string.button_prompt_sure), getString(R.string.dialog_button_cancel),
                    new VerifiedDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(getActivity(), AuthSelectActivity.class);
                            startActivity(intent);
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The binding throws if unbind is called twice.
        unbinder.unbind();
    }
}
