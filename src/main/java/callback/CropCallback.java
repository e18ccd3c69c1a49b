package callback;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Receives the saved tiles of a crop, in reading order, or why the crop failed.
 */
public interface CropCallback {
    void onSuccess(ArrayList<Uri> result);

    void onError(Throwable e);
}
