/*
 * Shows the inventory flow records of the single inventory whose id start() puts in the intent,
 * one server page of 100 rows at a time. loadData is the only path to the server: it reads the two
 * date text views for an optional time range, fetches the page, fills each row's occur-type name
 * from the category tree that initData cached, and replaces the list that the adapter shows. The
 * page indicator, pull-to-refresh, search, clear-date and the date pickers all call it. loadData
 * reads tvDateStart and tvDateEnd, which initSearch assigns, so it must not run before initSearch.
 */
package com.galranix.maihaocai.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.FJFlowsManagerAdapter;
import com.galranix.maihaocai.model.InventoryFlowsBean;
import com.galranix.maihaocai.model.SysCategoryTreesBean;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.view.CusTabPageIndexView;
import com.x.xutils.activity.base.BaseXTitleActivity;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 库存流水管理
 */
public class FJFlowsManagerActivity extends BaseXTitleActivity {
    private SwipeRefreshLayout srl;
    private TextView tvDateStart, tvDateEnd;
    private FJFlowsManagerAdapter fjManagerAdapter;
    /**
     * The adapter shares this list; it is cleared and refilled in place so the adapter's reference
     * stays valid.
     */
    private final List<InventoryFlowsBean> yhqBeanList = new ArrayList<>();
    /**
     * Sent with every query; it is null if the activity was opened without the extra.
     */
    private String inventoryId;
    private static final String KEY_ID = "KEY_inventoryId";
    private CusTabPageIndexView cusTabPageIndexView;
    /**
     * Lookup from occur-type code to label; if it stays null, rows are shown without names.
     */
    private List<SysCategoryTreesBean.itemBean> inventoryOccurType;

    /**
     * Entry point that puts the inventory id under KEY_ID for parseIntent.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, FJFlowsManagerActivity.class);
        starter.putExtra(KEY_ID, id);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        parseIntent();

        cusTabPageIndexView = findViewById(R.id.tpi);
        // The indicator passes the chosen page number straight into loadData.
        cusTabPageIndexView.setOnTabCheckedListener(this::loadData);

        RecyclerView goodsListView = findViewById(R.id.rv_goods_grid);
        WidgetUtils.initRecyclerView(goodsListView, 0);
        fjManagerAdapter = new FJFlowsManagerAdapter(yhqBeanList);
        fjManagerAdapter.bindToRecyclerView(goodsListView);
        fjManagerAdapter.setEmptyView(R.layout.layout_list_empty);
        goodsListView.setAdapter(fjManagerAdapter);

        /* 刷新布局-VIEW */
        srl = findViewById(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh always goes back to page 1.
        srl.setOnRefreshListener(() -> loadData(1));

        initSearch();
    }

    private void parseIntent() {
        inventoryId = getIntent().getStringExtra(KEY_ID);
    }

    private void loadData(int page) {
        // Empty strings mean no time filter. Both dates must be set; a single date is ignored.
        String timeStart = "";
        String timeEnd = "";
        if (!TextUtils.isEmpty(tvDateStart.getText().toString())
                && !TextUtils.isEmpty(tvDateEnd.getText().toString())) {
            // The texts written by the pickers in pattern format are sent as epoch milliseconds.
            timeStart = String.valueOf(TimeUtils.string2Millis(tvDateStart.getText().toString()));
            timeEnd = String.valueOf(TimeUtils.string2Millis(tvDateEnd.getText().toString()));
        }
        // 100 is both the request page size and the value given to setIndexSize, so the two must
        // change together.
        HomeManager.selectInventoryFlowsVoList(inventoryId, timeStart, timeEnd, page, 100,
                new ResponseCallback<HttpResultListNew<InventoryFlowsBean>>(FJFlowsManagerActivity.this) {
                    @Override
                    public void onSuccess(HttpResultListNew<InventoryFlowsBean> bean) {
                        if (200 == bean.getCode()) {
                            cusTabPageIndexView.setIndexSize(bean.getTotal(), 100);

                            List<InventoryFlowsBean> dataList = bean.getRows();
                            // Each page replaces the list rather than adding to it; an empty reply
                            // leaves the empty view.
                            yhqBeanList.clear();
                            if (CollectionUtils.isNotEmpty(dataList)) {
                                if (inventoryOccurType != null) {
                                    for (InventoryFlowsBean item : dataList) {
                                        // The first entry whose refid equals the row's occur type
                                        // supplies the label; rows with no match keep no name.
                                        for (SysCategoryTreesBean.itemBean typeItemn : inventoryOccurType) {
                                            if (TextUtils.equals(item.getOccurType(), typeItemn.getRefid())) {
                                                item.setOccurTypeName(typeItemn.getLabel());
                                                break;
                                            }
                                        }
                                    }
                                }
                                yhqBeanList.addAll(dataList);
                            }

                            fjManagerAdapter.notifyDataSetChanged();
                        } else {
                            // Non-200 replies reuse the error dialog.
                            onError(new XException(bean));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        DialogLoader.getInstance().showTipDialog(FJFlowsManagerActivity.this, "提示",
                                e.getDetailMessage(), "知道了");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs on success and on failure, so the refresh spinner always stops.
                        if (null != srl) {
                            srl.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // The tree is read before the first load so the first page already gets its occur-type
        // names.
        SysCategoryTreesBean treesBean = HomeDataProvider.getInstance().getSysCategoryTrees(this);
        if (treesBean != null) {
            inventoryOccurType = treesBean.getINVENTORY_OCCUR_TYPE();
        }

        loadData(1);
    }

    private void initSearch() {
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The Done key acts like tapping the search button; returning true consumes every
            // editor action.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById(R.id.v_search).performClick();
            }
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search text reloads page 1.
                if (StringUtils.isEmpty(s.toString())) {
                    loadData(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.v_search).setOnClickListener(view -> {
            // Hides the keyboard, then reloads page 1.
            KeyboardUtils.hideSoftInput(FJFlowsManagerActivity.this);
            if (StringUtils.isEmpty(etSearch.getText().toString())) {
                loadData(1);
            } else {
                loadData(1);
            }
        });

        tvDateStart = findViewById(R.id.tv_date_start);
        tvDateEnd = findViewById(R.id.tv_date_end);
        findViewById(R.id.tv_clear_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both dates removes the time filter from the next request.
                tvDateStart.setText("");
                tvDateEnd.setText("");
                loadData(1);
            }
        });

        //开始日期选择：Default
        Calendar startCalendar = Calendar.getInstance();
        // The start picker first opens at a fixed preset date; startCalendar is updated on each
        // pick, so later it reopens at the last chosen date.
        startCalendar.setTime(TimeUtils.string2Date("2022-10-01 00:00:00",
                "yyyy-MM-dd HH:mm:ss"));
        tvDateStart.setOnClickListener(v -> new TimePickerBuilder(this,
                (date, v1) -> {
                    startCalendar.setTime(date);
                    tvDateStart.setText(TimeUtils.date2String(date, pattern));
                    // Reloads only once both ends of the range are set.
                    if (!TextUtils.isEmpty(tvDateStart.getText().toString())
                            && !TextUtils.isEmpty(tvDateEnd.getText().toString())) {
                        loadData(1);
                    }
                })
                .setType(TimePickerType.ALL)
                .setTitleText("时间选择")
                .isDialog(true)
                .setOutSideCancelable(false)
                .setDate(startCalendar)
                .build()
                .show());

        //结束日期选择：Default
        Calendar endCalendar = Calendar.getInstance();
        // The end picker first opens at the current time and then at the last chosen end date.
        endCalendar.setTime(TimeUtils.getNowDate());
        tvDateEnd.setOnClickListener(v -> new TimePickerBuilder(this,
                (date, v1) -> {
                    endCalendar.setTime(date);
                    tvDateEnd.setText(TimeUtils.date2String(date, pattern));
                    if (!TextUtils.isEmpty(tvDateStart.getText().toString())
                            && !TextUtils.isEmpty(tvDateEnd.getText().toString())) {
                        loadData(1);
                    }
                })
                .setType(TimePickerType.ALL)
                .setTitleText("时间选择")
                .isDialog(true)
                .setOutSideCancelable(false)
                .setDate(endCalendar)
                .build()
                .show());
    }

    /**
     * Format the pickers write into the date views, which loadData converts back to milliseconds.
     */
    private final String pattern = "yyyy-MM-dd HH:mm:ss";

    @Override
    protected void setTitleName(TextView titleName) {
        titleName.setText("库存流水管理");
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_fj_flows_manager;
    }
}
