/*
 * Collects a family member's name, ID number, phone and relation, checks them with the server
 * through SMS verification, then either adds the member or hands off to an upload screen. Pressing
 * get-code validates the form and calls registerMember, whose reply sets cardStatus and then
 * triggers sendSmsCode and the 60-second countdown. Typing a six-character code enables next,
 * which calls verifySmsCode; its reply stores token and branches on cardStatus to addFamilyMember
 * or to saving member data and starting UploadFamilyActivity. Every request runs on the io
 * scheduler, returns to the main thread and is tied to the fragment's PAUSE event.
 */
package com.qualavia.healthcard.module_personal.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseCardFragment;
import com.qualavia.healthcard.model.IDCardResultEntity;
import com.qualavia.healthcard.model.RequestMsgEntity;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.CommonUtils;
import unnamed.IdCardValidator;
import unnamed.CountdownHelper;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.VerifiedDialog;

public class FamilyAddFragment extends BaseCardFragment {
    /**
     * These views are bound by ButterKnife in onCreateView and cleared by unbind in onDestroyView,
     * so code touching them, including network callbacks and countdown ticks, must run while the
     * view exists.
     */
    @BindView(R.id.et_ties_idcard)
    EditText etTiesIdcard;
    @BindView(R.id.et_ties_phone)
    EditText etTiesPhone;
    @BindView(R.id.et_ties_yzm)
    EditText etTiesYzm;
    @BindView(R.id.btn_family_next)
    Button btnFamilyNext;
    Unbinder unbinder;
    @BindView(R.id.et_ties_name)
    EditText etTiesName;
    /**
     * Shows the chosen relation label; that text is also the key into relationTypes for usr_typ,
     * so it must stay one of tiesItems.
     */
    @BindView(R.id.tv_family_ties)
    TextView tvFamilyTies;
    @BindView(R.id.btn_get_yzm)
    Button btnGetYzm;
    /**
     * Set only when "get code" is pressed. sendSmsCode, verifySmsCode and addFamilyMember use this
     * stored value, while registerMember rereads the text field.
     */
    String phone;
    /**
     * Null until verifySmsCode gets an OK reply; then sent by addFamilyMember or saved with the
     * member record.
     */
    String token;
    /**
     * Latest relation picker, held as a field so the cancel and item listeners can dismiss it;
     * each time the picker opens it is replaced.
     */
    LoadingDialog dialog;
    /**
     * Maps each tiesItems label to the relation code sent as usr_typ; a label that is not a key
     * gives null.
     */
    HashMap<String, String> relationTypes;
    boolean codeSending = false;
    /**
     * Card status from the last OK checkFamilyMember reply. The start value "-1" matches no case
     * in verifySmsCode, so verifying before a check succeeds only stores token.
     */
    String cardStatus = "-1";

    /**
     * Picker labels in display order; the tapped index is written to tvFamilyTies, and
     * relationTypes maps them to "1" through "4" in the same order.
     */
    String[] tiesItems = new String[]{
            "父母", "夫妻", "子女", "其他"
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_add, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtils.applyInputFilters(etTiesName);
        // Filled before any click can happen, since both request builders and the upload branch
        // look labels up in relationTypes.
        initRelationTypes();
        etTiesYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString().trim();
                // Enables next only for exactly six characters after trimming: "12345" or
                // "1234567" leave it disabled, "123456" enables it, and each edit re-evaluates
                // this.
                if (!TextUtils.isEmpty(input) && input.length() == 6) {
                    btnFamilyNext.setEnabled(true);
                    btnFamilyNext.setBackground(getResources().getDrawable(R.drawable.bg_button_activate));
                } else {
                    btnFamilyNext.setEnabled(false);
                    btnFamilyNext.setBackground(getResources().getDrawable(R.drawable.bg_button_unactivate));
                }
            }
        });

        // Starts disabled because the watcher runs only on later edits, so an empty code field
        // cannot submit.
        btnFamilyNext.setEnabled(false);
        btnFamilyNext.setBackground(getResources().getDrawable(R.drawable.bg_button_unactivate));

    }

    @Override
    public void onCardRecognized(IDCardResultEntity idCardResult) {
        etTiesName.setText(idCardResult.getName());
        etTiesIdcard.setText(idCardResult.getNum());
    }

    private void initRelationTypes() {
        relationTypes = new HashMap<>();
        relationTypes.put("父母", "1");
        relationTypes.put("夫妻", "2");
        relationTypes.put("子女", "3");
        relationTypes.put("其他", "4");
    }

    /**
     * Single handler for the four bound views; get-code and next each re-validate the form and
     * stop at the first failing field with a toast.
     */
    @OnClick({R.id.btn_family_next, R.id.iv_scan_bank, R.id.btn_get_yzm, R.id.layout_family_ties})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_bank:
                // Offers two sources: camera capture, or picking any image from the gallery with
                // request code 1.
                showAuthOptionsDialog(getString(R.string.basic_edit_shot), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchCameraCapture();
                    }
                }, getString(R.string.basic_edit_album), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                    }
                });
                break;
            case R.id.layout_family_ties:
                showTiesDialog();
                break;
            case R.id.btn_get_yzm:
                // Checks run in order: non-empty name, valid ID number, non-empty phone, chosen
                // relation. The trimmed phone is stored once the ID check passes, even if the
                // phone or relation check then fails.
                if (TextUtils.isEmpty(etTiesName.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入姓名");
                    return;
                }
                if (!IdCardValidator.isValid(etTiesIdcard.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入正确的身份证号");
                    return;
                }
                phone = etTiesPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show(getActivity(), "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(tvFamilyTies.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请选择他/她与您的家庭关系");
                    return;
                }
                // Starts the chain of check, then send code, then countdown; the SMS is only sent
                // after checkFamilyMember answers OK.
                registerMember();
                break;
            case R.id.btn_family_next:
                // Next does not re-check phone or relation; it relies on the phone stored by
                // get-code, while name and ID are re-validated because they may have been edited
                // since.
                String verifyCode = etTiesYzm.getText().toString().trim();
                if (TextUtils.isEmpty(etTiesName.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入姓名");
                    return;
                }
                if (!IdCardValidator.isValid(etTiesIdcard.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入正确的身份证号");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils2.show(getActivity(), "请输入验证码");
                    return;
                }
                verifySmsCode(verifyCode);
                break;
        }
    }

    /**
     * Builds a fresh dialog from layout_dialog_ties on each call, hides its add entry, and on a
     * tap writes that label to tvFamilyTies and closes.
     */
    private void showTiesDialog() {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_ties, null);
        dialog = new LoadingDialog(getActivity(), mView, true, true);
        dialog.show();
        TextView tvAdd = mView.findViewById(R.id.tv_add);
        tvAdd.setVisibility(View.GONE);
        TextView tvCancel = mView.findViewById(R.id.tv_ties_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ListView lvTies = mView.findViewById(R.id.lv_family_ties);
        TiesAdapter adapter = new TiesAdapter(getActivity(), tiesItems);
        lvTies.setAdapter(adapter);
        lvTies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvFamilyTies.setText(tiesItems[i]);
                dialog.dismiss();
            }
        });
    }

    /**
     * Caches the two text views of one picker row so TiesAdapter.getView finds them once per
     * inflated row.
     */
    class ViewHolder {
        public TextView tvCertDefault;
        public TextView tvItemTies;
    }


    // 获取短信验证码
    private void sendSmsCode() {
        // Asks the server to text a code of message type "5" to the stored phone. A not-OK reply
        // re-enables the button and shows the server message; an OK reply starts the countdown.
        LoadingDialog2.show(getActivity());

        RequestMsgEntity msgEntity = new RequestMsgEntity();
        msgEntity.setUsr_opr_mbl(phone);
        msgEntity.setMsg_typ("5");

        ApiClient.getInstance().getService().sendSmsCode(msgEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        if (!resultEntity.isOK()) {
                            resetSmsButton();
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                            return;
                        }
                        startCountdown();
                    }

                    @Override
                    public void onRetry() {
                        // Re-sends with the phone value stored at that moment.
                        sendSmsCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    // 验证短信验证码
    private void verifySmsCode(String smsCode) {
        // Name and ID are read now, so the "2" branch saves what was in the fields when next was
        // pressed, not when the reply arrives.
        LoadingDialog2.show(getActivity());
        String name = etTiesName.getText().toString().trim();
        String idCard = etTiesIdcard.getText().toString().trim();
        RequestMsgEntity msgEntity = new RequestMsgEntity();
        msgEntity.setUsr_opr_mbl(phone);
        // Check type "5" pairs with the message type "5" used in sendSmsCode, and the phone must
        // be the same stored value the code was sent to.
        msgEntity.setChk_typ("5");
        msgEntity.setVerify_code(smsCode);

        ApiClient.getInstance().getService().verifySmsCode(msgEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        // A not-OK reply only shows the server message; token and cardStatus stay
                        // as they were.
                        if (!resultEntity.isOK()) {
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                            return;
                        }
                        // Stored before branching so addFamilyMember and the saved member record
                        // both carry it.
                        token = resultEntity.getUsr_token();
                        // Branches on the last check result: "0" asks for card activation, "1"
                        // adds the member now, "2" continues on the upload screen; "-1" or any
                        // other value does nothing more.
                        switch (cardStatus) {
                            case "0":
                                ToastUtils2.show(getActivity(), "先激活卡号");
                                break;
                            case "1":
                                addFamilyMember();
                                break;
                            case "2":
                                // Stops the countdown and restores the button before leaving,
                                // since this fragment stays in place under the started activity
                                // and can be returned to.
                                CountdownHelper.cancel();
                                resetSmsButton();
                                // Loads the stored member record, sets this member's ID, phone,
                                // name, relation code and token on it, and saves it back before
                                // starting the upload screen.
                                ResultMemberEntity memberEntity = UserStorage.getMemberInfo(getActivity());
                                memberEntity.setUsr_cer_no(idCard);  //身份证号
                                memberEntity.setUsr_opr_mbl(phone);
                                memberEntity.setUsr_opr_nm(name);   //用户姓名
                                memberEntity.setUsr_typ(relationTypes.get(tvFamilyTies.getText().toString()));   //家庭关系
                                memberEntity.setUsr_token(token);
                                UserStorage.saveMemberInfo(getActivity(), memberEntity);
                                Intent intent = new Intent(getActivity(), UploadFamilyActivity.class);
                                intent.putExtra("ACTIVITY_AUTH_TYPE", "ACTIVITY_AUTH_FAMILY");
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onRetry() {
                        verifySmsCode(smsCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    // 注册家庭成员
    private void registerMember() {
        // Sends name, phone and ID to checkFamilyMember; the phone is re-read from the field,
        // which equals the stored phone when reached from get-code. An OK reply records crd_sts
        // and chains into sendSmsCode; a not-OK reply stops with the server message.
        LoadingDialog2.show(getActivity());
        String name = etTiesName.getText().toString().trim();
        String idCard = etTiesIdcard.getText().toString().trim();
        String phone = etTiesPhone.getText().toString().trim();
        RequestRegisterEntity requestEntity = new RequestRegisterEntity();
        requestEntity.setUsr_opr_nm(name);
        requestEntity.setUsr_opr_mbl(phone);
        requestEntity.setUsr_cer_no(idCard);

        ApiClient.getInstance().getService().checkFamilyMember(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultFamilyEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResultFamilyEntity registerEntity) {
                        if (!registerEntity.isOK()) {
                            ToastUtils2.show(getActivity(), registerEntity.getReturnMsg());
                            return;
                        }
                        // Saved before the code is sent so verifySmsCode can branch on it once the
                        // user submits the code.
                        cardStatus = registerEntity.getCrd_sts();
                        sendSmsCode();
                    }

                    @Override
                    public void onRetry() {
                        // Retry repeats only the check; the SMS still follows its OK reply.
                        registerMember();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    // 添加家庭成员
    private void addFamilyMember() {
        // Sends name, ID, stored phone, token and relation code. On OK a confirm dialog appears
        // and confirming it finishes the host activity; a not-OK reply shows the server message
        // and leaves the form open for another try.
        LoadingDialog2.show(getActivity());
        String name = etTiesName.getText().toString().trim();
        String idCard = etTiesIdcard.getText().toString().trim();
        String phone = this.phone;
        RequestRegisterEntity requestEntity = new RequestRegisterEntity();
        requestEntity.setUsr_opr_nm(name);
        requestEntity.setUsr_opr_mbl(phone);
        requestEntity.setUsr_cer_no(idCard);
        requestEntity.setUsr_token(token);
        // Looked up from the label currently shown, so the code follows any relation change made
        // after verifying.
        requestEntity.setUsr_typ(relationTypes.get(tvFamilyTies.getText().toString()));

        ApiClient.getInstance().getService().addFamilyMember(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultFamilyEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResultFamilyEntity addFamilyResult) {
                        if (!addFamilyResult.isOK()) {
                            ToastUtils2.show(getActivity(), addFamilyResult.getReturnMsg());
                            return;
                        }
                        LoadingDialog2.showConfirmMessage(getActivity(), "家庭成员添加成功！", new VerifiedDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Finishes the whole host activity, not only this fragment.
                                getActivity().finish();
                            }
                        });
                    }

                    @Override
                    public void onRetry() {
                        addFamilyMember();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Restores the get-code button's idle text, active background and enabled state; called after
     * a failed send, when the countdown ends and before opening the upload screen.
     */
    private void resetSmsButton() {
        btnGetYzm.setText(getString(R.string.button_text_yzm));
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
        btnGetYzm.setEnabled(true);
        codeSending = false;
    }

    private void startCountdown() {
        btnGetYzm.setEnabled(false);
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
        codeSending = true;
        // Counts 60 steps through CountdownHelper bound to this fragment; onFinish hands back to
        // resetSmsButton.
        CountdownHelper.start(this, 60, new CountdownHelper.Callback() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(Object tick) {
                // Non-Long ticks are ignored; a Long tick t shows 59 minus t, so tick 0 reads "59
                // s" and tick 59 reads "0 s".
                if (tick instanceof Long) {
                    long remaining = 59L - (long) tick;
                    btnGetYzm.setText(remaining + " s");
                }
            }

            @Override
            public void onFinish() {
                resetSmsButton();
            }
        });
    }

    /**
     * Adapter over a String array for the relation picker; each row shows one label and recycles
     * its views through ViewHolder.
     */
    public class TiesAdapter extends BaseAdapter {
        private String[] tiesItemArr;
        private LayoutInflater inflater;                       //获得一个动态布局器对象

        public TiesAdapter(Context context, String[] contentArr) {
            tiesItemArr = contentArr;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return tiesItemArr.length;                         //长度是字符串数组的长度
        }

        @Override
        public Object getItem(int position) {
            return tiesItemArr[position];                      //根据索引返回某个文本项的值
        }

        @Override
        public long getItemId(int position) {
            return position;                                   //返回某个位置的positionID
        }

        @Override

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and tags a new row only when no recycled view is passed; otherwise reuses
            // the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_dialog_ties, null);
                holder.tvCertDefault = convertView.findViewById(R.id.tv_cert_default);
                holder.tvItemTies = convertView.findViewById(R.id.tv_item_ties);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvItemTies.setText(tiesItemArr[position]);
            // The row's default marker is hidden for every label.
            holder.tvCertDefault.setVisibility(View.GONE);
            return convertView;                                //每个项对应的动态视图
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown before unbinding, because its tick and finish callbacks write to
        // btnGetYzm, which unbind sets back to null.
        CountdownHelper.cancel();
        unbinder.unbind();
    }
}
