/*
 * Shows and edits the signed-in user's profile (name, phone numbers, signature, sex, region,
 * address and avatar), loading it from the server and writing changes back. On startup getInfo
 * fetches the profile, fills the text views, caches the values in fields and stores name, phone
 * and avatar in shared preferences. Row clicks either open EditInfoActivity or show an in-place
 * picker; region and sex changes come back as EventBus CommonEvents that trigger EdifUser, whose
 * success posts event 10 so getInfo reloads. Avatar changes go through a chooser, the camera or
 * gallery, a crop step and uploadImage, with imageName and photoPath carried between the
 * onActivityResult rounds.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.common.citySelect.ChangeAddressPopwindow;
import com.common.sys.sysCommon;
import com.common.wheel.WheelViewDialog;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.RegisterActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ImagePathUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.UpdateHeadPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Also the click listener for its own rows; the protected row fields and setOnclick let a subclass
 * change which rows respond.
 */
public class MeBaseActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = MeBaseActivity.class.getSimpleName();
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 裁剪
    private Date curDate;
    private SimpleDateFormat formatter;
    /**
     * Full path of the current avatar image; set when a chooser item is picked and reset for
     * gallery picks, then read by the crop and upload steps, so it must be set before any result
     * arrives.
     */
    private String photoPath;
    /**
     * Directory string from ImagePathUtils, taken once when the activity is constructed; every
     * captured, copied and cropped image is written inside it.
     */
    private String createPhotoFile = ImagePathUtils.createPhotoFile();
    private String imageName;
    protected LinearLayout ll_name;
    protected LinearLayout ll_address;
    private TextView tv_name;
    private TextView tv_phone;
    protected LinearLayout ll_phone;
    private String type;
    private long beginType;
    protected CircleImageView iv_head;
    protected LinearLayout ll_phone2;
    private TextView tv_back;
    private TextView tv_phone2;
    protected TextView tv_exit;
    private static final int CAMERA_CODE = 999;
    private String avatar;
    private TextView tv_signature;
    protected LinearLayout ll_signature;
    protected LinearLayout ll_sex;
    private TextView tv_sex;
    private TextView tv_address;
    protected LinearLayout ll_changepwd;
    private String name = "";
    private String signature = "";
    private String telPhone = "";
    private String phone2 = "";
    private String sex = "";
    private String province = "";
    private String city = "";
    private String county = "";
    private String address = "";
    protected LinearLayout ll_city;
    private TextView tv_city;
    private SharePreferenceUtils sharePreferenceUtils;
    protected TextView tv_main_title;

    /**
     * Order matters: the layout must exist before initView looks up views, and initView and
     * initData must run before getInfo, whose callback writes into those views and into
     * sharePreferenceUtils.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registration lets onEventMainThread receive CommonEvents; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
        getInfo();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone2 = (TextView) findViewById(R.id.tv_phone2);
        tv_city = (TextView) findViewById(R.id.tv_city);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_signature = (LinearLayout) findViewById(R.id.ll_signature);
        ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
        ll_changepwd = (LinearLayout) findViewById(R.id.ll_changepwd);
        ll_phone2 = (LinearLayout) findViewById(R.id.ll_phone2);
        ll_city = (LinearLayout) findViewById(R.id.ll_city);
        this.tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText("基本信息");

        this.tv_back.setOnClickListener(this);
        this.ll_changepwd.setOnClickListener(this);
        this.ll_name.setOnClickListener(this);
        this.ll_address.setOnClickListener(this);
        this.ll_signature.setOnClickListener(this);
        this.ll_sex.setOnClickListener(this);
        this.ll_phone2.setOnClickListener(this);
        this.ll_city.setOnClickListener(this);
        setOnclick();
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
    }

    /**
     * Binds the phone row and the avatar separately from the other rows, so an override can leave
     * those two without click handling.
     */
    protected void setOnclick() {
        this.ll_phone.setOnClickListener(this);
        this.iv_head.setOnClickListener(this);
    }

    /**
     * EventBus 2 calls a method with this name on the main thread, so the view updates below are
     * on the UI thread.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            // Key 33 carries an optional sex value; an empty value keeps the current sex field and
            // still saves the profile.
            case 33:
                if (!TextUtils.isEmpty(event.getValue())) {
                    sex = event.getValue();
                }
                EdifUser();
                break;
            // Key 34 is posted by the region picker in onClick after it has updated province, city
            // and county, so the save sends the new region.
            case 34:
                EdifUser();
                break;
            // Key 10 is posted after a successful save or upload, which makes the screen reload
            // from the server.
            case 10:
                getInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the whole profile in one request and shows a progress dialog that both callbacks hide.
     */
    private void EdifUser() {
        sysCommon.showProgressDialog(this);
        // Name, signature, phones and address come from the trimmed text on screen, but sex and
        // region come from the fields, which only getInfo, event 33 and the region picker update.
        ApiMineActions.getUserInfoModify1(tv_name.getText().toString().trim(), tv_signature.getText().toString().trim(), tv_phone.getText().toString().trim(), tv_phone2.getText().toString().trim(),
                sex, province, city, county, tv_address.getText().toString().trim(), new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print(
                                "个人基本信息" + responseInfo.result.toString());
                        Gson gson = new Gson();// 创建Gson对象
                        LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                        // A status of 1 means success; any other status shows the server's error
                        // text.
                        if (1 == bean.getStatus()) {
                            ToastUtil.showToast(mContext, "修改成功");
                            // Posting key 10 also reaches this activity, so getInfo refreshes the
                            // screen with what the server now holds.
                            EventBus.getDefault().post(new CommonEvent(10));
                        } else {
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(mContext, "修改失败,请稍后重试");
                    }
                });
    }

    /**
     * Opens the avatar chooser popup; the position passed back by the popup is matched against the
     * request-code constants.
     */
    private void takePhoto(View v) {
        UpdateHeadPopupWindow updateHeadPopupWindow = new UpdateHeadPopupWindow(this, v);
        updateHeadPopupWindow.setmItemsOnClick(new UpdateHeadPopupWindow.ItemsOnClick() {
            @Override
            public void itemsOnClick(int position) {
                // A fresh timestamped name is made on every pick, so each capture goes to its own
                // file, e.g. "0303140509123.png".
                imageName = getNowTime() + ".png";
                photoPath = createPhotoFile + "/" + imageName;
                switch (position) {
                    case PHOTO_REQUEST_TAKEPHOTO:
                        Intent cameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full picture straight to
                        // createPhotoFile/imageName, which is the same file as photoPath.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(createPhotoFile,
                                        imageName)));
                        startActivityForResult(cameraIntent,
                                PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case PHOTO_REQUEST_GALLERY:
                        // The gallery result only carries a content URI; the file is copied into
                        // the app directory in onActivityResult.
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
                        galleryIntent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(galleryIntent,
                                PHOTO_REQUEST_GALLERY);
                        break;
                }
            }
        });

    }

    /**
     * Handles the three steps of the avatar flow: capture or pick, then crop, then upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled camera, gallery or crop screen ends the flow
        // with nothing uploaded.
        if (resultCode != -1) {
            return;
        }
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // 85% of the screen height, cut to an int through a string round trip, e.g. 1920 * 0.85 =
        // 1632.0, parsed as 1632.
        int mHeight = (int) Float
                .parseFloat(String.valueOf((wm.getDefaultDisplay().getHeight() * 0.85)));
        DebugUtils.print(photoPath);
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                // The captured file is passed as both source and destination, so the saved file
                // replaces the camera's output at the same path.
                CompressImage.saveHeadPhoto(photoPath, photoPath);
                startPhotoZoom(Uri.fromFile(new File(photoPath)), mHeight);
                break;

            // A gallery pick gets a new .jpg name, so photoPath and imageName now point at the
            // copy instead of the name made in takePhoto.
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    // Converts the content URI into a file system path so CompressImage can read
                    // it.
                    String absolutePath = ImagePathUtils.getImageAbsolutePath(this, data.getData());
                    imageName = getNowTime() + ".jpg";
                    photoPath = createPhotoFile + "/" + imageName;
                    CompressImage.saveHeadPhoto(absolutePath, photoPath);
                    startPhotoZoom(Uri.fromFile(new File(photoPath)), mHeight);
                }
                break;

            // The crop screen has written its output over photoPath, so the file at that path is
            // what gets uploaded.
            case PHOTO_REQUEST_CUT:
                uploadImage(new File(photoPath));
                break;
        }
    }

    /**
     * Sends the avatar with the profile fields cached by getInfo, not with the text currently
     * shown.
     */
    private void uploadImage(File file) {
        sysCommon.showProgressDialog(this);
        // String.valueOf(File) yields the file's path string, which is what the API receives as
        // the avatar.
        ApiMineActions.getUserInfoModify(
                name, String.valueOf(file), signature,
                telPhone, phone2, sex, province, city,
                county, address, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (1 == bean.getStatus()) {
                            ToastUtil.showToast(mContext, "上传头像成功");
                            // Shows the local cropped file at once; the server's copy replaces it
                            // when getInfo reloads.
                            Glide.with(MeBaseActivity.this)
                                    .load(String.valueOf(Uri.parse(String.valueOf(file))))
                                    .error(R.drawable.icon_minehead)
                                    .into(iv_head);
                            // The local path stays stored only until getInfo succeeds and
                            // overwrites "avatar" with the server photo URL.
                            sharePreferenceUtils.putString("avatar", String.valueOf(file));
                            EventBus.getDefault().post(new CommonEvent(10));
                            getInfo();
                        } else {
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(mContext, "上传头像失败");
                    }
                });
    }

    /**
     * Asks the system crop activity for a square crop written back to the file named by imageName.
     */
    private void startPhotoZoom(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Extras follow the common crop intent: aspectX and aspectY of 1 force a square, and
        // "return-data" false with "output" makes it write to a file instead of returning a
        // bitmap.
        intent.putExtra("crop", "true");
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(new File(createPhotoFile,
                imageName)));

        // Keeps photoPath equal to the crop output so the PHOTO_REQUEST_CUT branch uploads the
        // file the crop wrote.
        photoPath = createPhotoFile + "/" + imageName;
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Makes a timestamp used as the image file name.
     */
    private String getNowTime() {
        Date date = new Date(System.currentTimeMillis());// 获取当前时间
        // Month, day, hour, minute, second and milliseconds with no separators; SS pads to at
        // least two digits, so 14:05:09.123 on 3 March gives "0303140509123".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(date);
    }

    /**
     * Loads the profile, then refreshes both the text views and the cached fields that EdifUser,
     * uploadImage and the edit rows use.
     */
    private void getInfo() {
        ApiMineActions.getUserInfoGet(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print(
                        "个人基本信息" + responseInfo.result.toString());
                Gson gson = new Gson();// 创建Gson对象
                LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                // Only a status of 1 fills the views; otherwise the server's error text is shown
                // and all fields keep their old values.
                if (1 == bean.getStatus()) {
                    tv_name.setText(bean.getInfo().getName());
                    tv_phone.setText(bean.getInfo().getTelPhone());
                    tv_address.setText(bean.getInfo().getAddress());
                    tv_sex.setText(bean.getInfo().getSex());
                    tv_signature.setText(bean.getInfo().getSignature());
                    tv_phone2.setText(bean.getInfo().getPhone2());

                    // These fields are what uploadImage sends and what the region row and the edit
                    // screens start from.
                    name = bean.getInfo().getName();
                    signature = bean.getInfo().getSignature();
                    telPhone = bean.getInfo().getTelPhone();
                    phone2 = bean.getInfo().getPhone2();
                    sex = bean.getInfo().getSex();
                    province = bean.getInfo().getProvince();
                    city = bean.getInfo().getCity();
                    county = bean.getInfo().getCounty();
                    address = bean.getInfo().getAddress();
                    // The county part is left out when empty, e.g. "A-B" instead of "A-B-C".
                    if (!TextUtils.isEmpty(county)) {
                        tv_city.setText(province + "-" + city + "-" + county);
                    } else {

                        tv_city.setText(province + "-" + city);
                    }
                    Glide.with(MeBaseActivity.this)
                            .load(bean.getInfo().getSignPhoto())
                            .error(R.drawable.icon_minehead)
                            .into(iv_head);
                    // Name, phone and avatar URL are stored for reading elsewhere; the avatar
                    // entry replaces any local path uploadImage stored.
                    sharePreferenceUtils.putString("name", bean.getInfo().getName());
                    sharePreferenceUtils.putString("telPhone", bean.getInfo().getTelPhone());
                    sharePreferenceUtils.putString("avatar", bean.getInfo().getSignPhoto());
                } else {
                    ToastUtil.showToast(MeBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, "获取列表失败,请重试");
            }
        });
    }

    /**
     * Routes each row click to an editor; rows without a case here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_head:
                takePhoto(v);
                break;
            // The edit rows all pass the same trimmed current values and province, city and county
            // to EditInfoActivity and differ only in the type string naming the field.
            case R.id.ll_name:
                type = "name";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),
                        province, city, county);
                break;
            case R.id.ll_address:
                type = "address";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),
                        province, city, county);
                break;
            // The "edit" extra makes RegisterActivity open for changing the password.
            case R.id.ll_changepwd:
                Intent it = new Intent(this, RegisterActivity.class);
                it.putExtra("type", "edit");
                startActivity(it);
                break;

            case R.id.ll_signature:
                type = "signature";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),
                        province, city, county);
                break;

            case R.id.ll_phone:
                type = "phone";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),
                        province, city, county);
                break;

            case R.id.ll_phone2:
                type = "phone2";
                EditInfoActivity.startMe(mContext, type, tv_name.getText().toString().trim(),
                        tv_phone.getText().toString().trim(), tv_address.getText().toString().trim(), tv_sex.getText().toString().trim(),
                        tv_signature.getText().toString().trim(), tv_phone2.getText().toString().trim(),
                        province, city, county);
                break;

            // The sex row uses a wheel dialog on this screen instead of opening EditInfoActivity.
            case R.id.ll_sex:
                showTypeSex(tv_sex.getText().toString().trim());
                break;
            case R.id.ll_city:
                // An empty county is shown in the picker as "不限", the picker's own choice for no
                // county.
                String popCounty = county;
                if (TextUtils.isEmpty(popCounty)) {
                    popCounty = "不限";
                }
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this, province, city, popCounty);
                mChangeAddressPopwindow.setAddress(province, city, popCounty);
                mChangeAddressPopwindow.showAtLocation(tv_city, Gravity.BOTTOM, 0, 0);
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                    // Updates the region fields and the shown text, then posts key 34 so
                    // onEventMainThread saves the profile.
                    @Override
                    public void onClick(String cprovince, String ccity, String ccounty) {
                        // Picking "不限" stores an empty county, the same form getInfo reads back as
                        // "no county".
                        if ("不限".equals(ccounty)) {
                            province = cprovince;
                            city = ccity;
                            county = "";
                            Toast.makeText(mContext, cprovince + "-" + ccity, Toast.LENGTH_LONG).show();
                            tv_city.setText(cprovince + "-" + ccity);
                            EventBus.getDefault().post(new CommonEvent(34));
                        } else {
                            province = cprovince;
                            city = ccity;
                            county = ccounty;
                            Toast.makeText(mContext, cprovince + "-" + ccity + "-" + ccounty, Toast.LENGTH_LONG).show();
                            tv_city.setText(cprovince + "-" + ccity + "-" + ccounty);
                            EventBus.getDefault().post(new CommonEvent(34));

                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /*
     * 选择性别
     */
    private void showTypeSex(String str) {
        // Copies the resource array into a list for WheelViewDialog, in resource order.
        ArrayList<String> typeData = new ArrayList<>();
        String[] heathArr = getResources().getStringArray(R.array.type_sex);
        for (int i = 0; i < heathArr.length; i++) {
            typeData.add(heathArr[i]);
        }
        // Passes tv_sex and its current text, together with the dialog title and the choices, to
        // WheelViewDialog.
        WheelViewDialog.show(this, tv_sex, str, "选择性别", typeData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreate, so no more events reach this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
