package app.checkout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.biz.page.BizFooterPage;
import kyxd.dsb.App;
import kyxd.dsb.AppTestBase;
import kyxd.dsb.activity.home.SIAddPayActivity;
import kyxd.dsb.activity.home.SIPayActivity;
import kyxd.dsb.activity.home.SubmitCompletedActivity;

import lib.base.form.FormConfig;
import lib.base.form.ValidatedForm;
import lib.base.form.item.ItemListField;
import lib.ys.form.FormItem.FormItemKey;

import static app.checkout.Steps.city;
import static app.checkout.Steps.fill;
import static app.checkout.Steps.image;
import static app.checkout.Steps.item;
import static app.checkout.Steps.next;
import static app.checkout.Steps.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WizardTest extends AppTestBase {

    @Before
    public void setCity() {
        App.setCityCache(city("1"));
    }

    private JSONObject lastOrder() {
        return server.orders.get(server.orders.size() - 1);
    }

    /** Person info (page 2) with the ID photo uploaded, then the checkout (page 3) loads the order's charge */
    private void personInfoToCheckout(kyxd.dsb.activity.base.BaseDecorActivity a, String amount) throws Exception {
        BizFooterPage person = page(a, 2);
        fill(item(person, "iden_card"), "11010519491231002X");
        fill(person.getItemByKey("real_name"), "王五");
        ((ItemListField) person.getItemByKey("id_photos")).getItems().get(0).put(FormConfig.FieldKey.data, image());
        next(person);
        waitFor(() -> a.getCurrentIndex() == 3);
        assertTrue(lastOrder().getString("id_photo").startsWith("http://"));
        assertEquals("王五", lastOrder().getString("real_name"));
        assertEquals(amount, item(page(a, 3), "amount").getHolder().getTextView().getText().toString());
        assertNotNull(page(a, 3).getItemByKey("pay_pingpp"));
    }

    /** City order form -> order created -> amount of that order -> person info -> checkout */
    @Test
    public void backPaymentWizard() throws Exception {
        SIAddPayActivity a = Robolectric.buildActivity(SIAddPayActivity.class).setup().get();
        BizFooterPage order = page(a, 0);
        fill(item(order, "real_name"), "王五");
        fill(order.getItemByKey("mobile"), "13700137000");
        next(order);
        waitFor(() -> a.getCurrentIndex() == 1);
        BizFooterPage amount = page(a, 1);
        assertEquals("1000元", item(amount, "amount").getHolder().getTextView().getText().toString());
        next(amount);
        waitFor(() -> a.getCurrentIndex() == 2);
        personInfoToCheckout(a, "1000元");
    }

    /** An order handled offline (add_shebao_type 1) needs no payment and ends at SubmitCompleted */
    @Test
    public void backPaymentWithoutPaymentEndsCompleted() throws Exception {
        SIAddPayActivity a = Robolectric.buildActivity(SIAddPayActivity.class).setup().get();
        BizFooterPage order = page(a, 0);
        fill(item(order, "real_name"), "王五");
        fill(order.getItemByKey("mobile"), "13700137000");
        order.getItemByKey("add_shebao_type").put(FormItemKey.val, "1");
        order.getView().findViewById(kyxd.dsb.app.pro.R.id.biz_footer_tv_call).performClick(); // the form's hotline
        assertEquals("tel:4000000000", shadowOf(a).getNextStartedActivity().getDataString());
        order.getView().findViewById(kyxd.dsb.app.pro.R.id.biz_footer_tv_ask).performClick(); // the chat page
        assertEquals(lib.base.activity.SimpleWebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        next(order);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SubmitCompletedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, a.getCurrentIndex());
    }

    /** City/base/fund options (the fund switch shows its items) -> mobile + SMS code (wrong code refused) -> person -> checkout */
    @Test
    public void paymentWizard() throws Exception {
        SIPayActivity a = Robolectric.buildActivity(SIPayActivity.class).setup().get();
        BizFooterPage reserve = page(a, 0);
        ValidatedForm base = item(reserve, "reserve_base");
        assertEquals(android.view.View.GONE, base.getHolder().getConvertView().getVisibility());
        item(reserve, "is_pay_reserve").getHolder().getToggleButton().performClick();
        assertEquals(android.view.View.VISIBLE, base.getHolder().getConvertView().getVisibility());
        next(reserve);
        waitFor(() -> a.getCurrentIndex() == 1);
        assertEquals(1580, lastOrder().getInt("amount"));

        BizFooterPage mobile = page(a, 1);
        fill(item(mobile, "mobile"), "13600136000");
        item(mobile, "check_code").getHolder().getCaptchaView().performClick();
        waitFor(() -> !mobile.getItemByKey("check_code").getHolder().getCaptchaView().isEnabled());
        assertTrue(server.codes.containsKey("13600136000"));
        fill(mobile.getItemByKey("check_code"), "abc");
        next(mobile);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, a.getCurrentIndex());
        fill(mobile.getItemByKey("check_code"), server.codes.get("13600136000"));
        next(mobile);
        waitFor(() -> a.getCurrentIndex() == 2);
        assertEquals("13600136000", lastOrder().getString("mobile"));
        assertEquals("13600136000", item(page(a, 2), "mobile").getHolder().getEditText().getText().toString());
        personInfoToCheckout(a, "1580元");
    }
}
