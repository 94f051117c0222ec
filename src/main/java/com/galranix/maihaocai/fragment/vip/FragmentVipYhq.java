/*
 * Lists the logged-in member's coupons with pull-to-refresh. initView sets up the list with an
 * empty-state layout and a refresh spinner, then calls loadData once, and each swipe calls
 * loadData again. loadData asks HomeManager.singleCouponsCustomerList for the member's coupons,
 * fills the shared list on success, and stops the spinner in onFinish.
 */
package com.galranix.maihaocai.fragment.vip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.adapter.VipYhqAdapter;
import com.galranix.maihaocai.helper.VipUserLoginHelper;
import com.galranix.maihaocai.model.CouponsBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.activity.base.BaseXFragment;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultListNew;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

public class FragmentVipYhq extends BaseXFragment{

    private VipYhqAdapter vipYhqAdapter;

    /**
     * Owned here and shared with the adapter. It is replaced in place, never reassigned, so the
     * adapter keeps seeing it.
     */
    private List<CouponsBean> yhqBeanList = new ArrayList<>();
    private SwipeRefreshLayout srl;

    @Override
    public void initView() {
        RecyclerView recyclerView = findView(R.id.rv_vip_yhq);
        WidgetUtils.initRecyclerView(recyclerView,
                0);
        vipYhqAdapter = new VipYhqAdapter(yhqBeanList);
        // Binding comes before setEmptyView because the layout-id form of setEmptyView inflates
        // the empty view into the bound RecyclerView.
        vipYhqAdapter.bindToRecyclerView(recyclerView);
        vipYhqAdapter.setEmptyView(R.layout.layout_list_empty);
        recyclerView.setAdapter(vipYhqAdapter);

        srl = findView(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(this::loadData);

        loadData();
    }

    /**
     * Expects VipUserLoginHelper to hold member info when called, since the customer id is read
     * from it directly and sent as a string. The second argument is passed as an empty string.
     */
    private void loadData() {
        HomeManager.singleCouponsCustomerList(String.valueOf(VipUserLoginHelper.getInstance().getVipUserInfo().getCustomerId()),
                "",
                new ResponseCallback<HttpResultListNew<CouponsBean>>(getActivity()) {
                    @Override
                    public void onSuccess(HttpResultListNew<CouponsBean> result) {
                        // Code 200 with rows replaces the list. An empty or null result keeps what
                        // is already shown, and the empty layout appears only while the list is
                        // empty. Other codes go to onError.
                        if (200 == result.getCode()) {
                            List<CouponsBean> rows = result.getRows();
                            if (CollectionUtils.isNotEmpty(rows)) {
                                yhqBeanList.clear();
                                yhqBeanList.addAll(rows);

                                vipYhqAdapter.notifyDataSetChanged();
                            }
                        } else {
                            onError(new XException(result));
                        }
                    }

                    @Override
                    public void onError(XException ex) {
                        DialogLoader.getInstance().showTipDialog(FragmentVipYhq.this.getActivity(), "提示", ex.getDetailMessage(), "知道了");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the spinner a swipe started. On the first load, which no swipe
                        // started, calling it with false has no visible effect.
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutByXml() {
        return R.layout.fragment_vip_yhq;
    }

    @Override
    public View getTransBarId() {
        return null;
    }
}
