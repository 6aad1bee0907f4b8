/*
 * Home tab fragment, made of a banner, a nav bar, and a set of tiles. The nav bar has a location
 * icon and a city label, both opening the city picker, plus a message entry. The lifecycle runs
 * findViews, then setViews, which wires the tiles, shows the stored city name and requests the
 * banner list as request type 0. The response is parsed into a ListResult that feeds BannerWidget.
 * Success sets view state contentState, and any failure sets state 2, which the retry handler
 * reloads from. The city label is kept current from three places: CityStore at setup, event type
 * 0, and the city picker's result.
 */
package kyxd.dsb.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import kyxd.dsb.App;
import kyxd.dsb.activity.city.CityActivity;
import kyxd.dsb.activity.home.ExtractHFActivity;
import kyxd.dsb.activity.home.MsgActivity;
import kyxd.dsb.activity.home.QueryActivity;
import kyxd.dsb.activity.home.SIAddPayActivity;
import kyxd.dsb.activity.home.SIPayActivity;
import kyxd.dsb.activity.home.SITransferActivity;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.CityStore;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.views.BannerWidget;

import lib.base.activity.SimpleWebViewActivity;
import lib.base.api.model.result.ListResult;
import lib.base.ui.base.BaseSimpleFragment;
import lib.http.error.BaseException;
import lib.http.request.ResponseBody;
import lib.ys.ex.decor.DecorViewEx;
import lib.ys.util.StringUtils;

public class HomeFragment extends BaseSimpleFragment {
    private BannerWidget bannerWidget;
    private View serviceLayout;
    private View calcSiLayout;
    private View calcTaxLayout;
    private View whyLayout;
    private View flowLayout;
    private View.OnClickListener webClickListener;
    private TextView cityNameView;
    /**
     * View state set after a successful banner load; every failure path in this class uses 2
     * instead.
     */
    private final int contentState = 0;

    @NonNull
    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initNavBar() {
        // An ARGB color of 0 is fully transparent, so the bar shows no background of its own.
        getNavBar().setBackgroundColor(0);
        getNavBar().addImageLeft(R.mipmap.title_ic_location, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the one onResult checks before reading the picked CityDetail.
                startActivityForResult(new Intent(getContext(), CityActivity.class), 0);
            }
        });
        // The returned TextView is kept so setViews, onEvent and onResult can rewrite the city
        // label later.
        cityNameView = getNavBar().addTextLeft(CityStore.getInstance().getString(CityStore.CityKey.city_name), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getContext(), CityActivity.class), 0);
            }
        });
        getNavBar().addImageRight(R.mipmap.title_ic_msg, "消息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MsgActivity.class);
            }
        });
    }

    @Override
    protected DecorViewEx.NavBarState getNavBarState() {
        return DecorViewEx.NavBarState.above;
    }

    @Override
    public void findViews() {
        bannerWidget = (BannerWidget) findView(R.id.home_bw);
        serviceLayout = findView(R.id.home_layout_service);
        calcSiLayout = findView(R.id.home_layout_calc_si);
        calcTaxLayout = findView(R.id.home_layout_calc_tax);
        whyLayout = findView(R.id.home_layout_why);
        flowLayout = findView(R.id.home_layout_flow);
    }

    @Override
    public void setViews() {
        // One listener serves the five web tiles, and the clicked view's id picks the page title
        // and URL. An id outside these cases leaves both null, so the web view gets null extras.
        webClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SimpleWebViewActivity.class);
                String title = null;
                String url = null;
                switch (view.getId()) {
                    case R.id.home_layout_service:
                        title = "企业人事服务";
                        url = "http://static.insure-app.example/appapi/enterprise/agent";
                        break;
                    case R.id.home_layout_calc_si:
                        title = "";
                        url = "http://testapi.hr-service.example/appapi/Jsq/socialIndex?app=1";
                        break;
                    case R.id.home_layout_calc_tax:
                        title = "";
                        url = "http://testapi.hr-service.example/appapi/jsq/incomeTaxIndex?app=1";
                        break;
                    case R.id.home_layout_why:
                        title = "为啥要买社保";
                        url = "http://img.insure-app.example/app_home/why_buy_social_security.html";
                        break;
                    case R.id.home_layout_flow:
                        title = "";
                        url = "http://img.insure-app.example/app_home/buy_process.html";
                        break;
                }
                // Both extras are put for every click, even when the title is the empty string.
                intent.putExtra(IntentKeys.titleKey, title);
                intent.putExtra(IntentKeys.urlKey, url);
                startActivity(intent);
            }
        };
        serviceLayout.setOnClickListener(webClickListener);
        calcSiLayout.setOnClickListener(webClickListener);
        calcTaxLayout.setOnClickListener(webClickListener);
        whyLayout.setOnClickListener(webClickListener);
        flowLayout.setOnClickListener(webClickListener);

        // These five ids are routed to this fragment's onClick, which opens native screens instead
        // of web pages.
        setOnClickListener(R.id.home_layout_query);
        setOnClickListener(R.id.home_layout_extract_hf);
        setOnClickListener(R.id.home_layout_si_transfer);
        setOnClickListener(R.id.home_layout_si_add_pay);
        setOnClickListener(R.id.home_layout_pay_fund);

        String cityName = CityStore.getInstance().getString(CityStore.CityKey.city_name);
        // The label is only overwritten when the store holds a non-empty name, so an empty value
        // keeps whatever initNavBar set.
        if (StringUtils.isNotEmpty(cityName)) {
            cityNameView.setText(cityName);
        }
        // The banner request starts only after all views and listeners are wired, so its callbacks
        // can use bannerWidget.
        loadHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerWidget stays null until findViews assigns it, hence the check before starting auto
        // scroll.
        if (null != bannerWidget)
            bannerWidget.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != bannerWidget)
            bannerWidget.stopAutoScroll();
    }

    @Override
    public Object parseResponse(int reqType, ResponseBody response) throws Exception {
        // The response is parsed as a banner list whatever reqType is; loadHomeData only ever
        // sends type 0.
        return ResponseParser.parseBannerList(response.getText());
    }

    @Override
    public void onSuccess(int reqType, Object data) {
        // The cast relies on parseResponse above returning a ListResult.
        ListResult result = (ListResult) data;
        if (result.isSuccess()) {
            bannerWidget.setData(result.getData());
            super.hideLoading();
            setViewState(contentState);
        } else {
            // A server-side failure is wrapped in a BaseException so it takes the same onError
            // path as a network error.
            onError(reqType,new BaseException(result.getError()));
            setViewState(2);
        }
    }

    @Override
    public void onError(int reqType, BaseException be) {
        super.onError(reqType, be);
        setViewState(2);
    }

    @Override
    public boolean onRetryClick() {
        // The banner is reloaded only when the base class did not handle the retry; returning true
        // marks the click as consumed.
        if (!super.onRetryClick()) {
            loadHomeData();
        }
        return true;
    }

    private void loadHomeData() {
        // A loading view is shown before the request; only the success branch of onSuccess hides
        // it.
        showLoading(1);
        executeRequest(0, ApiRequests.getHomeBanner());
    }

    @Override
    public void onClick(View v) {
        // Only the five ids registered in setViews reach this switch; any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.home_layout_query:
                startActivity(QueryActivity.class);
                break;
            case R.id.home_layout_extract_hf:
                startActivity(ExtractHFActivity.class);
                break;
            case R.id.home_layout_si_transfer:
                startActivity(SITransferActivity.class);
                break;
            case R.id.home_layout_si_add_pay:
                startActivity(SIAddPayActivity.class);
                break;
            case R.id.home_layout_pay_fund:
                startActivity(SIPayActivity.class);
                break;
        }
    }

    @Override
    public void onEvent(int requestType, Object object) {
        // Event type 0 carries the new city name as a String. Null or empty clears the label, and
        // "Beijing" would be shown as is.
        if (requestType == 0) {
            String city = (String) object;
            if (StringUtils.isEmpty(city)) {
                cityNameView.setText("");
            } else {
                cityNameView.setText(city);
            }
        }
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 0 from the city picker is handled. The chosen
        // CityDetail is cached through App.setCityCache before its city_name fills the label.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            CityDetail cityDetail = (CityDetail) data.getSerializableExtra(IntentKeys.cityDetailKey);
            App.setCityCache(cityDetail);
            cityNameView.setText(cityDetail.getString(CityDetail.CityDetailField.city_name));
        }
    }
}
