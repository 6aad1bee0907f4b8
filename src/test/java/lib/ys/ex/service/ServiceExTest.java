package lib.ys.ex.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lib.base.TestApp;
import lib.http.error.BaseException;
import lib.http.request.ResponseBody;
import lib.ys.ex.list.ListServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ServiceExTest {

    static ListServer net;

    public static class Fetch extends ServiceEx {
        boolean failed;

        @Override
        protected void handleIntent(Intent intent) {
            execute(0, net.request(0));
        }

        @Override
        public Object parseResponse(int id, ResponseBody body) throws Exception {
            return new JSONObject(body.getText());
        }

        @Override
        public void onError(int id, BaseException exception) {
            failed = true;
            super.onError(id, exception);
        }
    }

    @Test
    public void failedRequestStillStopsTheService() throws Exception {
        net = new ListServer();  // page 0 answers 500 with no JSON
        Fetch service = Robolectric.buildService(Fetch.class, new Intent()).create().startCommand(0, 1).get();
        ListServer.await(() -> service.failed);
        assertTrue(service.failed);
        assertTrue(shadowOf(service).isStoppedBySelf());
        net.server.shutdown();
    }
}
