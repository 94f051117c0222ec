/*
 * Drives the shop's peripherals: receipts and the cash drawer go through a bound Sunmi inner
 * printer service, and goods labels go to either a USB ESC printer or a LabelPrinterManager label
 * printer. One shared instance holds the Sunmi service reference and the label printer manager
 * with its connection flag. Both are filled in by asynchronous callbacks, so bindSunmiService must
 * run before receipt or drawer calls, and intiYA before startPrintByYA, feedLabelByYA or
 * releaseYA. Receipt printing turns an OrderInfoBean into a fixed sequence of printer commands.
 * Label printing fills an inflated layout from a PrePackageBean, renders it to a bitmap inside a
 * dialog and hands that bitmap to the chosen printer. Most failures are caught here and shown as
 * tip dialogs, and callers get no status back.
 */
package com.galranix.maihaocai.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galranix.maihaocai.BuildConfig;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.OrderBean;
import com.galranix.maihaocai.model.OrderGoodsBean;
import com.galranix.maihaocai.model.OrderInfoAddressBean;
import com.galranix.maihaocai.model.OrderInfoBean;
import com.galranix.maihaocai.model.PrePackageBean;
import com.galranix.maihaocai.model.PrePackageInstancesBean;
import com.galranix.maihaocai.model.VipUserInfoBean;
import com.galranix.maihaocai.utils.BitmapUtils;
import com.galranix.maihaocai.utils.QRCodeProduceUtils;
import com.ninzet.escsdk.UsbAdmin;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.sunmi.printer.label.LabelPrinterManager;
import com.x.xutils.XUserManager;
import com.x.xutils.log.XLog;
import com.x.xutils.network.model.XUser;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 设备管理帮助类
 *
 */
public class DevicesManagerHelper {

    /**
     * Created on the first getInstance call and reused after that, so the printer fields below are
     * shared by every caller.
     */
    static DevicesManagerHelper instance;
    /**
     * Set by the callback's onConnected and cleared by onDisconnected. Every Sunmi print and
     * drawer method checks it for null before issuing commands.
     */
    private SunmiPrinterService woyouService;

    /**
     * Lazily creates the single instance on first use and returns the same object on every later
     * call.
     */
    public static DevicesManagerHelper getInstance() {
        if (instance == null) {
            instance = new DevicesManagerHelper();
        }
        return instance;
    }

    /**
     * Sunmi打印服务回调
     */
    private InnerPrinterCallback innerPrinterCallback;

    /**
     * 绑定Sunmi打印服务
     */
    public void bindSunmiService(Context context) {
        // The callback is kept in a field because unBindService has to receive the same callback
        // instance that was bound.
        innerPrinterCallback = new InnerPrinterCallback() {
            @Override
            protected void onConnected(SunmiPrinterService service) {
                woyouService = service;
            }

            @Override
            protected void onDisconnected() {
                woyouService = null;
            }
        };
        try {
            // Binding is asynchronous: woyouService stays null until onConnected fires, so a print
            // issued right after this call shows the not-connected dialog. Binding exceptions are
            // only printed.
            InnerPrinterManager.getInstance().bindService(context, innerPrinterCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑Sunmi打印服务
     */
    public void unBindSunmiService(Context context) {
        // Unbinds only while a service is connected, so nothing is unbound if onConnected never
        // fired or onDisconnected already cleared the field.
        if (woyouService != null) {
            try {
                InnerPrinterManager.getInstance().unBindService(context,
                        innerPrinterCallback);
            } catch (InnerPrinterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called at the end of startPrintBySunmi whether printing succeeded, threw, or found no
     * service. It is skipped only when the order data is missing.
     */
    public interface OnPrintComplete {
        void complete();
    }

    /**
     * Sizes passed to printTextWithFont and setFontSize; the DIVIDER size is used for the
     * separator lines between receipt sections.
     */
    public static final int FONT_SIZE_SMALL = 20;
    public static final int FONT_SIZE_DIVIDER = 36;
    public static final int FONT_SIZE_NORMAL = 25;
    public static final int FONT_SIZE_BIG = 40;
    /**
     * Printable width in dots of the Sunmi printer; the 192-dot logo width used below is half of
     * it.
     */
    public static final int MAX_WIDTH_SUNMI_PRINTER = 384;

    /**
     * 开始打印
     *
     * @param context
     */
    public void startPrintBySunmi(Activity context, OrderInfoBean orderInfoBean, OnPrintComplete onPrintComplete) {
        // With no order info or no inner order, the method returns before printing and without
        // calling onPrintComplete.
        if (orderInfoBean == null) {
            return;
        }
        OrderBean orderBean = orderInfoBean.getOrder();
        if (orderBean == null) {
            return;
        }

        // In dev-data builds, the same receipt content is assembled as text and logged. Printing
        // still follows below, so this block only adds a log entry.
        if (BuildConfig.isDevData) {
            StringBuffer printInfo = new StringBuffer();
            printInfo.append("");
            for (OrderGoodsBean orderGoodsBean : orderInfoBean.getOrderGoodsList()) {
                String weightStr;
                // Weighed goods show count times specification, truncated to three decimals and
                // stripped of trailing zeros. For example, count 2 and specification 0.75 give
                // 1.500, printed as "1.5" followed by the measuring name. A product of 0.33333
                // would truncate to 0.333 rather than round.
                if (orderGoodsBean.getIsWeighing() == 1) {
                    weightStr = new BigDecimal(orderGoodsBean.getGoodsCount()).multiply(new BigDecimal(orderGoodsBean.getGoodsSpecification()))
                            .setScale(3, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + orderGoodsBean.getGoodsMeasuringName();
                } else {
                    // Goods that are not weighed show the count alone, so a count of 3.00 prints
                    // as "3".
                    weightStr = new BigDecimal(orderGoodsBean.getGoodsCount()).stripTrailingZeros().toPlainString();
                }
                String unitPriceStr = String.format("", UnitHelper.f2y(Long.valueOf(orderGoodsBean.getStandardPrice())),
                        UnitHelper.getGoodsUnitPriceShow(orderGoodsBean.getGoodsSpecification(), orderGoodsBean.getGoodsMeasuringName()));
                // Gift lines get no amount; all other lines show the total standard amount run
                // through UnitHelper.f2y.
                String goodsTotalPriceStr = (orderGoodsBean.getIsGift() == 1) ? "" : (UnitHelper.f2y(orderGoodsBean.getTotalStandardAmount()) + "");
                // Lines whose status is 1 get an extra suffix after the amount.
                if (orderGoodsBean.getOrderGoodsStatus() == 1L) {
                    goodsTotalPriceStr += ("");
                }
                printInfo.append("\n" + orderGoodsBean.getGoodsSkuName() + "  " + weightStr + "  " + unitPriceStr + "  " + goodsTotalPriceStr);
            }
            printInfo.append("" + (StringUtils.isEmpty(orderInfoBean.getPayWay()) ? "" : orderInfoBean.getPayWay()));
            printInfo.append("" + UnitHelper.f2y(orderBean.getActualAmount()) + "");

            // The refund line is added only when the refund amount is above zero.
            BigDecimal refundAmount = new BigDecimal(orderBean.getRefundAmount().longValue());
            if (refundAmount.compareTo(BigDecimal.ZERO) > 0) {
                printInfo.append("" + UnitHelper.f2y(orderBean.getRefundAmount()) + "");
            }

            // The member block appears only when VIP info is present. Nickname and mobile are
            // passed through dealStars before output.
            VipUserInfoBean vipUserInfoBean = orderInfoBean.getVipUserInfo();
            if (vipUserInfoBean != null) {
                printInfo.append("" + com.x.xutils.util.StringUtils.dealStars(vipUserInfoBean.getCustomerNickname()));
                printInfo.append("" + com.x.xutils.util.StringUtils.dealStars(vipUserInfoBean.getCustomerMobile()));

                VipUserInfoBean.CustomerFundDTO customerFundDTO = vipUserInfoBean.getCustomerFund();
                if (customerFundDTO != null) {
                    printInfo.append("" + UnitHelper.f2y(Long.valueOf(customerFundDTO.getCurrentBalance())) + "");
                }
                if (!StringUtils.isEmpty(orderInfoBean.getPointsValue())) {
                    printInfo.append("" + orderInfoBean.getPointsValue());
                }
                VipUserInfoBean.CustomerPointsDTO customerPointsDTO = vipUserInfoBean.getCustomerPoints();
                if (customerPointsDTO != null) {
                    printInfo.append("" + customerPointsDTO.getCurrentPoints());
                }
            }
            OrderInfoAddressBean orderAddressBean = orderInfoBean.getOrderAddress();
            if (orderAddressBean != null) {
                printInfo.append("" + orderAddressBean.getRecipientName());
                printInfo.append("" + orderAddressBean.getRecipientMobile());

                // The three address parts are joined with no separator between them.
                String addressAll = (orderAddressBean.getAddressSelText() + orderAddressBean.getAddress() + orderAddressBean.getAddressDetail());
                printInfo.append("" + addressAll);
            }
            XLog.e("" + (printInfo));
        }

        try {
            // With no bound service, a tip dialog is shown and no commands are sent, but
            // onPrintComplete still runs below.
            if (woyouService == null) {
                DialogLoader.getInstance().showTipDialog(context, "","","");
            } else {
                // The logo is decoded from resources, scaled to 192 dots wide, and its transparent
                // pixels are replaced with white before printing.
                Bitmap scaleBitmap = BitmapUtils.scaleByWidth(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo_printer), 192);
                Bitmap printBitmap = BitmapUtils.replaceBitmapColor(scaleBitmap, Color.TRANSPARENT, Color.WHITE);
                woyouService.printBitmap(printBitmap, null); // 打印Logo
                woyouService.lineWrap(1, null); //换1行
                woyouService.setAlignment(1, null); //居中
                woyouService.sendRAWData(new byte[]{}, null);

                //打印标题
                String testOrgName = DevicesTypeHelper.getEquipments() != null ? (DevicesTypeHelper.getEquipments().getOrgName()) : "";
                // The header shows the organisation name from DevicesTypeHelper's equipments, or
                // an empty string when none are loaded.
                woyouService.printTextWithFont(testOrgName, "", FONT_SIZE_BIG, null);
                woyouService.sendRAWData(new byte[]{}, null);
                woyouService.lineWrap(1, null); //换1行
                woyouService.setAlignment(0, null); //居左

                //打印订单号/时间/销售员标签
                woyouService.printTextWithFont("", "", FONT_SIZE_NORMAL, null);
                String orderNoStr = (orderBean != null) ? String.valueOf(orderBean.getOrderId()) : "";
                woyouService.printTextWithFont(orderNoStr, "", FONT_SIZE_NORMAL, null);
                // Each label and value is printed without a break, and this newline ends that
                // receipt line.
                woyouService.printTextWithFont("\n", "", FONT_SIZE_BIG, null);
                woyouService.printTextWithFont("", "", FONT_SIZE_NORMAL, null);
                woyouService.printTextWithFont(TimeUtils.millis2String(orderBean.getOrderTime()), "", FONT_SIZE_NORMAL, null);
                woyouService.printTextWithFont("\n", "", FONT_SIZE_BIG, null);
                woyouService.printTextWithFont("", "", FONT_SIZE_NORMAL, null);
                XUser xUser = XUserManager.getInstance().getCurrentUser();

                // The salesperson is the current user's nickname, or empty when no user is logged
                // in.
                String shopNursName = (xUser != null) ? xUser.getUser().getNickName() : "";
                woyouService.printTextWithFont(shopNursName, "", FONT_SIZE_NORMAL, null);
                woyouService.printTextWithFont("\n", "", FONT_SIZE_BIG, null);

                //打印订单列表标签
                woyouService.setFontSize(FONT_SIZE_SMALL, null);
                woyouService.printTextWithFont("", "", FONT_SIZE_DIVIDER, null);
                woyouService.printColumnsString(new String[]{"", "", "", ""}, new int[]{1, 1, 1, 1}, new int[]{0, 1, 1, 2}, null);
                woyouService.printTextWithFont("", "", FONT_SIZE_DIVIDER, null);
                // This loop must produce the same values as the dev-log loop above; a format
                // change in one should be copied to the other to keep the logged text matching the
                // receipt.
                for (OrderGoodsBean orderGoodsBean : orderInfoBean.getOrderGoodsList()) {
                    String weightStr = "";
                    if (orderGoodsBean.getIsWeighing() == 1) {
                        BigDecimal countBD = new BigDecimal(orderGoodsBean.getGoodsCount());
                        BigDecimal specificationBD = new BigDecimal(orderGoodsBean.getGoodsSpecification());
                        weightStr = countBD.multiply(specificationBD).setScale(3, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + orderGoodsBean.getGoodsMeasuringName();
                    } else {
                        weightStr = new BigDecimal(orderGoodsBean.getGoodsCount()).stripTrailingZeros().toPlainString();
                    }
                    String goodsUnitStr = UnitHelper.f2y(Long.valueOf(orderGoodsBean.getStandardPrice()));
                    String unitPriceUnit = UnitHelper.getGoodsUnitPriceShow(orderGoodsBean.getGoodsSpecification(), orderGoodsBean.getGoodsMeasuringName());
                    String goodsTotalPriceStr = (orderGoodsBean.getIsGift() == 1) ? "" : (UnitHelper.f2y(orderGoodsBean.getTotalStandardAmount()) + "");
                    if (orderGoodsBean.getOrderGoodsStatus() == 1L) {
                        goodsTotalPriceStr += ("");
                    }
                    // The third column combines the f2y unit price and the unit text from
                    // getGoodsUnitPriceShow through String.format.
                    woyouService.printColumnsString(new String[]{orderGoodsBean.getGoodsSkuName(), weightStr, String.format("", goodsUnitStr, unitPriceUnit), goodsTotalPriceStr}, new int[]{1, 1, 1, 1}, new int[]{0, 1, 1, 2}, null);
                }

                //打印订单支付信息
                woyouService.setFontSize(FONT_SIZE_NORMAL, null);
                woyouService.printTextWithFont("", "", FONT_SIZE_DIVIDER, null);
                woyouService.printColumnsString(new String[]{"", UnitHelper.f2y(orderBean.getStandardAmount()) + ""}, new int[]{1, 1}, new int[]{0, 2}, null);
                // The discount is derived as standard amount minus actual amount before f2y. For
                // example, 1000 and 850 give 150.
                woyouService.printColumnsString(new String[]{"", UnitHelper.f2y(orderBean.getStandardAmount() - orderBean.getActualAmount()) + ""}, new int[]{1, 1}, new int[]{0, 2}, null);
                woyouService.printColumnsString(new String[]{"", UnitHelper.f2y(orderBean.getActualAmount()) + ""}, new int[]{1, 1}, new int[]{0, 2}, null);

                // 支付方式/实付金额
                woyouService.printTextWithFont("", "", FONT_SIZE_DIVIDER, null);
                // Falls back to a fixed text when the payment way is empty.
                woyouService.printColumnsString(new String[]{"", (StringUtils.isEmpty(orderInfoBean.getPayWay()) ? "" : orderInfoBean.getPayWay())}, new int[]{1, 1}, new int[]{0, 2}, null);
                woyouService.printColumnsString(new String[]{"", UnitHelper.f2y(orderBean.getActualAmount()) + ""}, new int[]{1, 1}, new int[]{0, 2}, null);

                //退款金额
                BigDecimal refundAmount = new BigDecimal(orderBean.getRefundAmount().longValue());
                if (refundAmount.compareTo(BigDecimal.ZERO) > 0) {
                    woyouService.printColumnsString(new String[]{"", UnitHelper.f2y(orderBean.getRefundAmount()) + ""}, new int[]{1, 1}, new int[]{0, 2}, null);
                }

                //打印会员信息
                VipUserInfoBean vipUserInfoBean = orderInfoBean.getVipUserInfo();
                if (vipUserInfoBean != null) {
                    woyouService.printTextWithFont("", "", FONT_SIZE_DIVIDER, null);
                    //会员名称
                    String customerNickname = com.x.xutils.util.StringUtils.dealStars(vipUserInfoBean.getCustomerNickname());
                    woyouService.printColumnsString(new String[]{"", customerNickname}, new int[]{1, 1}, new int[]{0, 2}, null);
                    //会员电话
                    String customerMobile = com.x.xutils.util.StringUtils.dealStars(vipUserInfoBean.getCustomerMobile());
                    // If the mobile is empty after masking, a fixed text is printed in its place.
                    woyouService.printColumnsString(new String[]{"", StringUtils.isEmpty(customerMobile) ? "" : customerMobile}, new int[]{1, 1}, new int[]{0, 2}, null);

                    VipUserInfoBean.CustomerFundDTO customerFundDTO = vipUserInfoBean.getCustomerFund();
                    if (customerFundDTO != null) {
                        woyouService.printColumnsString(new String[]{"", UnitHelper.f2y(customerFundDTO.getCurrentBalance()) + ""}, new int[]{1, 1}, new int[]{0, 2}, null);
                    }
                    // The points line is printed only for a non-empty points value. The current
                    // points row below depends on the points DTO being present.
                    if (!StringUtils.isEmpty(orderInfoBean.getPointsValue())) {
                        woyouService.printColumnsString(new String[]{"", orderInfoBean.getPointsValue()}, new int[]{1, 1}, new int[]{0, 2}, null);
                    }

                    VipUserInfoBean.CustomerPointsDTO customerPointsDTO = vipUserInfoBean.getCustomerPoints();
                    if (customerPointsDTO != null) {
                        woyouService.printColumnsString(new String[]{"", customerPointsDTO.getCurrentPoints() + ""}, new int[]{1, 1}, new int[]{0, 2}, null);
                    }
                }

                //打印收件人地址信息
                OrderInfoAddressBean orderAddressBean = orderInfoBean.getOrderAddress();
                // Address lines are printed only for orders with an address; each label and value
                // pair ends with its own newline.
                if (orderAddressBean != null) {
                    woyouService.lineWrap(1, null); //换一行
                    woyouService.printTextWithFont("", "", FONT_SIZE_NORMAL, null);
                    woyouService.printTextWithFont(orderAddressBean.getRecipientName(), "", FONT_SIZE_NORMAL, null);
                    woyouService.printTextWithFont("\n", "", FONT_SIZE_NORMAL, null);
                    woyouService.printTextWithFont("", "", FONT_SIZE_NORMAL, null);
                    woyouService.printTextWithFont(orderAddressBean.getRecipientMobile(), "", FONT_SIZE_NORMAL, null);
                    woyouService.printTextWithFont("\n", "", FONT_SIZE_NORMAL, null);
                    woyouService.printTextWithFont("", "", FONT_SIZE_NORMAL, null);

                    String addressAll = (orderAddressBean.getAddressSelText() + orderAddressBean.getAddress() + orderAddressBean.getAddressDetail());
                    woyouService.printTextWithFont(addressAll, "", FONT_SIZE_NORMAL, null);
                    woyouService.printTextWithFont("\n", "", FONT_SIZE_NORMAL, null);
                }

                woyouService.lineWrap(1, null); //换1行
                woyouService.setAlignment(1, null); //居中
                woyouService.printTextWithFont("", "", FONT_SIZE_NORMAL, null);

                // 打印订单号二维码
                woyouService.lineWrap(1, null); //换1行
                woyouService.setAlignment(1, null); //居中
                // Prints the order id as a QR code with module size 6 and error-correction level
                // 3.
                woyouService.printQRCode(String.valueOf(orderBean.getOrderId()), 6, 3, null);
                woyouService.lineWrap(1, null); //换1行
                woyouService.setAlignment(1, null); //居中
                // Repeats the order id as text under the QR code.
                woyouService.printTextWithFont(String.valueOf(orderBean.getOrderId()), "", FONT_SIZE_NORMAL, null);

                // Six trailing line feeds advance the paper after the last content.
                woyouService.lineWrap(6, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogLoader.getInstance().showTipDialog(context, "", ex.getMessage(), "");
        }

        // Runs once the commands have been issued. Every service call passes a null callback, so
        // this does not wait for the printer to report its own result.
        if (onPrintComplete != null) {
            onPrintComplete.complete();
        }
    }

    /**
     * 开始打印 采用格式打印 测试而已
     *
     * @param context
     */
    public void startPrintBySunmi4Test(Activity context) {
        // Test print that prints only the logo and a fixed barcode, with the same not-connected
        // and exception handling as receipt printing.
        try {
            if (woyouService == null) {
                DialogLoader.getInstance().showTipDialog(context, "","","");
                return;
            }

            Bitmap scaleBitmap = BitmapUtils.scaleByWidth(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo_printer), 192);
            Bitmap printBitmap = BitmapUtils.replaceBitmapColor(scaleBitmap, Color.TRANSPARENT, Color.WHITE);
            woyouService.printBitmap(printBitmap, null); // 打印Logo
            woyouService.lineWrap(1, null); //换1行
            woyouService.setAlignment(1, null); //居中

            // Symbology, text position and bar height sent to printBarCode. The value named
            // lineDistance is passed in the height position, and 2 is the bar width.
            int barcodeType = 8;
            int textPosition = 2;
            int lineDistance = 162;
            woyouService.printBarCode("01234567890123456", barcodeType, lineDistance, 2, textPosition, null);
            woyouService.lineWrap(6, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogLoader.getInstance().showTipDialog(context, "", ex.getMessage(), "");
        }
    }

    /**
     * 打开钱箱
     *
     * @param context
     */
    public void openCashDrawer(Activity context) {
        // The drawer is opened by sending raw command bytes through the Sunmi printer, so it needs
        // the same bound service as printing.
        XLog.e("");
        try {
            if (woyouService == null) {
                DialogLoader.getInstance().showTipDialog(context, "","","");
                return;
            }
            woyouService.sendRAWData(new byte[]{}, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogLoader.getInstance().showTipDialog(context, "", ex.getMessage(), "");
        }
    }


    /**
     * 标签打印
     *
     * @param context
     */
    public void startPrintLabel(Activity context, PrePackageBean result, String equipmentsType) {
        // Inflated without a parent; the view becomes the dialog's custom view below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_drawable_utils_createfromview, null);

        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        PrePackageBean.QrcodeDTO qrcode = result.getQrcode();
        // The QR image is generated at 160 by 160 from the qrcode id, and the id is also shown as
        // text. Both views keep their layout defaults when there is no qrcode.
        if (qrcode != null) {
            Bitmap bitmap = QRCodeProduceUtils.create(String.valueOf(qrcode.getQrcodeId()), 160, 160);
            ivQrCode.setImageBitmap(bitmap);

            TextView tvQrCodeId = view.findViewById(R.id.tv_qr_code_id);
            tvQrCodeId.setText(String.valueOf(qrcode.getQrcodeId()));
        }

        // Every goods field comes from the package instance except the weight, which is read from
        // the PrePackageBean itself.
        PrePackageInstancesBean prePackageInstancesBean = result.getPrePackageInstances();
        if (prePackageInstancesBean != null) {
            TextView tvSkuName = view.findViewById(R.id.tv_sku_name);
            tvSkuName.setText(prePackageInstancesBean.getGoodsSkuName());

            TextView tvBarCode = view.findViewById(R.id.tv_bar_code);
            tvBarCode.setText(prePackageInstancesBean.getBarCode());

            TextView tvGoodsWeight = view.findViewById(R.id.tv_goods_weight);
            tvGoodsWeight.setText(result.getGoodsScaleValue());
            TextView tvGoodsMeasuringName = view.findViewById(R.id.tv_goods_measure_name);
            tvGoodsMeasuringName.setText(prePackageInstancesBean.getGoodsMeasuringName());
            TextView tvStandardPrice = view.findViewById(R.id.tv_standard_price);
            tvStandardPrice.setText(UnitHelper.f2y(prePackageInstancesBean.getStandardPrice()));
            TextView tvPriceUnit = view.findViewById(R.id.tv_price_unit);
            String priceUnitShow = UnitHelper.getGoodsUnitPriceShow(prePackageInstancesBean.getGoodsSpecification(), prePackageInstancesBean.getGoodsMeasuringName());
            tvPriceUnit.setText(priceUnitShow);

            TextView tvPackageTime = view.findViewById(R.id.tv_package_time);
            // Package and expiry times are formatted from milliseconds with TimeUtils.
            tvPackageTime.setText(TimeUtils.millis2String(prePackageInstancesBean.getPackageTime(), ""));

            TextView tvExpirationTime = view.findViewById(R.id.tv_expiration_time);
            tvExpirationTime.setText(TimeUtils.millis2String(prePackageInstancesBean.getExpirationDate(), ""));

            TextView tvInstanceStandardPrice = view.findViewById(R.id.tv_instance_standard_price);
            tvInstanceStandardPrice.setText(UnitHelper.f2y(prePackageInstancesBean.getInstanceStandardPrice()));

            TextView tvInstanceMemberPrice = view.findViewById(R.id.tv_instance_member_price);
            tvInstanceMemberPrice.setText(UnitHelper.f2y(prePackageInstancesBean.getInstanceMemberPrice()));
        }

        PrintLabelSettingHelper.getInstance().getScaleUnit();
        // Visibility is applied after the views are filled. Hidden parts keep their data but are
        // set to GONE, so they take no space in the rendered bitmap.
        view.findViewById(R.id.iv_qr_code).setVisibility(PrintLabelSettingHelper.getInstance().isShowGoodsQrCode() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_qr_code_id).setVisibility(PrintLabelSettingHelper.getInstance().isShowGoodsCode() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_vip_price).setVisibility(PrintLabelSettingHelper.getInstance().isShowGoodsVipPrice() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_valid_date).setVisibility(PrintLabelSettingHelper.getInstance().isShowGoodsValidDate() ? View.VISIBLE : View.GONE);

        // The positive button renders the container_print view to a bitmap at click time and sends
        // it to the label printer that matches equipmentsType.
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(view, true)
                .title("")
                .positiveText("")
                .onPositive((dialog, which) -> {
                    Bitmap createBitmap = DrawableUtils.createBitmapFromView(dialog.findViewById(R.id.container_print));
                    if (equipmentsType.equals("")) {
                        startPrintByYA(context, createBitmap);
                    } else if (equipmentsType.equals("")) {
                        startPrintByZQ(context, createBitmap);
                    }
                })
                .negativeText("")
                .build();

        // Outside dev-data builds, the label prints as soon as the dialog shows and the dialog
        // closes at once. Dev builds wait for the positive button, which allows a preview first.
        if (!BuildConfig.isDevData) {
            // 非开发数据时, 弹窗显示后直接打印并关闭
            materialDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The bitmap is taken from the shown dialog's view, so it reflects the
                    // visibility settings applied above.
                    Bitmap createBitmap = DrawableUtils.createBitmapFromView(materialDialog.findViewById(R.id.container_print));
                    if (equipmentsType.equals("")) {
                        startPrintByYA(context, createBitmap);
                    } else if (equipmentsType.equals("")) {
                        startPrintByZQ(context, createBitmap);
                    }
                    materialDialog.dismiss();
                }
            });
        }
        // Showing the dialog triggers the auto-print listener when one is set.
        materialDialog.show();
    }

    public void startPrintByZQ(Activity context, Bitmap bitmap) {
        try {
            // A fresh UsbAdmin is created and opened on each call and closed before the method
            // returns on the normal paths.
            UsbAdmin beanUsbAdmin = new UsbAdmin<>(context);
            beanUsbAdmin.openUsb();
            // The print runs only if the USB link opened, both status feedback queries return the
            // expected reply and the paper sensor reports the expected state. Each failed check
            // shows its own tip.
            if (beanUsbAdmin.getUsbStatus()) {
                /************ 状态查询反馈 *************/
                String statusFeedback = beanUsbAdmin.receive_Status_FeedBack("");
                if (!"".equals(statusFeedback)) {
                    DialogLoader.getInstance().showTipDialog(context, "", "", "");
                    // The port is closed before each early return on a bad status reply.
                    beanUsbAdmin.closeUsb();
                    return;
                }
                String secondStatusFeedback = beanUsbAdmin.receive_Status_FeedBack("");
                if (!"".equals(secondStatusFeedback)) {
                    DialogLoader.getInstance().showTipDialog(context, "", "", "");
                    beanUsbAdmin.closeUsb();
                    return;
                }
                // 状态查询反馈 纸张传感器状态
                String paperSensor = beanUsbAdmin.receive_Paper_Status();
                if ("".equals(paperSensor)) {
                    // The only branch that actually sends the bitmap; every other paper state just
                    // shows a tip.
                    beanUsbAdmin.addModifyLeftAbsPrtBmpOG(bitmap, 4);
                } else if ("".equals(paperSensor)) {
                    DialogLoader.getInstance().showTipDialog(context, "", "", "");
                } else if ("".equals(paperSensor)) {
                    DialogLoader.getInstance().showTipDialog(context, "", "", "");
                } else {
                    DialogLoader.getInstance().showTipDialog(context, "", "", "");
                }
            } else {
                // When the USB link did not open, the method returns without calling closeUsb.
                DialogLoader.getInstance().showTipDialog(context, "", "", "");
                return;
            }
            // Also reached after a paper-state tip; an exception thrown above skips this close.
            beanUsbAdmin.closeUsb();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set by intiYA. isConnect is updated only by the manager's connect listener, and both are
     * checked before any label command.
     */
    private LabelPrinterManager labelPrinterManager;
    private boolean isConnect = false;

    public void startPrintByYA(Activity context, Bitmap bitmap) {
        // Printing requires both an initialised manager and a reported connection. initPrinter is
        // called again before each printLabel.
        if (labelPrinterManager != null && isConnect) {
            labelPrinterManager.initPrinter();
            labelPrinterManager.printLabel(bitmap, 0);
        } else {
            DialogLoader.getInstance().showTipDialog(context, "", "", "");
        }
    }


    /**
     * Feeds one label forward under the same connection check as printing.
     */
    public void feedLabelByYA(Activity context) {
        if (labelPrinterManager != null && isConnect) {
            labelPrinterManager.feedLabel();
        } else {
            DialogLoader.getInstance().showTipDialog(context, "", "", "");
        }
    }


    /*
     * 初始化北亚标签打印机
     *
     * @param context
     */
    public void intiYA(Activity context) {
        // Registers a listener that records each connection change. On connect it initialises the
        // printer, and on disconnect it shows a tip on the Activity passed here.
        try {
            labelPrinterManager = LabelPrinterManager.getInstance(context);
            labelPrinterManager.setConnectListener(connect -> {
                DevicesManagerHelper.this.isConnect = connect;
                if (connect) {
                    labelPrinterManager.initPrinter();
                } else {
                    DialogLoader.getInstance().showTipDialog(context, "", "", "");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogLoader.getInstance().showTipDialog(context, "", "", "");
        }
    }

    /*
     * 释放北亚标签打印机资源
     *
     * @param context
     */
    public void releaseYA(Activity context) {
        // Releases only while connected. The manager field and isConnect are left unchanged here,
        // so a later check depends on the listener reporting the disconnect.
        if (labelPrinterManager != null && isConnect) {
            labelPrinterManager.release();
        }
    }

}
