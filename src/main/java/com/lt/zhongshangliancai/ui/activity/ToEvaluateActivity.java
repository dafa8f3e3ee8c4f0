/*
 * Lets the user rate the shop on one order and submit a written review with photos. On start it
 * reads orderNo and orderId from the intent extras and fetches the order detail, which fills in
 * the shop logo and name and stores the goods and shop ids that the submit call needs. Tapping the
 * grid cell after the last image opens an image picker; the picked, compressed file is uploaded,
 * and the URL that comes back is appended to imgList, the list the grid shows and the submit call
 * sends. Submitting reads the text and both ratings, then on success posts two EventBus events and
 * closes the screen.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.SelectedImgsAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.OrderDetailConsignBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.bean.event.ToEvaluateEvent;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.listener.OnBannerItemClickAndLongListener;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.MyRatingBar.MyRatingBar;
import com.lt.zhongshangliancai.view.material.GridItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
        去评价
 */
public class ToEvaluateActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_goodsImg)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_saleEvaluate)
    TextView tvSaleEvaluate;
    @BindView(R.id.rb_saleEvaluate)
    MyRatingBar rbSaleEvaluate;
    @BindView(R.id.tv_faithfulDegree)
    TextView tvFaithfulDegree;
    @BindView(R.id.rb_faithfulDegree)
    MyRatingBar rbFaithfulDegree;
    @BindView(R.id.tv_shopEvaluate)
    TextView tvShopEvaluate;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_upLoad)
    ImageView ivUpLoad;
    private SelectedImgsAdapter adapter;
    private String orderId;
    private String orderNo;
    /**
     * Holds only the file being uploaded; it is cleared before each pick is added, so it has at
     * most one entry at a time.
     */
    private List<File> imgFile = new ArrayList<>();
    /**
     * Server URLs of uploaded images; the grid adapter displays this list and toComment sends it
     * with the review.
     */
    private List<String> imgList = new ArrayList<>();
    private String goodsId;
    private String reshopId;
    private String desc;
    /**
     * star and integrity take the rating bar values cut down to int, so 3.5 stars becomes 3.
     */
    private int star;
    private int integrity;

    @Override
    protected int getLayout() {
        return R.layout.activity_to_evaluate;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initData();
    }

    private void init() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Three columns with 8dp gaps, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        adapter = new SelectedImgsAdapter(this, imgList, 3);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnBannerItemClickAndLongListener() {
            @Override
            public void onItemClick(int pos) {
                // Only the cell at index imgList.size(), the slot after the last image, opens the
                // picker; tapping an existing image does nothing.
                if (pos == imgList.size()) {
                    PictureSelectorUtils.getRatioImg(ToEvaluateActivity.this, 300, 300, 1);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int pos) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
       // Without extras both ids stay null and are still sent in the detail request.
       if(getIntent().getExtras()!=null){
       orderNo=getIntent().getExtras().getString("orderNo");
       orderId=getIntent().getExtras().getString("orderId");
       }
       loadData();
    }

    private void loadData() {
        showProgeressDialog("\u6b63\u5728\u52a0\u8f7d,\u8bf7\u7a0d\u540e..,");
        mApiHelper.getAgtOrderDetail(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, orderNo)
                .compose(this.<OrderDetailConsignBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailConsignBean>() {
                    // onSuccess only fills in the views; the dialog is left to onFinish or the
                    // error callbacks.
                    @Override
                    public void onSuccess(OrderDetailConsignBean orderDetailConsignBean) {
                    saveData(orderDetailConsignBean);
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

    private void saveData(OrderDetailConsignBean orderDetailConsignBean) {
        Glide.with(ToEvaluateActivity.this).load(orderDetailConsignBean.getOrderBean().getShoplogo()).into(ivGoodsImg);
        // The first goods entry's id is taken as the goods being reviewed, so the order must carry
        // at least one goods item.
        goodsId=orderDetailConsignBean.getOrderBean().getGoodsList().get(0).getGoodsId();
        // goodsId and reshopId are set only here, so a submit made before the detail arrives sends
        // them as null.
        reshopId=orderDetailConsignBean.getOrderBean().getShopid();
        // A null or empty shop name leaves tvShopName with its layout text.
        if(!TextUtils.isEmpty(orderDetailConsignBean.getOrderBean().getShopname())){
            tvShopName.setText(orderDetailConsignBean.getOrderBean().getShopname());
        }
    }

    @OnClick({R.id.iv_finish, R.id.iv_upLoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            // iv_upLoad submits the review through toComment; images are uploaded separately, from
            // the grid.
            case R.id.iv_upLoad:
                toComment();
                break;
        }
    }

    private void toComment() {
         // The text is trimmed, so whitespace-only input counts as empty.
         desc=etEvaluate.getText().toString().trim();
         star=(int)rbSaleEvaluate.getRating();
         integrity=(int)rbFaithfulDegree.getRating();
         // Empty text returns silently with no message, so ratings alone are never submitted.
         if(TextUtils.isEmpty(desc)){
             return;
         }
         // imgList can be empty, in which case the review is sent without images.
         mApiHelper.toComment(GlobalFun.getUserId(),GlobalFun.getShopId(),goodsId,reshopId,orderId,desc,star,integrity,imgList)
                 .compose(this.<BaseBean>bindToLifecycle())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new BaseObserver<BaseBean>() {
                     @Override
                     public void onSuccess(BaseBean baseBean) {
                         ToastUtils.showShort("\u8bc4\u4ef7\u6210\u529f");
                         // Both events go to the default EventBus before finish, and each carries
                         // true.
                         EventBus.getDefault().post(new ToEvaluateEvent(true));
                         EventBus.getDefault().post(new UpOrderListDataEvent(true));
                         ToEvaluateActivity.this.finish();
                     }

                     // Errors leave the screen open with the text and ratings intact, and no
                     // message is shown.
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

    //多图片上传
    private void uploadPluralImg(List<File> imgFile) {
        showProgeressDialog("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247\uff0c\u8bf7\u7a0d\u540e...");
        mApiHelper.uploadPluralImg(imgFile)
                .compose(this.<UploadImgListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean s) {
                        // Only the first URL returned is kept, matching the single file sent per
                        // upload; each successful upload adds one entry to imgList and redraws the
                        // grid.
                        imgList.add(s.getImgUrllist().get(0));
                        adapter.notifyDataSetChanged();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns early and leaves imgList unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1://图片选择器

                // Only the first selected item is used, and its compressed path is read, so the
                // picker has to produce a compressed file.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                File file = new File(localMedia.get(0).getCompressPath());
                // Clearing first means each upload sends only the newly picked file, never earlier
                // ones.
                imgFile.clear();
                imgFile.add(file);
                //多图片上传
                uploadPluralImg(imgFile);
                break;
        }
    }
}
