/*
 * Exercises the sorting scale's tabs end to end. A @Before step logs in as this device type and
 * waits for the purchase bill list. Each test then taps through one tab, feeding weights through
 * zqebsdk and typed numbers through the number-pad dialog, and checks the tips and finally the
 * stock that the 库存查询 tab reports. The figures across tests agree with a starting stock of 120 for
 * 菠菜, 40 for 东北大米5kg and 24 for 花生油1.8L.
 */
package com.galranix.maihaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galranix.maihaocai.ui.AboutActivity;
import com.galranix.maihaocai.ui.FJFlowsManagerActivity;
import com.zqebsdk.zqebsdk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The sorting / warehouse scale (ZQ_FJC at warehouse 21) through its tabs, the ZQ scale stand-in and the stand-in
 * server, on the store devices' landscape 1920x1080 screen.
 */
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class SortingScaleTest extends AppTestBase {
    /**
     * Activity the helpers read from and tap on; the flows test replaces it with the flows screen
     * it launches.
     */
    private Activity screen;

    @Before
    public void logInOnSortingScale() throws Exception {
        screen = launch(logInAs("ZQ_FJC", "1", "21"));
        // The first bill's name showing means the home list has loaded, so every test starts from
        // a filled screen.
        waitFor(() -> texts(screen).contains("蔬菜采购单-0001"));
    }

    @Test
    public void receivePurchaseBillWeighedTypedSurplusAndRefusedClosesBill() {
        tap(screen, "蔬菜采购单-0001");
        tap(screen, "菠菜");
        tap(screen, R.id.tv_input_value);
        // With 9.5 typed and 10 kg on the scale, the receipt lands as 19; the later stock of 139.0
        // is 120 + 19.
        type("9.5");
        scale(10);
        tap(screen, "收货");
        assertEquals("操作成功", nextTip());
        waitFor(() -> texts(screen).contains("收货：19"));
        tap(screen, "菠菜");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("50.0", "20", "19", "¥53.20", "¥2.80")));

        tap(screen, "东北大米5kg");
        tap(screen, "收货");
        type("12");
        // Typing 12 against the 10 still unreceived is refused with this tip; only 余量收货 takes it,
        // and 东北大米5kg ends at 52.0 = 40 + 12.
        assertEquals("东北大米5kg超出未收数量10，请用余量收货或余量拒收", nextTip());
        tap(screen, "余量收货");
        type("12");
        assertEquals("操作成功", nextTip());
        tap(screen, "菠菜");
        scale(15.5);
        // Refusing the rest of 菠菜 adds no stock, which is why it stays at 139.0.
        tap(screen, "拒收");
        assertEquals("操作成功", nextTip());

        // Pulling to refresh reloads the bills; with every line received or refused, the bill
        // leaves the list.
        pullDown(view(screen, R.id.srl_po));
        waitFor(() -> !texts(screen).contains("蔬菜采购单-0001"));
        Map<String, String> stocks = stocks();
        assertEquals("139.0", stocks.get("菠菜"));
        assertEquals("52.0", stocks.get("东北大米5kg"));
    }

    @Test
    public void returnToSupplierChecksSelectionAndCountsThenLowersStock() {
        tab(screen, "采购退货");
        waitFor(() -> texts(screen).contains("菠菜"));
        // Committing is checked twice, first with nothing selected and then with goods selected
        // but not yet counted, and each case has its own tip.
        tap(screen, R.id.bt_commit);
        assertEquals("未选中商品", nextTip());
        tap(screen, "菠菜");
        tap(screen, R.id.bt_commit);
        assertEquals("发现有商品未盘点，请核对", nextTip());
        tap(view(screen, R.id.rv_goods_select), "菠菜");
        scale(5);
        tap(screen, R.id.bt_confirm);
        // 5 kg on the scale counts as 10, twice the kilogram reading, and the stock drops from 120
        // to 110.0.
        assertEquals("10", text(screen, R.id.tv_goods_count_indeed));
        tap(screen, R.id.bt_commit);
        assertEquals("提交成功", nextTip());
        assertEquals("110.0", stocks().get("菠菜"));
    }

    @Test
    public void pickStoresByRegionAndGroup() {
        tab(screen, "门店分货");
        waitFor(() -> texts(screen).contains("城东一店"));
        assertTrue(texts(screen).contains("城东线路"));
        tap(screen, "确定");
        assertEquals("请先选择门店", nextTip());
        // Item 1 of the picker's list is chosen by position; confirming swaps the store list from
        // 城东一店 to 城西二店.
        tap(screen, R.id.v_dist);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ListView) find(picker, v -> v instanceof ListView)).performItemClick(null, 1, 1);
        tap(picker, "确认");
        waitFor(() -> texts(screen).contains("城西二店"));
        assertFalse(texts(screen).contains("城东一店"));
        tap(screen, "城西二店");
        tap(screen, "确定");
        waitFor(() -> texts(screen).containsAll(List.of("配货单：配货单-0601", "门店：城西二店", "红富士苹果", "应发：20")));
    }

    @Test
    public void sortAndDispatchFollowsServerCountsAndFinishesShop() {
        openSorting();
        tap(screen, "菠菜");
        assertEquals("0/10(0.0%)", text(screen, R.id.tv_info_goods_progress));
        assertEquals("10", text(screen, R.id.tv_goods_should_count));
        // 1.75 kg doubles to 3.5 delivered, so progress reads 3.5/10(35.00%).
        scale(1.75);
        tap(screen, "配货");
        assertEquals("菠菜已配货3.5/10", nextTip());
        waitFor(() -> texts(screen).contains("实发：3.5"));
        tap(screen, "菠菜");
        assertEquals("3.5/10(35.00%)", text(screen, R.id.tv_info_goods_progress));
        assertEquals("3.5", text(screen, R.id.tv_goods_delivery_indeed_count));

        tap(screen, "分拣完成");
        Dialog check = ShadowDialog.getLatestDialog();
        // Finishing while lines are still open is held back by a dialog that counts them; 继续分拣
        // returns to sorting.
        waitShown(check, "城东一店还有[2]件商品未分拣");
        tap(check, "继续分拣");
        tap(screen, "东北大米5kg");
        tap(screen, "配货");
        type("4");
        assertEquals("东北大米5kg已配货4/4", nextTip());
        tap(screen, "菠菜");
        // 配货完成 closes 菠菜 at 3.5 of 10, after which 分拣完成 goes through.
        tap(screen, "配货完成");
        assertEquals("菠菜配送完成", nextTip());
        tap(screen, "分拣完成");
        assertEquals("分拣完成", nextTip());

        // Back on the store list, the store has no open allocation left and can't be picked.
        waitFor(() -> texts(screen).contains("城东一店") && !texts(screen).contains("返回"));
        // The finished store is still listed, but picking it selects nothing, so 确定 asks for a
        // store again.
        tap(screen, "城东一店");
        tap(screen, "确定");
        assertEquals("请先选择门店", nextTip());
        Map<String, String> stocks = stocks();
        // 116.5 = 120 − 3.5 and 36.0 = 40 − 4: stock drops by what was delivered, not by what was
        // due.
        assertEquals("116.5", stocks.get("菠菜"));
        assertEquals("36.0", stocks.get("东北大米5kg"));
    }

    @Test
    public void scaleBoardZeroesTaresAndNets() {
        openSorting();
        tap(screen, R.id.v_enter_setting);
        scale(2);
        tap(screen, "净重");
        // 净重 moves the 2 kg reading into the tare, giving tare 2.000 and net 0.000; 清皮 reverses
        // it.
        waitFor(() -> text(screen, R.id.tvTare).equals("2.000") && text(screen, R.id.tvWeight).equals("0.000"));
        tap(screen, "清皮");
        waitFor(() -> text(screen, R.id.tvTare).equals("0.000") && text(screen, R.id.tvWeight).equals("2.000"));
        tap(screen, "置皮");
        // With the tare field empty, 置皮 keeps the tare at 0.000; with 0.5 typed, it sets tare
        // 0.500 and net 1.500 = 2 − 0.5.
        assertEquals("0.000", text(screen, R.id.tvTare));
        ((TextView) view(screen, R.id.etTare)).setText("0.5");
        tap(screen, "置皮");
        waitFor(() -> text(screen, R.id.tvTare).equals("0.500") && text(screen, R.id.tvWeight).equals("1.500"));
        tap(screen, "置零");
        waitFor(() -> text(screen, R.id.tvTare).equals("0.000") && text(screen, R.id.tvWeight).equals("0.000"));
        assertEquals("重量稳定", text(screen, R.id.tvState));
    }

    @Test
    public void scaleStatusesGateWeighing() {
        tab(screen, "回仓收货");
        waitFor(() -> texts(screen).contains("菠菜"));
        tap(screen, "菠菜");
        // Each non-zero status code is paired with the text the screen shows for it; scale() uses
        // status 0, the only case where weighing is accepted.
        String[][] statuses = {{"1", "重量稳定中……"}, {"2", "重量超限或不为零"}, {"-1", "端口异常"}, {"-2", "底座未开机"}, {"-3", "数据异常"}};
        for (String[] status : statuses) {
            // The first argument is the status; a weight of 1 is set too, but it must still be
            // refused.
            zqebsdk.setWeight(Integer.parseInt(status[0]), 1, 0);
            waitFor(() -> text(screen, R.id.tv_scale_status).equals(status[1]));
            tap(screen, R.id.bt_confirm);
            assertEquals("电子秤读数不稳定，请稍候", nextTip());
        }
        scale(1);
        tap(screen, R.id.bt_confirm);
        assertEquals("操作成功", nextTip());
    }

    @Test
    public void receiveReturnedGoodsRaisesStock() {
        tab(screen, "回仓收货");
        waitFor(() -> texts(screen).contains("花生油1.8L"));
        tap(screen, "花生油1.8L");
        tap(screen, R.id.bt_confirm);
        // 6 returned 花生油1.8L raise its stock from 24 to 30.0.
        type("6");
        assertEquals("操作成功", nextTip());
        waitFor(() -> texts(screen).contains("30.0"));
    }

    @Test
    public void processGoodsTakesMaterialsAndBooksProducts() {
        tab(screen, "商品加工");
        waitFor(() -> texts(screen).contains("土豆切丝"));
        tap(screen, "土豆切丝");
        waitFor(() -> texts(screen).containsAll(List.of("土豆", "5", "公斤", "土豆丝500g", "8", "袋")));
        // The material's planned 5 is tapped and changed to 4, so 土豆 drops from 12.3 to 8.3 while
        // 8 of 土豆丝500g are booked.
        tap(view(screen, R.id.rcv_goods_material), "5");
        type("4");
        tap(screen, "提交");
        assertEquals("操作成功", nextTip());
        Map<String, String> stocks = stocks();
        assertEquals("8.3", stocks.get("土豆"));
        assertEquals("8.0", stocks.get("土豆丝500g"));
    }

    @Test
    public void stockQueryFindsByLettersAndShowsFlowsWithDateFilter() throws Exception {
        tab(screen, "回仓收货");
        waitFor(() -> texts(screen).contains("菠菜"));
        tap(screen, "菠菜");
        scale(1.5);
        tap(screen, R.id.bt_confirm);
        assertEquals("操作成功", nextTip());

        tab(screen, "库存查询");
        waitFor(() -> texts(screen).contains("土豆"));
        // The letter keys B and then C narrow the list to 菠菜 and drop 土豆.
        tap(screen, R.id.v_B);
        tap(screen, R.id.v_C);
        assertTrue(texts(screen).contains("菠菜"));
        assertFalse(texts(screen).contains("土豆"));
        tap(screen, "菠菜");
        // Tapping a goods row starts the flows activity; launching it makes it the screen the
        // helpers act on.
        screen = launch(nextStarted());
        assertEquals(FJFlowsManagerActivity.class, screen.getClass());
        waitFor(() -> texts(screen).containsAll(List.of("回仓收货", "采购收货", "3", "120")));

        // Limiting the dates to June 2023 hides the 回仓收货 row just made and keeps the 采购收货 row;
        // 清除日期 brings it back.
        pickDate(R.id.tv_date_start, 1);
        pickDate(R.id.tv_date_end, 30);
        waitFor(() -> !texts(screen).contains("回仓收货"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("采购收货", "店员小王")));
        tap(screen, "清除日期");
        waitFor(() -> texts(screen).contains("回仓收货"));
    }

    @Test
    public void countStockBooksGainsAndLossesAgainstStock() {
        tab(screen, "库存盘点");
        waitFor(() -> texts(screen).contains("土豆"));
        for (String name : new String[]{"土豆", "花生油1.8L", "东北大米5kg"}) {
            tap(screen, name);
        }
        tap(view(screen, R.id.rv_goods_select), "土豆");
        scale(12.3);
        tap(screen, R.id.bt_confirm);
        tap(view(screen, R.id.rv_goods_select), "花生油1.8L");
        tap(screen, R.id.bt_confirm);
        // Confirming 花生油1.8L first opens a dialog that is fed the scanned code PK01; confirming
        // again brings up the number pad for 25.
        scan(ShadowDialog.getLatestDialog(), "PK01");
        tap(screen, R.id.bt_confirm);
        type("25");
        tap(view(screen, R.id.rv_goods_select), "东北大米5kg");
        tap(screen, R.id.bt_confirm);
        type("38");
        // Each count is compared with stock: 土豆 at 12.3 equals it, 花生油1.8L at 25 exceeds 24, and
        // 东北大米5kg at 38 falls short of 40.
        assertEquals(Map.of("土豆", "盘平", "花生油1.8L", "盘盈", "东北大米5kg", "盘亏"), cells(R.id.tv_taking_result));
        tap(screen, R.id.bt_commit);
        assertEquals("提交成功", nextTip());
        assertFalse(view(screen, R.id.bt_confirm).isShown());
        Map<String, String> stocks = stocks();
        assertEquals("12.3", stocks.get("土豆"));
        assertEquals("25.0", stocks.get("花生油1.8L"));
        assertEquals("38.0", stocks.get("东北大米5kg"));
    }

    @Test
    public void bookLossesLowersStockAndRefusesMoreThanStock() {
        tab(screen, "仓库报损");
        waitFor(() -> texts(screen).contains("生菜"));
        tap(screen, "生菜");
        tap(screen, "花生油1.8L");
        tap(view(screen, R.id.rv_goods_select), "花生油1.8L");
        tap(screen, R.id.bt_confirm);
        type("30");
        tap(view(screen, R.id.rv_goods_select), "生菜");
        scale(0.75);
        tap(screen, R.id.bt_confirm);
        tap(screen, R.id.bt_commit);
        // 30 exceeds the 24 in stock, so the commit is refused with the current stock named; after
        // changing it to 3, the commit books both, leaving 21.0 = 24 − 3.
        assertEquals("花生油1.8L库存不足，现有24", nextTip());
        tap(view(screen, R.id.rv_goods_select), "花生油1.8L");
        tap(screen, R.id.bt_confirm);
        type("3");
        tap(screen, R.id.bt_commit);
        assertEquals("提交成功", nextTip());
        Map<String, String> stocks = stocks();
        assertEquals("79.0", stocks.get("生菜"));
        assertEquals("21.0", stocks.get("花生油1.8L"));
    }

    @Test
    public void settingsSyncAboutAndLogout() {
        tab(screen, "设置");
        tap(screen, "数据同步");
        assertEquals("数据同步成功", nextTip());
        tap(screen, "关于");
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        logOutFrom(screen);
    }

    /** Picks 城东一店 on the store tab and opens its sorting screen. */
    private void openSorting() {
        tab(screen, "门店分货");
        waitFor(() -> texts(screen).contains("城东一店"));
        tap(screen, "城东一店");
        tap(screen, "确定");
        waitFor(() -> texts(screen).containsAll(List.of("菠菜", "东北大米5kg")));
    }

    /** Puts a stable weight in kg on the scale and waits for the screen to show it. */
    private void scale(double kg) {
        // Status 0 with zero tare is the stable reading; the screen shows the kilograms to three
        // places.
        zqebsdk.setWeight(0, kg, 0);
        // Locale.ROOT keeps a dot as the decimal separator whatever the default locale is.
        String shown = String.format(Locale.ROOT, "%.3f", kg);
        waitFor(() -> text(screen, R.id.tv_scale_value).equals(shown));
    }

    /** Types on the number pad of the input dialog shown last and confirms. */
    private static void type(String number) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clearing first stops the number from being appended to a value already in the field.
        tap(dialog, R.id.v_clear_input);
        keys(dialog, number);
        tap(dialog, R.id.v_ok);
    }

    /** Sets a day of June 2023 in the date picker a date field opens, at its preset time, and confirms it. */
    private void pickDate(int field, int day) {
        // DatePicker months count from 0, so month 5 is June.
        tap(screen, field);
        AlertDialog picker = nextAlert();
        ((DatePicker) find(picker, v -> v instanceof DatePicker)).updateDate(2023, 5, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The stocks the 库存查询 tab shows, by goods name. */
    private Map<String, String> stocks() {
        // Switches the screen to 库存查询 as a side effect, so callers read stocks last.
        tab(screen, "库存查询");
        waitFor(() -> texts(screen).contains("菠菜"));
        return cells(R.id.tv_goods_inventory);
    }

    /** The text of a view in each shown list item, by the goods name of the item. */
    private Map<String, String> cells(int id) {
        Map<String, String> cells = new HashMap<>();
        // find visits every view; the lambda records into the map and returns false so the walk
        // never stops early.
        find(screen, v -> {
            View item = v;
            // For a goods-name view, climb the parents up to the RecyclerView's child, which is
            // the whole list item.
            while (v.getId() == R.id.tv_goods_name && !(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            // Items lacking the wanted view are skipped, and a repeated goods name keeps the last
            // item's value.
            if (v.getId() == R.id.tv_goods_name && item.findViewById(id) != null) {
                cells.put(((TextView) v).getText().toString(), ((TextView) item.findViewById(id)).getText().toString());
            }
            return false;
        });
        return cells;
    }
}
