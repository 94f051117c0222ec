/*
 * Shows the goods of one order and lets the user refund a single item or the whole order.
 * getInstance stores the order id in the fragment arguments, initView reads it back and wires the
 * cancel button, the refund-all button and each item's refund button, and initData fetches the
 * order and refills the list that the adapter shares. Every refund first asks for confirmation,
 * treats a response code of 200 as success and shows any other outcome in a tip dialog. Success is
 * passed to the host through the optional OnCallBack.
 */
package com.galranix.maihaocai.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.RefundOrderGoodsAdapter;
import com.galranix.maihaocai.model.OrderGoodsBean;
import com.galranix.maihaocai.model.OrderInfoBean;
import com.galranix.maihaocai.model.ParamRefundOrderGoods;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentRefund extends BaseXFragment {

    /**
     * Argument key under which getInstance stores the order id and initView reads it back.
     */
    private static final String PARAMS = "params";
    private static final String PARAMS_0 = "params_0";
    /**
     * Filled in initView from the arguments, then sent as a string by both the refund-all request
     * and the order lookup in initData.
     */
    private String orderId;
    private RecyclerView rvGoods;
    /**
     * The adapter is given this same list instance, so initData clears and refills it in place
     * instead of replacing it, and item clicks index into it by adapter position.
     */
    private List<OrderGoodsBean> goodsList = new ArrayList<>();
    private RefundOrderGoodsAdapter refundOrderGoodsAdapter;


    /**
     * Hooks for the host. Each one runs only after its action: clickCancel after the pop on
     * cancel, clickRefund after a successful single-item refund, and clickRefundAll after a
     * successful full refund and pop.
     */
    public interface OnCallBack {
        void clickCancel();

        void clickRefund(OrderGoodsBean goodsBean);

        void clickRefundAll();
    }

    /**
     * May stay null; every call site checks before using it.
     */
    OnCallBack mOnCallBack;

    public void setOnCallBack(OnCallBack callBack) {
        this.mOnCallBack = callBack;
    }


    /**
     * Only this factory puts the order id into the arguments, and initView reads it from there.
     */
    public static SearchFragmentRefund getInstance(String orderId) {
        SearchFragmentRefund fragment = new SearchFragmentRefund();
        Bundle args = new Bundle();
        args.putString(PARAMS, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_search_refund;
    }

    @Override
    public void initView() {
        orderId = getArguments().getString(PARAMS);
        findView(R.id.tv_cancel).setOnClickListener(v -> {
            // The fragment is removed from the back stack before the host is told about the
            // cancel.
            FragmentUtils.pop(getFragmentManager());
            if (mOnCallBack != null) {
                mOnCallBack.clickCancel();
            }
        });

        // Refund-all sends only the order id. The per-item refund below sends only the order-goods
        // id. The request goes out only after the user confirms the dialog.
        findView(R.id.bt_refund_all).setOnClickListener(v -> DialogLoader.getInstance().showConfirmDialog(
                getActivity(),
                "确认要全部退货么？",
                "确认", (dialog, which) -> {
                    dialog.dismiss();
                    ParamRefundOrderGoods paramRefundOrderGoods = new ParamRefundOrderGoods();
                    paramRefundOrderGoods.setOrderId(String.valueOf(orderId));
                    HomeManager.orderRefund(paramRefundOrderGoods, new ResponseCallback<HttpResultNew>(getActivity()) {
                        @Override
                        public void onSuccess(HttpResultNew result) {
                            // Any code other than 200 is routed into onError with the result
                            // wrapped in an XException, so server rejections and network errors
                            // show the same tip dialog.
                            if (200 == result.getCode()) {
                                ToastUtils.showShort("操作成功");
                                //退货成功声音
                                MediaPlayer[] mp = {MediaPlayer.create(getActivity(), R.raw.refund_success)};
                                try {
                                    mp[0].setOnCompletionListener(mp1 -> {
                                        mp[0].release();
                                        mp[0] = null;
                                    });
                                    mp[0].start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The pop happens only on success. On failure the user stays on
                                // this screen with the error dialog.
                                FragmentUtils.pop(getFragmentManager());
                                if (mOnCallBack != null) {
                                    mOnCallBack.clickRefundAll();
                                }
                            } else {
                                onError(new XException(result));
                            }
                        }

                        @Override
                        public void onError(XException e) {
                            DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
                        }
                    });
                }, "取消"));
        rvGoods = findView(R.id.rv_goods_list);
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        refundOrderGoodsAdapter = new RefundOrderGoodsAdapter(goodsList);
        rvGoods.setAdapter(refundOrderGoodsAdapter);
        // Only taps on the bt_refund child view are handled. Other child clicks fall through with
        // no effect.
        refundOrderGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.bt_refund) {
                DialogLoader.getInstance().showConfirmDialog(
                        getActivity(),
                        "确认要退货么？",
                        "确认", (dialog, which) -> {
                            dialog.dismiss();
                            // The id is read from goodsList at confirm time, using the position
                            // captured when the item was tapped.
                            long orderGoodsId = goodsList.get(position).getOrderGoodsId();
                            ParamRefundOrderGoods paramRefundOrderGoods = new ParamRefundOrderGoods();
                            paramRefundOrderGoods.setOrderGoodsId(String.valueOf(orderGoodsId));
                            HomeManager.orderRefund(paramRefundOrderGoods, new ResponseCallback<HttpResultNew>(getActivity()) {
                                @Override
                                public void onSuccess(HttpResultNew result) {
                                    if (200 == result.getCode()) {
                                        ToastUtils.showShort("操作成功");
                                        // Reloads the order so the list reflects the refund.
                                        // clickRefund then reads goodsList at the same position,
                                        // so it receives the refunded item only while that reload
                                        // has not yet replaced the list.
                                        initData();
                                        if (mOnCallBack != null) {
                                            mOnCallBack.clickRefund(goodsList.get(position));
                                        }
                                    } else {
                                        onError(new XException(result));
                                    }
                                }

                                @Override
                                public void onError(XException e) {
                                    DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
                                }
                            });
                        }, "取消");

            }
        });
    }

    @Override
    public void initData() {
        // Queries with an empty first argument and this order id. Only the first returned row is
        // used.
        HomeManager.selectOrderVoList("", String.valueOf(orderId), new ResponseCallback<HttpResultListNew<OrderInfoBean>>(getActivity()) {
            @Override
            public void onSuccess(HttpResultListNew<OrderInfoBean> result) {
                // A non-200 code is ignored here. Only a 200 response with no rows reaches
                // onError.
                if (200 == result.getCode()) {
                    List<OrderInfoBean> rows = result.getRows();
                    if (CollectionUtils.isNotEmpty(rows)) {
                        OrderInfoBean orderInfoBean = rows.get(0);
                        // A null first row leaves the current list and adapter untouched.
                        if (orderInfoBean != null) {
                            // Clearing first makes a reload after a refund replace the items
                            // rather than append them. An order with no goods ends with an empty
                            // list, which the adapter is still notified of.
                            goodsList.clear();
                            List<OrderGoodsBean> orderGoodsList = orderInfoBean.getOrderGoodsList();
                            if (CollectionUtils.isNotEmpty(orderGoodsList)) {
                                goodsList.addAll(orderGoodsList);
                            }
                            refundOrderGoodsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        onError(new XException(result));
                    }
                }
            }

            @Override
            public void onError(XException e) {
                DialogLoader.getInstance().showTipDialog(getActivity(), "提示", e.getDetailMessage(), "知道了");
            }
        });
    }

    @Override
    public View getTransBarId() {
        return null;
    }
}
