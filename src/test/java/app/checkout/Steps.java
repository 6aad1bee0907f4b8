package app.checkout;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import app.biz.page.BizFooterPage;
import kyxd.dsb.AppTestBase;
import kyxd.dsb.activity.base.BaseDecorActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.city.CityDetail;

import lib.base.form.ValidatedForm;


/** Helpers of the form/wizard tests: fill and submit forms */
public class Steps {

    public static CityDetail city(String id) {
        CityDetail c = new CityDetail();
        c.put(CityDetail.CityDetailField.city_id, id);
        return c;
    }

    public static void fill(ValidatedForm item, String text) {
        item.getHolder().getEditText().setText(text);
    }

    public static BizFooterPage page(BaseDecorActivity a, int i) {
        return (BizFooterPage) a.getPage(i);
    }

    /** Waits until the page shows the item of the key */
    public static ValidatedForm item(BizFooterPage p, String key) throws Exception {
        AppTestBase.waitFor(() -> p.getView() != null && p.getItemByKey(key) != null && p.getItemByKey(key).getHolder() != null);
        return p.getItemByKey(key);
    }

    public static void next(BizFooterPage p) {
        p.getView().findViewById(R.id.biz_footer_tv_option).performClick();
    }

    public static void next(View root) {
        root.findViewById(R.id.biz_footer_tv_option).performClick();
    }

    public static String image() throws Exception {
        File file = File.createTempFile("idphoto", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
