/*
 * Holds the current user's function-permission codes, read from the persistent cache when the
 * single instance is built and written back through savePermissions, and answers the can-view
 * questions by looking up PermissionCode names in that list. A superUser flag, fixed at
 * construction from the logged-in user's phone number, makes most checks and the home menu pass
 * without any code. updatePermissions compares a new list with the held one, stores it when it
 * differs and reports whether it changed.
 */
package app.observatory.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.cache.CacheManager;
import app.cache.CacheManager.CacheKey;

import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionManager {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance.
     */
    public static volatile PermissionManager instance;
    /**
     * Not null right after construction, but savePermissions may later set it to null or an empty
     * list, which is why each lookup goes through EmptyChecker first.
     */
    public List<String> permissions;
    public final boolean superUser;

    /**
     * The TypeToken lets the stored JSON be rebuilt as a List of String; a null or empty result
     * becomes a fresh ArrayList.
     */
    public PermissionManager() {
        permissions = CacheManager.getInstance().getList(CacheKey.FUNCTION_PERMISSION, (new TypeToken<List<String>>() {
        }).getType());
        if (!EmptyChecker.isNotEmptyList(permissions)) {
            permissions = new ArrayList<>();
        }
        // Evaluated once: the user info must exist and its mobilePhone must equal the fixed string
        // below. The field is final, so a later change of user is not reflected in this instance.
        superUser = UserManager.getInstance().getUserInfo() != null
                && "13000000000".equals(UserManager.getInstance().getUserInfo().mobilePhone);
    }

    /**
     * The first call builds the instance, which reads the cache and the user info at that moment;
     * later calls return it unchanged.
     */
    public static PermissionManager getInstance() {
        if (null == instance) {
            synchronized (PermissionManager.class) {
                if (null == instance) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The checks compare each constant's name() with the stored strings, so a constant's spelling
     * is the exact code expected in the permissions list, and renaming one changes what is
     * matched.
     */
    public static enum PermissionCode {
        HOME,
        DATA_SET,
        /**
         * 营收
         */
        HOME_REVENUE,
        /**
         * 运维
         */
        HOME_OPERATION,
        /**
         * 商品
         */
        HOME_PRODUCT,
        /**
         * BD
         */
        HOME_BD,
        /**
         * 客户
         */
        HOME_CUSTOMER,
        /**
         * 达成分析
         */
        HOME_REVENUE_GMV_REACH,
        /**
         * 实际达成
         */
        HOME_REVENUE_ACTUALLY_REACH,
        /**
         * 缺货率
         */
        HOME_OPERATIO_OUT_OF_STOCK,
        /**
         * 数据清单
         */
        HOME_REVENUE_DATA_LISTEN,
        /**
         * 离线
         */
        HOME_OPERATION_OFFLINE,
        HOME_OPERATION_EFFICACY,
        /**
         * 缓期
         */
        HOME_OPERATION_ADJOURNMENT,
        /**
         * 品类
         */
        HOME_PRODUCT_CAREGORY,
        HOME_BD_BUSINESS,
        /**
         * 新品出样BD
         */
        HOME_BD_NEW_OUT_RATE,
        /**
         * 人效分析BD
         */
        HOME_BD_HUMAN_EFFECT,
        /**
         * 其他BD
         */
        HOME_BD_OTHER,
        /**
         * 工作流
         */
        WORK_FLOW,
        /**
         * 利润测算
         */
        PROFIT_CAL,
        /**
         * 对比指标
         */
        COMPARE_INDEX,
        /**
         * 客户总览
         */
        HOME_CUSTOMER_OVERVIEW,
        /**
         * 客户核心指标
         */
        HOME_CUSTOMER_CORE,
        HOME_CUSTOMER_CORE_GMV,
        /**
         * 送回
         */
        HOME_CUSTOMER_SEND_BACK,
        /**
         * 工单报修
         */
        HOME_CUSTOMER_CORE_WORK_ORDER,
        /**
         * 缺货
         */
        HOME_CUSTOMER_CORE_OUT_OF_STOCK,
        /**
         * 网络离线
         */
        HOME_CUSTOMER_CORE_OFFLINE_NETWORK,
        HOME_CUSTOMER_CORE_RIVAL,
        /**
         * 客户搜索
         */
        CUSTOMER_SEARCH,
        /**
         * 客户详情
         */
        CUSTOMER_DETAILS,
        /**
         * 客户差异详情
         */
        CUSTOMER_DIFF_DETAILS,
        /**
         * 客户波动详情
         */
        CUSTOMER_FLUCTUATE_DETAILS,
        /**
         * 客户工单详情
         */
        CUSTOMER_WORK_ORDER_DETAILS,
        /**
         * 缺货详情
         */
        CUSTOMER_OUT_OF_STOCK,
        /**
         * 离线详情
         */
        CUSTOMER_NETWORK_OFFLINE,
        CUSTOMER_RIVAL_DETAILS,
        /**
         * 客户-撤柜风险清单
         */
        CUSTOMER_REMOVE_SHELF,
        /**
         * 全部货损率
         */
        ALL_LOSS_RATE,
        /**
         * 在检缺货率
         */
        CHECK_STOCK_OUT_RATE,
        /**
         * 在检执行率
         */
        CHECK_IMPLEMENTATION_RATE,
        /**
         * 评估货损率
         */
        APPRAISE_LOSS_RATE,
        /**
         * 新品货损率
         */
        NEW_SKU_LOSS_RATE,
        /**
         * 新品缺货率
         */
        NEW_SKU_STOCK_OUT_RATE,
        /**
         * 严重滞销率
         */
        SERIOUS_UNSALABLE_RATE,
        /**
         * 清货完成率
         */
        TRANSFER_FINISH_RATE,
        OVERDUE_DEVICE_COUNT,
        /**
         * 前置仓补货完成率
         */
        FORWARD_WAREHOUSE_FILL_RATE,
        /**
         * 主仓补货完成率
         */
        MAIN_WAREHOUSE_FILL_RATE,
        /**
         * BD 申请总量
         */
        HOME_BD_APPLY,
        /**
         * BD 待审核总量
         */
        HOME_BD_AUDIT,
        /**
         * BD  已铺货
         */
        HOME_BD_ACTIVE,
        /**
         * BD 待铺货
         */
        HOME_BD_WAIT_ACTIVE,
        /**
         * 缺货率详情
         */
        HOME_OPERATION_OUT_OF_STOCK_DETAILS,
        /**
         * 离线率详情
         */
        HOME_OPERATION_OFFLINE_DETAILS,
        /**
         * 撤柜风险客户清单
         */
        HOME_REMOVE_CUSTOMER_LIST,
        HOME_REMOVE_IMPACT_CUSTOMER_LIST;
    }

    /**
     * 营收是否拥有查看GMV达成分布
     */
    public boolean canViewGmvReach() {
        // The superUser test short-circuits before the list is read, so a superuser passes even
        // with no codes held; the other checks written this way behave alike.
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_REVENUE_GMV_REACH.name())));
    }

    /**
     * 是否拥有工作流
     */
    public boolean canViewWorkFlow() {
        return superUser || (
                EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.WORK_FLOW.name())));
    }

    public boolean isSuperUser() {
        return superUser;
    }

    /**
     * 缺货率详情 权限
     */
    public boolean canViewOutOfStockDetails() {
        // Grants on HOME_OPERATION_OUT_OF_STOCK_DETAILS, a different string from the
        // HOME_OPERATIO_OUT_OF_STOCK code used by canViewOperationOutOfStock.
        return superUser || (EmptyChecker.isNotEmptyList(permissions) && permissions.contains(PermissionCode.HOME_OPERATION_OUT_OF_STOCK_DETAILS.name()));
    }

    /**
     * Created lazily on the first save; the constructor reads through the cache store and needs no
     * Gson of its own.
     */
    public Gson gson;

    /**
     * 存储权限数据
     */
    public void savePermissions(List<String> list) {
        // permissions is replaced even by null or empty input, and that is written too, so the
        // previously cached list is not read again the next time the singleton is constructed.
        // Stored null reads back as an empty list.
        permissions = list;
        if (null == gson) {
            gson = new Gson();
        }
        // The JSON goes under FUNCTION_PERMISSION, the key the constructor reads.
        CacheManager.getInstance().put(CacheKey.FUNCTION_PERMISSION, gson.toJson(permissions));
    }

    /**
     * 比对并更新权限数据
     */
    public boolean updatePermissions(List<String> list) {
        // Saves and returns true only when the lists differ in size or a held code is missing from
        // the new list. Membership is the only test, so held [A, B] against new [B, A] gives
        // false, and so does held [A, A] against new [A, B].
        if (EmptyChecker.isNotEmptyList(permissions)) {
            if (EmptyChecker.isNotEmptyList(list)) {
                if (permissions.size() != list.size()) {
                    savePermissions(list);
                    return true;
                } else {
                    for (String cc : permissions) {
                        if (!list.contains(cc)) {
                            savePermissions(list);
                            return true;
                        }
                    }
                    return false;
                }
            } else {
                // An empty new list while codes are held clears both the held and the stored codes,
                // and reports a change.
                savePermissions(list);
                return true;
            }
        } else {
            // With nothing held, the new list is always saved, and the result is true only when it
            // has codes.
            savePermissions(list);
            return EmptyChecker.isNotEmptyList(list);
        }
    }

    /**
     * Returns the held list itself, not a copy, and may be null after savePermissions(null).
     */
    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * 获取首页菜单
     */
    public List<String> getHomeMenus() {
        // The superuser list comes from Arrays.asList and is fixed-size, so callers cannot add to
        // or remove from it; the other branch returns a growable ArrayList.
        if (superUser) {
            return Arrays.asList(PermissionCode.HOME_REVENUE.name(),
                    PermissionCode.HOME_OPERATION.name(),
                    PermissionCode.HOME_PRODUCT.name(),
                    PermissionCode.HOME_BD.name(),
                    PermissionCode.HOME_CUSTOMER.name());
        } else if (EmptyChecker.isNotEmptyList(permissions)) {
            // Only four codes are looked up here, kept in the order revenue, operation, BD,
            // customer; HOME_PRODUCT appears only in the superuser list.
            List<String> temps = new ArrayList<>();
            if (permissions.contains(PermissionCode.HOME_REVENUE.name())) {
                temps.add(PermissionCode.HOME_REVENUE.name());
            }
            if (permissions.contains(PermissionCode.HOME_OPERATION.name())) {
                temps.add(PermissionCode.HOME_OPERATION.name());
            }
            if (permissions.contains(PermissionCode.HOME_BD.name())) {
                temps.add(PermissionCode.HOME_BD.name());
            }
            if (permissions.contains(PermissionCode.HOME_CUSTOMER.name())) {
                temps.add(PermissionCode.HOME_CUSTOMER.name());
            }
            return temps;
        }
        // Null, not an empty list, when the user is not a superuser and holds no codes.
        return null;
    }

    /**
     * 当前用户是否能访问 BD 业务
     */
    public boolean canViewBdBusiness() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_BD_BUSINESS.name())));
    }

    /**
     * 当前用户是否能访问 其他BD
     */
    public boolean canViewBdOther() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_BD_OTHER.name())));
    }

    /**
     * 当前用户是否能访问 客户 核心指标
     */
    public boolean canViewCustomerCore() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_CUSTOMER_CORE.name())));
    }

    /**
     * 当前用户是否能访问 客户 详情
     */
    public boolean canViewCustomerDetails() {
        // No superUser bypass here; the same holds for the diff, fluctuation, offline,
        // out-of-stock, rival, search and work-order customer checks below and for
        // canViewProfitCal.
        return EmptyChecker.isNotEmptyList(permissions)
                && (permissions.contains(PermissionCode.CUSTOMER_DETAILS.name()));
    }

    /**
     * 当前用户是否能访问 客户 差异详情
     */
    public boolean canViewCustomerDiffDetails() {
        return EmptyChecker.isNotEmptyList(permissions)
                && (permissions.contains(PermissionCode.CUSTOMER_DIFF_DETAILS.name()));
    }

    /**
     * 当前用户是否能访问 客户 波动详情
     */
    public boolean canViewCustomerFluctuate() {
        return EmptyChecker.isNotEmptyList(permissions)
                && (permissions.contains(PermissionCode.CUSTOMER_FLUCTUATE_DETAILS.name()));
    }

    /**
     * 当前用户是否能访问 客户 离线详情
     */
    public boolean canViewCustomerOffline() {
        return EmptyChecker.isNotEmptyList(permissions)
                && (permissions.contains(PermissionCode.CUSTOMER_NETWORK_OFFLINE.name()));
    }

    /**
     * 当前用户是否能访问 客户 缺货详情
     */
    public boolean canViewCustomerOutOfStock() {
        return EmptyChecker.isNotEmptyList(permissions)
                && (permissions.contains(PermissionCode.CUSTOMER_OUT_OF_STOCK.name()));
    }

    /**
     * 当前用户是否能访问 客户 总览
     */
    public boolean canViewCustomerOverview() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_CUSTOMER_OVERVIEW.name())));
    }

    /**
     * 当前用户是否能访问 客户 撤柜风险
     */
    public boolean canViewCustomerRemoveShelf() {
        // CUSTOMER_REMOVE_SHELF, unlike the other CUSTOMER_ codes checked in this class, also
        // passes for a superuser.
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.CUSTOMER_REMOVE_SHELF.name())));
    }

    /**
     * 当前用户是否能访问 撤柜风险客户清单
     */
    public boolean canViewRemoveCustomerList() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_REMOVE_CUSTOMER_LIST.name())));
    }

    /**
     * 当前用户是否能访问 客户 竞品详情
     */
    public boolean canViewCustomerRival() {
        return EmptyChecker.isNotEmptyList(permissions)
                && (permissions.contains(PermissionCode.CUSTOMER_RIVAL_DETAILS.name()));
    }

    /**
     * 当前用户是否能访问 客户 搜索
     */
    public boolean canViewCustomerSearch() {
        return EmptyChecker.isNotEmptyList(permissions)
                && (permissions.contains(PermissionCode.CUSTOMER_SEARCH.name()));
    }

    /**
     * 当前用户是否能访问 客户 工单详情
     */
    public boolean canViewCustomerWorkOrder() {
        return EmptyChecker.isNotEmptyList(permissions)
                && (permissions.contains(PermissionCode.CUSTOMER_WORK_ORDER_DETAILS.name()));
    }

    /**
     * 当前用户是否能访问 营收 实际达成
     */
    public boolean canViewRevenueActuallyReach() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_REVENUE_ACTUALLY_REACH.name())));
    }

    /**
     * 当前用户是否能访问 运维 效能
     */
    public boolean canViewOperationEfficacy() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_OPERATION_EFFICACY.name())));
    }

    /**
     * 当前用户是否能访问 运维 离线详情
     */
    public boolean canViewOperationOfflineDetails() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_OPERATION_OFFLINE_DETAILS.name())));
    }

    /**
     * 当前用户是否能访问 运维 离线
     */
    public boolean canViewOperationOffline() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_OPERATION_OFFLINE.name())));
    }

    /**
     * 当前用户是否能访问 运维 缺货率
     */
    public boolean canViewOperationOutOfStock() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_OPERATIO_OUT_OF_STOCK.name())));
    }

    /**
     * 当前用户是否能访问 运维 缺货清单
     */
    public boolean canViewOperationOutOfStockList() {
        // Looks up the same code as canViewOperationOutOfStock, so the two methods always return
        // the same answer.
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_OPERATIO_OUT_OF_STOCK.name())));
    }

    /**
     * 当前用户是否能访问 产品 品类
     */
    public boolean canViewProductCategory() {
        return superUser ||
                (EmptyChecker.isNotEmptyList(permissions)
                        && (permissions.contains(PermissionCode.HOME_PRODUCT_CAREGORY.name())));
    }

    /**
     * 当前用户是否能访问 利润测算
     */
    public boolean canViewProfitCal() {
        return EmptyChecker.isNotEmptyList(permissions)
                && (permissions.contains(PermissionCode.PROFIT_CAL.name()));
    }
}
