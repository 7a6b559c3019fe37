/*
 * Shows help tips in a TipDialog. Most show methods pick a TipFile; loadTips opens that file from
 * the app's assets, reads it to a string, parses it with the shared Gson into a list of
 * FETipEntity, and hands the list to the dialog. showNotice instead wraps one content string and
 * shows it under the title "公告".
 */
package app.observatory.config;

import android.content.Context;

import app.util.StreamUtils;
import app.ui.dialog.TipDialog;

import com.quabetra.star.observatory.module.comm.entity.FETipEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TipLoader {
    /**
     * Shared by every loadTips call.
     */
    public static final Gson gson = new Gson();

    public static void showProductCategoryTip(Context context) {
        loadTips(context, TipFile.PRODUCT_CATEGORY);
    }

    public static void showEfficiencyTip(Context context) {
        loadTips(context, TipFile.EFFICIENCY);
    }

    public static void showGmvTip(Context context) {
        loadTips(context, TipFile.GMV);
    }

    public static void showNotice(Context context, String content) {
        List<FETipEntity> data = new ArrayList<>();
        // Passes null and the notice text to the FETipEntity constructor, giving a one-entry list.
        data.add(new FETipEntity(null, content));
        new TipDialog(context).showTipsWithTitle(data, "公告");
    }

    public static void showNetworkOfflineTip(Context context) {
        loadTips(context, TipFile.NETWORK_OFFLINE);
    }

    public static void showOutOfStockTip(Context context) {
        loadTips(context, TipFile.OUT_OF_STOCK);
    }

    public static void loadTips(Context context, TipFile type) {
        try {
            // A missing asset throws IOException, which is printed and leaves no dialog shown.
            InputStream input = context.getAssets().open(type.getAssetName());
            String rawText = StreamUtils.readString(input);
            // The TypeToken subclass keeps the generic List<FETipEntity> type so Gson builds
            // entities; malformed JSON throws Gson's unchecked JsonSyntaxException, which this
            // catch does not handle.
            List<FETipEntity> data = gson.fromJson(rawText, new TypeToken<List<FETipEntity>>() {}.getType());
            new TipDialog(context).showTips(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each tip topic to a JSON file name in the assets folder; the name is fixed at
     * construction and read by loadTips through getAssetName.
     */
    public enum TipFile {
        GMV("gmv_tip.json"),
        PRODUCT_CATEGORY("product_category_gmv_tip.json"),
        NETWORK_OFFLINE("network_offline_tip.json"),
        OUT_OF_STOCK("out_of_stock_tip.json"),
        EFFICIENCY("efficiency_tip.json"),
        BEFORE_MONTH_END("before_month_end_tip.json"),
        THREE_MONTH_LOW_SALE("three_month_low_sale_tip.json"),
        SHELF_OPERATION("shelf_operation_tip.json"),
        USER_SALE_AFTER("user_sale_after_tip.json"),
        USER_SALE_AFTER_1("user_sale_after_1_tip.json"),
        REMOVE_SHELF("remove_shelf_tip.json"),
        SIGN("sign_tip.json"),

        CUSTOMER_OVERVIEW("home_customer_overview.json"),
        CUSTOMER_GMV("home_customer_gmv.json"),
        CUSTOMER_GMV_FLUCTUATE("home_customer_gmv_fluctuate.json"),
        CUSTOMER_WORK_ORDER("home_customer_work_order.json"),
        CUSTOMER_WORK_ORDER_CATEGORY("home_customer_work_order_category.json"),
        CUSTOMER_WORK_ORDER_LEVEL("home_customer_work_order_level.json"),
        CUSTOMER_RIVAL("home_customer_rival.json"),
        CUSTOMER_RIVAL_REASON("home_customer_rival_reason.json"),
        CUSTOMER_SHELF_REVOKE_REASON("customer_shelf_revoke_reason.json"),

        BD("bd_tip.json");

        public final String assetName;

        TipFile(String name) {
            this.assetName = name;
        }

        public String getAssetName() {
            return this.assetName;
        }
    }
}
