/*
 * Builds the system camera, gallery and crop intents and starts them for a result. Camera and crop
 * write into a given file, so the caller must keep that file to read the result when its request
 * code comes back.
 */
package app.core.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import app.lib.common.util.ApkInstaller;

/**
 * Starts the system camera, gallery and crop screens for a picture; results come back to the
 * activity's onActivityResult under the request code.
 */
public class PhotoPicker {

    /** The camera writes the photo into the file. */
    public static void takePhoto(Activity activity, int requestCode, File output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output uri comes from ApkInstaller.getUriForFile, and the grant flags let the camera
        // app write to it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ApkInstaller.getUriForFile(activity, output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked picture's uri comes back as the result's data. */
    public static void pickFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Square crop of the picture, 300 x 300, written into the file. */
    public static void crop(Activity activity, Uri source, int requestCode, File output) {
        // The crop action and its extras are a convention that camera and gallery apps may or may
        // not support.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the cropped image is written to the output uri instead of being
        // placed as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
