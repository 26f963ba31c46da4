package app.facebook.photos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;

import app.listeners.AppUtils;
import com.garmelia.dalite.R;
import com.garmelia.dalite.home.uploads.UploadsActivity;
import com.parse.ParseFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads every image path held by UploadsActivity into bitmaps and starts one Parse upload per
 * decoded bitmap. Paths containing "http" are fetched over HttpURLConnection and the others are
 * read from disk; paths that fail to open or decode are skipped. The decoded list replaces
 * activity.bitmaps, and the shared processedCount and uploadError are reset before any save
 * starts. This order matters because the callbacks after FileSavedCallback compare those values
 * with the size of the bitmaps list to decide when the upload is finished.
 */
public final class BitmapLoader implements Runnable {
    public final UploadsActivity activity;

    public BitmapLoader(UploadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // permitAll lifts this thread's StrictMode checks so the network and file reads below can
        // run on the UI thread, where StartBitmapLoadRunnable runs this task.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ArrayList<Bitmap> loadedImages = new ArrayList<>();

        for (String path : this.activity.imagePaths) {
            try {
                // The test is a plain substring match: any path with "http" anywhere in it, https
                // URLs included, is fetched from the network.
                if (path.contains("http")) {
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream inputStream = connection.getInputStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                        // decodeStream returns null for data it cannot decode; such an image is
                        // dropped rather than added.
                        if (bitmap != null) loadedImages.add(bitmap);
                    }
                } else {
                    File imageFile = new File(path);
                    Bitmap bitmap;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    try (FileInputStream streamIn = new FileInputStream(imageFile)) {
                        bitmap = BitmapFactory.decodeStream(streamIn, null, options);

                        if (bitmap != null) loadedImages.add(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // The image is skipped
            }
        }

        this.activity.bitmaps = new ArrayList<>(loadedImages);
        // A new upload counts its own saves and errors, not those of an earlier try.
        this.activity.processedCount = 0;
        this.activity.uploadError = null;
        // When nothing decoded, no upload starts and no callback would ever close the spinner, so
        // it is closed here and an error message is shown.
        if (loadedImages.isEmpty()) {
            AppUtils.hideLoading(this.activity);
            AppUtils.showMessage(this.activity, this.activity.getString(R.string.error_ocurred), true);
        }

        for (int i = 0; i < this.activity.bitmaps.size(); i++) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compress image as JPEG at full quality
            this.activity.bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            // Create the ParseFile
            ParseFile file = new ParseFile("picture.jpg", byteArray, "jpeg");
            // Upload the image into Parse Cloud
            file.saveInBackground(new FileSavedCallback(this.activity, file));
        }
    }
}
