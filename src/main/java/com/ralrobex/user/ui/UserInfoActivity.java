/*
 * Profile editing screen that fills the nickname, gender, birthday, region and avatar from the
 * held user profile and saves changes through the presenter. Gender, birthday and region come from
 * pick dialogs, and the avatar comes from the camera or the album. The submit button is enabled
 * only while all four text fields are non-empty. A new avatar goes from camera or album through a
 * crop into tempHeadFile; on submit it is uploaded first, and the text fields are saved from
 * onHeadUploaded. Without a new avatar the text fields are saved at once. When the save succeeds,
 * the returned profile replaces the held one, the temp file is deleted and the screen closes.
 */
package com.ralrobex.user.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.SelectDialog;
import com.ralrobex.user.R;
import com.ralrobex.user.ui.widget.CityPackerDialog;
import com.ralrobex.user.ui.widget.DatePackerDialog;
import com.ralrobex.beltevio_api.bean.UserBean;

import app.lib.common.util.ApkInstaller;
import app.core.base.util.PhotoPicker;
import app.core2.util.ToastUtil;
import app.image.ImageLoader;
import app.core.user.UserInfoHolder;
import app.core.user.contract.UserInfoContract;
import user.login.NicknameFilter;
import app.core.user.presenter.UserInfoPresenterImpl;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

@Route(path = "/user/user_info")
public class UserInfoActivity extends BaseActivity implements UserInfoContract.UserInfoView, CityPackerDialog.SelectCityCompleteListener, DatePackerDialog.SelectDateCompleteListener, SelectDialog.ItemClickListener {

    public UserInfoContract.UserInfoPresenter presenter;

    /**
     * Request codes that route onActivityResult. As final int fields set to constants they are
     * compile-time constants, which lets them serve as switch case labels.
     */
    public final int pickRequestCode = 1;
    public final int cameraRequestCode = 2;
    public final int cropRequestCode = 3;
    /**
     * Camera permission request code, matched in onRequestPermissionsResult.
     */
    public final int permissionRequestCode = 300;

    /**
     * Set only when a crop returns OK. It decides whether submit uploads the avatar before saving
     * the text fields.
     */
    public boolean hasCroppedHead;
    /**
     * 裁剪并保存完成的文件
     */
    public File tempHeadFile;
    public TextView genderText;
    public ImageView headImage;
    public TextView birthdayText;
    public TextView areaText;
    public EditText nicknameEdit;
    public TextView completeView;
    /**
     * Rebuilt on each gender tap and read back by index when an option is chosen.
     */
    public List<String> genderOptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public String getPath() {
        return "profile";
    }

    @Override
    public List initPresenter() {
        presenter = new UserInfoPresenterImpl();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setText(getString(R.string.edit_user_info));
        genderText = (TextView) findViewById(R.id.tv_gender);
        headImage = (ImageView) findViewById(R.id.iv_head);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        areaText = (TextView) findViewById(R.id.tv_area);
        nicknameEdit = (EditText) findViewById(R.id.et_nick);
        completeView = (TextView) findViewById(R.id.tv_complete);
        // 完成
        completeView.setOnClickListener(this::onSubmitClick);
        // 头像
        headImage.setOnClickListener(this::onHeadClick);
        // 性别
        findViewById(R.id.cl_gender).setOnClickListener(this::onGenderClick);
        // 生日
        findViewById(R.id.cl_birthday).setOnClickListener(this::onBirthdayClick);
        // 地区
        findViewById(R.id.cl_area).setOnClickListener(this::onAreaClick);
        // 昵称
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });
        fillUserInfo();
    }

    private void onAreaClick(View view) {
        CityPackerDialog.create().show(getSupportFragmentManager(), "city");
    }

    private void onBirthdayClick(View view) {
        DatePackerDialog.create().show(getSupportFragmentManager(), "birthday");
    }

    private void onSubmitClick(View view) {
        // The enabled button only guarantees a non-empty name, so a one-character name still
        // reaches this check. Text shorter than two chars becomes empty here and is rejected with
        // the nickname rule toast.
        String nickName = nicknameEdit.getText().length() < 2 ? "" : nicknameEdit.getText().toString();
        if (nickName.length() < 2) {
            ToastUtil.show(getString(R.string.nickname_rule));
            return;
        }

        // With a cropped avatar only the upload runs now. The text fields are read and saved later
        // in onHeadUploaded, with the last argument "1" instead of "0".
        if (hasCroppedHead) {
            presenter.uploadHead(tempHeadFile);
        } else {
            // Gender maps to "1" when the label equals the man string and to "2" for anything
            // else.
            presenter.updateUserInfo(
                    nicknameEdit.getText().toString(),
                    getString(R.string.man).equals(genderText.getText().toString()) ? "1" : "2",
                    birthdayText.getText().toString(),
                    areaText.getText().toString(),
                    "0"

            );
        }
    }

    private void onGenderClick(View view) {
        genderOptions = Arrays.asList(getString(R.string.man), getString(R.string.woman));
        SelectDialog.create(genderOptions).show(getSupportFragmentManager(), "gender");
    }

    private void onHeadClick(View view) {
        SelectDialog.create(Arrays.asList(getString(R.string.take_photo), getString(R.string.choose_album))).show(getSupportFragmentManager(), "photo");
    }

    private void fillUserInfo() {
        nicknameEdit.setText(UserInfoHolder.get().nickname);
        // A sex of "0" leaves the gender label empty, which keeps submit disabled until a gender
        // is picked. "1" shows man and any other value shows woman.
        if (!"0".equals(UserInfoHolder.get().sex)) {
            genderText.setText(getString("1".equals(UserInfoHolder.get().sex) ? R.string.man : R.string.woman));
        }
        birthdayText.setText(UserInfoHolder.get().birthday);
        areaText.setText(UserInfoHolder.get().region);

        // Needed here because the watcher only follows the nickname, which was set before the
        // other fields were filled.
        updateSubmitEnabled();

        ImageLoader.withActivity(this)
                .load(UserInfoHolder.get().avatar)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.ic_header_def)
                .into(headImage);

        // Letters, digits, underscore, hyphen and CJK ideographs from U+4E00 to U+9FA5 make up the
        // character set handed to the nickname filter.
        Pattern p = Pattern.compile("[a-zA-Z0-9_\\-\u4e00-\u9fa5]+");
        NicknameFilter nameFilter = new NicknameFilter(this, p);
        InputFilter[] inputFilters = nicknameEdit.getFilters();
        // The filter is appended after the existing ones rather than replacing them, so filters
        // already on the field stay in force.
        InputFilter[] newFilters = new InputFilter[inputFilters.length + 1];
        System.arraycopy(inputFilters, 0, newFilters, 0, inputFilters.length);
        newFilters[newFilters.length - 1] = nameFilter;
        nicknameEdit.setFilters(newFilters);
    }

    @Override
    public void onHeadUploaded() {
        presenter.updateUserInfo(
                nicknameEdit.getText().toString(),
                getString(R.string.man).equals(genderText.getText().toString()) ? "1" : "2",
                birthdayText.getText().toString(),
                areaText.getText().toString(),
                "1"
        );
    }

    @Override
    public void onUploadHeadError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so only a crop that returns OK sets
        // hasCroppedHead.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case pickRequestCode:
                if (data != null) {
                    // The album's Uri is cropped into tempHeadFile; a null Intent skips the crop.
                    PhotoPicker.crop(this, data.getData(), cropRequestCode, tempHeadFile);
                }

                break;
            case cameraRequestCode:
                // The camera wrote to tempHeadFile, so a content Uri for that file is the crop
                // source, and the crop writes back over the same file.
                PhotoPicker.crop(this, ApkInstaller.getUriForFile(this, tempHeadFile), cropRequestCode, tempHeadFile);
                break;
            case cropRequestCode:
                hasCroppedHead = true;
                // Memory and disk caching are turned off because the file path stays the same for
                // every crop, so a cached copy would show an earlier picture.
                ImageLoader.withActivity(this)
                        .load(tempHeadFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.mipmap.ic_header_def)
                        .into(headImage);

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // An empty results array counts as a denial, the same as an explicit refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // tempHeadFile was already set in selectDialogItemClick before the permission was
                // requested, so the photo goes to that file.
                PhotoPicker.takePhoto(this, cameraRequestCode, tempHeadFile);
            } else {
                ToastUtil.show(getString(R.string.turn_on_camera_permission));
            }
        }
    }

    @Override
    public void onSelectCityComplete(String city) {
        areaText.setText(city);
        updateSubmitEnabled();
    }

    @Override
    public void onSelectDateComplete(String dateStr) {
        birthdayText.setText(dateStr);
        updateSubmitEnabled();
    }

    @Override
    public void selectDialogItemClick(int which, String tag) {
        if ("photo".equals(tag)) {
            // The file is chosen before either source is used, so the camera, the crop and the
            // upload all use the same tempHead.jpg in the external cache directory.
            tempHeadFile = new File(getExternalCacheDir(), "tempHead.jpg");
            // Stops only when storage is both unmounted and removable; unmounted storage that is
            // not removable falls through.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.isExternalStorageRemovable()) {
                ToastUtil.show(getString(R.string.please_check_memory_card));
                return;
            }
            // which 0 is take photo and 1 is choose album, matching the list order in onHeadClick.
            if (which == 0) {
                // Runtime permission applies from Android 6.0 (M). When the permission has to be
                // requested, the photo is taken later in onRequestPermissionsResult instead of
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);
                        return;
                    }
                }
                PhotoPicker.takePhoto(this, cameraRequestCode, tempHeadFile);
            } else if (which == 1) {
                PhotoPicker.pickFromAlbum(this, pickRequestCode);
            }

        } else if ("gender".equals(tag)) {
            // The index follows the man and woman order built in onGenderClick.
            genderText.setText(genderOptions.get(which));
            updateSubmitEnabled();
        }
    }

    private void updateSubmitEnabled() {
        if (TextUtils.isEmpty(nicknameEdit.getText())
                || TextUtils.isEmpty(genderText.getText())
                || TextUtils.isEmpty(birthdayText.getText())
                || TextUtils.isEmpty(areaText.getText())) {
            completeView.setEnabled(false);
        } else {
            completeView.setEnabled(true);
        }
    }

    @Override
    public void onUserInfoSaved(UserBean userInfo) {
        ToastUtil.show(getString(R.string.successfully_saved));
        UserBean updateUser = userInfo;
        UserInfoHolder.save(updateUser);
        // tempHeadFile stays null unless an avatar source was chosen.
        if (null != tempHeadFile) {
            tempHeadFile.delete();
        }
        finish();
    }

    @Override
    public void onUpdateInfoError(String msg) {
        ToastUtil.show(msg);
    }

    public static void start(Context context, String rurl) {
        // A null context does nothing.
        if (null != context) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("rurl", rurl);
            context.startActivity(intent);
        }
    }
}
