/*
 * Lets a fragment get a photo from the camera or the gallery, crops it to a square of at most 512
 * pixels, and returns it to a PhotoCallback as a Base64 JPEG string plus the cropped file's path.
 * show() builds and shows the chooser. Its rows start the camera (request 111) or the gallery
 * (request 222) through the fragment, so the fragment must forward its activity results to
 * handleActivityResult. Both results go through startCrop, and the crop result is
 * orientation-fixed, re-encoded and delivered.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ErrorLogger;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoPickerDialog extends AlertDialog.Builder {

    private PhotoCallback callback;
    private AlertDialog dialog;

    private Activity activity;
    private Fragment fragment;
    /**
     * Holds where the camera was told to write its picture. launchCamera sets it and request 111
     * reads it, so it lasts only as long as this builder instance.
     */
    private Uri photoUri;
    /**
     * When false, show() hides the remove row. It must be set before show() to take effect.
     */
    private boolean allowRemove = false;

    public PhotoPickerDialog(Fragment fragment, PhotoCallback callback) {
        super(fragment.getContext());

        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.callback = callback;
    }

    public void setAllowRemove(boolean allowRemove) {
        this.allowRemove = allowRemove;
    }

    /**
     * Each call sets the title, the cancel button and a freshly inflated view, then keeps the
     * shown dialog so that the remove row and dismissDialog can close it.
     */
    @Override
    public AlertDialog show() {

        setTitle(activity.getResources().getString(R.string.set_landing_default_pick_photo));
        setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Used only as the layout-params parent for inflation. A failed lookup is ignored and null
        // is used instead.
        ViewGroup contentView = null;
        try {
            contentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        } catch (Exception e) {
        }

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_photo_picker, contentView, false);

        view.findViewById(R.id.photoPickerDialogCameraRow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera();
            }
        });

        view.findViewById(R.id.photoPickerDialogImageLibraryRow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromGallery();
            }
        });

        if (!allowRemove)
            view.findViewById(R.id.photoPickerDialogRemoveRow).setVisibility(View.GONE);
        else
            view.findViewById(R.id.photoPickerDialogRemoveRow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the chooser first, then reports the removal. The callback is
                    // optional.
                    dialog.dismiss();
                    if (callback != null)
                        callback.onRemovePhoto();
                }
            });

        setView(view);
        dialog = super.show();

        return dialog;
    }

    /**
     * -1 is Activity.RESULT_OK, so cancelled results fall through without any action. Camera
     * results crop photoUri, the URI handed to the camera in launchCamera. Gallery results crop
     * the URI carried in the returned intent. Only the crop result produces output for the
     * callback.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 111 && resultCode == -1) {
            startCrop(photoUri);
        } else if (requestCode == 222 && resultCode == -1 && data != null) {
            startCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == -1) {
            try {
                Uri imageUri = Crop.getOutput(data);
                // The crop output is the file URI made in startCrop, so its path names the cropped
                // file in the cache dir.
                File picturePath = new File(imageUri.getPath());

                // Runs before decoding so that the bitmap sent to the callback, and the file at
                // path, are upright.
                fixOrientation(picturePath);

                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Encodes the full quality-100 JPEG. Base64.DEFAULT inserts line breaks into the
                // string.
                String b64Bitmap = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

                // provide bitmap
                if (callback != null) {
                    String path = picturePath.getAbsolutePath();
                    callback.onPhotoReady(b64Bitmap, path);
                }

            } catch (Exception e) {
                // Any exception while fixing, decoding or encoding is printed and shown as a
                // toast, and the callback is not called.
                e.printStackTrace();
                Toast.makeText(activity, activity.getResources().getString(R.string.error_edit_account_fail), 1).show();
            }
        }
    }

    // rewrites the file so its pixels match the EXIF orientation
    private void fixOrientation(File file) throws IOException {
        // Normal, undefined and unknown orientations return without touching the file. The seven
        // other cases build a matrix that rotates, mirrors, or does both.
        ExifInterface ei = new ExifInterface(file.getAbsolutePath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                return;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                // A turn of -90 degrees equals 270, and postScale(-1, 1) applies the mirror after
                // the rotation.
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return;
        }

        FileOutputStream outputStream = null;
        try {
            Uri uri = Uri.fromFile(file);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);

            // The matrix produces the corrected copy, with width and height swapping on quarter
            // turns, and filter true smooths the transform. The source is recycled right away
            // because only the copy is written.
            Bitmap correctBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();

            outputStream = new FileOutputStream(file);
            // Overwrites the same file in PNG format, whatever its extension.
            correctBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            correctBitmap.recycle();
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is handed to ErrorLogger instead of being thrown. IOExceptions
            // still propagate to the catch in handleActivityResult.
            ErrorLogger.handleOutOfMemory();
        } finally {
            // Closes the stream again in case an error struck between opening it and the normal
            // close.
            if (outputStream != null)
                outputStream.close();
        }
    }

    /**
     * The result returns as request 222, with the picked image's URI in the intent data.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, 222);
    }

    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle image capture.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KitKat on, the picture goes to a fixed file in a photos folder under
                // internal files, shared through the app's FileProvider authority. An existing
                // file is deleted first; otherwise the folder is created.
                File pictureFile = new File(new File(activity.getFilesDir(), "photos"), "user_picture.jpeg");
                if (pictureFile.exists())
                    pictureFile.delete();
                else
                    pictureFile.getParentFile().mkdirs();

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri = FileProvider.getUriForFile(activity, "com.soldavel.android.soccerlivescores.provider", pictureFile));
                // Lollipop and later rely on the intent flag for the write grant. Older versions
                // grant write access explicitly to every activity that resolves the intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY))
                        activity.grantUriPermission(info.activityInfo.packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } else {
                // Before KitKat, an empty MediaStore image row with a PNG MIME type is inserted,
                // and its content URI becomes the target.
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            try {
                fragment.startActivityForResult(cameraIntent, 111);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "No camera found!", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Crops into a new temp PNG in the cache dir, square and at most 512 by 512. The result
     * returns to the fragment as Crop.REQUEST_CROP. If the temp file cannot be created, only a
     * stack trace is printed.
     */
    private void startCrop(Uri source) {
        try {
            Crop crop = Crop.of(source, Uri.fromFile(File.createTempFile("output", ".png", activity.getCacheDir())));
            crop.asSquare();
            crop.withMaxSize(512, 512);
            crop.start(activity, fragment);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if show() was never called.
     */
    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    public interface PhotoCallback {
        void onPhotoReady(String b64Bitmap, String path);

        void onRemovePhoto();
    }
}
