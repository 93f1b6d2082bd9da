/*
 * Lets the user pick or photograph a picture of a family member holding an ID, previews it, and
 * uploads it in two chained requests. Tapping the picture area opens a single-image gallery picker
 * with camera and compression. The result stores the chosen file in compressedFile and shows it in
 * ivCzz. Tapping upload checks that a picture was chosen and posts it as multipart with fixed
 * client text fields. On success it passes the returned image URL to submitCertificate, which
 * sends it with the stored member's details. A successful answer reports stepStatus to the host.
 * Both requests are disposed when the fragment pauses.
 */
package com.qualavia.healthcard.module_personal.family;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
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
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import unnamed.AppUtils2;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.CommonUtils;
import unnamed.DeviceUtils2;
import unnamed.ErrorMessageParser;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import unnamed.PermissionUtils2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class UploadFamilyFragment extends BaseFragment {

  Unbinder unbinder;
  @BindView(R.id.btn_upload_license)
  Button btnUploadLicense;
  @BindView(R.id.tv_license_prompt)
  TextView tvLicensePrompt;

  @BindView(R.id.iv_czz)
  ImageView ivCzz;

  LoadingDialog progressDialog;

  /**
   * imageUri and photoFile serve request codes 1, 2 and 3. compressedFile is the only file
   * uploadLicense sends.
   */
  private Uri imageUri;
  private File photoFile;
  private File compressedFile;

  /**
   * Stays -1 until onCreate reads the argument that newInstance stores. It is the event sent to
   * the host when submission succeeds.
   */
  public int stepStatus = -1;


  public static UploadFamilyFragment newInstance(int stepStatus) {
    UploadFamilyFragment f = new UploadFamilyFragment();
    Bundle args = new Bundle();
    args.putInt("FLOW_STEP_STATUS", stepStatus);
    f.setArguments(args);
    return f;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(getArguments() != null){
      stepStatus = getArguments().getInt("FLOW_STEP_STATUS");

    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_upload_license, container, false);
    // Kept so onDestroyView can release the bindings and listeners attached here.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fixed capture path under external storage. Its directory chain is created before anything
    // writes the file.
    photoFile = new File(Environment.getExternalStorageDirectory() + "/SampleCo/HealthCard", "czzshot.jpg");
    if (!photoFile.getParentFile().exists()) {
      photoFile.getParentFile().mkdirs();
    }
    showLicensePrompt();
  }


  private void showLicensePrompt() {
    // Renders the instruction in a darker colour and the privacy note in a lighter one, using HTML
    // font tags.
    tvLicensePrompt.setText(Html.fromHtml(
        "<html>" +
            "<font color=\"#555555\">拍摄您家人持证照片，请确保正面持身份证，光线充足。" +
            "</font><font color=\"#cccccc\">" +
            "(资料仅用于身份验证，安康卡确保您的信息安全)"
            +"<font>" +
            "</html>"
    ));
  }


  @OnClick({R.id.btn_upload_license, R.id.layout_select_pic})
  public void onViewClicked(View view) {//点击事件
    switch (view.getId()) {
      case R.id.btn_upload_license:
        uploadLicense();
        break;
      case R.id.layout_select_pic:
        PermissionUtils2.runWithPermission(new Runnable() {
          @Override
          public void run() {
            // The request code 188 here must match the case 188 branch of onActivityResult.
            // maxSelectNum(1) limits the selection to one image.
            PictureSelector.create(UploadFamilyFragment.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(true)
                .compress(true)// 是否压缩 true or false
                .cropCompressQuality(70)// 压缩后的图片大小
                .forResult(188);//结果回调onActivityResult code
          }
        });
        break;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 188:
        // Each item prefers its compressed path when compression ran and falls back to the
        // original path otherwise. If several items came back, compressedFile ends as the last
        // one's file.
        List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
        for (int i = 0; i < selectMedia.size(); i++) {
          LocalMedia media = selectMedia.get(i);
          String path;
          if (media.isCompressed()) {//压缩之后的图片
            path = media.getCompressPath();
          } else {// 原图路径
            path = media.getPath();
          }
          compressedFile = new File(path);
          Log.i("jsmith", "onActivityResult: " + compressedFile.length());
          Glide.with(this).load(path).into(ivCzz);
        }
        break;
      // Reloads photoFile from disk into the preview. Cases 3, 1 and 2 change only the preview,
      // not compressedFile.
      case 3:
        if (resultCode == Activity.RESULT_OK) {
          try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(photoFile));
            ivCzz.setImageBitmap(bitmap);
          } catch (IOException e) {
            e.printStackTrace();
            ToastUtils2.show(getActivity(), e.getMessage());
          }
        }
        progressDialog.dismiss();
        break;


      case 1://读取图片请求
        if (resultCode == Activity.RESULT_OK) {
          imageUri = data.getData();
          String imagePath = CommonUtils.getPathFromUri(getActivity(), imageUri);
          int rotationDegree;
          // The rotation is read from the file's path before decoding, because the decoded bitmap
          // does not carry the orientation.
          rotationDegree = CommonUtils.getRotationDegree(imagePath);//获取旋转角度，并且旋转图片
          try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
            // The unrotated bitmap is saved before rotating, so photoFile keeps the source
            // orientation while the preview shows the rotated copy.
            CommonUtils.saveBitmap(photoFile, bitmap);//将bitmap保存
            Bitmap rotateBitmap = CommonUtils.rotateBitmap(bitmap, rotationDegree);//旋转
            ivCzz.setImageBitmap(rotateBitmap);
          } catch (IOException e) {
            e.printStackTrace();
            ToastUtils2.show(getActivity(), e.getMessage());
          }
        }
        progressDialog.dismiss();
        break;

      case 2://拍照
        if (resultCode == Activity.RESULT_OK) {
          // On API 24 and above the capture file is read through the FileProvider authority. Older
          // versions use a plain file URI.
          if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getActivity(), "com.qualavia.healthcard.fileprovider", photoFile);
          } else {
            imageUri = Uri.fromFile(photoFile);
          }
          String imagePath = photoFile.getAbsolutePath();
          int rotationDegree = CommonUtils.getRotationDegree(imagePath);//获取旋转角度，并且旋转图片
          try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
            CommonUtils.saveBitmap(photoFile, bitmap);//将bitmap保存
            Bitmap rotateBitmap = CommonUtils.rotateBitmap(bitmap, rotationDegree);//旋转
            ivCzz.setImageBitmap(rotateBitmap);
          } catch (IOException e) {
            e.printStackTrace();
            ToastUtils2.show(getActivity(), e.getMessage());
          }
        }
        progressDialog.dismiss();
        break;

      default:
        break;
    }
  }

  /**
   * Wraps each file as a form part named "file", using its own file name and an image/png content
   * type. Parts keep the input order, and an empty list yields an empty list.
   */
  public static List<MultipartBody.Part> buildImageParts(List<File> imageFiles) {
    List<MultipartBody.Part> parts = new ArrayList<>(imageFiles.size());
    for (File file : imageFiles) {
      RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
      MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
      parts.add(part);
    }
    return parts;
  }


  private void uploadLicense() {
    // The preview still holds the placeholder drawable when its constant state equals czz_icon's,
    // so nothing has been picked yet.
    if ((ivCzz.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.czz_icon).getConstantState())) {
      ToastUtils2.show(getActivity(), "请先选择图片");//检查图片
      return;
    }
    if (compressedFile == null) {
      ToastUtils2.show(getActivity(), "请先选择图片");//检查file是否为空
      return;
    }
    // Each request dismisses this dialog in its onError and onComplete.
    LoadingDialog2.show(getActivity());
    List<File> imgs = new ArrayList<>();
    imgs.add(compressedFile);


    // Each text field is sent as its own text/plain part, keyed by form field name.
    Map<String, RequestBody> textParamMap = new HashMap<>();
    RequestBody codetype = RequestBody.create(MediaType.parse("text/plain"), "1");
    RequestBody imgExtTag = RequestBody.create(MediaType.parse("text/plain"), "SELF_C");//本人

    textParamMap.put("codetype", codetype);
    textParamMap.put("imgExtTag", imgExtTag);

    textParamMap.put("plat", RequestBody.create(MediaType.parse("text/plain"), "Android_MBL"));
    textParamMap.put("channel", RequestBody.create(MediaType.parse("text/plain"), "APP"));
    textParamMap.put("contentTyp", RequestBody.create(MediaType.parse("text/plain"), "text/html"));
    textParamMap.put("deviceID", RequestBody.create(MediaType.parse("text/plain"), DeviceUtils2.getDeviceId()));
    textParamMap.put("opSys", RequestBody.create(MediaType.parse("text/plain"), "ANDROID"));
    textParamMap.put("ipAddress", RequestBody.create(MediaType.parse("text/plain"), DeviceUtils2.getIpAddress()));
    textParamMap.put("clientVer", RequestBody.create(MediaType.parse("text/plain"), AppUtils2.getVersionName()));
    textParamMap.put("characterSet", RequestBody.create(MediaType.parse("text/plain"), "utf-8"));


    // The upload runs on the IO scheduler with results on the main thread, and
    // bindUntilEvent(PAUSE) disposes the chain if the fragment pauses first. A successful result
    // with isOK starts the second request with the returned image URL.
    ApiClient.getInstance().getService().uploadImages(textParamMap, buildImageParts(imgs))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.PAUSE))
        .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
          @Override
          public void onSuccess(ResultEntity resultBean) {
            if (resultBean.isOK()) {
              String certifyUrl = resultBean.getImgurl();
              submitCertificate(certifyUrl);
            } else {
              ToastUtils2.show(getActivity(), resultBean.getReturnMsg());
            }
          }
          @Override
          public void onRetry() {
            // Retry re-runs the whole upload, including both picture checks and the loading
            // dialog.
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
   * 第二步：提交认证
   *
   * @param imgPath 图片地址
   */
  private void submitCertificate(final String imgPath) {
    RequestRegisterEntity request = new RequestRegisterEntity();
    // The request carries the stored member's identity and token plus the URL of the image that
    // was just uploaded.
    ResultMemberEntity loginBean = UserStorage.getMemberInfo(getActivity());
    request.setUsr_opr_nm(loginBean.getUsr_opr_nm());
    request.setUsr_opr_mbl(loginBean.getUsr_opr_mbl());
    request.setUsr_cer_no(loginBean.getUsr_cer_no());
    request.setUsr_token(loginBean.getUsr_token());
    request.setUsr_typ(loginBean.getUsr_typ());
    request.setCer_img_path(imgPath);
    ApiClient.getInstance().getService().submitFamilyCert(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.PAUSE))
        .subscribe(new BaseResultObserver<ResultFamilyEntity>(getActivity()) {
          @Override
          public void onSuccess(ResultFamilyEntity certifyResultBean) {
            if (certifyResultBean.isOK()) {
              // For the license step the host created this fragment with status 1, so
              // UploadFamilyActivity moves on to the audit step.
              callback.onEventReceived(stepStatus);//成功时执行后续流程

            } else {
              ToastUtils2.show(getActivity(), certifyResultBean.getReturnMsg());
            }
          }
          @Override
          public void onRetry() {
            // Retry reuses the URL already returned, so the image is not uploaded again.
            submitCertificate(imgPath);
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


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the view fields and click listeners bound in onCreateView.
    unbinder.unbind();
  }
}
