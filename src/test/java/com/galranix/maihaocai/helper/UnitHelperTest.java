/*
 * Checks UnitHelper's price choice on one goods item whose ShopPrices tiers are filled in one at a
 * time, and its count formatting. The attached member lives in the VipUserLoginHelper singleton,
 * so the test resets it first and clears it at the end.
 */
package com.galranix.maihaocai.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.ShopPrices;
import com.galranix.maihaocai.model.VipUserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The price a cart line takes (shop activity, then platform activity, then member price while a member is attached, then the standard price), and how a count shows. */
@RunWith(RobolectricTestRunner.class)
public class UnitHelperTest {

    @Test
    public void cartPriceFollowsTiersAndAttachedMember() {
        // Nulls the singleton's instance field so a member attached by another test can't change
        // the price.
        ReflectionHelpers.setStaticField(VipUserLoginHelper.class, "instance", null);
        ShopPrices prices = new ShopPrices();
        prices.setStandardPrice(800L);
        prices.setMemberPrice(720L);
        GoodsBean goods = new GoodsBean();
        goods.setShopPrice(prices);
        assertEquals(Long.valueOf(800), UnitHelper.getPrice(goods));
        // An empty VipUserInfoBean is enough to count as attached: 800 drops to the member price
        // 720.
        VipUserLoginHelper.getInstance().setVipUserInfo(new VipUserInfoBean());
        assertEquals(Long.valueOf(720), UnitHelper.getPrice(goods));
        prices.setCurrentActivtyPrice(700L);
        assertEquals(Long.valueOf(700), UnitHelper.getPrice(goods));
        // The shop activity price 690 wins over the platform's 700, and either counts as an
        // activity price.
        prices.setCurrentShopActivtyPrice(690L);
        assertEquals(Long.valueOf(690), UnitHelper.getPrice(goods));
        assertTrue(UnitHelper.isActivityPrice(goods));
        prices.setCurrentActivtyPrice(null);
        prices.setCurrentShopActivtyPrice(null);
        assertFalse(UnitHelper.isActivityPrice(goods));
        VipUserLoginHelper.getInstance().clearVipUserInfo();
        // With no activity and no member, only the standard 800 remains.
        assertEquals(Long.valueOf(800), UnitHelper.getPrice(goods));
    }

    @Test
    public void doubleCountShowsItsShortDecimal() {
        assertEquals("1.1", UnitHelper.stripTrailingZeros(1.1));
        // Whole values come back with no decimal point, 100.0 as 100.
        assertEquals("100", UnitHelper.stripTrailingZeros(100.0));
    }
}
