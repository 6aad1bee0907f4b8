/*
 * Dialog offering two ways to get a photo: take a new one with the camera, or pick an existing one
 * through AlbumPickActivity. When checkPermissions returns true the chosen action runs at once;
 * otherwise onPermissionGranted resumes the same action by request code, and onPermissionDenied
 * shows a toast. The camera writes to the file kept in photoFile, whose absolute path is returned
 * under ParamKeys.dataKey. An album pick returns the intent it got back, unchanged.
 */
package lib.base.activity.photo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.view.View;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import lib.base.Constants;
import lib.base.R;
import lib.base.Logger;
import lib.base.activity.base.BaseDialog;
import lib.base.model.ParamKeys;
import lib.ys.util.SystemUtils;

public class PhotoSourcePickActivity extends BaseDialog {
    /**
     * CAMERA_REQUEST_CODE serves both the camera permission request and the camera result, while
     * storage permission and album results use separate codes; all three must stay distinct.
     */
    private static final int CAMERA_REQUEST_CODE = 101;
    private static final int ALBUM_REQUEST_CODE = 100;
    private static final int STORAGE_REQUEST_CODE = 102;
    private static final String PHOTO_FILE_KEY = "photoFile";
    /**
     * Set before the camera starts and read when it returns; it is carried across recreation
     * through the saved instance state.
     */
    private File photoFile;

    @Override
    public int getContentViewId() {
        return R.layout.activity_global_source_pick;
    }

    @Override
    public void initData() {
    }

    @Override
    public void findViews() {
    }

    @Override
    public void bindListeners() {
        setOnClickListener(R.id.pic_source_tv_take);
        setOnClickListener(R.id.pic_source_tv_photo);
        setupDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pic_source_tv_take) {
            // Taking a photo asks for read-storage permission as well as camera permission.
            if (checkPermissions(CAMERA_REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                takePhoto();
            }
        } else if (id == R.id.pic_source_tv_photo) {

            if (checkPermissions(STORAGE_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openAlbum();
            }
        }
    }

    private void takePhoto() {
        // Names the file from the current time (year, month, day, then hour, minute, second), adds
        // the JPEG extension and places it in DCIM/Camera.
        final String DC_FORMAT = "yyyyMMdd_kkmmss";
        CharSequence format = DateFormat.format(DC_FORMAT, Calendar.getInstance(Locale.CHINA));
        String filename = format + Constants.JPG_EXTENSION;
        photoFile = new File(getPhotoDir(), filename);
        startCamera(photoFile, CAMERA_REQUEST_CODE);
    }

    private boolean startCamera(File outFile, int requestOption) {
        boolean flag = false;
        if (outFile != null) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file is exposed through the app's FileProvider, whose authority is the
                // package name plus ".fileprovider"; the write-grant flag lets the camera app save
                // into that uri.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outFile);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, requestOption);
                flag = true;
            } catch (Exception e) {
                Logger.error(TAG, "startCameraActivityForResult", e);
            }
        }
        // False when outFile is null or the launch threw; takePhoto does not check the result.
        return flag;
    }
    public File getPhotoDir() {
        // Creates the folder on first use so the camera has somewhere to write.
        File file = new File(SystemUtils.getExternalStorageDir(), "/" + Environment.DIRECTORY_DCIM + "/Camera");
        if (!file.exists()) file.mkdirs();
        return file;
    }
    private void openAlbum() {
        // When external storage is not writable, album browsing is replaced by a toast.
        if (SystemUtils.isExternalStorageWritable()) {
            // Reuses the launching intent so its extras reach AlbumPickActivity and then
            // PhotoPickActivity.
            Intent intent = getIntent();
            intent.setClass(this, AlbumPickActivity.class);
            startActivityForResult(intent, ALBUM_REQUEST_CODE);
        } else {
            showToast(R.string.toast_sd_card_no_found);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, String... permissions) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            takePhoto();
        } else if (requestCode == STORAGE_REQUEST_CODE) {
            openAlbum();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, String... permissions) {

        if(requestCode == CAMERA_REQUEST_CODE){
            showToast(R.string.toast_please_granted_camera_permission);
        }else  if(requestCode == STORAGE_REQUEST_CODE){
            showToast(R.string.toast_please_granted_read_external_storage_permission);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PHOTO_FILE_KEY, photoFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the file lets setPhotoResult report the right path even if the dialog was
        // recreated while the camera was open.
        photoFile = (File) savedInstanceState.getSerializable(PHOTO_FILE_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results leave the dialog open so the user can choose again.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    setPhotoResult();
                    finish();
                    break;
                case ALBUM_REQUEST_CODE:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }

    }

    private void setPhotoResult() {
        Intent intent = new Intent();
        // Depends on photoFile being set by takePhoto or restored from the saved state.
        intent.putExtra(ParamKeys.dataKey, photoFile.getAbsolutePath());
        setResult(RESULT_OK, intent);
    }

}
