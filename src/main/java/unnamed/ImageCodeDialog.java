/*
 * Shows an image verification code loaded from the base_url string plus PictureCheckCode, a field
 * for the answer, and OK, cancel and refresh controls. The view is built in onCreate, so codeInput
 * and okButton stay null until the dialog is first shown. OK passes the trimmed input to the
 * CodeListener and then dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.R;

public class ImageCodeDialog extends Dialog {
    TextView okButton;
    EditText codeInput;
    private final Context context;
    /**
     * Called from the OK button without a null check, so a null listener makes OK throw.
     */
    CodeListener listener;

    /**
     * 图片验证码弹窗
     *
     * @param context
     * @param listener
     */
    public ImageCodeDialog(@NonNull Context context, CodeListener listener) {
        // Uses the shared mydialog_style theme.
        super(context, R.style.mydialog_style);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // 加载布局加载转化为view
        View view = LayoutInflater.from(context).inflate(R.layout
                .dialog_login_imgcheck, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_image_ckeck);
        TextView textView = (TextView) view.findViewById(R.id.tv_login_change);
        codeInput = (EditText) view.findViewById(R.id.et_image_code);
        okButton = (TextView) view.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh requests the same URL again into the same ImageView.
                ImageLoadUtil.loadImage(context, context.getString(R.string.base_url) + "PictureCheckCode", imageView);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCodeEntered(getCode());
                dismiss();
            }
        });
        // The first image is requested before setContentView, because the request only needs the
        // ImageView reference.
        ImageLoadUtil.loadImage(context, context.getString(R.string.base_url) + "PictureCheckCode", imageView);
        setContentView(view);
    }

    /**
     * Reads the field when called; calling it before onCreate has run throws because codeInput is
     * still null.
     */
    public String getCode() {
       return codeInput.getText().toString().trim();
    }

    public interface CodeListener {
        void onCodeEntered(String code);
    }

}
