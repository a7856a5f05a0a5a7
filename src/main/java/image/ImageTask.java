package image;

import android.graphics.Bitmap;

/** A decoded image waiting to be shown. */
public class ImageTask {
    public Bitmap bitmap;
}
