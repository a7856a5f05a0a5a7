package image;

import android.widget.ImageView;

/** The view that shows a decoded image. */
public class ImageHolder {
    public ImageView imageView;
}
