package lib.base.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import lib.base.TestApp;
import lib.base.form.FormConfig;
import lib.base.form.FormConfig.FieldKey;
import lib.http.request.Request;
import lib.http.request.RequestBuilder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ImageUploaderTest {

    private final MockWebServer server = new MockWebServer();
    private List<FormConfig> uploaded;
    private String error;

    private final ImageUploader uploader = new ImageUploader(new ImageUploader.UploadCallback() {
        @Override
        public void onUploadError(String msg) {
            error = msg;
        }

        @Override
        public void onUploadSuccess(List<FormConfig> list) {
            uploaded = new java.util.ArrayList<>(list);
        }
    }) {
        @Override
        protected Request createUploadRequest(String key, byte[] fileData) {
            return new RequestBuilder(server.url("/v4/upload/uploadImg").toString()).post()
                    .addFormParam("type", key).addFile("image", fileData).build();
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String image(String name) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private void await() throws Exception {
        for (int i = 0; i < 500 && uploaded == null && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void uploadsEachEmptyItemAndReportsTheUrls() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error_code\":0,\"data\":\"http://img/1.jpg\"}"));
        server.enqueue(new MockResponse().setBody("{\"error_code\":0,\"data\":\"http://img/3.jpg\"}"));
        uploader.addItem("front", image("a.png"), "");
        uploader.addItem("back", image("b.png"), "http://img/old.jpg");
        uploader.addItem("hand", image("c.png"), null);
        assertEquals(true, uploader.startUpload());
        await();
        assertEquals(2, server.getRequestCount());
        RecordedRequest first = server.takeRequest();
        assertEquals(true, first.getBody().readUtf8().contains("front"));
        assertEquals("http://img/1.jpg", uploaded.get(0).getString(FieldKey.value));
        assertEquals("http://img/old.jpg", uploaded.get(1).getString(FieldKey.value));
        assertEquals("http://img/3.jpg", uploaded.get(2).getString(FieldKey.value));
        assertNull(error);
    }

    @Test
    public void serverErrorIsReported() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error_code\":1,\"msg\":\"图片太大\"}"));
        uploader.addItem("front", image("a.png"), "");
        uploader.startUpload();
        await();
        assertEquals("图片太大", error);
        assertNull(uploaded);
    }
}
