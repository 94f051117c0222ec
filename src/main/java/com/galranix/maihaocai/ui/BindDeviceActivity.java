/*
 * Lets a device register itself with the server. initDeviceInfo first asks the server whether this
 * device id is already registered; if so it caches the equipment list and calls
 * DevicesTypeHelper.enterDevice. Otherwise it clears the stored user info and fills three
 * spinners: device type, organisation type (store, warehouse or production base, with codes "0",
 * "1" and "2") and a position list that loadByOrgType reloads for the chosen type. The spinner
 * handlers write equipmentTypeCode, orgType, distDeptId and refRecordId, and the OK button sends
 * them through bindDevices.
 */
package com.galranix.maihaocai.ui;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.helper.DevicesTypeHelper;
import com.galranix.maihaocai.model.BasesBean;
import com.galranix.maihaocai.model.RegisterStatusBean;
import com.galranix.maihaocai.model.ShopBaseBean;
import com.galranix.maihaocai.model.WarehouseBean;
import com.galranix.maihaocai.network.manager.HomeManager;
import com.x.xutils.XUserManager;
import com.x.xutils.activity.base.BaseXTitleActivity;
import com.x.xutils.network.callback.ResponseCallback;
import com.x.xutils.network.exception.XException;
import com.x.xutils.network.model.HttpResultNew;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceActivity extends BaseXTitleActivity {
    /**
     * Filled only by spinner handlers, where null means nothing is chosen; equipmentTypeCode comes
     * from the type spinner, and distDeptId and refRecordId from the same record in the position
     * spinner.
     */
    private String distDeptId, equipmentTypeCode, refRecordId;
    /**
     * Starts as "0" to match the first organisation type, which is also the list loaded by
     * default.
     */
    private String orgType = "0";
    /**
     * Placeholder that getSpanner puts at index 0 of every list it builds, which is why the
     * handlers subtract one from the position.
     */
    private static final String DEF_SPANNER_TEXT = "请选择";

    @Override
    protected void setTitleName(TextView titleName) {
        titleName.setText("绑定设备");
        // Hides the title row, so the title text set above is not visible on this screen.
        rlTitle.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        TextView tvDeviceNo = findViewById(R.id.tv_device_no);
        // Shows version name, version code and device id, for example "v1.2(12) 设备码: <id>".
        tvDeviceNo.setText(String.format("v%s(%s) 设备码: %s", AppUtils.getAppVersionName(),
                AppUtils.getAppVersionCode(), DevicesTypeHelper.getUniqueDeviceId()));
        tvDeviceNo.setOnClickListener(v -> {
            // Copies the same id that checkRegisterStatus and registerDevice send.
            ClipboardUtils.copyText(DevicesTypeHelper.getUniqueDeviceId());
            ToastUtils.showShort("设备码已复制到剪切板");
        });
    }

    @Override
    public void initData() {
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            // Submission needs a device type and a position; distDeptId is not checked here.
            if (StringUtils.isEmpty(equipmentTypeCode)) {
                DialogLoader.getInstance().showTipDialog(this, "提示", "请选择完整，再提交", "确定");
                return;
            }
            if (StringUtils.isEmpty(refRecordId)) {
                DialogLoader.getInstance().showTipDialog(this, "提示", "请选择完整，再提交", "确定");
                return;
            }

            bindDevices();

        });

        // Whether the form is used at all depends on the registration check started here.
        initDeviceInfo();
    }

    /**
     * Sends the current selections and this device's id to the server. Only code 200 moves on to
     * the device screen; any other code is passed to onError, so server rejections and network
     * errors show the same tip dialog.
     */
    private void bindDevices() {
        HomeManager.registerDevice(equipmentTypeCode, DevicesTypeHelper.getUniqueDeviceId(), orgType, refRecordId,
                distDeptId, new ResponseCallback<HttpResultNew>() {
                    @Override
                    public void onSuccess(HttpResultNew response) {
                        if (200 == response.getCode()) {
                            DevicesTypeHelper.enterDevice(BindDeviceActivity.this);
                        } else {
                            onError(new XException(response));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        DialogLoader.getInstance().showTipDialog(BindDeviceActivity.this, "提示", e.getDetailMessage(), "确定");
                    }
                });
    }

    private void initDeviceInfo() {
        // Registration lookup keyed by the device id; the result decides between skipping the form
        // and building it.
        HomeManager.checkRegisterStatus(DevicesTypeHelper.getUniqueDeviceId(),
                new ResponseCallback<HttpResultNew<RegisterStatusBean>>(BindDeviceActivity.this) {
                    @Override
                    public void onSuccess(HttpResultNew<RegisterStatusBean> response) {
                        if (200 == response.getCode()) {
                            RegisterStatusBean bean = response.getData();
                            // An already registered device skips the form: its equipment list is
                            // cached before enterDevice is called.
                            if (bean.isHasRegistered()) {
                                /* 把相关信息缓存起来 */
                                DevicesTypeHelper.setEquipments(bean.getEquipments());
                                DevicesTypeHelper.enterDevice(BindDeviceActivity.this);
                            } else {
                                /* 未注册时清除用户信息 */
                                XUserManager.getInstance().clearUserInfo(BindDeviceActivity.this);

                                /* 设备类型列表 */
                                List<RegisterStatusBean.EquipmentTypesDTO> typesDTOS = bean.getEquipmentTypes();
                                List<String> typeList = new ArrayList<>();
                                // Labels are added in the same order as typesDTOS, so spinner
                                // position p maps to typesDTOS index p-1. With two types the items
                                // are [placeholder, A(m), B(n)], and choosing position 2 gives
                                // index 1, the code of B.
                                for (RegisterStatusBean.EquipmentTypesDTO itemDto : typesDTOS) {
                                    typeList.add(String.format("%s(%s)", itemDto.getEquipmentTypeName(),
                                            itemDto.getEquipmentManufacturer()));
                                }
                                MaterialSpinner spinner1 = getSpanner(R.id.spinner_device_type, typeList);
                                spinner1.setOnItemSelectedListener((view1, position, id, item) -> {
                                    // Picking the placeholder clears the code, so the OK button
                                    // rejects the form again.
                                    if (position == 0) {
                                        equipmentTypeCode = null;
                                        return;
                                    }
                                    int index = position - 1;
                                    equipmentTypeCode = typesDTOS.get(index).getEquipmentTypeCode();
                                });

                                /* 门店、仓库、生产基地-位置 */
                                List<RegisterStatusBean.DeptDistListDTO> deftDistList = bean.getDeptDistList();
                                // Each pair holds a display label and the code that is sent as
                                // orgType and switched on in loadByOrgType.
                                List<Pair<String, String>> positionGroup = new ArrayList<>();
                                positionGroup.add(Pair.create("门店", "0"));
                                positionGroup.add(Pair.create("仓库", "1"));
                                positionGroup.add(Pair.create("生产基地", "2"));
                                List<String> positionTypes = new ArrayList<>();
                                for (Pair<String, String> itemPair : positionGroup) {
                                    positionTypes.add(itemPair.first);
                                }
                                // Filled with setItems directly, not through getSpanner, so it has
                                // no placeholder and position indexes positionGroup without an
                                // offset.
                                MaterialSpinner spinner2 = findViewById(R.id.spinner_group_type);
                                spinner2.setItems(positionTypes);
                                spinner2.setOnItemSelectedListener((view1, position, id, item) -> {
                                    // The field is set before loading because each list callback
                                    // compares its own type with this field and drops replies for
                                    // a type that is no longer selected.
                                    orgType = positionGroup.get(position).second;
                                    loadByOrgType(orgType, deftDistList);
                                });

                                /* 默认加载下门店 */
                                loadByOrgType(positionGroup.get(0).second, deftDistList);
                            }

                        } else {
                            // A non-200 reply goes through onError, so the user only sees a toast
                            // and the form stays empty.
                            onError(new XException(response));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        ToastUtils.showShort(e.getDetailMessage());
                    }
                });
    }

    /**
     * 门店/仓库/生产基地
     */
    private void loadByOrgType(String orgType, List<RegisterStatusBean.DeptDistListDTO> deftDistList) {
        // Resets the position spinner to the placeholder alone and clears refRecordId before the
        // request, so a record chosen under the previous type cannot be submitted while the new
        // list loads.
        getSpanner(R.id.spinner_position, null);
        refRecordId = null;
        // The code picks which list to query; an unknown code leaves only the placeholder.
        switch (orgType) {
            case "0":
                HomeManager.queryShopsByCategoryCode("", new ResponseCallback<HttpResultNew<List<ShopBaseBean>>>() {
                    @Override
                    public void onSuccess(HttpResultNew<List<ShopBaseBean>> response) {
                        // Drops replies that arrive after the user has switched type. For example,
                        // choose 仓库 and then 门店 quickly: the warehouse reply carries "1" while the
                        // field holds "0", so it is ignored.
                        if (!orgType.equals(BindDeviceActivity.this.orgType)) {
                            return;
                        }
                        if (200 == response.getCode()) {
                            List<String> dataList = new ArrayList<>();
                            List<ShopBaseBean> dataResource = response.getData();
                            // A null or empty list leaves the spinner with only the placeholder,
                            // so position 0 is the only choice and dataResource is never indexed.
                            if (CollectionUtils.isNotEmpty(dataResource)) {
                                for (ShopBaseBean item : dataResource) {
                                    dataList.add(item.getShopName());
                                }
                            }

                            // The handler captures this reply's list, so position p maps to
                            // dataResource index p-1, as in the device-type spinner.
                            getSpanner(R.id.spinner_position, dataList)
                                    .setOnItemSelectedListener((view1, position, id, item) -> {
                                        if (position == 0) {
                                            distDeptId = null;
                                            refRecordId = null;
                                            return;
                                        }
                                        int index = position - 1;
                                        distDeptId = String.valueOf(dataResource.get(index).getDistDeptId());
                                        // For stores the shop id becomes refRecordId, which the OK
                                        // button requires.
                                        refRecordId = String.valueOf(dataResource.get(index).getShopId());
                                    });
                        } else {
                            onError(new XException(response));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        ToastUtils.showLong(e.getDetailMessage());
                    }
                });
                break;
            case "1":
                // Same flow as stores, using warehouse names and warehouse ids.
                HomeManager.queryWarehouseByCategoryCode("",
                        new ResponseCallback<HttpResultNew<List<WarehouseBean>>>() {
                            @Override
                            public void onSuccess(HttpResultNew<List<WarehouseBean>> response) {
                                if (!orgType.equals(BindDeviceActivity.this.orgType)) {
                                    return;
                                }
                                if (200 == response.getCode()) {
                                    List<String> dataList = new ArrayList<>();
                                    List<WarehouseBean> dataResource = response.getData();
                                    if (CollectionUtils.isNotEmpty(dataResource)) {
                                        for (WarehouseBean item : dataResource) {
                                            dataList.add(item.getWarehouseName());
                                        }
                                    }

                                    getSpanner(R.id.spinner_position, dataList)
                                            .setOnItemSelectedListener((view1, position, id, item) -> {
                                                if (position == 0) {
                                                    distDeptId = null;
                                                    refRecordId = null;
                                                    return;
                                                }
                                                int index = position - 1;
                                                distDeptId = String.valueOf(dataResource.get(index).getDistDeptId());
                                                // For warehouses the warehouse id becomes
                                                // refRecordId.
                                                refRecordId = String.valueOf(dataResource.get(index).getWarehouseId());
                                            });
                                } else {
                                    onError(new XException(response));
                                }
                            }

                            @Override
                            public void onError(XException e) {
                                ToastUtils.showLong(e.getDetailMessage());
                            }
                        });
                break;
            case "2":
                // Same flow as stores, using production base names and ids.
                HomeManager.queryBasesByCategoryCode("", new ResponseCallback<HttpResultNew<List<BasesBean>>>() {
                    @Override
                    public void onSuccess(HttpResultNew<List<BasesBean>> response) {
                        if (!orgType.equals(BindDeviceActivity.this.orgType)) {
                            return;
                        }
                        if (200 == response.getCode()) {
                            List<String> dataList = new ArrayList<>();
                            List<BasesBean> dataResource = response.getData();
                            if (CollectionUtils.isNotEmpty(dataResource)) {
                                for (BasesBean item : dataResource) {
                                    dataList.add(item.getProductionBaseName());
                                }
                            }

                            getSpanner(R.id.spinner_position, dataList)
                                    .setOnItemSelectedListener((view1, position, id, item) -> {
                                        if (position == 0) {
                                            distDeptId = null;
                                            refRecordId = null;
                                            return;
                                        }
                                        int index = position - 1;
                                        distDeptId = String.valueOf(dataResource.get(index).getDistDeptId());
                                        // For production bases the base id becomes refRecordId.
                                        refRecordId =
                                                String.valueOf(dataResource.get(index).getProductionBaseId());
                                    });
                        } else {
                            onError(new XException(response));
                        }
                    }

                    @Override
                    public void onError(XException e) {
                        ToastUtils.showLong(e.getDetailMessage());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the placeholder followed by data, so a null list resets the spinner to the
     * placeholder alone. It returns the spinner so the caller can attach a handler that matches
     * the list.
     */
    private MaterialSpinner getSpanner(int spannerId, List<String> data) {
        List<String> items = new ArrayList<>();
        MaterialSpinner spinner = findViewById(spannerId);
        items.add(DEF_SPANNER_TEXT);
        if (data != null && data.size() >= 0) {
            items.addAll(data);
        }
        spinner.setItems(items);
        return spinner;
    }

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_bind_device;
    }
}
