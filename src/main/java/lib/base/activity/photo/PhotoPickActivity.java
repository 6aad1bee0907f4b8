/*
 * Shows a grid of images and returns the file path of the one tapped. The images come from the
 * Album passed under ParamKeys.dataKey when there is one. Otherwise they come from a MediaStore
 * query of all external images, newest added first. The result intent carries the path under the
 * same ParamKeys.dataKey.
 */
package lib.base.activity.photo;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import lib.base.Constants;
import lib.base.R;
import lib.base.adapter.PhotoAdapter;
import lib.base.activity.base.EventActivity;
import lib.base.model.Album;
import lib.base.model.ImageItem;
import lib.base.model.ParamKeys;

public class PhotoPickActivity extends EventActivity {
    private int pickCount;
    private String sourceName;
    private GridView gridView;
    private PhotoAdapter photoAdapter;

    @Override
    public void initData() {
        photoAdapter = new PhotoAdapter();
        // Defaults to Constants.MAX_SIZE when the intent has no count extra.
        pickCount = getIntent().getIntExtra(ParamKeys.picCountKey, Constants.MAX_SIZE);
        if (getIntent().hasExtra(ParamKeys.dataKey)) {
            // The cast matches the Serializable album that AlbumPickActivity puts under this key.
            Album album = (Album) getIntent().getExtras().get(ParamKeys.dataKey);
            photoAdapter.setItems(album.<List<ImageItem>>get(Album.AlbumField.photos));
        } else {
            photoAdapter.setItems(loadPhotos());
        }
    }

    @Override
    public void loadData() {
        applyFont();
        getTitleBar().addMiddleText("");
    }

    @Override
    public void findViews() {
        gridView = (GridView) findViewById(R.id.gvPhoto);
    }

    @Override
    public void bindListeners() {
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only the tapped image's path goes into the result; its id does not.
                intent.putExtra(ParamKeys.dataKey, photoAdapter.getItem(position).getString(ImageItem.ImageField.path));
                // Finishing right after setting the result makes a single tap choose exactly one
                // image; AlbumPickActivity then forwards this intent to its own caller.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_global_photo_pick;
    }

    /**
     * Returns an empty list when the query fails or finds no images; errors are only printed.
     */
    private List<ImageItem> loadPhotos() {
        List<ImageItem> list = new ArrayList<>();
        Cursor cr = null;
        try {
            cr = MediaStore.Images.Media.query(getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    photoProjection(), "",
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            // Column 0 is the id and column 1 the file path, in the order photoProjection gives.
            while (cr.moveToNext()) {
                String id = cr.getString(0);
                String mPath = cr.getString(1);
                ImageItem image = new ImageItem();
                image.set(ImageItem.ImageField.id, id);
                image.set(ImageItem.ImageField.path, mPath);
                list.add(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null) try {
                cr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private String[] photoProjection() {
        return new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
    }

}
