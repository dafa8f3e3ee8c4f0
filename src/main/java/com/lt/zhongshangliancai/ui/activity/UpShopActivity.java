/*
 * Drives a shop registration form. On creation it asks for camera and storage permissions and
 * loads the trade list for a popup picker. Image taps open a picture picker with request codes 100
 * to 400, and onActivityResult turns each pick into a file list for uploadPluralImg, which stores
 * the returned URLs by an internal code from 0 to 3. The register button copies every text field
 * into member fields and validates them in a fixed order. Only then does sApplication submit those
 * fields with the stored URLs and the address id from request code 10.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.listpop.UpShopPopAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.ShopTypeBean;
import com.lt.zhongshangliancai.bean.UpShopImgBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.rx.PermissionObserver;
import com.lt.zhongshangliancai.ui.login.AgreementActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.OtherUtils;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.SizeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpShopActivity extends BaseActivity {

    private static final String TAG = "UpShopActivity";
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_only_code)
    EditText etOnlyCode;
    @BindView(R.id.iv_id_card_zheng)
    ImageView ivIdCardZheng;
    @BindView(R.id.iv_id_card_fan)
    ImageView ivIdCardFan;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_ad_img)
    ImageView ivAdImg;
    @BindView(R.id.chk_protocol)
    CheckBox chkProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Set only from the address screen's result under request code 10, so it stays null until an
     * address is picked and is submitted as it is.
     */
    private String twonId;//地址id
    private String twonName;//地址名称
    /**
     * Set only by the trade popup's item click; the register checks do not include it.
     */
    private String shopTypeId;//行业id
    private String detailedAddr; // 厂家详细地址
    private String creditCode; // 社会唯一代码
    private String realName; // 营业人姓名
    private String idCardNum; // 身份证号
    private String telephone; // 电话号码
    private String smsCode; // 验证码
    private String shopName;//厂家名称
    private String shopPhone;//厂家电话
    /**
     * Holds the first URL returned by the upload with internal code 0; it is passed to
     * sApplication as a plain string.
     */
    private String shoplogo;//厂家图标地址
    /**
     * Filled by shopTypeList and read directly by the popup adapter, so the popup shows whatever
     * entries have arrived when it opens.
     */
    private ArrayList<ShopTypeBean.ShopTypeListBean> listTrade = new ArrayList<>();//厂家行业
    private ListPopupWindow mTradePop; //行业PopWindow
    /**
     * Never assigned in this class, so it is always submitted as null.
     */
    private String supInfo = null;
    /**
     * Each File list is handed whole to uploadPluralImg; the matching UpShopImgBean list holds the
     * URLs that come back.
     */
    private List<File> shopImgs = new ArrayList<>();//门头照片 待上传文件
    private List<UpShopImgBean> shopImg = new ArrayList<>();//门头照片 上传后的地址
    /**
     * Keeps the front file at index 0 and the back file at index 1. Both are uploaded together,
     * which is why the back URL is read at response index 1.
     */
    private List<File> busiLicImgs = new ArrayList<>();//营业执照 正反面 待上传文件
    private List<UpShopImgBean> busiLicImg = new ArrayList<>();//营业执照 正反面 上传后的地址
    private List<File> shoplogos = new ArrayList<>();//厂家图标


    //定时器
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The null check keeps a tick from touching an unset view field.
            if (tvGetCode != null) {
                tvGetCode.setClickable(false);
                tvGetCode.setEnabled(false);
                // Integer division truncates, so 45800 ms remaining shows as 45s.
                tvGetCode.setText("重新发送 " + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (tvGetCode != null) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);
                tvGetCode.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are requested before loading data; a denial only shows a toast and does not
        // block the form.
        getPermissions();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取行业
        shopTypeList();
    }


    /**
     * 选择行业
     */
    private void getTrade() {
        // Builds a new popup unless the current one is showing; the adapter, size, anchor and
        // listener are applied again on every call either way.
        if (mTradePop == null || !mTradePop.isShowing()) {
            mTradePop = new ListPopupWindow(this);
        }
        mTradePop.setAdapter(new UpShopPopAdapter(this, listTrade));
        mTradePop.setWidth(SizeUtils.dp2px(150));
        mTradePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //WRAP_CONTENT : 自适应
        mTradePop.setAnchorView(tvTrade);
        mTradePop.setModal(true);
        mTradePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes listTrade, the same list the adapter displays, so the shown
                // name and the stored id stay paired.
                tvTrade.setText(listTrade.get(position).getShopTypeName());
                shopTypeId = listTrade.get(position).getShopTypeId();
                mTradePop.dismiss();
            }
        });
        mTradePop.show();
    }


    /**
     * 获取相机 存储权限
     */
    private void getPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (!granted) {
                            ToastUtils.showShort("缺少权限");
                        }
                    }
                });
    }


    /**
     * 验证码
     *
     * @param phoneNum 电话号码
     */
    private void sendSmsCode(String phoneNum) {
        // Only onSuccess reacts. The error and finish callbacks are empty, so a failed request
        // leaves the button enabled for another try.
        new ApiHelperImp().phoneMSCode(phoneNum)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Starting the timer locks the button at once through onTick and counts
                        // down from 60 seconds.
                        downTimer.start();
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * 获取行业
     */
    private void shopTypeList() {
        mApiHelper.shopTypeList()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopTypeBean>() {
                    @Override
                    public void onSuccess(ShopTypeBean bean) {
                        // Appends rather than replaces; onCreate calls this once through initData.
                        listTrade.addAll(bean.getShopTypeList());
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * 上传图片
     */
    private void uploadPluralImg(List<File> file, final int requestCode) {
        // The dialog opened here is closed in onExceptions, onFailed or onFinish; onSuccess does
        // not close it itself.
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(file)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean bean) {
                        // requestCode here is the internal code 0 to 3 chosen in onActivityResult,
                        // not a picker request code.
                        switch (requestCode) {
                            //厂家图标
                            case 0:
                                // shoplogos always holds one file, so only the first URL is read.
                                shoplogo = bean.getImgUrllist().get(0);
                                Glide.with(UpShopActivity.this).load(shoplogo).into(ivLogo);
                                break;
                            case 1:
                                //门头照片
                                UpShopImgBean upShopImgBean = new UpShopImgBean();
                                // Only the first URL is used because shopImgs holds a single file.
                                upShopImgBean.setImg(bean.getImgUrllist().get(0));
                                // Only the newest storefront URL is kept and sent with the
                                // application.
                                shopImg.clear();
                                shopImg.add(upShopImgBean);
                                //渲染图片view
                                Glide.with(UpShopActivity.this).load(upShopImgBean.getImg()).into(ivAdImg);
                                break;
                            case 2:
                                //营业执照 正面
                                UpShopImgBean upShopImgBean2 = new UpShopImgBean();
                                // The front file sits at index 0 of busiLicImgs, so its URL is the
                                // first in the response.
                                upShopImgBean2.setImg(bean.getImgUrllist().get(0));
                                // busiLicImg holds the front URL first, then the back; a new
                                // front replaces the old one.
                                if (busiLicImg.isEmpty()) {
                                    busiLicImg.add(upShopImgBean2);
                                } else {
                                    // Replacing index 0 keeps any back URL already stored at index
                                    // 1.
                                    busiLicImg.set(0, upShopImgBean2);
                                }
                                //渲染图片view
                                Glide.with(UpShopActivity.this).load(upShopImgBean2.getImg()).into(ivIdCardZheng);
                                break;
                            case 3:
                                //营业执照 反面
                                UpShopImgBean upShopImgBean3 = new UpShopImgBean();
                                // The upload sent [front, back], so the response URLs come back as
                                // [u0, u1] and u1 belongs to the back side.
                                upShopImgBean3.setImg(bean.getImgUrllist().get(1));
                                // The back URL is stored only when a front URL already exists. It
                                // is appended as the second entry or replaces the existing one.
                                if (!ListUtil.isEmpty(busiLicImg)) {
                                    if (busiLicImg.size() < 2) {
                                        busiLicImg.add(upShopImgBean3);
                                    } else {
                                        busiLicImg.set(1, upShopImgBean3);
                                    }
                                }

                                //渲染图片view
                                Glide.with(UpShopActivity.this).load(upShopImgBean3.getImg()).into(ivIdCardFan);
                                break;
                        }

                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }

                });
    }

    /**
     * 注册开店
     */
    private void sApplication() {
        showProgeressDialog("正在提交，请稍后...");
        // The user id is read from shared preferences under Constants.USER_ID at submit time.
        String userId = SPStaticUtils.getString(Constants.USER_ID);
        // Uses the values captured at the register click plus whatever the uploads and pickers
        // have stored. Fields that were never set, such as twonId or shoplogo, are passed as null.
        mApiHelper.sApplication(userId, realName, idCardNum, telephone, shopPhone, smsCode, shopName, shopTypeId, detailedAddr,
                creditCode, shopImg, busiLicImg, shoplogo, supInfo, twonId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // On success it shows a toast, opens the main screen, refreshes login
                        // state and finishes, so Back does not return to the filled form.
                        ToastUtils.showShort("提交成功");
                        ActivityUtils.startActivity(MainActivity.class);
                        GlobalFun.refreshLoginState();
                        finish();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }

                });
    }

    /**
     * 返回结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, leaving earlier images, files and URLs
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //地址
            case 10:
                // Reads the keys twonId and twonName from the address screen's extras and shows
                // the name.
                if (data.getExtras() != null) {
                    twonId = data.getExtras().getString("twonId");
                    twonName = data.getExtras().getString("twonName");
                    tvAddress.setText(twonName);
                }
                break;
            case 100:
                //厂家图标
                List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and its compressed path becomes the upload
                // file.
                File compressFile = new File(selectedList.get(0).getCompressPath());
                // Clearing the list means only the newest logo is uploaded.
                shoplogos.clear();
                shoplogos.add(compressFile);
                uploadPluralImg(shoplogos, 0);
                break;

            case 200:
                //门头照片
                List<LocalMedia> selectedList1 = PictureSelector.obtainMultipleResult(data);
                // Takes the first selection's compressed file for the storefront photo.
                File compressFile1 = new File(selectedList1.get(0).getCompressPath());
                // Clearing keeps the upload to this single new file.
                shopImgs.clear();
                shopImgs.add(compressFile1);
                uploadPluralImg(shopImgs, 1);
                break;
            case 300:
                //营业执照 正面
                List<LocalMedia> selectedList3 = PictureSelector.obtainMultipleResult(data);
                File compressFile3 = new File(selectedList3.get(0).getCompressPath());
                // A new front file replaces the old one at index 0, ahead of the back file.
                if (!ListUtil.isEmpty(busiLicImgs))
                    busiLicImgs.remove(0);
                // For example, [oldFront, back] becomes [back] after remove(0), then [newFront,
                // back] after add(0, newFront).
                busiLicImgs.add(0, compressFile3);
                // The whole list is uploaded, so a new front also uploads the stored back again;
                // code 2 reads only URL 0.
                uploadPluralImg(busiLicImgs, 2);
                break;
            case 400:
                //营业执照 反面
                List<LocalMedia> selectedList2 = PictureSelector.obtainMultipleResult(data);
                // Takes the first selection's compressed file for the back side.
                File compressFile2 = new File(selectedList2.get(0).getCompressPath());
                // The back file goes at index 1 (replacing an older one) only when a front file
                // exists; the click handler already blocks picking the back side before the front.
                if (busiLicImgs.size() > 1)
                    busiLicImgs.remove(1);
                if (!ListUtil.isEmpty(busiLicImgs))
                    busiLicImgs.add(1, compressFile2);
                // With only a front stored, the list becomes [front, back] before upload, so code
                // 3 finds the back URL at index 1.
                uploadPluralImg(busiLicImgs, 3);
                break;
        }

    }

    /**
     * The picker request codes set here (100 logo, 200 storefront, 300 front, 400 back) and the
     * address code 10 must match the cases in onActivityResult.
     */
    @OnClick({R.id.iv_logo, R.id.tv_trade, R.id.tv_address, R.id.iv_id_card_zheng, R.id.tv_get_code,
            R.id.iv_id_card_fan, R.id.iv_ad_img, R.id.tv_protocol, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                PictureSelectorUtils.getImg(this, false, 100);
                break;
            case R.id.tv_trade:
                getTrade();
                break;
            case R.id.tv_address:
                // Request code 10 is the one the address case in onActivityResult handles.
                ActivityUtils.startActivityForResult(this, LocationActivity.class, 10);
                break;
            case R.id.iv_id_card_zheng:
                //营业执照正面
                PictureSelectorUtils.getNoCropImg(this, 300);
                break;
            case R.id.iv_id_card_fan:
                //营业执照反面
                if (!ListUtil.isEmpty(busiLicImgs))
                    PictureSelectorUtils.getNoCropImg(this, 400);
                else {
                    // The gate checks the local file list busiLicImgs, not the uploaded URLs, so a
                    // front that was picked but failed to upload still passes.
                    ToastUtils.showShort("请先上传身份证正面照");
                }
                break;
            case R.id.tv_get_code:
                //获取验证码
                telephone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(telephone)) {
                    // isFastClick drops rapid repeat taps so the code request is not sent twice.
                    if (!OtherUtils.isFastClick())
                        sendSmsCode(telephone);
                } else {
                    ToastUtils.showShort("手机号不能为空");
                }
                break;
            case R.id.iv_ad_img:
                //门头照片
                PictureSelectorUtils.getNoCropImg(this, 200);
                break;
            case R.id.tv_protocol:
                Bundle bundle = new Bundle();
                // The agreement screen receives the int extra tag with the value 0.
                bundle.putInt("tag", 0);
                ActivityUtils.startActivity(AgreementActivity.class, bundle);
                break;
            case R.id.tv_register:
                //注册开店
                realName = etName.getText().toString().trim();//营业人姓名
                idCardNum = etIdCard.getText().toString().trim();//身份证号码
                telephone = etPhone.getText().toString().trim();// 营业人手机号
                smsCode = etCode.getText().toString().trim();//短信验证码
                shopName = etShopName.getText().toString().trim();//厂家名称
                // The shop phone is read and submitted but has no empty check.
                shopPhone = etShopPhone.getText().toString().trim();//厂家电话
                detailedAddr = etAddress.getText().toString().trim();//厂家详细地址
                creditCode = etOnlyCode.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showShort("营业人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(idCardNum)) {
                    ToastUtils.showShort("身份证号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(telephone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(shopName)) {
                    ToastUtils.showShort("厂家名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(detailedAddr)) {
                    ToastUtils.showShort("厂家详细地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(creditCode)) {
                    ToastUtils.showShort("社会唯一信用码不能为空");
                    return;
                }
                // The protocol checkbox must be ticked before the format checks run.
                if (!chkProtocol.isChecked()) {
                    ToastUtils.showShort("请先阅读厂家申请条例");
                    return;
                }
                // The empty case was already rejected above, so only the format test can fail
                // here.
                if (!TextUtils.isEmpty(idCardNum) && !personIdValidation(idCardNum)) {
                    ToastUtils.showShort("身份证号信息有误");
                    return;
                }
                // Only the length is checked; an 18-character code of any characters passes.
                if (!TextUtils.isEmpty(creditCode) && creditCode.length() != 18) {
                    ToastUtils.showShort("社会唯一信用码填写有误");
                    return;
                }
                // Images, trade and address are not required by these checks before submitting.
                sApplication();
                break;
        }
    }

    /**
     * 验证身份证号码有效性
     */
    public boolean personIdValidation(String idCard) {
        // Accepts 17 digits followed by an uppercase X, or 18 digits. A lowercase x fails, and no
        // check digit is computed.
        String regex = "[0-9]{17}X";
        String regex1 = "[0-9]{18}";
        // String.matches needs the whole string to match, so "12345678901234567X" passes and a
        // 19-digit number fails.
        return idCard.matches(regex) || idCard.matches(regex1);
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks once the activity is being destroyed.
        downTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        // Supplies the layout that holds the ids bound by the BindView fields.
        return R.layout.activity_up_shop;
    }

    @Override
    protected CharSequence getTitleContent() {
        // Supplies the title text for the screen.
        return "注册开店";
    }
}
