/*
 * Handles the final step of the upload-based recovery flow, where the user picks or shoots a photo
 * of themselves holding their ID card. onViewClicked opens the picture selector or starts the
 * upload, and onActivityResult puts the chosen image into selectedFile and the preview.
 * uploadLicense posts the file as multipart with fixed form fields. On success submitCertificate
 * sends the returned image URL with the stored user's phone, certificate number and token. A
 * successful submission reports flowStepStatus to the host through callback.
 */
package com.qualavia.healthcard.module_login.getback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.qualavia.healthcard.model.UserInfoEntity;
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

import unnamed.ApiClient;
import unnamed.AppUtils2;
import unnamed.BitmapUtils;
import unnamed.CommonUtils;
import unnamed.DeviceUtils2;
import unnamed.ErrorMessageParser;
import com.bumptech.glide.Glide;
import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import unnamed.PermissionUtils2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserStorage;

public class UploadLicenseFragment extends BaseFragment {
    @BindView(R.id.iv_czz)
    ImageView ivCzz;
    @BindView(R.id.tv_license_prompt)
    TextView tvLicensePrompt;
    @BindView(R.id.btn_upload_license)
    Button btnUploadLicense;

    /**
     * imageUri and imageFile serve only request codes 1 and 2 in onActivityResult; the upload
     * itself reads selectedFile.
     */
    private Uri imageUri;
    private File imageFile;

    Unbinder unbinder;
    private File selectedFile;
    /**
     * This is the step number reported on success. It stays -1 when the fragment is created
     * without arguments, and -1 matches no case in GetBackContentActivity.onEventReceived.
     */
    public int flowStepStatus = -1;
    LoadingDialog loadingDialog;

    /**
     * The step number travels in the arguments Bundle, so onCreate reads it back, including after
     * the system recreates the fragment.
     */
    public static UploadLicenseFragment newInstance(int flowStepStatus) {
        UploadLicenseFragment fragment = new UploadLicenseFragment();
        Bundle args = new Bundle();
        args.putInt("FLOW_STEP_STATUS", flowStepStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStepStatus = getArguments().getInt("FLOW_STEP_STATUS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_license, container, false);
        // ButterKnife.bind fills the @BindView fields and click handlers; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // imageFile is a fixed path on external storage, and its parent directories are created
        // here when absent so later saves have a folder.
        imageFile = new File(Environment.getExternalStorageDirectory() + "/ExampleVendor/HealthCard/image", "czzshot.jpg");
        if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }
        showLicenseHint();
    }

    private void showLicenseHint() {
        // Html.fromHtml renders the two font tags as a dark instruction followed by a lighter note
        // that the data is used only for identity checks.
        tvLicensePrompt.setText(Html.fromHtml("<html>" +
                "<font color=\"#555555\">拍摄您本人持证照片，请确保正面持身份证，光线充足。</font>" +
                "<font color=\"#cccccc\">(资料仅用于身份验证，示例应用确保您的信息安全)<font>" +
                "</html>"));
    }

    @OnClick({R.id.btn_upload_license, R.id.layout_select_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_pic:
                // The selector opens inside the Runnable given to
                // PermissionUtils2.runWithPermission, so it starts only when that helper runs it.
                PermissionUtils2.runWithPermission(new Runnable() {
                    @Override
                    public void run() {
                        // Selects a single image in a four-column grid with a camera tile,
                        // compressed at quality 70. 188 is the request code matched in
                        // onActivityResult.
                        PictureSelector.create(UploadLicenseFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .imageSpanCount(4)
                                .isCamera(true)
                                .compress(true)
                                .cropCompressQuality(70)
                                .forResult(188);
                    }
                });
                break;
            case R.id.btn_upload_license:
                uploadLicense();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int orientation;
        switch (requestCode) {
            // Codes 1 and 2 both decode the image, overwrite imageFile with it, and preview a copy
            // compressed at 80 and rotated by the degrees CommonUtils.getRotationDegree reads.
            // Code 1 takes the image from the returned Uri and code 2 from imageFile itself.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    imageUri = data.getData();
                    String selectedPath = CommonUtils.getPathFromUri(getActivity(), imageUri);
                    // 角度
                    orientation = CommonUtils.getRotationDegree(selectedPath);
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        CommonUtils.saveBitmap(imageFile, bitmap);
                        ivCzz.setImageBitmap(CommonUtils.rotateBitmap(BitmapUtils.compress(bitmap, 80), orientation));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getMessage());
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    imageUri = Uri.fromFile(imageFile);
                    // 角度
                    orientation = CommonUtils.getRotationDegree(imageFile.getAbsolutePath());
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                        CommonUtils.saveBitmap(imageFile, bitmap);
                        ivCzz.setImageBitmap(CommonUtils.rotateBitmap(BitmapUtils.compress(bitmap, 80), orientation));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils2.show(getActivity(), e.getMessage());
                    }
                }
                break;
            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 已压缩则取压缩路径，否则取原图路径
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    String path;
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }
                    // With maxSelectNum(1) the loop sees one item, and selectedFile ends up as the
                    // last item's file, compressed path preferred. Glide loads that same path into
                    // the preview, so the preview matches what will be uploaded.
                    selectedFile = new File(path);
                    Glide.with(this).load(path).into(ivCzz);
                }
                break;
        }
    }

    /**
     * Turns each file into a multipart part under the form name "file", with the file's own name
     * as filename. An empty list yields an empty list of parts.
     */
    public static List<MultipartBody.Part> buildImageParts(List<File> imageFiles) {
        List<MultipartBody.Part> parts = new ArrayList<>(imageFiles.size());
        for (File imageFile : imageFiles) {
            // 未判断文件类型，统一按 image/png 上传
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), imageFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                    imageFile.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    private void uploadLicense() {
        // Comparing constant states tells whether the preview still shows the czz_icon
        // placeholder, meaning no image was picked. The selectedFile check below catches a preview
        // set by codes 1 or 2, which never assign selectedFile.
        if (ivCzz.getDrawable().getCurrent().getConstantState() ==
                getResources().getDrawable(R.drawable.czz_icon).getConstantState()) {
            ToastUtils2.show(getActivity(), "请先选择图片");
            return;
        }
        if (selectedFile == null) {
            ToastUtils2.show(getActivity(), "请先选择图片");
            return;
        }
        // The loading dialog shown here is dismissed in onError or onComplete.
        LoadingDialog2.show(getActivity());
        List<File> files = new ArrayList<>();
        files.add(selectedFile);
        // Every text field goes out as a text/plain multipart part. codetype and imgExtTag are
        // fixed values, while the device ID, IP address and version name are read at call time.
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody codetype = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody imgExtTag = RequestBody.create(MediaType.parse("text/plain"), "SELF_C");
        params.put("codetype", codetype);
        params.put("imgExtTag", imgExtTag);
        params.put("plat", RequestBody.create(MediaType.parse("text/plain"), "Android_MBL"));
        params.put("channel", RequestBody.create(MediaType.parse("text/plain"), "APP"));
        params.put("contentTyp", RequestBody.create(MediaType.parse("text/plain"), "text/html"));
        params.put("deviceID", RequestBody.create(MediaType.parse("text/plain"), DeviceUtils2.getDeviceId()));
        params.put("opSys", RequestBody.create(MediaType.parse("text/plain"), "ANDROID"));
        params.put("ipAddress", RequestBody.create(MediaType.parse("text/plain"), DeviceUtils2.getIpAddress()));
        params.put("clientVer", RequestBody.create(MediaType.parse("text/plain"), AppUtils2.getVersionName()));
        params.put("characterSet", RequestBody.create(MediaType.parse("text/plain"), "utf-8"));
        // Work runs on the io scheduler and results arrive on the main thread.
        // bindUntilEvent(PAUSE) ends the stream when the fragment pauses, which completes it and
        // so dismisses the dialog without delivering a result.
        ApiClient.getInstance().getService().uploadImages(params, buildImageParts(files)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Observer delivers Object, so the service's response is cast to
                        // ResultEntity here.
                        handleResult((ResultEntity) o);
                    }

                    public void handleResult(ResultEntity resultEntity) {
                        // Only an OK result goes on to the second request. Otherwise the server's
                        // return message is shown and the flow stays on this step.
                        if (resultEntity.isOK()) {
                            submitCertificate(resultEntity.getImgurl());
                        } else {
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                        }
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
                    public void onSubscribe(Disposable subscription) {}
                });
    }

    private void submitCertificate(String imgurl) {
        LoadingDialog2.show(getActivity());
        // The submission combines the image URL from the upload response with the phone,
        // certificate number and token of the user held in UserStorage.
        RequestRegisterEntity entity = new RequestRegisterEntity();
        UserInfoEntity userInfo = UserStorage.getUserInfo(getActivity());
        entity.setUsr_opr_mbl(userInfo.getPhone());
        entity.setCer_no(userInfo.getCertNo());
        entity.setCer_img_path(imgurl);
        entity.setUsr_token(userInfo.getToken());
        ApiClient.getInstance().getService().submitLicense(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE)).subscribe(new Observer() {
            @Override
            public void onNext(Object o) {
                handleResult((ResultEntity) o);
            }

            public void handleResult(ResultEntity resultEntity) {
                if (resultEntity.isOK()) {
                    // Reports this step as finished to the host; in GetBackContentActivity status
                    // 3 replaces the steps with the audit-pending page.
                    callback.onEventReceived(flowStepStatus);
                } else {
                    ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                }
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
            public void onSubscribe(Disposable subscription) {}
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the binding throws if unbind runs twice.
        unbinder.unbind();
    }
}
