/*
 * Screen for adding or editing one carousel ad slide of the shop: a sequence number, a picture,
 * and a link that is a goods item, an activity or notice text. When the intent carries extras, the
 * "data" slide prefills the form and the request is sent as an edit; otherwise it is sent as an
 * add. Picking a picture uploads it at once and keeps the returned url, and picking goods goes
 * through a search screen that returns a result. The submit click gathers the fields into one
 * request and closes the screen on success.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.listpop.PopAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.GoodsSearchBean;
import com.lt.zhongshangliancai.bean.PopBean;
import com.lt.zhongshangliancai.bean.ShopImgBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.search.GoodsSearchActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.OptionsUtils;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.SizeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播新增
 */

public class AdvertisingAddActivity extends BaseActivity {

    @BindView(R.id.tv_advertising_seq)
    EditText tvAdvertisingSeq;
    @BindView(R.id.tv_advertising_type)
    TextView tvAdvertisingType;
    @BindView(R.id.tv_link_type)
    TextView tvLinkType;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.ll_link)
    LinearLayout llLink;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.ll_add_picture)
    LinearLayout llAddPicture;
    @BindView(R.id.tv_add_advertising)
    TextView tvAddAdvertising;
    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    /**
     * Type chooser popup; AdvPop builds a new one unless this one is currently showing.
     */
    private ListPopupWindow mAdvPop;
    /**
     * Two choices filled by initData: index 0 is goods, index 1 is notice.
     */
    private ArrayList<PopBean> listmAdvPop = new ArrayList<>();
    /**
     * Reused upload list that holds only the most recently picked picture.
     */
    private List<File> files = new ArrayList<>();
    private ShopImgBean.ShopListBean bean;
    private String seq;
    /**
     * Server url of the picture, taken from the edited slide or the last successful upload, and
     * sent as it is.
     */
    private String imgUrl;
    /**
     * Meaning depends on urlType: a goods id for 0, an activity code "1" to "4" for 1, and notice
     * text for 2, which is copied from the input only at submit.
     */
    private String urlValue;
    private int type;  //0新增  1修改
    /**
     * 0 is goods, 1 is activity (only reachable from an edited slide), 2 is notice; any other
     * value from a slide is shown as notice.
     */
    private int urlType;
    /**
     * Null for a new slide; identifies the slide being edited in the save request.
     */
    private String imgId;
    private GoodsSearchBean.GoodsListBean resultBean;


    @Override
    protected int getLayout() {
        return R.layout.activity_advertising_add;

    }

    @Override
    protected CharSequence getTitleContent() {
        return "广告轮播设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any extras at all switch the screen to edit mode, and the "data" extra is then read as
        // the slide.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bean = (ShopImgBean.ShopListBean) getIntent().getExtras().getSerializable("data");
            imgId = bean.getImgId();
            imgUrl = bean.getImg();
            urlType = bean.getUrltype();
            urlValue = bean.getUrlvalue();
            type = 1;
            tvAdvertisingSeq.setText(bean.getSeq());
            Glide.with(this).load(bean.getImg()).apply(OptionsUtils.transform(this, 5)).into(ivAddPicture);
            if (bean.getUrltype() == 0) {
                llNotice.setVisibility(View.GONE);
                llLink.setVisibility(View.VISIBLE);
                tvLinkType.setText("连接商品:");
                if (bean != null && !TextUtils.isEmpty(bean.getGoodsName())) {
                    tvLink.setText(bean.getGoodsName());
                } else {
                    tvLink.setText("商品名称");
                }
                tvAdvertisingType.setText("商品");
            } else if (bean.getUrltype() == 1) {
                llNotice.setVisibility(View.GONE);
                llLink.setVisibility(View.VISIBLE);
                tvLinkType.setText("连接活动:");
                tvAdvertisingType.setText("活动");
                // An activity code outside "1" to "4" leaves the link label as the layout set it.
                switch (bean.getUrlvalue()) {
                    case "1":
                        tvLink.setText("组团购");
                        break;
                    case "2":
                        tvLink.setText("满就送");
                        break;
                    case "3":
                        tvLink.setText("满立减");
                        break;
                    case "4":
                        tvLink.setText("限时抢");
                        break;
                    default:
                        break;
                }
            } else {
                tvAdvertisingType.setText("公告");
                llNotice.setVisibility(View.VISIBLE);
                llLink.setVisibility(View.GONE);
                etNotice.setText(bean.getUrlvalue());
            }
        } else {
            type = 0;
        }
        // Popup choices are built in both add and edit mode.
        initData();
    }

    /**
     * Clearing first keeps repeated calls from adding the two choices twice.
     */
    private void initData() {
        listmAdvPop.clear();
        PopBean bean1 = new PopBean();
        bean1.setName("商品");
        PopBean bean2 = new PopBean();
        bean2.setName("活动公告");
        listmAdvPop.add(bean1);
        listmAdvPop.add(bean2);
    }

    /**
     * Shows the type chooser under the type label. Adapter, width, anchor and listener are set
     * again on every call.
     */
    private void AdvPop() {
        if (mAdvPop == null || !mAdvPop.isShowing()) {
            mAdvPop = new ListPopupWindow(this);
        }
        mAdvPop.setAdapter(new PopAdapter(this, listmAdvPop));
        mAdvPop.setWidth(SizeUtils.dp2px(150));
        mAdvPop.setHeight(ListPopupWindow.WRAP_CONTENT);
        mAdvPop.setAnchorView(tvAdvertisingType);
        mAdvPop.setModal(true);
        mAdvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Leaving another type drops its value, but picking goods again keeps a goods
                    // id already chosen; for example urlType 2 with notice text becomes urlType 0
                    // with urlValue null.
                    if (urlType != 0) {
                        urlValue = null;
                    }
                    urlType = 0;
                    llNotice.setVisibility(View.GONE);
                    llLink.setVisibility(View.VISIBLE);
                    tvLinkType.setText("连接商品:");
                    // Switching type resets the label. A value left from another type is cleared
                    // until a goods pick replaces it.
                    tvLink.setText("商品名称");
                    tvAdvertisingType.setText("商品");
                } else {
                    // Notice keeps the old urlValue here; the submit click overwrites it with the
                    // notice text.
                    urlType = 2;
                    llNotice.setVisibility(View.VISIBLE);
                    llLink.setVisibility(View.GONE);
                    tvAdvertisingType.setText("活动公告");

                }
                mAdvPop.dismiss();
            }
        });
        mAdvPop.show();
    }


    /**
     * Uploads the picked files, shows a progress dialog during the request, and on success stores
     * the first returned url as imgUrl and shows it in the picture view. On failure imgUrl keeps
     * its previous value.
     */
    private void uploadPluralImg(List<File> files) {
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(files)
                .compose(this.<UploadImgListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean imgListBean) {
                        // The list holds one file, so index 0 is that picture's url.
                        imgUrl = imgListBean.getImgUrllist().get(0);
                        Glide.with(AdvertisingAddActivity.this).load(imgUrl).into(ivAddPicture);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Sends the whole form in one request; type tells add from edit, and imgId is null for an add.
     * Success shows the matching toast and closes the screen.
     */
    private void upShopImg() {
        showProgeressDialog("上传中，请稍后...");
        mApiHelper.upShopImg(GlobalFun.getShopId(), imgId, seq, imgUrl,type,urlType,urlValue)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (type == 0) {
                            ToastUtils.showShort("新增成功");
                        } else if (type == 1) {
                            ToastUtils.showShort("修改成功");
                        }
                        // finish runs only on success, so a failed save leaves the form open for
                        // another try.
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker or search changes nothing.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case 100:
                // Only the first selected media is used, and its compressed file is what gets
                // uploaded.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                String path = list.get(0).getCompressPath();
                File file = new File(path);
                // only the newly picked picture is uploaded; the first returned url is shown
                files.clear();
                files.add(file);
                uploadPluralImg(files);
                break;
            case 200:
                // Request 200 comes from the link click that opens goods search; the pick arrives
                // under the "goods" extra.
                resultBean = (GoodsSearchBean.GoodsListBean) data.getExtras().getSerializable("goods");
                // The goods id becomes the link value, also on an edited activity slide. The name is
                // only displayed.
                urlType = 0;
                urlValue=resultBean.getGoodsId();
                tvLink.setText(resultBean.getGoodsName());
                break;
            default:
                break;
        }
    }

    /**
     * Handles the four clicks that the binding class routes here, switching on the view id.
     */
    @OnClick({R.id.tv_advertising_type, R.id.tv_link, R.id.iv_add_picture, R.id.tv_add_advertising})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_advertising_type:
                AdvPop();
                break;
            case R.id.iv_add_picture:
                // 100 is the request code that onActivityResult treats as a picture pick.
                PictureSelectorUtils.getRatioImg(this, 5, 2, 100);
                break;
            case R.id.tv_add_advertising:
                seq = tvAdvertisingSeq.getText().toString().trim();
                // Notice text is read only at submit, so typing into it needs no listener.
                if (urlType==2){
                    urlValue=etNotice.getText().toString().trim();
                }
                // Only an empty sequence blocks the request; for example "  3 " is trimmed to "3"
                // and sent, and a blank entry shows a toast instead.
                if (TextUtils.isEmpty(seq)) {
                    ToastUtils.showShort("序号不能为空");
                    return;
                } else {
                    upShopImg();
                }
                break;
            case R.id.tv_link:
                // 200 sends the chosen goods back through onActivityResult.
                ActivityUtils.startActivityForResult(this,GoodsSearchActivity.class,200);
                break;

        }
    }
}
