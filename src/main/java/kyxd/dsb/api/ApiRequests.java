/*
 * Builds the Request for each backend call, with one static factory per endpoint. Each factory
 * starts from one of the private builders, which put getBaseUrl() in front of the path and add the
 * common query parameters. It then adds the fields for that endpoint and calls build(). Create and
 * submit calls go out as POST, with the whole payload in one json_data form field, and the other
 * reads are GET. commonParams() runs again for each request, so every request carries the
 * timestamp and session token current when it is built.
 */
package kyxd.dsb.api;

import java.util.ArrayList;
import java.util.List;

import kyxd.dsb.api.ApiEndpoints.AddShebaoPaths;
import kyxd.dsb.api.ApiEndpoints.MessagePaths;
import kyxd.dsb.api.ApiEndpoints.OrderPaths;
import kyxd.dsb.api.ApiEndpoints.ReserveExtractPaths;
import kyxd.dsb.api.ApiEndpoints.ShebaoMovePaths;
import kyxd.dsb.api.ApiEndpoints.ShebaoOrderPaths;
import kyxd.dsb.api.ApiEndpoints.UserPaths;
import kyxd.dsb.model.UserSession;

import lib.base.api.RequestParams;
import lib.http.part.Param;
import lib.http.request.Request;
import lib.http.request.RequestBuilder;
import lib.ys.util.DeviceIdUtils;
import lib.ys.util.SystemUtils;

public class ApiRequests extends RequestParams {

    /**
     * Annotation types here only hold parameter-name constants, and their fields are implicitly
     * static final strings.
     */
    private @interface LoginParams {
        String mobile = "mobile";
        String code = "code";
    }

    private @interface QueryParams {
        String category = "category";
        String latitude = "latitude";
        String longitude = "longitude";
        /**
         * The Java name is camelCase, but the name sent on the wire is snake_case.
         */
        String cityId = "city_id";
        String orderId = "order_id";
        String channel = "channel";
        String jsonData = "json_data";
        String type = "type";
    }

    /**
     * Every GET factory except the paged ones starts here, so the common parameters come first in
     * the query.
     */
    private static RequestBuilder getRequest(String url) {
        return new RequestBuilder(ApiEndpoints.getBaseUrl() + url).get()
                .addQueries(commonParams());
    }

    private static RequestBuilder postRequest(String url) {
        return new RequestBuilder(ApiEndpoints.getBaseUrl() + url).post()
                .addQueries(commonParams());
    }

    /**
     * Always GET. For example, pageNum 2 and pageLimit 20 add page_num=2 and page_limit=20 after
     * the common parameters. The caller picks the page numbering, since nothing here changes the
     * values.
     */
    private static RequestBuilder pagedRequest(String url, int pageNum, int pageLimit) {
        return new RequestBuilder(ApiEndpoints.getBaseUrl() + url).get()
                .addQueries(commonParams())
                .addQuery("page_num", pageNum)
                .addQuery("page_limit", pageLimit);
    }

    /**
     * The caller's JSON string is sent unchanged as the json_data form field. It is not parsed or
     * checked here, so a malformed payload only fails on the server side.
     */
    private static Request postJson(String url, String json) {
        return postRequest(url)
                .addFormParam(QueryParams.jsonData, json)
                .build();
    }

    /**
     * Builds a new list on every call, so a request built before login and sent after it still
     * carries the token that was read at build time.
     */
    public static List<Param> commonParams() {
        List<Param> arr = new ArrayList<>();
        arr.add(createParam("app_version", SystemUtils.getAppVersionCode()));
        arr.add(createParam("app_name", ""));
        arr.add(createParam("time_stamp", System.currentTimeMillis()));
        // The token is read from the UserSession singleton at this moment, so logging in or out
        // changes only requests built afterwards.
        arr.add(createParam("user_token", UserSession.getInstance().getToken()));
        arr.add(createParam("channel", ""));
        arr.add(createParam("device_id", DeviceIdUtils.getDeviceId()));
        arr.add(createParam("platform", "android"));
        return arr;
    }

    /* Requests */

    public static Request getHomeBanner() {
        return getRequest(ApiEndpoints.HOME_BANNER).build();
    }

    public static Request getCitys() {
        return getRequest(ApiEndpoints.CITIES).build();
    }

    public static Request getCustomerList() {
        return getRequest(ApiEndpoints.CUSTOMER_LIST).build();
    }

    public static Request getArticleList(int pageNum, int pageLimit) {
        // The category is fixed at 0, so callers cannot ask for another category through this
        // method.
        return pagedRequest(ApiEndpoints.ARTICLE_LIST, pageNum, pageLimit)
                .addQuery(QueryParams.category, 0)
                .build();
    }

    public static Request getLocationCity(String latitude, String longitude) {
        // Latitude and longitude are passed through as the strings received, so their format
        // depends on the caller, such as GpsService, which reads them from LocationInfo.
        return getRequest(ApiEndpoints.LOCATION_CITY)
                .addFormParam(QueryParams.latitude, latitude)
                .addFormParam(QueryParams.longitude, longitude)
                .build();
    }

    public static Request queryShebaoFund(String cityId) {
        return getRequest(ApiEndpoints.SHEBAO_FUND)
                .addFormParam(QueryParams.cityId, cityId)
                .build();
    }

    public static Request getReserveExtract(String cityId) {
        return getRequest(ReserveExtractPaths.RESERVE_EXTRACT)
                .addFormParam(QueryParams.cityId, cityId)
                .build();
    }

    public static Request submitReserveExtract(String json) {
        return postJson(ReserveExtractPaths.SUBMIT_RESERVE_EXTRACT, json);
    }

    public static Request getShebaoMove(String cityId) {
        return getRequest(ShebaoMovePaths.SHEBAO_MOVE)
                .addFormParam(QueryParams.cityId, cityId)
                .build();
    }

    public static Request submitShebaoMove(String json) {
        return postJson(ShebaoMovePaths.SUBMIT_SHEBAO_MOVE, json);
    }

    public static Request getAddShebaoInfo(String cityId) {
        return getRequest(AddShebaoPaths.ADD_SHEBAO_INFO)
                .addFormParam(QueryParams.cityId, cityId)
                .build();
    }

    public static Request createOrder(String json) {
        return postJson(AddShebaoPaths.CREATE_ORDER, json);
    }

    public static Request getAddShebaoAmount(String orderId) {
        return getRequest(AddShebaoPaths.ADD_SHEBAO_AMOUNT)
                .addFormParam(QueryParams.orderId, orderId)
                .build();
    }

    public static Request getPersonInfo(String orderId) {
        return getRequest(OrderPaths.PERSON_INFO)
                .addFormParam(QueryParams.orderId, orderId)
                .build();
    }

    public static Request submitPersonInfo(String json) {
        return postJson(OrderPaths.SUBMIT_PERSON_INFO, json);
    }

    public static Request getOrderCharge(String orderId) {
        return getRequest(OrderPaths.ORDER_CHARGE)
                .addFormParam(QueryParams.orderId, orderId)
                .build();
    }

    public static Request payCharge(String orderId, String channel) {
        // The channel form field has the same name as the channel query that commonParams() adds,
        // so the request carries two fields called channel.
        return getRequest(OrderPaths.PAY_CHARGE)
                .addFormParam(QueryParams.orderId, orderId)
                .addFormParam(QueryParams.channel, channel)
                .build();
    }

    public static Request getVerificationCode(String mobile) {
        return getRequest(UserPaths.VERIFICATION_CODE)
                .addFormParam(LoginParams.mobile, mobile)
                .build();
    }

    public static Request getMyOrder() {
        return getRequest(UserPaths.MY_ORDER).build();
    }

    public static Request getOrderProgress(String orderId) {
        return getRequest(UserPaths.ORDER_PROGRESS)
                .addFormParam(QueryParams.orderId, orderId)
                .build();
    }

    public static Request uploadImage(String type, byte[] file) {
        // Sent as a POST, with the raw bytes as a file part named image next to the type field.
        return postRequest(ApiEndpoints.UPLOAD_IMG)
                .addFormParam(QueryParams.type, type)
                .addFile("image", file)
                .build();
    }

    public static Request getCityShebaoInfo(String cityId) {
        return getRequest(ShebaoOrderPaths.CITY_SHEBAO_INFO)
                .addFormParam(QueryParams.cityId, cityId)
                .build();
    }

    public static Request createShebaoOrder(String json) {
        // Uses the same URL as createOrder, because both interfaces declare the same CREATE_ORDER
        // path.
        return postJson(ShebaoOrderPaths.CREATE_ORDER, json);
    }

    public static Request getMobile() {
        return getRequest(ShebaoOrderPaths.MOBILE).build();
    }

    public static Request submitMobile(String json) {
        return postJson(ShebaoOrderPaths.SUBMIT_MOBILE, json);
    }

    public static Request getMessages(int pageNum, int pageLimit) {
        return pagedRequest(MessagePaths.MESSAGE_LIST, pageNum, pageLimit)
                .addQuery(QueryParams.type, 0)
                .build();
    }

    public static Request getMessagesByType(int pageNum, int pageLimit) {
        // Differs from getMessages only in sending type 1 instead of 0 to the same paged endpoint.
        return pagedRequest(MessagePaths.MESSAGE_LIST, pageNum, pageLimit)
                .addQuery(QueryParams.type, 1)
                .build();
    }

    public static Request login(String mobile, String code) {
        // This is a GET, so the mobile number and code go in as form fields with the common query
        // parameters.
        return getRequest(UserPaths.LOGIN)
                .addFormParam(LoginParams.mobile, mobile)
                .addFormParam(LoginParams.code, code)
                .build();
    }

    public static Request loginCurrent() {
        // Calls the login endpoint without a mobile or code, so only the common parameters, among
        // them the stored user_token, go with it. GlobalService sends this request for intent type
        // 0.
        return getRequest(UserPaths.LOGIN).build();
    }

}
