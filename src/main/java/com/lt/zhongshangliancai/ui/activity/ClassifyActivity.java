/*
 * Lists the current shop's goods types in a RecyclerView and lets the user add, edit or delete
 * them. loadData fetches the list for GlobalFun.getShopId(), and saveData refills the shared data
 * list that the adapter renders. Add and edit go through the popup built by addClassify, and
 * delete goes through a confirm dialog. Each of these paths fills the shared fields name, seq,
 * state, type and id, then calls addData, which sends one upGoodsTypes request and reloads the
 * list on success. addData reads those fields directly, so each path must set them before the
 * call.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ClassifyAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.ClassifyBean;
import com.lt.zhongshangliancai.listener.OnPopupClickListener;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.PopupUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ClassifyActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_classify)
    TextView tvAddClassify;

    /**
     * The adapter receives this same list instance in init. It must therefore be changed in place
     * with clear/addAll rather than reassigned, or the adapter would keep rendering the old list.
     */
    private List<ClassifyBean.GoodsTypesBean> data = new ArrayList<>();
    private ClassifyAdapter adapter;
    private PopupWindow popupWindow;

    /**
     * Request and prefill values shared between callbacks. id, goodsTypeName and goodsTypeSeq are
     * copied from the tapped row in onItemChildClick. name and seq come from the popup's edit
     * texts, or for a delete, name comes from the row.
     */
    private String name, seq, id, goodsTypeName, goodsTypeSeq;
    /**
     * type selects the operation sent by addData: 1 add, 2 edit, 3 delete. state is only ever
     * assigned 0.
     */
    private int state, type;
    private AlertDialog alertDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_classify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initData();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "商品属性";
    }

    /**
     * Registering the activity as the item-child listener routes taps on a row's edit and delete
     * views to onItemChildClick.
     */
    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ClassifyAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    private void initData() {
        loadData();
    }

    /**
     * mType 1 labels the popup "添加" (add), and any other value labels it "修改" (edit). An open
     * popup is dismissed first, so only one is showing at a time.
     */
    private void addClassify(final int mType) {
        String m = "修改";
        if (mType == 1) {
            m = "添加";
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = PopupUtils.addClassifyPop(this, mType, title, goodsTypeName, goodsTypeSeq, m, 0, 0, new OnPopupClickListener() {
            @Override
            public void onPopupClick(int position, View view) {
                // On confirm, reads and trims both fields, sets state 0 and the popup's type, then
                // calls addData. The popup is dismissed even when addData rejects an empty name.
                EditText etRedact = view.findViewById(R.id.et_redact);
                EditText etSequence = view.findViewById(R.id.et_sequence);
                name = etRedact.getText().toString().trim();
                seq = etSequence.getText().toString().trim();
                state = 0;
                type = mType;
                addData();
                popupWindow.dismiss();
            }
        });
        // Dims the window to alpha 0.7 while the popup shows. The dismiss listener below restores
        // 1, so every way the popup closes, including being replaced by a new one, undims the
        // screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * ====================================网络相关方法================================================
     */
    private void loadData() {
        // A non-empty list is copied in by saveData. An empty one shows a no-content view instead,
        // and saveData is not called. Every failure view and the empty view retry by calling
        // loadData again.
        startLoading();
        mApiHelper.getGoodsTypes(GlobalFun.getShopId()).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ClassifyBean>() {
                    @Override
                    public void onSuccess(ClassifyBean mBean) {
                        if (!ListUtil.isEmpty(mBean.getGoodsTypes())) {
                            saveData(mBean);
                        } else {
                            showNoContentView(GlobalUtils.getString(R.string.no_goods_type_tip), GlobalUtils.getDrawable(R.drawable.ic_emtpy_goods_type), (View.OnClickListener) v -> loadData());
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        showLoadErrorView(e.getMessage(), (View.OnClickListener) v -> loadData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        showBadNetWorkView((View.OnClickListener) v -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        // stopLoading also runs here, in addition to the two error callbacks, so
                        // the loader is cleared whichever path the response takes.
                        stopLoading();
                    }
                });
    }

    /**
     * Replaces the list contents in place, then notifies the adapter so every row is rebound.
     */
    private void saveData(ClassifyBean mBean) {
        data.clear();
        data.addAll(mBean.getGoodsTypes());
        adapter.notifyDataSetChanged();
    }

    private void addData() {
        // An empty name blocks the request with a toast. On the delete path the name is the row's
        // own name, so this check mainly guards the add/edit popup.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("属性名称不能为空");
            return;
        }
        mApiHelper.upGoodsTypes(GlobalFun.getShopId(), name, seq, state, type, id).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean mBean) {
                        // The toast is picked by type: 3 delete, 2 edit, anything else add. The
                        // list is then reloaded from the server to reflect the change.
                        if (type == 3) {
                            ToastUtils.showShort("删除成功");
                        } else if (type == 2) {
                            ToastUtils.showShort("修改成功");
                        } else {
                            ToastUtils.showShort("添加成功");
                        }
                        loadData();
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

    private void deleteDialog(final int position) {
        // The positive button takes the row's name, sets type 3 and sends. id was already set to
        // this row by onItemChildClick, so the request targets the same row. The negative button
        // only closes the dialog.
        alertDialog = DialogUtils.createDialog(ClassifyActivity.this, "删除后该属性下的所有商品将同时删除", (dialog, which) -> {
            name = data.get(position).getGoodsTypeName();
            type = 3;
            addData();
        }, (dialog, which) -> {

        });
        alertDialog.show();
    }

    @OnClick(R.id.tv_add_classify)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_add_classify) {
            // Adding is allowed only when GlobalFun.returnShopState() is true. Otherwise a toast
            // says the shop is disabled.
            if (GlobalFun.returnShopState()) {
                addClassify(1);
            } else {
                ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's id, name and sequence are captured before the switch, so both the edit popup
        // and the delete request act on this row.
        id = data.get(position).getGoodsTypeId();
        goodsTypeName = data.get(position).getGoodsTypeName();
        goodsTypeSeq = data.get(position).getGoodsTypeSeq();
        switch (view.getId()) {
            case R.id.tv_compile:
                addClassify(2);
                break;
            case R.id.iv_delete:
                deleteDialog(position);
                break;
            default:
                break;
        }
    }
}
