/*
 * Holds the backend API paths as string constants, grouped into nested interfaces by feature.
 * ApiRequests joins each path to the base URL from getBaseUrl(), so no path starts with a slash.
 * Interface fields are implicitly public static final, so callers reach them as, for example,
 * OrderPaths.PERSON_INFO.
 */
package kyxd.dsb.api;

import lib.base.api.ApiConfig;

/**
 * Api接口
 */

public class ApiEndpoints extends ApiConfig {

    public static final String EMPTY = "";

    /**
     * Ends with a slash, which fits the relative paths below.
     */
    public static final String BASE_URL = "api.sample.example/api/";

    public static final String HOME_BANNER = "v4/ad/getHomeBanner";
    public static final String CITIES = "v4/city/getCitys";
    public static final String CUSTOMER_LIST = "v4/customer/getCustomerList";
    public static final String ARTICLE_LIST = "v4/article/getArticleList";
    public static final String LOCATION_CITY = "v4/city/getLocationCity";
    public static final String SHEBAO_FUND = "v4/city/queryShebaoFund";
    public static final String UPLOAD_IMG = "v4/upload/uploadImg";

    /* 公积金 */
    public interface ReserveExtractPaths {
        String RESERVE_EXTRACT = "v4/form/getReserveExtract";
        String SUBMIT_RESERVE_EXTRACT = "v4/form/submitReserveExtract";
    }

    /* 社保转移 */
    public interface ShebaoMovePaths {
        String SHEBAO_MOVE = "v4/form/getShebaoMove";
        String SUBMIT_SHEBAO_MOVE = "v4/form/submitShebaoMove";
    }

    /* 增员*/
    public interface AddShebaoPaths extends OrderPaths {
        String ADD_SHEBAO_INFO = "v4/order/getAddShebaoInfo";
        /**
         * Same path as ShebaoOrderPaths.CREATE_ORDER, so both order flows create orders through
         * one endpoint.
         */
        String CREATE_ORDER = "v4/order/createOrder";
        String ADD_SHEBAO_AMOUNT = "v4/order/getAddShebaoAmount";
    }

    /**
     * Both AddShebaoPaths and ShebaoOrderPaths extend this interface, so its person-info and
     * charge paths can be reached through either one.
     */
    public interface OrderPaths {
        String PERSON_INFO = "v4/order/getPersonInfo";
        String SUBMIT_PERSON_INFO = "v4/order/submitPersonInfo";

        String ORDER_CHARGE = "v4/order/getOrderCharge";
        String PAY_CHARGE = "v4/pay/charge";
    }

    public interface UserPaths {
        String VERIFICATION_CODE = "v4/user/getVerificationCode";
        String MY_ORDER = "v4/user/getMyorder";
        /**
         * Sits under the order prefix, although it is grouped with the user paths.
         */
        String ORDER_PROGRESS = "v4/order/getOrderProgress";

        String LOGIN = "v4/user/login";
        String LOGOUT = "v4/user/logout";
    }

    public interface ShebaoOrderPaths extends OrderPaths {
        String CITY_SHEBAO_INFO = "v4/order/getCityShebaoInfo";
        String CREATE_ORDER = "v4/order/createOrder";
        String MOBILE = "v4/order/getMobile";
        String SUBMIT_MOBILE = "v4/order/submitMobile";
    }

    public interface MessagePaths {
        String MESSAGE_LIST = "v4/message/getMessage";
    }

}
