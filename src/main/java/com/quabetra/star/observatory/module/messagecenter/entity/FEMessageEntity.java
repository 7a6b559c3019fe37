/*
 * Represents one message-center item and routes a tap on it to the matching screen.
 * toMessageContent branches on msgType: RISK messages go through toDetails, and WARNING and
 * REMINDING messages open the native content screen with the message id. toDetails parses the
 * optional jsonReq into extras through FEMessageExtrasResponse and resolves a manager type from
 * them. It then uses the subtype, and for some subtypes the manager type, to choose an H5 page or
 * the contract list. The two private helpers serialize FEH5QueryParams to JSON with Gson, and both
 * put the message id into pushMsgId.
 */
package com.quabetra.star.observatory.module.messagecenter.entity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.quabetra.star.observatory.module.customer.ui.activity.FEContractListActivity;
import com.quabetra.star.observatory.module.messagecenter.ui.activity.FEMessageContentActivity;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.google.gson.Gson;

import app.util.ActivityNavigator;
import app.util.ActivityStack;

/**
 * 功能描述：【消息】 消息实体
 *
 */
public class FEMessageEntity {

    /**
     * 消息类别
     */
    public String msgType;
    /**
     * 消息子类型
     */
    public String msgSubType;

    /**
     * 消息内容
     */
    public String msgContent;

    /**
     * 消息标题
     */
    public String msgTitle;

    /**
     * 消息Id
     */
    public int id;

    /**
     * 消息时间
     */
    public long time;

    /**
     * 其他数据
     */
    public String jsonReq;

    public String workOrderSimpleStatusEnum;

    /**
     * 获取工单查询参数
     */
    private String getCustomerComplaintsParams(FEMessageExtrasEntity extrasEntity) {
        // Without extras there is no work order id, so the page is opened with a null parameter
        // string instead of a JSON object.
        if (extrasEntity == null) {
            return null;
        }

        FEH5QueryParams queryParams = new FEH5QueryParams();
        queryParams.workOrderId = extrasEntity.workOrderId;
        // The id is sent as text; for example, id 42 becomes "42".
        queryParams.pushMsgId = String.valueOf(id);
        return new Gson().toJson(queryParams);

    }

    /**
     * 获取Web查询参数
     *
     * @param pullExtrasEntity 推送参数
     */
    private String getQueryParams(FEMessageExtrasEntity pullExtrasEntity) {
        FEH5QueryParams queryParams = new FEH5QueryParams();
        // When extras are absent, only pushMsgId is set, so the JSON still identifies the
        // originating message.
        if (pullExtrasEntity != null) {
            queryParams.city = pullExtrasEntity.treeNode;
            queryParams.timeScope = pullExtrasEntity.timeScope;
            // historyTime is a boxed Long, and String.valueOf with a null Object would yield the
            // text "null". The ternary keeps the field truly null instead.
            queryParams.historyTime = pullExtrasEntity.historyTime == null ?
                    null : String.valueOf(pullExtrasEntity.historyTime);
        }
        queryParams.pushMsgId = String.valueOf(id);
        return new Gson().toJson(queryParams);
    }


    /**
     * 消息跳转
     */
    public void toDetails(Context context) {
        // Both type fields are needed to pick a destination; without either one, nothing opens.
        if (msgType == null || msgSubType == null) {
            return;
        }

        FEMessageExtrasEntity extrasEntity = null;
        FEMessageExtrasEntity.FEManagerType managerType = null;

        // jsonReq is optional. When it is null, both extrasEntity and managerType stay null and
        // the branches below handle that.
        if (jsonReq != null) {
            FEMessageExtrasResponse response = FEMessageExtrasResponse.covert(jsonReq);
            extrasEntity = response.msgParam;
            // Manager type strings that are not recognized resolve to null, so they behave the
            // same as a missing manager type.
            if (extrasEntity != null && extrasEntity.managerType != null) {
                managerType = FEMessageExtrasEntity.FEManagerType.getManagerType(extrasEntity.managerType);
            }
        }

        // msgSubType is non-null here, so getLogicType never returns null and the switch cannot
        // fail on a null enum. Unrecognized subtypes come back as ZERO_ONLINE.
        FEMessageLogicType logicType = FEMessageLogicType.getLogicType(msgSubType);
        switch (logicType) {
            case STOCK_OUT:
                // For stock-out messages, region and top managers get the detail page and area
                // managers get the continued-bad page. Store managers and unknown types get no
                // navigation.
                if (managerType == null) {
                    return;
                }
                if (managerType == FEMessageExtrasEntity.FEManagerType.REGION_MANAGER
                        || managerType == FEMessageExtrasEntity.FEManagerType.TOP_MANAGER) {
                    FEH5Type.OUT_OF_STOCK_DETAILS.toWeb(context, getQueryParams(extrasEntity));
                    return;
                }

                if (managerType == FEMessageExtrasEntity.FEManagerType.AREA_MANAGER) {
                    FEH5Type.OUT_OF_STOCK_CONTINUED_BAD.toWeb(context, getQueryParams(extrasEntity));
                }
                return;
            case OFF_LINE:
                // A null managerType passes this test too. So for offline messages, only region
                // and top managers reach OFFLINE_DETAILS, area managers get the continued-bad
                // page, and everyone else gets nothing.
                if (managerType != FEMessageExtrasEntity.FEManagerType.REGION_MANAGER
                        && managerType != FEMessageExtrasEntity.FEManagerType.TOP_MANAGER) {

                    if (managerType == FEMessageExtrasEntity.FEManagerType.AREA_MANAGER) {
                        FEH5Type.OFFLINE_CONTINUED_BAD.toWeb(context, getQueryParams(extrasEntity));
                    }
                    return;
                }
                FEH5Type.OFFLINE_DETAILS.toWeb(context, getQueryParams(extrasEntity));
                break;
            case ZERO_ONLINE:
                FEH5Type.ZERO_NETWORK.toWeb(context, getQueryParams(extrasEntity));
                break;
            case MAJOR_DOWN:
                FEH5Type.A_SHELF_DOWN.toWeb(context, getQueryParams(extrasEntity));
                break;
            case FOOD_PROBLEM:
            case FOOD_SAFETY:
            case LV34_CUSTOMER:
            case SHELF_LEAVE:
                // All four work-order style subtypes open the same page with workOrderId-based
                // parameters, which are null when no extras exist.
                FEH5Type.WORK_ORDER_DETAILS.toWeb(context, getCustomerComplaintsParams(extrasEntity));
                break;
            case LV34_MAJOR_OFF_LINE:
                FEH5Type.NETWORK_OFFLINE_SHELF_DETAILS.toWeb(context, getQueryParams(extrasEntity));
                break;
            case LV34_CONTRACT_DEAD_LINE:
                Bundle bundle = new Bundle();
                bundle.putInt("msgId", id);
                // The context is cast to Activity, so this branch throws ClassCastException if it
                // is called with a non-Activity context.
                ActivityNavigator.startActivityWithBundle((Activity) context, FEContractListActivity.class, bundle);
                break;
            default:
                break;
        }

    }

    /**
     * Dispatches on the top-level category; only RISK messages use the subtype-specific routing in
     * toDetails.
     */
    public void toMessageContent(Context context) {
        if (null == this.msgType || null == this.msgSubType) {
            return;
        }

        // valueOf needs an exact enum name and throws IllegalArgumentException for any other
        // string, unlike the lenient getLogicType.
        FEMessageType messageType = FEMessageType.valueOf(msgType);
        switch (messageType) {
            case RISK:
                toDetails(context);
                break;
            case WARNING:
            case REMINDING:
                Bundle bundle = new Bundle();
                bundle.putInt("msgId", id);
                // The activity is launched from the activity returned by ActivityStack's top(),
                // not from the context argument.
                ActivityNavigator.startActivityWithBundle(ActivityStack.getInstance().top(), FEMessageContentActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
