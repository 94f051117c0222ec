/*
 * Operator screen for pricing goods and printing their labels. The operator picks a goods item
 * from a grid, by tapping it or by filtering on its shorthand code with the on-screen keyboard.
 * The screen then reads a weight from an attached scale, prices the item, fetches pre-package
 * prices from the server and prints a label. initData picks one of three scale sources: a
 * simulated scale in dev builds, the YA device through ScalePresenter callbacks when the model
 * starts with "UAN", or the ZQ serial scale polled every 300 ms. Each source writes the shared
 * scaleValue (a kg string) and scaleStatus (0 means stable), and calls scaleStatusStable when the
 * reading is stable. That re-prices the checked item through preparePrint, initRightInfo and
 * HomeManager; the print button then runs prePackagePrintLabel.
 */
package com.galranix.maihaocai.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.BuildConfig;
import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.JQGoodsGridAdapter;
import com.galranix.maihaocai.greendao.GoodsBeanDao;
import com.galranix.maihaocai.helper.APPUpdateHelper;
import com.galranix.maihaocai.helper.DevicesManagerHelper;
import com.galranix.maihaocai.helper.SimulateScale;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.GoodsCalcBean;
import com.galranix.maihaocai.model.GoodsCategoryBean;
import com.galranix.maihaocai.model.ParamPrePackage;
import com.galranix.maihaocai.model.PrePackageBean;
import com.galranix.maihaocai.model.PrePackageInstancesBean;
import com.galranix.maihaocai.model.SysCategoryTreesBean;
import com.galranix.maihaocai.network.manager.HomeDataProvider;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.galranix.maihaocai.presenter.ScalePresenter;
import com.galranix.maihaocai.utils.FinancialUtils;
import com.galranix.maihaocai.view.NumLetterKeyBoardView;
import com.x.xutils.XUserManager;
import com.x.xutils.activity.base.BaseXActivity;
import com.x.xutils.log.XLog;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.x.xutils.rx.rxbus.RxBus;
import com.x.xutils.rx.rxbus.model.EventAction;
import com.x.xutils.util.GsonUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zqebsdk.zqebsdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 描述：首页-进柜
 */

public class ScaleJQActivity extends BaseXActivity implements View.OnClickListener {


    private String TAG = "EBSDK";
    private zqebsdk zqeb;
    /**
     * True only while the ZQ serial connection is open: set when EB_Connect returns 0 and cleared
     * in onPause. It guards every zqeb command in onClick and every poll result.
     */
    private boolean m_bConnected;
    /**
     * Kept so onDestroy can cancel the fixed-rate weight poll started in connectScaleService4ZQ.
     */
    private ThreadUtils.SimpleTask<String[]> mPollTask;
    private EditText etTare;
    private TextView tvWeight, tvTare, tvState, tvScaleStatus, tvScaleValue;
    private ImageView ivScaleStatus;
    /**
     * Both views are shown and wired only on the YA path in initData and hidden on the ZQ path.
     */
    private View vFeedLabel/*出标签，仅YA使用*/, btYaTare/*去皮，仅YA使用*/;

    /**
     * Stays null except on the YA path, so every use checks for null first.
     */
    private ScalePresenter mScalePresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, ScaleJQActivity.class);
        context.startActivity(starter);
    }

    /**
     * Local goods table that the keyboard filter queries by shorthand code.
     */
    private GoodsBeanDao goodsBeanDao = CusApplication.getInstance().getDaoSession().getGoodsBeanDao();

    /**
     * Full goods list, restored when the keyboard input is cleared; it stays null until the first
     * load callback or RxBus update.
     */
    private List<GoodsBean> loadAllGoodsList;
    /**
     * Backing list of the grid adapter. It is cleared and refilled in place rather than
     * reassigned, and the adapter is notified after each change.
     */
    private List<GoodsBean> goodsGridList = new ArrayList<>();
    private JQGoodsGridAdapter goodsGridAdapter;
    private RecyclerView rvGoodsGrid;
    /**
     * Position of the checked grid item before and after a tap, so that a tap redraws only those
     * two rows.
     */
    private int oldCheckedPos = 0, newCheckedPos = 0;

    /**
     * Chooses the YA scale path; for example a model "uan-x1" is upper-cased to "UAN-X1" and
     * matches, while an empty model gives false.
     */
    private final boolean isUA =
            !StringUtils.isEmpty(DeviceUtils.getModel()) && DeviceUtils.getModel()
                    .toUpperCase(Locale.ENGLISH) /*是否为UA，此处仅以是-否判断*/
                    .startsWith("UAN");

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_scale_jq;
    }

    @Override
    public void initView() {
        // The SDK object must exist before initData calls connectScaleService4ZQ or onResume calls
        // EB_Connect.
        zqeb = new zqebsdk();
        XLog.e(String.format("SDK_Version:%s", zqebsdk.SDK_Version()));

        initSettingBoard();

        etTare = findViewById(R.id.etTare);
        tvWeight = findViewById(R.id.tvWeight);
        tvTare = findViewById(R.id.tvTare);
        tvState = findViewById(R.id.tvState);
        tvScaleStatus = findViewById(R.id.tv_scale_status);
        ivScaleStatus = findViewById(R.id.iv_scale_status);
        tvScaleValue = findViewById(R.id.tv_scale_value);
        vFeedLabel = findViewById(R.id.v_feed_label);
        btYaTare = findViewById(R.id.bt_ya_tare);

        findViewById(R.id.ButSetZero).setOnClickListener(this);
        findViewById(R.id.ButNetweight).setOnClickListener(this);
        findViewById(R.id.ButClearTare).setOnClickListener(this);
        findViewById(R.id.ButSetTare).setOnClickListener(this);
        findViewById(R.id.bt_scale_clear).setOnClickListener(this);
        findViewById(R.id.v_check_update).setOnClickListener(this);

        // 键盘：按简码筛选商品，确定后计价
        ((NumLetterKeyBoardView) findViewById(R.id.keyboard)).setOnKeyClickListener(new NumLetterKeyBoardView.OnKeyClickListener() {
            @Override
            public void OnClickNum(String inputStr) {
                // Rebuilds the grid from the typed text: empty input restores the full list,
                // otherwise a SQL LIKE '%text%' match on the shorthand code is used, so "BC"
                // matches "ABCD". No match leaves the grid empty, which shows the empty layout.
                goodsGridList.clear();
                if (StringUtils.isEmpty(inputStr)) {
                    goodsGridList.addAll(loadAllGoodsList);
                } else {
                    List<GoodsBean> list = goodsBeanDao.queryBuilder()
                            .where(GoodsBeanDao.Properties.ShorthandsCode.like("%" + inputStr + "%")).list();
                    if (CollectionUtils.isNotEmpty(list)) {
                        goodsGridList.addAll(list);
                    }
                }
                // A new filter result starts with nothing checked, so OnClickOk will prompt until
                // the operator taps an item again.
                for (GoodsBean goodsBean : goodsGridList) {
                    goodsBean.setChecked(false);
                }
                goodsGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnClickOk() {
                // Uses the first checked item and passes true so that an unstable scale reading is
                // reported in a dialog rather than ignored.
                GoodsBean checkedGoodBean = null;
                for (GoodsBean goodsBean : goodsGridList) {
                    if (goodsBean.isChecked()) {
                        checkedGoodBean = goodsBean;
                        break;
                    }
                }
                if (checkedGoodBean == null) {
                    DialogLoader.getInstance().showTipDialog(ScaleJQActivity.this, "提示", "未选中商品，请先选择商品再进行打印", "知道了");
                } else {
                    XLog.e(GsonUtils.toJson(checkedGoodBean));
                    preparePrint(checkedGoodBean, true);
                }
            }

            @Override
            public void OnClickCancel() {
            }

            @Override
            public void OnClickClear() {
            }
        });
    }


    /**
     * scaleValue holds the latest weight in kg as a plain decimal string; oldScaleValue is the
     * value that last triggered automatic pricing, null so that the first stable reading always
     * triggers.
     */
    private String scaleValue = "0", oldScaleValue = null;

    @Override
    public void initData() {
        initGoods();

        // Dev builds take readings from SimulateScale and never touch real hardware; status 0 from
        // the simulator counts as stable.
        if (BuildConfig.isDevData) {
            // 模拟电子秤状态变化
            SimulateScale.getInstance().scaleChange(new SimulateScale.OnScaleValueChange() {
                @Override
                public void scaleValue(int status, String value) {
                    XLog.e(String.format("模拟电子秤：status=%s value=%s", status, value));
                    scaleValue = value;
                    tvScaleValue.setText(String.format("%sKg",
                            UnitHelper.formatScaleValue(scaleValue)));
                    if (status == 0) {
                        scaleStatus = 0;
                        tvScaleStatus.setText("稳定");
                        tvState.setBackgroundColor(Color.GREEN);
                        tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                        ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
                        scaleStatusStable();
                    } else {
                        scaleStatus = 1;
                        tvScaleStatus.setText("稳定中……");
                        tvState.setBackgroundColor(Color.RED);
                        tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.red));
                        ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.red));
                    }
                }
            });
        } else {
            if (isUA) {
                // The YA device is initialised before the presenter connects, and it is released
                // again in onDestroy.
                DevicesManagerHelper.getInstance().intiYA(this);

                //连接电子秤
                connectScaleService4YA();

                {// YA秤，出标签
                    vFeedLabel.setVisibility(View.VISIBLE);
                    // Label feed goes straight to the YA device helper and is independent of the
                    // scale state.
                    vFeedLabel.setOnClickListener(v -> DevicesManagerHelper.getInstance()
                            .feedLabelByYA(ScaleJQActivity.this));
                }

                {// YA秤，去皮
                    btYaTare.setVisibility(View.VISIBLE);
                    btYaTare.setOnClickListener(v -> {
                        if (mScalePresenter != null) mScalePresenter.tare();
                    });
                }
            } else {
                vFeedLabel.setVisibility(View.GONE);
                btYaTare.setVisibility(View.GONE);
                //连接电子秤
                connectScaleService4ZQ();
            }
        }
    }

    /**
     * 设置-进柜
     */
    private void initSettingBoard() {
        // 设置-进柜
        findViewById(R.id.v_enter_setting).setOnClickListener(v->{
            // Opens the separate settings screen; the inline board is only hidden by the exit
            // button below.
            ScaleJQSettingActivity.start(this);
        });
        // 关闭设置-进柜
        findViewById(R.id.v_exit_setting).setOnClickListener(v->{
            findViewById(R.id.ll_setting_board).setVisibility(View.GONE);
        });
        // 退出登录-進櫃
        findViewById(R.id.v_logout).setOnClickListener(v -> {
            // 退出登录逻辑
            new MaterialDialog.Builder(this).title("退出登录？").positiveText("确定").onPositive((dialog, which) -> {
                // The login screen is started before the user info is cleared and this activity
                // finishes, so the user lands on login after confirming.
                LoginActivity.start(this);
                // 清理用户信息
                XUserManager.getInstance().clearUserInfo(this);
                // 结束当前Activity
                finish();
            }).negativeText("取消").cancelable(false).show();
        });
    }

    private void initGoods() {
        /**
         * 商品列表
         */
        rvGoodsGrid = findViewById(R.id.rv_goods_grid);
        // Grid of 8 columns with def_padding spacing.
        WidgetUtils.initGridRecyclerView(rvGoodsGrid,
                8,
                getResources().getDimensionPixelSize(R.dimen.def_padding),
                0);
        goodsGridAdapter = new JQGoodsGridAdapter(goodsGridList);
        goodsGridAdapter.bindToRecyclerView(rvGoodsGrid);
        goodsGridAdapter.setEmptyView(R.layout.layout_list_empty);
        // A tap checks only the tapped row and unchecks the rest, then redraws the previous and
        // new rows. If that partial refresh throws, the whole grid is redrawn instead. Pricing
        // then runs without a prompt, so an unstable scale does nothing until scaleStatusStable
        // fires.
        goodsGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < goodsGridList.size(); i++) {
                goodsGridList.get(i).setChecked(i == position ? true : false);
                if (i == position) newCheckedPos = position;
            }
            try {
                this.goodsGridAdapter.notifyItemChanged(oldCheckedPos);
                this.goodsGridAdapter.notifyItemChanged(newCheckedPos);
                oldCheckedPos = newCheckedPos;
            } catch (Exception e) {
                e.printStackTrace();
                this.goodsGridAdapter.notifyDataSetChanged();
            }
            preparePrint(goodsGridList.get(position), false);
        });

        rvGoodsGrid.setAdapter(goodsGridAdapter);

        // Only the goods list from the initial data load is used; the category tree and the
        // category list are ignored here.
        HomeDataProvider.getInstance().getDataInit(this, true,
                new HomeDataProvider.OnLoadCallback() {
                    @Override
                    public void loadCallback(SysCategoryTreesBean sysCategoryTreesBean, List<GoodsCategoryBean> goodsCategoryBeanList, List<GoodsBean> allGoods) {
                        loadAllGoodsList = allGoods;
                        goodsGridList.clear();
                        goodsGridList.addAll(allGoods);
                        goodsGridAdapter.notifyDataSetChanged();
                    }
                });


        /**
         * RX 商品数据变更
         */
        addSubscription(RxBus.getInstance().toObserverable(EventAction.class).subscribe(eventAction -> {
            switch (eventAction.getId()) {
                // Another screen posts a fresh goods list under this id; it replaces both the full
                // list and the grid, and any keyboard filter is dropped.
                case "ID_VIP_INFO_UPDATE_JQ":
                    loadAllGoodsList = eventAction.getData();
                    goodsGridList.clear();
                    goodsGridList.addAll(loadAllGoodsList);
                    goodsGridAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }));
    }

    /**
     * Null until the first reading; 0 means stable and 1 unstable on every path, while the ZQ path
     * also stores its negative error codes and 2.
     */
    private Integer scaleStatus;

    private void preparePrint(GoodsBean goodsBean, boolean isKeyBoardInvoke) {
        // Weighing goods (isWeighing 1) need a stable reading; all other goods are priced as one
        // piece.
        if (goodsBean.getIsWeighing() == 1) {
            // 称重类商品
            if (scaleStatus != null && scaleStatus == 0) {
                // 电子秤已稳定，可进行打印。
                if (!StringUtils.isEmpty(scaleValue)) {
                    // 获取电子秤上商品称重返回值成功
                    GoodsCalcBean goodsCalcBean = FinancialUtils.calcGoodsCalcBeanForWeightingGoods(goodsBean, new BigDecimal(scaleValue).multiply(new BigDecimal(1000)));
                    initRightInfo(goodsCalcBean.getGoodsCount().toPlainString(), goodsCalcBean.getGoodsAmount().toPlainString(), goodsBean);
                }
            } else {
                // 电子秤未稳定，仅键盘确定时提示
                if (isKeyBoardInvoke) {
                    // The dialog shows the current status text, so "稳定中……" produces "电子秤稳定中……".
                    DialogLoader.getInstance().showTipDialog(ScaleJQActivity.this, "提示", "电子秤" + this.tvScaleStatus.getText().toString(), "知道了");
                }
            }
        } else {
            // 计件类商品，按数量1计价
            GoodsCalcBean calcBean = FinancialUtils.calcGoodsCalcBeanForUnWeightingGoods(goodsBean, BigDecimal.ONE);
            initRightInfo(calcBean.getGoodsCount().toPlainString(), calcBean.getGoodsAmount().toPlainString(), goodsBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause disconnected the ZQ scale; the polling started in initData still runs, so connecting again is enough.
        if (!isUA && !BuildConfig.isDevData && !m_bConnected) {
            // Uses the same port string as connectScaleService4ZQ; a non-zero result keeps
            // m_bConnected false, so poll results stay dropped.
            m_bConnected = zqeb.EB_Connect("ttyS4:9600", this) == 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag before disconnecting makes the poll callbacks ignore anything that
        // arrives afterwards.
        if (m_bConnected) {
            m_bConnected = false;
            zqeb.EB_Disconnect();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButSetZero:
                if (m_bConnected)
                    zqeb.EB_SetZero();
                break;
            case R.id.bt_scale_clear:
            // Both buttons set net weight on the ZQ scale and zero the YA scale, and each action
            // runs only if its device is connected.
            case R.id.ButNetweight:
                if (m_bConnected)
                    zqeb.EB_SetNetWeight();
                // YA秤置零
                if (this.mScalePresenter != null && this.mScalePresenter.isScaleSuccess())
                    this.mScalePresenter.zero();
                break;
            case R.id.ButClearTare:
                if (m_bConnected)
                    zqeb.EB_ClearTare();
                break;
            case R.id.ButSetTare:
                if (m_bConnected)
                    try {
                        // An empty or non-numeric tare field throws NumberFormatException, which
                        // is caught, so no tare is sent.
                        zqeb.EB_SetTare(Double.valueOf(etTare.getText().toString()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                break;
            case R.id.v_check_update:
                APPUpdateHelper.update(this, true);
                break;
        }
    }

    private void connectScaleService4ZQ() {
        // 连接 ttyS4 串口电子秤
        int iRet = zqeb.EB_Connect("ttyS4:9600", this);
        if (iRet == 0) {
            m_bConnected = true;
        }

        ThreadUtils.executeByCachedAtFixRate(mPollTask = new ThreadUtils.SimpleTask<String[]>() {
                                                 @Override
                                                 public String[] doInBackground() throws Throwable {
                                                     // Blocking SDK read done on the worker thread; the
                                                     // result is handed to onSuccess, which updates the
                                                     // views.
                                                     return zqeb.EB_GetWeightTare();
                                                 }

                                                 @Override
                                                 public void onSuccess(String[] strRet) {
                                                     // Polling runs every 300 ms and is never stopped
                                                     // here. Once onPause clears m_bConnected, and
                                                     // whenever EB_Connect did not return 0, results are
                                                     // dropped until onResume connects again.
                                                     if (!m_bConnected || strRet == null) {
                                                         return;
                                                     }

                                                     // strRet[0] is the status code; for codes 0 to 2,
                                                     // strRet[1] and strRet[2] carry the net weight and
                                                     // the tare text.
                                                     scaleStatus = Integer.valueOf(strRet[0]);
                                                     String status, netWeight = "", tare = "";
                                                     switch (scaleStatus) {
                                                         case -3:
                                                             status = "数据异常";
                                                             break;
                                                         case -2:
                                                             status = "底座未开机";
                                                             break;
                                                         case -1:
                                                             status = "端口异常";
                                                             break;
                                                         case 0:
                                                             status = "重量稳定";
                                                             netWeight = strRet[1];
                                                             tare = strRet[2];
                                                             scaleStatusStable();
                                                             break;
                                                         case 1:
                                                             status = "重量稳定中……";
                                                             netWeight = strRet[1];
                                                             tare = strRet[2];
                                                             break;
                                                         case 2:
                                                             status = "重量超限或不为零";
                                                             netWeight = strRet[1];
                                                             tare = strRet[2];
                                                             break;
                                                         default:
                                                             status = String.format("未知异常（%s）", scaleStatus);
                                                             break;
                                                     }
                                                     // Error codes leave netWeight empty, so scaleValue
                                                     // keeps its last good reading; " 1.250kg" becomes
                                                     // "1.250".
                                                     if (!StringUtils.isEmpty(netWeight)) {
                                                         scaleValue = netWeight.replace(" ", "").replace("kg", "");// 去掉空格和kg
                                                     }
                                                     tvState.setText(status);
                                                     tvScaleStatus.setText(status);
                                                     tvWeight.setText(netWeight);
                                                     tvTare.setText(tare);
                                                     tvScaleValue.setText(String.format("%sKg",
                                                             UnitHelper.formatScaleValue(scaleValue)));
                                                     // Only status 0 is coloured green; every other code,
                                                     // including 2 and the errors, is shown in red.
                                                     if (scaleStatus == 0) {
                                                         tvState.setBackgroundColor(Color.GREEN);
                                                         tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                                                         ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
                                                     } else {
                                                         tvState.setBackgroundColor(Color.RED);
                                                         tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.red));
                                                         ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.red));
                                                     }
                                                 }
                                             },
                // 频率：ms
                300,
                TimeUnit.MILLISECONDS);
    }

    private void connectScaleService4YA() {
        // Weight data may arrive off the main thread, so getData posts its work to the UI thread
        // before touching views.
        this.mScalePresenter = ScalePresenter.getInstance(this, new ScalePresenter.ScalePresenterCallback() {
            @Override
            public void getData(int net, int pnet, int statu) {
                ThreadUtils.runOnUiThread(() -> {
                    // scaleValue，Kg的数值
                    // net，Kg乘了1000之后的数据
                    scaleValue = new BigDecimal(net).divide(new BigDecimal(1000)).stripTrailingZeros().toPlainString();
                    if (tvScaleStatus != null) {
                        tvScaleValue.setText(String.format("%sKg",
                                UnitHelper.formatScaleValue(scaleValue)));
                        // Bit 0 of statu means stable. Bit 2 (value 4) then overrides the text
                        // with overload, and a negative pnet+net shows underload; for example
                        // statu 5 shows "超载" with stable colours and scaleStatus 0.
                        if ((statu & 1) == 1) {
                            scaleStatus = 0;
                            tvScaleStatus.setText("稳定");
                            tvState.setBackgroundColor(Color.GREEN);
                            tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                            ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
                            scaleStatusStable();
                        } else {
                            scaleStatus = 1;
                            tvScaleStatus.setText("稳定中……");
                            tvState.setBackgroundColor(Color.RED);
                            tvScaleStatus.setTextColor(ColorUtils.getColor(R.color.red));
                            ivScaleStatus.setColorFilter(ColorUtils.getColor(R.color.red));
                        }
                        if ((statu & 4) == 4) {
                            tvScaleStatus.setText("超载");
                        } else if ((pnet + net < 0)) {
                            tvScaleStatus.setText("欠载");
                        }
                    }
                });

            }

            @Override
            public void isScaleCanUse(boolean b) {
                // Only an unusable scale is reported; a usable one produces no message.
                if (!b) {
                    ToastUtils.showShort("电子秤暂不可用");
                }
            }
        });
    }

    /**
     * 电子秤稳定后，进行打印
     */
    private void scaleStatusStable() {
        // Prices the checked item once for each new stable value. Repeated stable polls reporting
        // "1.25" trigger pricing only once; a change to "1.30" triggers it again. With nothing
        // checked, the value is still recorded, so selecting an item later will not be priced
        // until the value changes.
        XLog.e("电子秤稳定，重量为" + scaleValue);
        if (StringUtils.isEmpty(scaleValue) || StringUtils.equals(oldScaleValue, scaleValue)) {
            return;
        }
        oldScaleValue = scaleValue;
        GoodsBean checkedGoodBean = null;
        for (GoodsBean goodsBean :
                goodsGridList) {
            if (goodsBean.isChecked()) {
                checkedGoodBean = goodsBean;
                break;
            }
        }
        if (checkedGoodBean != null) {
            XLog.e(GsonUtils.toJson(checkedGoodBean));
            preparePrint(checkedGoodBean, false);// 不弹出提示
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ZQ poll, which otherwise repeats every 300 ms, and releases the YA presenter
        // and device.
        if (mPollTask != null) mPollTask.cancel();
        if (this.mScalePresenter != null && this.mScalePresenter.isScaleSuccess())
            this.mScalePresenter.onDestroy();
        if (isUA) {
            DevicesManagerHelper.getInstance().releaseYA(this);
        }
    }

    /**
     * 初始化右侧待支付信息
     *
     * @param goodsCount
     * @param goodsAmount
     */
    private void initRightInfo(String goodsCount, String goodsAmount, GoodsBean goodsBean) {

        // Shared by the first price fetch and by every radio toggle below. Code 200 with package
        // instances fills the unit and total prices and reveals both panels; any other code goes
        // to onError as a tip dialog.
        ResponseCallback<HttpResultNew<PrePackageBean>> priceCallback = new ResponseCallback<HttpResultNew<PrePackageBean>>(this) {
            @Override
            public void onSuccess(HttpResultNew<PrePackageBean> o) {
                if (o.getCode() == 200) {
                    PrePackageInstancesBean ppi = o.getData().getPrePackageInstances();
                    if (ppi != null) {
                        ((TextView) findViewById(R.id.tv_per_standard_price)).setText(UnitHelper.f2y(ppi.getStandardPrice()) + "元");
                        ((TextView) findViewById(R.id.tv_per_vip_price)).setText(UnitHelper.f2y(ppi.getMemberPrice()) + "元");

                        ((TextView) findViewById(R.id.tv_pay_standard_price)).setText(UnitHelper.f2y(ppi.getInstanceStandardPrice()) + "元");
                        ((TextView) findViewById(R.id.tv_pay_vip_price)).setText(UnitHelper.f2y(ppi.getInstanceMemberPrice()) + "元");

                        findViewById(R.id.v_unit_price_info).setVisibility(View.VISIBLE);
                        findViewById(R.id.v_pay_price_info).setVisibility(View.VISIBLE);
                    }
                } else {
                    onError(new XException(o));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(ScaleJQActivity.this, "提示", e.getDetailMessage(), "知道了");
            }
        };

        // One request object is reused by the fetch, the radio listener and the print button, so
        // the print button picks up the latest main or child choice.
        ParamPrePackage ppp = new ParamPrePackage();
        ppp.setGoodsCount(goodsCount);
        ppp.setGoodsAmount(goodsAmount);
        ppp.setGoodsSkuId(goodsBean.getGoodsSkuId());

        RadioGroup rg_goods_type = findViewById(R.id.rg_goods_type);
        // Items with a source SKU first fetch prices for the child item. rb_goods_zj clears the
        // source id for the main item, and any other choice restores it.
        if (!StringUtils.isEmpty(goodsBean.getSourceGoodsSkuId())) {
            rg_goods_type.setVisibility(View.VISIBLE);
            // 有主商品时显示主/子商品切换
            ppp.setSourceGoodsSkuId(goodsBean.getSourceGoodsSkuId());
            HomeManager.fetchOnePackageInfo(ppp, priceCallback);
            // The listener is replaced on every pricing call, so toggles always refer to the goods
            // item priced most recently.
            rg_goods_type.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rb_goods_zj:
                        // 主商品
                        ppp.setSourceGoodsSkuId(null);
                        HomeManager.fetchOnePackageInfo(ppp, priceCallback);
                        break;
                    default:
                        // 子商品
                        ppp.setSourceGoodsSkuId(goodsBean.getSourceGoodsSkuId());
                        HomeManager.fetchOnePackageInfo(ppp, priceCallback);
                        break;
                }
            });

        } else {
            rg_goods_type.setVisibility(View.GONE);
            HomeManager.fetchOnePackageInfo(ppp, priceCallback);
        }

        // 计价完成，出标签
        findViewById(R.id.bt_print_label).setOnClickListener(v -> {
            prePackagePrintLabel(goodsCount, goodsAmount, goodsBean, ppp.getSourceGoodsSkuId());
        });
    }

    private void prePackagePrintLabel(String goodsCount, String goodsAmount, GoodsBean goodsBean, String sourceGoodsSkuId) {
        ParamPrePackage ppp = new ParamPrePackage();
        ppp.setGoodsCount(goodsCount);
        ppp.setGoodsAmount(goodsAmount);
        ppp.setGoodsSkuId(goodsBean.getGoodsSkuId());
        ppp.setSourceGoodsSkuId(sourceGoodsSkuId);

        // The fetch above only displays prices; this separate call runs only when the operator
        // presses print, and on success hands the package to the label printer.
        HomeManager.requireOnePackageInfo(ppp, new ResponseCallback<HttpResultNew<PrePackageBean>>(this) {
            @Override
            public void onSuccess(HttpResultNew<PrePackageBean> o) {
                if (o.getCode() == 200) {
                    PrePackageBean prePackageBean = o.getData();
                    // The label value is the amount for weighing goods and the count for piece
                    // goods.
                    if (goodsBean.getIsWeighing() == 1) {
                        prePackageBean.setGoodsScaleValue(goodsAmount);
                    } else {
                        prePackageBean.setGoodsScaleValue(goodsCount);
                    }
                    // The printer flag follows the device type chosen by isUA.
                    DevicesManagerHelper.getInstance().startPrintLabel(
                            ScaleJQActivity.this,
                            prePackageBean,
                            ScaleJQActivity.this.isUA ? "YA_PCC" : "ZQ_PCC" /*yaPrinterFlag*/);
                } else {
                    onError(new XException(o));
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(ScaleJQActivity.this, "提示", e.getDetailMessage(), "知道了");
            }
        });

    }
}
