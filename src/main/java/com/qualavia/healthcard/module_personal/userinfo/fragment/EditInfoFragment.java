/*
 * Fills an edit-profile form from the user info that UserStorage returns once the view exists,
 * then lets the user change fields in place. Sex is picked from a two-item dialog, area from
 * AddressDialog, and the avatar from the system image picker, whose result comes back in
 * onActivityResult under REQUEST_ALBUM. The choices only update the views; nothing in this class
 * writes them back to storage. ButterKnife wires the click handler in onCreateView, and the
 * unbinder it returns is released in onDestroyView, so clicks are handled only while a view
 * exists.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.ResultInfoEntity;

import unnamed.AddressDialog;
import unnamed.City;
import unnamed.CommonUtils;
import unnamed.OnAddressSelectedListener;
import unnamed.Province;
import unnamed.Town;
import unnamed.UserStorage;

/**
 * 编辑个人信息：姓名、性别、身份证号、地区、地址、头像，初始值取自保存的用户信息
 */
public class EditInfoFragment extends BaseFragment {

    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_ALBUM = 1;

    EditText etPersonName;
    TextView tvPersonSex;
    RelativeLayout layoutEditSex;
    EditText etPersonIdcard;
    TextView tvPersonArea;
    TextView tvPersonPhone;
    ImageView ivUserPic;
    ImageView ivPersonSex;
    EditText etPersonAddress;

    Unbinder unbinder;

    public EditInfoFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has inflated the layout, so the form views exist before they are
        // filled.
        ResultInfoEntity info = UserStorage.getResultInfo(getActivity());
        etPersonName.setText(info.getUsr_nm());
        // The stored sex is a code: "0" shows 男 and any other non-empty value shows 女; an empty or
        // null code leaves the layout's default text.
        if (!TextUtils.isEmpty(info.getUsr_sex())) {
            tvPersonSex.setText(info.getUsr_sex().equals("0") ? "男" : "女");
        }
        etPersonIdcard.setText(info.getCer_no());
        tvPersonArea.setText(info.getProv_nm() + " " + info.getCity_nm() + " " + info.getArea_nm());
        // The phone is shown masked and only when one is stored; this screen shows it in a
        // TextView and has no field for editing it.
        if (!TextUtils.isEmpty(info.getUsr_opr_mbl())) {
            tvPersonPhone.setText(CommonUtils.maskMiddle(info.getUsr_opr_mbl(), 3, 2));
        }
        etPersonAddress.setText(info.getUsr_addr());
    }

    @OnClick({R.id.layout_edit_sex, R.id.layout_info_photo, R.id.layout_edit_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_edit_sex:
                // The dialog reports the tapped row as which, an index into this array, so 0 gives
                // 男 and 1 gives 女.
                final String[] sexes = {"男", "女"};
                new AlertDialog.Builder(getActivity()).setItems(sexes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvPersonSex.setText(sexes[which]);
                    }
                }).show();
                break;
            case R.id.layout_info_photo:
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, REQUEST_ALBUM);
                break;
            case R.id.layout_edit_area:
                final AddressDialog dialog = new AddressDialog(getActivity());
                View.OnClickListener close = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                };
                // Both dialog buttons only dismiss it; the area text changes solely through the
                // selection listener below.
                dialog.setButtonListeners(close, close);
                dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(Province province, City city, Town town) {
                        // Joined with single spaces, the same format onViewCreated uses for the
                        // stored province, city and area names.
                        tvPersonArea.setText(province.name + " " + city.name + " " + town.name);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves the current
        // picture unchanged.
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            ivUserPic.setImageURI(data.getData());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, since the fragment can outlive
        // its view.
        unbinder.unbind();
    }
}
