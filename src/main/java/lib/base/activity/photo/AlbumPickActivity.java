/*
 * Lets the user pick an image by first choosing an album. initData queries MediaStore for external
 * images, groups them by bucket id into Album objects and gives them to an AlbumAdapter, which
 * bindListeners attaches to the ListView found in findViews. Tapping an album forwards the
 * launching intent, with that album added, to PhotoPickActivity. When that screen returns
 * RESULT_OK, its result data is passed back unchanged to this screen's caller.
 */
package lib.base.activity.photo;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.base.R;
import lib.base.Logger;
import lib.base.adapter.AlbumAdapter;
import lib.base.activity.base.EventActivity;
import lib.base.model.Album;
import lib.base.model.ImageItem;
import lib.base.model.ParamKeys;

public class AlbumPickActivity extends EventActivity {

    /**
     * Request code for the PhotoPickActivity launch; onActivityResult matches on it.
     */
    private static final int PICK_REQUEST_CODE = 0x9001; //pick photo
    private ListView listView;
    private AlbumAdapter albumAdapter;

    @Override
    public void initData() {
        albumAdapter = new AlbumAdapter();
        albumAdapter.setItems(loadAlbums());
    }

    @Override
    public void loadData() {
        createTitle("");
        applyFont();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, which leaves the album list open for another choice.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case PICK_REQUEST_CODE:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
    }

    @Override
    public void findViews() {
        listView = (ListView) findViewById(R.id.lvAlbum);

    }

    @Override
    public void bindListeners() {
        listView.setAdapter(albumAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reuses the launching intent so extras set by this screen's caller travel on to
                // PhotoPickActivity.
                Intent intent = getIntent();
                intent.setClass(AlbumPickActivity.this, PhotoPickActivity.class);
                // Cast to Serializable so the whole album, including its photos list, travels as
                // an extra; PhotoPickActivity reads it back under the same key.
                intent.putExtra(ParamKeys.dataKey, (Serializable) albumAdapter.getItem(position));
                startActivityForResult(intent, PICK_REQUEST_CODE);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_global_album_pick;
    }

    /**
     * Albums come out in HashMap key order, not by date, and the list is empty when the query
     * finds nothing or throws. Within each album, photos keep the cursor's newest-taken-first
     * order. Example: rows from buckets A, B, A give album A with count 2 and two photos, and
     * album B with count 1.
     */
    private List<Album> loadAlbums() {
        List<Album> list = new ArrayList<>();
        Cursor cr = null;
        try {
            cr = MediaStore.Images.Media.query(getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    albumProjection(), "", "datetaken desc");
            // group images by bucket id
            Map<String, Album> ids = new HashMap<>();
            // Column indexes follow albumProjection: 0 is the id, 1 the file path, 2 the bucket id
            // and 3 the bucket display name.
            while (cr.moveToNext()) {
                String id = cr.getString(0);
                String path = cr.getString(1);
                String bucketId = cr.getString(2);
                String bucketDisplayName = cr.getString(3);
                Album album;
                // The first row of a bucket creates its album. Because rows arrive newest first,
                // firstPhotoId holds that bucket's most recently taken image.
                if (!ids.containsKey(bucketId)) {
                    album = new Album();
                    album.set(Album.AlbumField.name, bucketDisplayName);
                    album.set(Album.AlbumField.count, 1);
                    album.set(Album.AlbumField.photos, new ArrayList<ImageItem>());
                    album.set(Album.AlbumField.firstPhotoId, id);
                    ids.put(bucketId, album);
                } else {
                    album = ids.get(bucketId);
                    int originCount = album.getInt(Album.AlbumField.count);
                    album.set(Album.AlbumField.count, originCount + 1);
                }
                ImageItem image = new ImageItem();
                image.set(ImageItem.ImageField.id, id);
                image.set(ImageItem.ImageField.path, path);
                album.<List<ImageItem>>get(Album.AlbumField.photos).add(image);
            }
            for (String key : ids.keySet()) {
                list.add(ids.get(key));
            }
        } catch (Exception e) {
            Logger.error(TAG, "getSystemPhotoAlbum", e);
        } finally {
            // A failure while closing is logged on its own and does not discard the list already
            // built.
            if (cr != null) try {
                cr.close();
            } catch (Exception e) {
                Logger.error(TAG, "getSystemPhotoAlbum", e);
            }
        }
        return list;
    }

    private String[] albumProjection() {
        return new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        };
    }

}
