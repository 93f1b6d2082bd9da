/*
 * Wraps a PassGuardEdit field in a six-dot password indicator. initView inflates the layout,
 * configures the field through PassGuardHelper and attaches a TextWatcher; it also makes taps on
 * the dot row open the field's keyboard. Each text change redraws the dots for the current length.
 * When the length reaches six, the listener receives the field's ciphertext and the PayPassword
 * callback is dismissed. setCallbacks must run before the keyboard can be hidden: the watcher
 * skips null references, but the hide action calls callback.dismiss() without a check.
 */
package com.qualavia.baselibrary.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.passguard.PassGuardEdit;
import cn.passguard.doAction;

import unnamed.R;
import unnamed.PayPassword;
import unnamed.PassGuardHelper;

public class PayPasswordView extends LinearLayout {
    /**
     * Public so callers can reach the field directly; getStringPwd and getLength also read from
     * it.
     */
    public PassGuardEdit passEdit;
    private ImageView dotImage1, dotImage2, dotImage3, dotImage4, dotImage5, dotImage6 = null;
    private LinearLayout passLayout;
    private PasswordListener listener;
    private PayPassword callback;

    public PayPasswordView(Context context) {
        super(context);
        initView(context);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_pay_password_layout, null);
        addView(view);
        passEdit = (PassGuardEdit) view.findViewById(R.id.pwdEdit_edit);
        PassGuardHelper.initPayEdit(passEdit);
        // textWatcher is a field initializer, so it is already built when the constructor body
        // calls initView.
        passEdit.addTextChangedListener(textWatcher);
        doAction action = new doAction() {

            @Override
            public void doActionFunction() {
                // The hide action dismisses the callback only when the field reports its keyboard
                // as no longer showing.
                if (!passEdit.isKeyBoardShowing()) {
                    // 键盘隐藏
                    callback.dismiss();
                }
            }
        };
        passEdit.setKeyBoardHideAction(action);
        passLayout = (LinearLayout) view.findViewById(R.id.pwdEdit_layout);
        dotImage1 = (ImageView) view.findViewById(R.id.image1);
        dotImage2 = (ImageView) view.findViewById(R.id.image2);
        dotImage3 = (ImageView) view.findViewById(R.id.image3);
        dotImage4 = (ImageView) view.findViewById(R.id.image4);
        dotImage5 = (ImageView) view.findViewById(R.id.image5);
        dotImage6 = (ImageView) view.findViewById(R.id.image6);


        passLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //控件被点击时启动密码键盘
                passEdit.StartPassGuardKeyBoard();
            }
        });

    }

    /**
     * Stores both references. Either may be null, and the watcher then skips the step that uses
     * it.
     */
    public void setCallbacks(PayPassword callback, PasswordListener listener) {
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * 获取加密串
     */
    public String getStringPwd() {
        // Returns the field's ciphertext, not the typed digits; this is the string passed to
        // onPasswordComplete.
        String AESCrypt = passEdit.getRSAAESCiphertext();
        return AESCrypt;

    }

    /**
     * 获取密码长度
     */
    public int getLength() {
        int length = passEdit.getLength();
        return length;
    }


    /**
     * 监听接口
     */
    public interface PasswordListener {
        /**
         * 6位密码输入完毕，密码回调
         */
        void onPasswordComplete(PayPassword callback, String pwd);
    }

    /**
     * 输入框监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) {
                return;
            }
            // The dot count follows the text length. A length above six matches no case in
            // updateDots and leaves the dots unchanged.
            int length = s.toString().length();
            updateDots(length);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, and only a length of exactly six triggers completion.
            // Deleting back to five and typing again fires it a second time.
            int length = s.toString().length();
            if (length == 6) {
                if (listener != null) {
                    // The listener is called before dismiss, with the ciphertext read from the
                    // field at this moment.
                    listener.onPasswordComplete(callback, getStringPwd());//回调
                }
                if (callback != null) {
                    callback.dismiss();
                }
            }
        }
    };

    /**
     * @param count  已输入的位数
     */
    private void updateDots(int count) {
        //6个点
        switch (count) {
            // Shows the first count dots and hides the rest; for example, count 3 shows dots 1 to
            // 3 and hides 4 to 6. INVISIBLE keeps each dot's layout space, so the row does not
            // shift.
            case 0:
                dotImage1.setVisibility(INVISIBLE);
                dotImage2.setVisibility(INVISIBLE);
                dotImage3.setVisibility(INVISIBLE);
                dotImage4.setVisibility(INVISIBLE);
                dotImage5.setVisibility(INVISIBLE);
                dotImage6.setVisibility(INVISIBLE);
                break;
            case 1:
                dotImage1.setVisibility(VISIBLE);
                dotImage2.setVisibility(INVISIBLE);
                dotImage3.setVisibility(INVISIBLE);
                dotImage4.setVisibility(INVISIBLE);
                dotImage5.setVisibility(INVISIBLE);
                dotImage6.setVisibility(INVISIBLE);
                break;
            case 2:
                dotImage1.setVisibility(VISIBLE);
                dotImage2.setVisibility(VISIBLE);
                dotImage3.setVisibility(INVISIBLE);
                dotImage4.setVisibility(INVISIBLE);
                dotImage5.setVisibility(INVISIBLE);
                dotImage6.setVisibility(INVISIBLE);
                break;
            case 3:
                dotImage1.setVisibility(VISIBLE);
                dotImage2.setVisibility(VISIBLE);
                dotImage3.setVisibility(VISIBLE);
                dotImage4.setVisibility(INVISIBLE);
                dotImage5.setVisibility(INVISIBLE);
                dotImage6.setVisibility(INVISIBLE);
                break;
            case 4:
                dotImage1.setVisibility(VISIBLE);
                dotImage2.setVisibility(VISIBLE);
                dotImage3.setVisibility(VISIBLE);
                dotImage4.setVisibility(VISIBLE);
                dotImage5.setVisibility(INVISIBLE);
                dotImage6.setVisibility(INVISIBLE);
                break;
            case 5:
                dotImage1.setVisibility(VISIBLE);
                dotImage2.setVisibility(VISIBLE);
                dotImage3.setVisibility(VISIBLE);
                dotImage4.setVisibility(VISIBLE);
                dotImage5.setVisibility(VISIBLE);
                dotImage6.setVisibility(INVISIBLE);
                break;
            case 6:
                dotImage1.setVisibility(VISIBLE);
                dotImage2.setVisibility(VISIBLE);
                dotImage3.setVisibility(VISIBLE);
                dotImage4.setVisibility(VISIBLE);
                dotImage5.setVisibility(VISIBLE);
                dotImage6.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 打开键盘
     */
    public void showKeyboard() {
        // Opens the same keyboard as tapping the dot row.
        passEdit.StartPassGuardKeyBoard();
    }
}
