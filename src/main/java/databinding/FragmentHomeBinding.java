/*
 * Holds the home tab's views. Each is set once in the constructor and cannot be reassigned,
 * because every field is final.
 */
package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.islamkhsh.CardSliderViewPager;

/** The views of the home tab. */
public final class FragmentHomeBinding {
    public final RelativeLayout root;
    public final RelativeLayout homePageLayout;
    /**
     * A Shimmer container, the library's layout for an animated loading placeholder.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView userDepartment;
    public final TextView userEmail;
    public final TextView userIdText;
    public final ImageView userImage;
    public final TextView userStatus;
    public final TextView usernameText;
    public final CardSliderViewPager viewPager;
    public final ProgressBar walletLoading;

    /**
     * Views must be passed in field order. Five of them are TextViews, so swapping two of those
     * still compiles and only shows up as wrong text on screen.
     */
    public FragmentHomeBinding(RelativeLayout root, RelativeLayout homePageLayout, ShimmerFrameLayout shimmerLayout, TextView userDepartment,
                               TextView userEmail, TextView userIdText, ImageView userImage, TextView userStatus, TextView usernameText,
                               CardSliderViewPager viewPager, ProgressBar walletLoading) {
        this.root = root;
        this.homePageLayout = homePageLayout;
        this.shimmerLayout = shimmerLayout;
        this.userDepartment = userDepartment;
        this.userEmail = userEmail;
        this.userIdText = userIdText;
        this.userImage = userImage;
        this.userStatus = userStatus;
        this.usernameText = usernameText;
        this.viewPager = viewPager;
        this.walletLoading = walletLoading;
    }
}
