/*
 * Stand-in for the Google Mobile Ads banner view, which is not served here. It shows no ad and
 * fetches nothing: it only keeps the unit id and size it is given.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdBannerView extends FrameLayout {

    public String adUnitId;
    public BannerSize adSize;

    public AdBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    /** Loads no ad. */
    public void load(ConfirmDeleteAllListener request) {
    }
}
