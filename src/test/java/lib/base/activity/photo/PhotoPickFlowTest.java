package lib.base.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import lib.base.R;
import lib.base.TestApp;
import lib.base.model.Album;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PhotoPickFlowTest {

    /** MediaStore images: id, path, bucket id, bucket name; unknown columns fail like SQLite does. */
    public static class Media extends ContentProvider {
        static final Object[][] ROWS = {{"1", "/sdcard/DCIM/Camera/a.jpg", "b1", "Camera"},
                {"2", "/sdcard/DCIM/Camera/b.jpg", "b1", "Camera"}, {"3", "/sdcard/Download/c.jpg", "b2", "Download"}};
        static final String[] COLS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    int col = java.util.Arrays.asList(COLS).indexOf(projection[i]);
                    if (col < 0) throw new IllegalArgumentException("no such column: " + projection[i]);
                    out[i] = row[col];
                }
                c.addRow(out);
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void click(AdapterView<?> list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    @Test
    public void albumThenPhotoReturnsThePath() {
        Robolectric.setupContentProvider(Media.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String perm = Manifest.permission.READ_EXTERNAL_STORAGE;

        PhotoSourcePickActivity source = Robolectric.buildActivity(PhotoSourcePickActivity.class,
                new Intent().putExtra("pic_count", 1)).setup().get();
        source.findViewById(R.id.pic_source_tv_photo).performClick();
        // not granted yet: only the system permission dialog is asked for
        assertEquals(null, shadowOf(source).getNextStartedActivityForResult().intent.getComponent());
        // the user allows the permission: the pick goes on to the album list
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perm);
        source.onRequestPermissionsResult(102, new String[]{perm}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent toAlbums = shadowOf(source).getNextStartedActivityForResult().intent;

        AlbumPickActivity albums = Robolectric.buildActivity(AlbumPickActivity.class, new Intent(toAlbums)).setup().get();
        AdapterView<?> albumList = albums.findViewById(R.id.lvAlbum);
        assertEquals(2, albumList.getAdapter().getCount());
        int camera = ((Album) albumList.getAdapter().getItem(0)).getInt(Album.AlbumField.count) == 2 ? 0 : 1;
        click(albumList, camera);
        Intent toPhotos = shadowOf(albums).getNextStartedActivityForResult().intent;

        PhotoPickActivity photos = Robolectric.buildActivity(PhotoPickActivity.class, new Intent(toPhotos)).setup().get();
        AdapterView<?> grid = photos.findViewById(R.id.gvPhoto);
        assertEquals(2, grid.getAdapter().getCount());
        click(grid, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());

        shadowOf(albums).receiveResult(toPhotos, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        shadowOf(source).receiveResult(toAlbums, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(source).getResultCode());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", shadowOf(source).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void cameraShotReturnsADatedFilePath() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PhotoSourcePickActivity> c = Robolectric.buildActivity(PhotoSourcePickActivity.class).setup();
        c.get().findViewById(R.id.pic_source_tv_take).performClick();
        Intent camera = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        // the picker is recreated (rotation, process death) while the camera app is in front
        PhotoSourcePickActivity source = c.recreate().get();
        shadowOf(source).receiveResult(camera, Activity.RESULT_OK, null);
        String path = shadowOf(source).getResultIntent().getStringExtra("data");
        assertEquals(true, path.matches(".*/DCIM/Camera/\\d{8}_\\d{6}\\.jpg"));
        assertEquals(out.getLastPathSegment(), new java.io.File(path).getName());
    }
}
