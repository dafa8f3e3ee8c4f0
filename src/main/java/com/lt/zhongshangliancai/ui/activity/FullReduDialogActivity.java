/*
 * Shows a dialog-style screen for one full-reduction activity, where spending a threshold amount
 * takes a set amount off. The screen either creates a new activity or shows an existing one so it
 * can be deleted. onCreate reads the "tag" extra. With 1, it loads the first entry of the passed
 * FullActListBean into actBean, locks every input and turns the action button into a delete
 * button. Otherwise the form stays editable. Choosing a time chains two pickers, date first and
 * then hour and minute, which together fill startTime or endTime. The action button then either
 * deletes by the activity id, or validates the form, copies it into actBean and posts it, closing
 * with RESULT_OK on success.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.FullActListBean;
import com.lt.zhongshangliancai.bean.WsActBean;
import com.lt.zhongshangliancai.bean.event.DeleteActEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.MoneyTextWatcher;
import com.lt.zhongshangliancai.utils.TimeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 *@Description: 满减活动编辑
 */
public class FullReduDialogActivity extends BaseActivity {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_full_num)
    EditText etFullNum;
    @BindView(R.id.et_reduce_num)
    EditText etReduceNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;

    /**
     * Read from the "tag" extra with getInt, so a missing key gives 0; any value other than 1 is
     * handled as creating a new activity.
     */
    private int tag;//活动状态 0新建，1已建

    /**
     * Only set in view mode; it carries the activity list passed in by the launching screen.
     */
    private FullActListBean actListBean;

    /**
     * Starts as an empty bean so init() and the create path can always read it without a null
     * check. In view mode it is replaced by the first activity from actListBean. In create mode it
     * is filled from the form just before addAct sends it.
     */
    private WsActBean actBean = new WsActBean();
    /**
     * Kept as fields so the buttons in each custom layout can dismiss their own picker, and so the
     * time picker's confirm button can also reach the date picker.
     */
    private TimePickerView pvDate = null;
    private TimePickerView pvTime = null;

    /**
     * Written only by the time picker's callback. In create mode both must be non-empty before
     * submission. In view mode they stay null and the labels show actBean's times instead.
     */
    private String startTime;
    private String endTime;
    /**
     * The date part is written by the date picker and read by the time picker to build the full
     * timestamp, so the date step must complete first.
     */
    private String timeYMD;
    private String timeHMS;


    @Override
    protected int getLayout() {
        return R.layout.activity_full_redu_dialog;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            tag = getIntent().getExtras().getInt("tag");
            if (tag == 1) {
                actListBean = (FullActListBean) getIntent().getExtras().getSerializable("bean");

                // Only the first entry of the list is shown; a missing bean or an empty list
                // leaves actBean blank.
                if (actListBean != null && !ListUtil.isEmpty(actListBean.getActList())) {
                    actBean = actListBean.getActList().get(0);
                }
                tvAdd.setText("删除");
                // Clickable and focusable are both cleared so the amounts cannot be edited, and
                // the two time rows stop opening pickers.
                etFullNum.setClickable(false);
                etReduceNum.setClickable(false);
                etFullNum.setFocusable(false);
                etReduceNum.setFocusable(false);
                llStartTime.setClickable(false);
                llEndTime.setClickable(false);
            }
        }
        // Runs after the mode is decided so that in view mode the fields show the loaded activity;
        // in create mode actBean is empty and every field keeps its layout default.
        init();
        // Attached after init has set any prefilled text, so that text does not pass through the
        // watchers.
        etFullNum.addTextChangedListener(new MoneyTextWatcher(etFullNum));
        etReduceNum.addTextChangedListener(new MoneyTextWatcher(etReduceNum));
    }

    /**
     * Copies only non-empty values, leaving the layout's own text for anything unset.
     */
    private void init() {
        if (!TextUtils.isEmpty(actBean.getActFullNum())) {
            etFullNum.setText(actBean.getActFullNum());
        }
        if (!TextUtils.isEmpty(actBean.getActReduceNum())) {
            etReduceNum.setText(actBean.getActReduceNum());
        }
        if (!TextUtils.isEmpty(actBean.getActStartTime())) {
            tvStartTime.setText(actBean.getActStartTime());
        }
        if (!TextUtils.isEmpty(actBean.getActEndTime())) {
            tvEndTime.setText(actBean.getActEndTime());
        }
    }


    /**
     * tag is "start" or "end" and is passed on to setupHMS, which uses it to choose the label and
     * field that receive the result. Each call builds a new picker and stores it in pvDate.
     */
    private void setupTime(String tag) {
        // Runs when returnData() is called and keeps only the yyyy-MM-dd part; nothing is shown
        // until the time step finishes.
        pvDate = new TimePickerBuilder(this, (date, v) -> {
            timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");
        }).setLayoutRes(R.layout.layout_select_date, new CustomListener() {
            @Override
            public void customLayout(View v) {
                View ll_wheel = v.findViewById(R.id.ll_wheel);
                ll_wheel.setOnClickListener(view -> {
                });
                final View tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(view -> pvDate.dismiss());
                final TextView tv_next_step = v.findViewById(R.id.tv_next_step);
                // returnData must run before setupHMS so that timeYMD is already set when the
                // second picker joins the two parts.
                tv_next_step.setOnClickListener(view -> {
                    pvDate.returnData();
                    pvDate.dismiss();
                    setupHMS(tag);
                });
            }
        }).setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false).isDialog(true)
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)))
                .build();
        pvDate.show();
    }

    /**
     * Second step of the time selection; msg chooses between start and end. Only the hour and
     * minute wheels are shown, and the stored seconds are always 00.
     */
    private void setupHMS(String msg) {
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            timeHMS = TimeUtils.timestampToFormatTime(date.getTime(), "HH:mm:ss");
            if ("start".equals(msg)) {
                // substring(0, 6) of "HH:mm:ss" keeps "HH:mm:". For example, 14:37:52 becomes
                // 14:37:00, so the stored value reads yyyy-MM-dd HH:mm:00.
                startTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                tvStartTime.setText(startTime);
            } else if ("end".equals(msg)) {
                endTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                tvEndTime.setText(endTime);
            }
        }).setLayoutRes(R.layout.layout_select_date, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_next_step = v.findViewById(R.id.tv_next_step);
                // Uses the same layout as the date step, but here the button confirms the choice
                // instead of moving on to another picker.
                tv_next_step.setText("确定");
                View ll_wheel = v.findViewById(R.id.ll_wheel);
                ll_wheel.setOnClickListener(view -> {
                });
                final View tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(view -> pvTime.dismiss());
                tv_next_step.setOnClickListener(view -> {
                    pvTime.returnData();
                    // Guarded because pvDate is a field that is only built by setupTime.
                    if (pvDate != null) {
                        pvDate.dismiss();
                    }
                    pvTime.dismiss();
                });
            }
        }).setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false).isDialog(true)
                .setDecorView(((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)))
                .build();
        pvTime.show();
    }


    /**
     * 新建满减活动
     */
    private void addAct() {
        // Sends actBean, already filled and validated by onViewClicked, with a fixed 0 as the
        // third argument.
        showProgeressDialog("新建中...");
        mApiHelper.addAct(GlobalFun.getUserId(),
                GlobalFun.getShopId(),
                0,
                actBean)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // RESULT_OK is returned to the launching screen before this one closes.
                        setResult(RESULT_OK);
                        finish();
                        ToastUtils.showShort("新建成功");
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // Each outcome closes the progress dialog; no message is shown here on
                        // failure.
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
     * 删除活动
     */
    private void delAct(String id) {
        // No progress dialog is shown, and the failure callbacks are left empty, so only success
        // changes the screen.
        mApiHelper.delAct(GlobalFun.getUserId(),
                GlobalFun.getShopId(),
                id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        setResult(RESULT_OK);
                        // Besides RESULT_OK, a DeleteActEvent is posted on the default EventBus so
                        // that any registered subscriber learns of the deletion.
                        EventBus.getDefault().post(new DeleteActEvent(true));
                        finish();
                        ToastUtils.showShort("删除成功");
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
     * One click handler serves the close button, both time rows and the action button.
     */
    @OnClick({R.id.iv_close, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_start_time:
                setupTime("start");
                break;
            case R.id.ll_end_time:
                setupTime("end");
                break;
            case R.id.tv_add:
                // In view mode the button deletes, using the id of the loaded activity.
                if (tag == 1) {
                    delAct(actBean.getActId());
                } else {
                    String full = etFullNum.getText().toString().trim();
                    String reduce = etReduceNum.getText().toString().trim();
                    // A null or empty description is set to an empty string, so actBean always
                    // carries a value for it.
                    if (TextUtils.isEmpty(actBean.getActDes())) {
                        actBean.setActDes("");
                    }
                    // The checks run in order and stop at the first failure, showing its message.
                    if (TextUtils.isEmpty(full)) {
                        ToastUtils.showShort("请完善活动内容");
                        return;
                    }
                    if (TextUtils.isEmpty(reduce)) {
                        ToastUtils.showShort("请完善活动内容");
                        return;
                    }
                    // Start and end are only checked for presence; they are not compared with each
                    // other.
                    if (TextUtils.isEmpty(startTime)) {
                        ToastUtils.showShort("请添加活动开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(endTime)) {
                        ToastUtils.showShort("请添加活动结束时间");
                        return;
                    }
                    // The amounts are compared as floats. With full 100, a reduce of 20 passes,
                    // while a reduce of 100 or more is rejected.
                    if (Float.parseFloat(reduce) >= Float.parseFloat(full)) {
                        ToastUtils.showShort("优惠金额必须小于活动金额");
                        return;
                    }
                    // actBean is written only after every check passes, so a rejected form leaves
                    // it unchanged.
                    actBean.setActFullNum(full);
                    actBean.setActReduceNum(reduce);
                    actBean.setActStartTime(startTime);
                    actBean.setActEndTime(endTime);
                    addAct();
                }
                break;
        }
    }
}
