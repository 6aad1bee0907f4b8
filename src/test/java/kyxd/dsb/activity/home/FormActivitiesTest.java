package kyxd.dsb.activity.home;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import kyxd.dsb.App;
import kyxd.dsb.AppTestBase;
import kyxd.dsb.model.UserSession;

import static app.checkout.Steps.city;
import static app.checkout.Steps.fill;
import static app.checkout.Steps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FormActivitiesTest extends AppTestBase {

    @Before
    public void setCity() {
        App.setCityCache(city("1"));
    }

    /** The withdrawal form of the city; an empty required field and a bad ID are refused; a full one completes */
    @Test
    public void extractHousingFund() throws Exception {
        ExtractHFActivity a = Robolectric.setupActivity(ExtractHFActivity.class);
        waitFor(() -> a.getItemByKey("real_name") != null);
        assertEquals("北京", a.getItemByKey("city_id").getHolder().getTextView().getText().toString());
        next(a.getWindow().getDecorView());
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(a.getItemByKey("real_name"), "张三");
        fill(a.getItemByKey("iden_card"), "110101199003070012");
        fill(a.getItemByKey("mobile"), "13800138000");
        next(a.getWindow().getDecorView());
        assertEquals("身份证号码校验位错误", ShadowToast.getTextOfLatestToast());
        fill(a.getItemByKey("iden_card"), "110101199003070011");
        next(a.getWindow().getDecorView());
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SubmitCompletedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800138000", UserSession.getInstance().getString(UserSession.UserSessionKey.mobile));
        assertFalse(UserSession.getInstance().getToken().isEmpty());
    }

    /** The transfer form; a malformed mobile is refused with the item's message */
    @Test
    public void transferSocialInsurance() throws Exception {
        SITransferActivity a = Robolectric.setupActivity(SITransferActivity.class);
        waitFor(() -> a.getItemByKey("mobile") != null);
        fill(a.getItemByKey("real_name"), "李四");
        fill(a.getItemByKey("iden_card"), "11010519491231002X");
        fill(a.getItemByKey("mobile"), "1380013");
        next(a.getWindow().getDecorView());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(a.getItemByKey("mobile"), "13900139000");
        next(a.getWindow().getDecorView());
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SubmitCompletedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
