/*
 * Works out the price a goods item currently sells for and formats prices, weights and numbers for
 * display. The getPrice overloads read the login state held by VipUserLoginHelper, so a member
 * price applies only while a VIP is logged in. f2y turns a Long amount in 分 into a yuan string,
 * and getWeightByUnit converts a scale reading in grams into the item's measuring unit.
 */
package com.galranix.maihaocai.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.InventoryFHOrderGoodsBean;
import com.galranix.maihaocai.model.ShopPrices;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class UnitHelper {

    /**
     * 商品目前生效价格，优先级：当前门店活动商品售价 > 当前商品平台活动价 > 会员价 > 门店售价
     */
    public static Long getPrice(GoodsBean goodsBean){
        // Each tier is used only if its value is non-null, and the member tier also needs a
        // logged-in VIP, so a logged-out user falls through to the standard price. No ShopPrices
        // or no usable tier gives 0.
        ShopPrices shopPrice = goodsBean.getShopPrice();
        if(shopPrice!=null){
            if(shopPrice.getCurrentShopActivtyPrice()!=null){
                return shopPrice.getCurrentShopActivtyPrice();
            }else if(shopPrice.getCurrentActivtyPrice()!=null){
                return shopPrice.getCurrentActivtyPrice();
            }else if(shopPrice.getMemberPrice()!=null && VipUserLoginHelper.getInstance().isVipLogin()){
                return shopPrice.getMemberPrice();
            }else if(shopPrice.getStandardPrice()!=null){
                return shopPrice.getStandardPrice();
            }
        }
        return 0L;
    }


    public static Long getPrice(InventoryFHOrderGoodsBean goodsBean){
        if(goodsBean!=null){
            // Same member-then-standard order as the GoodsBean overload, without activity tiers; a
            // null bean or no price gives 0.
            if(goodsBean.getMemberPrice()!=null && VipUserLoginHelper.getInstance().isVipLogin()){
                return  goodsBean.getMemberPrice();
            }
            else if(goodsBean.getStandardPrice()!=null){
                return goodsBean.getStandardPrice();
            }
        }
        return 0L;
    }

    public static boolean isSalerDefinePrice(GoodsBean goodsBean){
        return false;
    }

    public static boolean isActivityPrice(GoodsBean goodsBean){
        // True exactly when getPrice would return one of its two activity tiers.
        ShopPrices shopPrice = goodsBean.getShopPrice();
        if(shopPrice!=null){
            if(shopPrice.getCurrentShopActivtyPrice()!=null){
                return true;
            }else if(shopPrice.getCurrentActivtyPrice()!=null){
                return true;
            }
        }
        return false;
    }


    /**
     * Treats scaleNet as grams and divides by the grams in one unit: 1500 gives 1.5 for 公斤 or Kg
     * and 3 for 斤. Grams, unknown units and an empty name return the raw value. Every divisor has
     * only the factors 2 and 5, so divide always ends in an exact quotient.
     */
    public static BigDecimal getWeightByUnit(int scaleNet, String goodsMeasuringName){
        if(!StringUtils.isEmpty(goodsMeasuringName)) {
            switch (goodsMeasuringName) {
                case "公斤":
                case "Kg":
                    return new BigDecimal(scaleNet).divide(new BigDecimal("1000"));
                case "斤":
                    return new BigDecimal(scaleNet).divide(new BigDecimal("500"));
                case "两":
                    return new BigDecimal(scaleNet).divide(new BigDecimal("50"));
                case "钱":
                    return new BigDecimal(scaleNet).divide(new BigDecimal("5"));
                case "g":
                case "克":
                    return new BigDecimal(scaleNet).divide(BigDecimal.ONE);
                default:
                    return new BigDecimal(scaleNet).divide(BigDecimal.ONE);
            }
        }
        return new BigDecimal(scaleNet).divide(BigDecimal.ONE);
    }

    /**
     * double 截断到两位小数位
     */
    public static Double d2d(Double d){
        try {
            // BigDecimal.valueOf(double) uses the shortest decimal form, and ROUND_DOWN truncates,
            // e.g. 1.239 becomes 1.23. Null, NaN or infinity throw here, and the original value is
            // returned.
            return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return d;
        }
    }

    /**
     * double 截断到两位小数,并以字符串显示出来
     */
    public static String d2s(Double d){
        try {
            // Formats the truncated value, so 1.239 shows as "1.23"; %.2f uses the default locale,
            // which may put a comma as the decimal separator.
            return String.format("%.2f",d2d(d));
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(d);
        }
    }
    //分转元
    public static String f2y(Long d){
        if(d==null){
            return "";
        }
        try{
            // Example: 12345 becomes 123.45 and shows as "123.45"; 5 shows as "0.05", because the
            // pattern keeps at least one integer digit and exactly two decimals.
            BigDecimal bigDecimal=new BigDecimal((double)d/100);
            DecimalFormat decimalFormat=new DecimalFormat("#0.00");
            return decimalFormat.format(bigDecimal);
        }catch (Exception e){
            e.printStackTrace();
            return String.valueOf(d/100.0);
        }
    }

    public static String stripTrailingZeros(String str){
        try {
            if(!TextUtils.isEmpty(str)){
                // "2.500" gives "2.5" and "100" stays "100", since toPlainString avoids the 1E+2
                // form. Empty, null or unparseable text is returned unchanged.
                BigDecimal formatBig=new BigDecimal(str).stripTrailingZeros();
                return formatBig.toPlainString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Null gives "". Uses the double's shortest decimal form, so 1.1 gives "1.1".
     */
    public static String stripTrailingZeros(Double d){
        try {
            if(d!=null){
                BigDecimal formatBig=BigDecimal.valueOf(d).stripTrailingZeros();
                return formatBig.toPlainString();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getGoodsUnitPriceShow(String goodsSpecification, String goodsMeasuringName){
        // Compared by value, so "1" and "1.00" both give a bare unit such as "元/斤", while "2.50"
        // gives "元/2.5斤". goodsSpecification must be numeric text, since this parse is not caught.
        if(new BigDecimal("1").compareTo(new BigDecimal(goodsSpecification)) == 0){
            return "元/"+goodsMeasuringName;
        }else{
            return "元/"+stripTrailingZeros(goodsSpecification)+goodsMeasuringName;
        }
    }


    public static String formatScaleValue(String sv){
        try{
            BigDecimal bigDecimal=new BigDecimal(sv);
            // Pads or rounds to three decimals, e.g. "1.5" gives "1.500"; unparseable input is
            // returned as given.
            DecimalFormat decimalFormat=new DecimalFormat("0.000");
            return decimalFormat.format(bigDecimal);
        }catch (Exception e){
            e.printStackTrace();
            return sv;
        }
    }



}
