/*
 * Supplies a ViewPager with one ImageView page per bitmap kept in an in-memory list. Bitmaps are
 * appended with addImg, getCount reports how many there are, instantiateItem builds and attaches a
 * page, and destroyItem detaches it again.
 */
package brarotec.app.kordnn.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ImageSliderAdapter extends PagerAdapter {

    private Context ctx = null;
    private ArrayList<Bitmap> arr_img = new ArrayList<>();

    public ImageSliderAdapter(Context ctx) { this.ctx = ctx; }

    public void addImg(Bitmap img) {
        // The pager sees a new bitmap only after notifyDataSetChanged is called on this adapter,
        // and this method does not call it.
        arr_img.add(img);
    }
    //эти методы главные !!!
    @Override
    public int getCount() {
        return arr_img.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == obj;
    }
    //создаем конкретный слайд
    @Override
    public Object instantiateItem(ViewGroup view, final int position) {

        ImageView imageView = new ImageView(ctx);
        // FIT_XY stretches the bitmap to fill the page and does not keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(arr_img.get(position));
        view.addView(imageView , 0);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // The key object is the ImageView that instantiateItem added, so removing it detaches
        // exactly that page.
        view.removeView((ImageView) object);
    }
}
