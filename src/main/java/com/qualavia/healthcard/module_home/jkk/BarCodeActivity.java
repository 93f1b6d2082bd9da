/*
 * Shows a Code 128 barcode built from the "code" Intent extra, with a full-screen prompt dialog
 * over it at start. onCreate binds views, then initData opens the dialog, and initView sets the
 * close-on-tap listener and renders the bitmap. Tapping the root layout finishes the screen.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.google.zxing.WriterException;

import unnamed.BarcodeEncoder;

public class BarCodeActivity extends BaseActivity {
	@BindView(R.id.tv_bar_code)TextView tvBarCode;
	@BindView(R.id.layout_bar_root)LinearLayout layoutBarRoot;
	@BindView(R.id.img_code)ImageView imgCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bar_code);
		ButterKnife.bind(this);
		initData();
		initView();
	}

	public void initData() {
		showPromptDialog();
	}

	private void showPromptDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this,R.style.BarCodeDialog).create();
		// The no-title feature must be requested before show, since window features cannot change
		// once content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
		View contentView = View.inflate(this, R.layout.layout_bar_prompt, null);
		Button btnKnow = (Button) contentView.findViewById(R.id.btn_to_know);
		btnKnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The content view is set after show. Removing the decor padding and setting both sizes to
		// MATCH_PARENT makes the prompt fill the screen edge to edge.
		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setGravity(Gravity.CENTER);
		window.setContentView(contentView);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
	}
	
	public void initView() {
		layoutBarRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		try {
			// If encoding throws WriterException, the image stays empty and only the stack trace
			// is printed; the screen still opens.
			Bitmap bitmap = BarcodeEncoder.encodeCode128(getIntent().getStringExtra("code"));
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			//使用ImageView显示该一维码
			imgCode.setImageDrawable(bitmapDrawable);
			
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
