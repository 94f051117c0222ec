/*
 * Debug screen whose View-taking handlers exercise app helpers: a version-update dialog, a JSON
 * round trip for cart items, a database dump, an H5 opener, a thread check, a payment dialog and
 * printer and cash-drawer calls, while initData logs price formatting and star-masking. In the
 * JSON round trip, writeFile serialises 100 sample ItemShopCart objects to filePath on an IO
 * thread, readFile parses that file with Jackson and upserts each entry into the ItemShopCart
 * table, readFromDB logs the table, and clearFile deletes the file, so readFile depends on an
 * earlier writeFile.
 */
package com.galranix.maihaocai.debug;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galranix.maihaocai.CusApplication;
import com.galranix.maihaocai.R;
import com.galranix.maihaocai.dialog.PayDialogWithKeyboard;
import com.galranix.maihaocai.greendao.ItemShopCartDao;
import com.galranix.maihaocai.helper.DevicesManagerHelper;
import com.galranix.maihaocai.helper.UnitHelper;
import com.galranix.maihaocai.model.ItemShopCart;
import com.x.xutils.activity.base.BaseXTitleActivity;
import com.x.xutils.config.XRouter;
import com.x.xutils.log.XLog;
import com.x.xutils.util.StringUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseXTitleActivity {

    String internalAppCachePath = PathUtils.getInternalAppCachePath();
    /**
     * writeFile, readFile and clearFile all use this one path, so the write, read and delete
     * handlers act on the same file.
     */
    String filePath = internalAppCachePath + "jsonFile" + ".json";

    @Override
    public int getViewByXml() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void setTitleName(TextView tv_title) {
        tv_title.setText("测试");
    }

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public void initData() {

        // 清理键盘工具类，避免内存泄露
        KeyboardUtils.fixSoftInputLeaks(this);

        //价格格式化测试
        testPriceFormat();

        //手机号、身份证号、邮箱等隐私处理
        StringBuffer stringBuffer = new StringBuffer();
        // Each pass appends the next index, so the string grows as 0, 01, 012 and so on, and
        // dealStars is logged for lengths from 1 up to 190 characters (10 one-digit plus 90
        // two-digit numbers).
        for (int i = 0; i < 100; i++) {
            stringBuffer.append(i + "");
            XLog.e(StringUtils.dealStars(stringBuffer.toString()));
        }


    }

    /**
     * 1.0d, 1.00d and 1d are the same double value, so those three logs should print identical
     * output; 1.456d and 0d check rounding and zero.
     */
    private void testPriceFormat(){
        Double price = 1.0d;
        XLog.e("1.0d->" + UnitHelper.d2s(price));
        price = 1.00d;
        XLog.e("1.00d->" + UnitHelper.d2s(price));
        price = 1.456d;
        XLog.e("1.456d->" + UnitHelper.d2s(price));
        price = 0d;
        XLog.e("0d->" + UnitHelper.d2s(price));
        price = 1d;
        XLog.e("1d->" + UnitHelper.d2s(price));
    }

    public void TUIDialog(View view) {

        // autoDismiss(false) keeps the dialog open after any button click, so the negative handler
        // has to dismiss it itself; the positive and neutral buttons leave it showing, and
        // cancelable(false) stops back-press or outside-touch dismissal.
        new MaterialDialog.Builder(this)
                .title("检测到新版本 ")
                .content("更新内容")
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .positiveText("更新")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .neutralText("无法更新？点击此处")
                .onNeutral((dialog, which) -> ToastUtils.showShort("点击此处"))
                .autoDismiss(false)
                .cancelable(false)
                .show();
    }

    public void writeFile(View view) {
        List<ItemShopCart> itemShopCarts = new ArrayList<>();

        itemShopCarts.clear();
        for (int i = 0; i < 100; i++) {
            ItemShopCart itemShopCart = new ItemShopCart();
            // Ids are the strings 0 to 99, which readFile later reads back with asText.
            itemShopCart.setId(i + "");
            itemShopCart.setName("good-" + i);
            itemShopCarts.add(itemShopCart);
        }

        // The loading dialog is shown on the calling thread before the task starts and is
        // dismissed in onSuccess, which runs back on the main thread.
        MiniLoadingDialog miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
        miniLoadingDialog.show();

        ThreadUtils.SimpleTask<Boolean> task = new ThreadUtils.SimpleTask<Boolean>() {
            // Runs on ThreadUtils' IO pool and returns writeFileFromString's boolean, so the toast
            // reports whether the Gson JSON array reached the file.
            @Override
            public Boolean doInBackground() {
                //写入文件
                boolean result = FileIOUtils.writeFileFromString(filePath, GsonUtils.toJson(itemShopCarts));
                return result;
            }

            @Override
            public void onSuccess(Boolean result) {
                // 可在此处执行切回到主线程执行的任务，如更新界面等
                ToastUtils.showShort(result ? "写入成功" : "写入失败");
                if (miniLoadingDialog != null && miniLoadingDialog.isLoading()) {
                    miniLoadingDialog.dismiss();
                }
            }
        };
        ThreadUtils.executeByIo(task);
    }

    public void readFile(View view) {
        // Unlike writeFile, this runs entirely on the calling thread: the JSON parse and every
        // database insert happen synchronously.
        ItemShopCartDao itemShopCartDao = CusApplication.getInstance().getDaoSession().getItemShopCartDao();

        //读取文件
        File jsonFile = FileUtils.getFileByPath(filePath);
        ObjectMapper mapper = new ObjectMapper();
        try {
            // readTree throws IOException if the file is absent, for example after clearFile, or
            // not valid JSON; it is caught below and only printed, so nothing gets inserted.
            JsonNode rootNode = mapper.readTree(jsonFile);
            for (JsonNode jsonNode : rootNode) {
                String id = jsonNode.get("id").asText();
                String name = jsonNode.get("name").asText();
                XLog.e(String.format("jackson: id=%s name=%s", id, name));

                ItemShopCart itemShopCart = new ItemShopCart();
                itemShopCart.setId(id);
                itemShopCart.setName(name);
                // insertOrReplace replaces any existing row with the same key instead of adding a
                // second one.
                itemShopCartDao.insertOrReplace(itemShopCart);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clearFile(View view) {
        FileUtils.delete(filePath);
    }

    public void readFromDB(View view) {
        ItemShopCartDao itemShopCartDao = CusApplication.getInstance().getDaoSession().getItemShopCartDao();
        QueryBuilder<ItemShopCart> builder = itemShopCartDao.queryBuilder();
        // 查找所有ItemShopCart表的数据
        List<ItemShopCart> itemShopCarts = builder.list();
        if (itemShopCarts != null) {
            for (ItemShopCart itemShopCart : itemShopCarts) {
                XLog.e("readFromDB: " + GsonUtils.toJson(itemShopCart));
            }
        }
    }

    public void openH5(View view) {
        EditText et_h5 = findViewById(R.id.et_h5);
        XRouter.openH5(et_h5.getText().toString());
    }

    public void testThread(View view) {
        // Because the Runnable is posted to the UI thread, the toast reports the main thread
        // whichever thread calls testThread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(ThreadUtils.isMainThread() ? "主线程" : "非主线程");
            }
        });
    }


    public void showPayPage(View view) {
        new PayDialogWithKeyboard(this).show();
    }

    public void sunmiPrinter(View view) {
        //商米打印测试
        DevicesManagerHelper.getInstance().startPrintBySunmi4Test(this);
    }

    public void sunmiCashbox(View view) {
        //商米弹钱箱
        DevicesManagerHelper.getInstance().openCashDrawer(this);
    }
}
