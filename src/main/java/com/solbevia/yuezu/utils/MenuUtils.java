package com.solbevia.yuezu.utils;

import com.solbevia.yuezu.model.GoodsModel;
import com.solbevia.yuezu.model.MenuPackageInfo;
import com.solbevia.yuezu.model.MenuWebModel;
import com.solbevia.yuezu.model.ToJsonMy3Model;

import java.util.List;

/**
 * 文件名称：MenuUtils
 * 类描述：MenuUtils
 */
public class MenuUtils {
    /**
     * These statics carry order state between screens and are lost when the process restarts.
     */
    public static int system =1;//系统号

    public static List<MenuWebModel> menuWebModels; //保存请求菜单返回的数据对象

    /**
     * ToJsonMy3Model 保存我点的餐饮
     */
    public static ToJsonMy3Model toJsonMy3Model;

    public static List<MenuPackageInfo> MyMenuPackageInfos;//确认订单使用--从MenuDetailWebAppActivity传递给CommitOrderActivity

    public static List<GoodsModel> goodsModelList; //提交订单页面需要返回菜单传图片--点击右边，全局变量接受 再次点击时，获取MyMenu3Model传回图片

    public static int shopCountNum;//购物车数量--传给餐饮主页
    public static float totalpriceInt;//总金额--传给餐饮主页

    /**
     * Rebuilds shopCountNum and totalpriceInt from MyMenuPackageInfos.
     */
    public static void countMyMenuPackageInfos() {
        shopCountNum = 0;
        totalpriceInt = 0f;

        if (MyMenuPackageInfos != null) {
            for (int i = 0; i < MyMenuPackageInfos.size(); i++) {
                shopCountNum += Integer.parseInt(MyMenuPackageInfos.get(i).get数量());
                // Each unit price keeps its fractional part when multiplying. For example, "12.8" × 3
                // adds 38.4 to the total.
                totalpriceInt += Float.parseFloat(MyMenuPackageInfos.get(i).菜品单价)
                        * Integer.parseInt(MyMenuPackageInfos.get(i).get数量());
            }
        }
    }

    /**
     * Rebuilds shopCountNum and totalpriceInt from menuWebModels. The price is hallPrice when
     * menuPrice == 1, otherwise roomsPrice. For example, with menuPrice 1, items of 2 × 10 and
     * 1 × 5 give a count of 3 and a total of 25.0.
     */
    public static void countMenuWebModels(int menuPrice) {
        shopCountNum = 0;
        totalpriceInt = 0;
        if (menuWebModels != null) {
            for (int i = 0; i < menuWebModels.size(); i++) {
                shopCountNum = shopCountNum + menuWebModels.get(i).num;
                totalpriceInt = (float) (totalpriceInt + menuWebModels.get(i).num *
                        (menuPrice == 1 ? menuWebModels.get(i).hallPrice : menuWebModels.get(i).roomsPrice));
            }
        }
    }

}
