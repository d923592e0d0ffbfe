// Stand-in for the PrineRel mediation core: loads a native ad's icon and cover images (Picasso).
package prinerel.sdk.base;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PrinerelImageLoader {

    private static PrinerelImageLoader instance;
    private Picasso picasso;

    public static synchronized PrinerelImageLoader getInstance() {
        if (instance == null) instance = new PrinerelImageLoader();
        return instance;
    }

    private Picasso picasso(Context context) {
        if (picasso == null) picasso = new Picasso.Builder(context.getApplicationContext()).build();
        return picasso;
    }

    private void load(String url, ImageView view) {
        if (view == null || url == null || url.isEmpty()) return;
        picasso(view.getContext()).load(url).into(view);
    }

    /** The rounded flag is not applied: the images are shown as they come. */
    public void loadAdIcon(String url, boolean rounded, ImageView icon) {
        load(url, icon);
    }

    /** The cover goes into the main image view and into the background view behind it. */
    public void loadAdCover(String url, boolean rounded, ImageView back, ImageView main) {
        load(url, main);
        load(url, back);
    }
}
