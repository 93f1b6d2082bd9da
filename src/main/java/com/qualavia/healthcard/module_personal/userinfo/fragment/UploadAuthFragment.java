/*
 * Lets the user pick a photo of themselves holding their ID, uploads it, then submits it for
 * real-name verification. Tapping the photo area runs the picture selector through
 * PermissionUtils2.runWithPermission. Its result, request 188, is stored in selectedFile and
 * previewed in ivCzz. The upload button checks that a picture was chosen and sends selectedFile
 * with fixed text fields as a multipart request; an OK reply leads to submitRegister with the
 * returned image URL. A successful submission sets AppState.realNameFlag to "2" and passes
 * flowStep, read from the arguments set by newInstance, to callback.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.AppUtils2;
import unnamed.BaseResultObserver;
import io.reactivex.disposables.Disposable;
import unnamed.DeviceUtils2;
import unnamed.ErrorMessageParser;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import unnamed.PermissionUtils2;
import okhttp3.RequestBody;
import unnamed.ToastUtils2;
import unnamed.CommonUtils;

public class UploadAuthFragment extends BaseFragment {
    @BindView(R.id.btn_upload_license)
    Button btnUploadLicense;
    @BindView(R.id.tv_license_prompt)
    TextView tvLicensePrompt;
    @BindView(R.id.iv_czz)
    ImageView ivCzz;

    Unbinder unbinder;
    /**
     * Set only by the picker result for request 188 and required by uploadLicense; it is the
     * single file sent in the upload.
     */
    private File selectedFile;
    LoadingDialog progressDialog;

    private File photoFile;     // 证件照文件
    private Uri imageUri;       // 证件照URI
    /**
     * Stays -1 when the fragment has no arguments; after a successful submission it is passed to
     * callback.onEventReceived unchanged.
     */
    public int flowStep = -1;

    /**
     * Stores flowStep in the arguments bundle rather than a field, so onCreate can read it back
     * when the system re-creates the fragment.
     */
    public static UploadAuthFragment newInstance(int flowStep) {
        UploadAuthFragment uploadLicenseFragment = new UploadAuthFragment();
        Bundle args = new Bundle();
        args.putInt("FLOW_STEP_STATUS", flowStep);
        uploadLicenseFragment.setArguments(args);
        return uploadLicenseFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a non-null bundle without it yields 0,
            // not -1.
            flowStep = getArguments().getInt("FLOW_STEP_STATUS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_license, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化
        photoFile = new File(Environment.getExternalStorageDirectory() + "/AppVendor/HealthCard/image", "czzshot.jpg");
        // Creates the directory chain for photoFile; the file itself is written later by the
        // result cases 1 and 2 through CommonUtils.saveBitmap.
        if (!photoFile.getParentFile().exists()) photoFile.getParentFile().mkdirs();

        // 显示提示说明
        showPrompt();
    }

    /**
     * 提示说明
     */
    private void showPrompt() {
        tvLicensePrompt.setText(Html.fromHtml("<html>" +
                "<font color=\"#555555\">拍摄您本人持证照片，请确保正面持身份证，光线充足。</font>" +
                "<font color=\"#cccccc\">(资料仅用于身份验证，示例平台确保您的信息安全)<font>" +
                "</html>"));
    }

    /**
     * Both ids route here, and the switch picks the action by view id.
     */
    @OnClick({R.id.btn_upload_license, R.id.layout_select_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upload_license:
                // 上传实名信息
                uploadLicense();
                break;
            case R.id.layout_select_pic:
                // The picker opens only from inside the Runnable given to
                // PermissionUtils2.runWithPermission.
                PermissionUtils2.runWithPermission(new Runnable() {
                    @Override
                    public void run() {
                        // Request code 188 must match the case in onActivityResult that reads the
                        // selection; maxSelectNum(1) limits that result to one image.
                        PictureSelector.create(UploadAuthFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)// 最大图片选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .isCamera(true)// 是否显示拍照按钮
                                .compress(true)// 是否压缩
                                .cropCompressQuality(70)// 裁剪压缩质量
                                .forResult(188);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 188:
                // 图片选择结果
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                // For each selected item the compressed copy is used when the picker produced one.
                // Each pass overwrites selectedFile, so the last item wins; with maxSelectNum(1)
                // there is only one.
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    String path;
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    selectedFile = new File(path);
                    // 显示上传的图片
                    Glide.with(this).load(path).into(ivCzz);
                }
                break;
            // 选择本地图片
            case 1:
                // Cases 1 to 3 never set selectedFile, so an image shown only through them still
                // fails the selectedFile check in uploadLicense.
                if (resultCode == Activity.RESULT_OK) {
                    imageUri = intent.getData();
                    // The resolved path is used only to find the rotation; the bitmap itself is
                    // read from the URI.
                    String imgPath = CommonUtils.getPathFromUri(getActivity(), imageUri);
                    int rotateDegree = CommonUtils.getRotationDegree(imgPath);
                    try {
                        // 保存bitmap到本地文件
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        // photoFile receives the unrotated bitmap, and only the copy shown in
                        // ivCzz is turned by rotateDegree.
                        CommonUtils.saveBitmap(photoFile, bitmap);

                        // 旋转后显示图片
                        ivCzz.setImageBitmap(CommonUtils.rotateBitmap(bitmap, rotateDegree));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getMessage());
                    }
                }
                progressDialog.dismiss();
                break;

            // 拍照
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Both branches point at photoFile. API 24 and later read it through the
                    // FileProvider authority, earlier versions through a plain file URI, and the
                    // rotation is read from the file path either way.
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageUri = FileProvider.getUriForFile(getActivity(), "com.qualavia.healthcard.fileprovider", photoFile);
                    } else {
                        imageUri = Uri.fromFile(photoFile);
                    }
                    int rotateDegree = CommonUtils.getRotationDegree(photoFile.getAbsolutePath());
                    try {
                        // 保存bitmap到本地文件
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        CommonUtils.saveBitmap(photoFile, bitmap);

                        // 旋转后显示图片
                        ivCzz.setImageBitmap(CommonUtils.rotateBitmap(bitmap, rotateDegree));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getMessage());
                    }
                }
                progressDialog.dismiss();
                break;

            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // 读取本地文件并显示
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(photoFile));
                        ivCzz.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getMessage());
                    }
                }
                progressDialog.dismiss();
                break;
        }
    }

    /**
     * 构建图片的参数buildImageParts
     */
    public static List<MultipartBody.Part> buildImageParts(List<File> files) {
        // Each file becomes one part under the form field "file", with its own name and an
        // image/png type whatever its extension; an empty list gives an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 上传手持证件照片
     */
    private void uploadLicense() {
        // Drawables loaded from the same resource share one ConstantState, so reference equality
        // shows that ivCzz still holds the czz_icon placeholder. getCurrent looks inside container
        // drawables to the one being drawn.
        Drawable.ConstantState targetState = ivCzz.getDrawable().getCurrent().getConstantState();
        Drawable.ConstantState currentState = getResources().getDrawable(R.drawable.czz_icon).getConstantState();
        if (targetState == currentState) {
            ToastUtils2.show(getActivity(), "请先选择图片");
            return;
        }
        if (selectedFile == null) {
            ToastUtils2.show(getActivity(), "请先选择图片");
            return;
        }
        // From here the dialog is closed by onError or onComplete of the upload observer.
        LoadingDialog2.show(getActivity());

        ArrayList<File> files = new ArrayList<>();
        files.add(selectedFile);
        Map<String, RequestBody> params = new HashMap<>();
        // Fixed text fields sent with the image, each a text/plain part keyed by its map entry
        // name.
        RequestBody codetype = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody imgExtTag = RequestBody.create(MediaType.parse("text/plain"), "SELF_C");
        params.put("codetype", codetype);
        params.put("imgExtTag", imgExtTag);
        // 图片拼接公共参数
        params.put("plat", RequestBody.create(MediaType.parse("text/plain"), "Android_MBL"));
        params.put("channel", RequestBody.create(MediaType.parse("text/plain"), "APP"));
        params.put("contentTyp", RequestBody.create(MediaType.parse("text/plain"), "text/html"));
        params.put("deviceID", RequestBody.create(MediaType.parse("text/plain"), DeviceUtils2.getDeviceId()));
        params.put("opSys", RequestBody.create(MediaType.parse("text/plain"), "ANDROID"));
        params.put("ipAddress", RequestBody.create(MediaType.parse("text/plain"), DeviceUtils2.getIpAddress()));
        params.put("clientVer", RequestBody.create(MediaType.parse("text/plain"), AppUtils2.getVersionName()));
        params.put("characterSet", RequestBody.create(MediaType.parse("text/plain"), "utf-8"));
        // The stream ends at the fragment's PAUSE event, so a reply arriving after the user leaves
        // the screen is not delivered.
        ApiClient.getInstance().getService()
                .uploadImages(params, buildImageParts(files))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        Log.i("devuser", "onNextOperation: " + resultEntity.getReturnCode());
                        // Only an OK reply reaches submitRegister, carrying the server's image
                        // URL; a rejected upload just shows the server message.
                        if (resultEntity.isOK()) {
                            // 上传图片成功
                            submitRegister(resultEntity.getImgurl());
                        } else {
                            // 上传图片失败
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry re-runs the whole method, including both image checks and a
                        // freshly built multipart body.
                        uploadLicense();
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

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 提交实名信息
     */
    private void submitRegister(final String imgUrl) {
        // The second step, reached only after an accepted upload; the request carries just the
        // uploaded image path.
        LoadingDialog2.show(getActivity());
        RequestRegisterEntity requestRegisterEntity = new RequestRegisterEntity();
        requestRegisterEntity.setCer_img_path(imgUrl);
        ApiClient.getInstance().getService()
                .registerCertificate(requestRegisterEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        if (!resultEntity.isOK()) {
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                        } else {
                            // Marks the user as under review; PersonInfoFragment.onResume shows
                            // this value as 审核中 and disables its auth row.
                            AppState.realNameFlag = "2";
                            callback.onEventReceived(flowStep);
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retries with the same imgUrl, so the image is not uploaded a second
                        // time.
                        submitRegister(imgUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the three bound views and the @OnClick listeners that ButterKnife attached in
        // onCreateView.
        unbinder.unbind();
    }
}
