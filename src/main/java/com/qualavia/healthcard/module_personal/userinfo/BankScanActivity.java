/*
 * Card-number entry screen started for a result. The confirm button strips spaces, rejects an
 * empty number with a toast and otherwise returns the number with RESULT_OK. The toolbar back
 * button finishes without setting a result.
 */
package com.qualavia.healthcard.module_personal.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

import unnamed.ToastUtils2;

/**
 * 银行卡识别：把识别（或输入）的卡号以ACTIVITY_TRAN_STRING返回给调用者（RESULT_OK）
 */
public class BankScanActivity extends BaseActivity {

    EditText etBankNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_scan);
        initToolbar("扫描银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etBankNumber = (EditText) findViewById(R.id.et_bank_number);
        findViewById(R.id.btn_scan_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every space, then trims any other edge whitespace, so "1234 5678"
                // becomes "12345678".
                String cardNo = etBankNumber.getText().toString().replaceAll(" ", "").trim();
                // If nothing is left after stripping, the screen stays open and nothing is
                // returned.
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils2.show(BankScanActivity.this, "银行卡号不能为空");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("ACTIVITY_TRAN_STRING", cardNo);
                // Leaving by back instead gives the caller RESULT_CANCELED with no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
