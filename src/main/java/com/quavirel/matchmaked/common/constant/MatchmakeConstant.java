/*
 * Shared constants for the app: status codes for demands, enrollments, notifications and payments,
 * logical-delete flags, HTTP and encoding names, date patterns, request header names, and
 * mini-program page path templates. The path templates take their id values through `%s`
 * placeholders. The interceptors read `TOKEN` to find a request's session and use `ENCODE` to
 * write their error body.
 */
package com.quavirel.matchmaked.common.constant;

/**
 * <p>
 * matchMake 常量参数
 * </p>
 *
 */
public class MatchmakeConstant {

    //需求审核
    //审批驳回
    public static final Integer DEMAND_APPROVAL_REJECTED = -1;
    //待审批
    public static final Integer DEMAND_PENDING_APPROVAL = 1;
    //审批通过
    public static final Integer DEMAND_APPROVAL = 2;
    //已发布
    public static final Integer DEMAND_PUBLISHED = 2;
    //进行中
    public static final Integer DEMAND_IN_PROGRESS = 3;
    //已完成
    public static final Integer DEMAND_DONE = 4;
    /*逻辑删除*/
    //disabled true =0; disabled false =-1
    public static final Byte ENABLE = 0;
    /**
     * `ENABLE` and `DISABLED` are `Byte` objects, so stored flags should be compared with
     * `equals`, not `==`, to match 0 or -1.
     */
    public static final Byte DISABLED = -1;
    public static final boolean IS_DELETE = true;

    /**
     * The unit of 7200 depends on the caller that passes it on.
     */
    public static final Integer TIME_OUT = 7200;

    /*IP*/
    public static final String IP_KEY = "ip";

    /**
     * Charset name used by `MySecurityInterceptor` to turn its JSON failure body into bytes.
     */
    public static final String ENCODE = "UTF-8";

    public static final String SUCCESS = "success";

    public static final String HTTP_GET = "GET";

    public static final String HTTP_POST = "POST";

    //消息 提醒报名
    //待报名
    public static final Integer WAIT_ENROLL = 1;
    //报名成功
    public static final Integer ENROLL_SUCCESS = 2;
    //报名失败
    public static final Integer ENROLL_FAILURE = 3;
    //消息通知类型

    public static final Integer NOTIFY_TYPE_DEMAND = 1;
    /**
     * Notification types 1 to 3 cover demand, order and supplier messages; `DemandEnum` carries
     * the values 1 and 2 for `DEMAND` and `ORDER` but none for `SUPPLIER`.
     */
    public static final Integer NOTIFY_TYPE_ORDER = 2;
    public static final Integer NOTIFY_TYPE_SUPPLIER = 3;

    /**
     * Raw SQL ORDER BY fragment, sorting newest rows first by the `create_time` column.
     */
    public static final String ORDER_BY_CREATETIME_DESC = "create_time desc";

    /**
     * Ends in an underscore so that a suffix appended to it stays separated.
     */
    public static final String MATCH_MAKED = "matchMake_";

    public static final String SUPER_SMS_CODE = "aaaa";

    /**
     * Pattern letters follow the standard Java date format syntax, for example 2020-01-31 08:05:09
     * for `DATE_TIME_PATTERN`.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "HH:mm:ss";


    /* Constants*/
    public static final String MATCHMAKED_USER = "matchmaked";
    /**
     * Request header holding the token; `MyContextInterceptor` and `MySecurityInterceptor` both
     * use its value as the Redis key.
     */
    public static final String TOKEN = "Access-Token";
    public static final String TOKEN_EXPIRE = "Token-Expire";
    /**
     * Evaluates to 14400.
     */
    public static final int SESSION_EXPIRE = 60 * 60 * 4;

    /*微信支付状态*/
    //待支付
    public static final Integer WX_UNPAID = 1;
    //已支付
    public static final Integer WX_PAID = 2;

    /**
     * Completes the payment status sequence: 1 unpaid, 2 paid, 3 failed.
     */
    public static final Integer WX_PAID_FAILURE = 3;

    /**
     * Same text as `SUCCESS`, kept as a separate name for payment results.
     */
    public static final String WX_PAY_SUCCESS = "success";

    //场景时间
    public static final String SCENE_DATE_TIME = "scene-date-time";

    //NATIVE
    public static final String NATIVE = "NATIVE";

    //JSAPI
    public static final String JSAPI = "JSAPI";

    //需求置顶说明
    public static final String DEMAND_STICk_DESC = "需求置顶";

    //需求置顶 支付回调
    public static final String DEMAND_STICk_CALLBACK_URL = "https://api.example/matchmaked/demand/parseOrderNotifyResult";

    //需求详情页路径
    public static final String DEMAND_DETAILS_PATH = "pages/requirement/details/details?id=%s&msgId=%s";

    //评论需求详情页路径
    public static final String DEMAND_COMMENT_PATH = "pages/requirement/details/details?id=%s&to=comment&commentId=%s&msgId=%s";

    //订单详情
    public static final String ORDER_DETAILS_PATH = "pages/order/details/details?id=%s&msgId=%s";

    //供应商详情
    public static final String SUPPLIER_DETAILS_PATH = "pages/supplier/details/details?id=%s&msgId=%s";
}
