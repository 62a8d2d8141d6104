/*
 * Builds one card page per image for a ViewPager and keeps the live cards indexed by position, so
 * callers can reach them through CardAdapter. Subclasses receive taps through onCategoryClick.
 */
package project.shrimaapitambara.subhadra.Main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import project.shrimaapitambara.mspr.R;

/**
 * One CardView page per drawable id. A click on a page calls onCategoryClick with the page's position as text.
 */
public abstract class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    private Context context;
    private int[] images;
    /**
     * Holds a card only while the pager has that page created; the other slots are null.
     */
    private CardView[] cards;
    /**
     * Copied from the most recently inflated card; it reads 0 until the first page is built.
     */
    private float baseElevation;

    public CardPagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
        cards = new CardView[images.length];
    }

    protected abstract void onCategoryClick(View view, String category);

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return cards[position];
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card view itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        CardView card = (CardView) LayoutInflater.from(context).inflate(R.layout.card_pager_item, container, false);
        ((ImageView) card.findViewById(R.id.imageView)).setImageResource(images[position]);
        baseElevation = card.getCardElevation();
        // The category is the page position as text, for example "2" for the third image.
        card.setOnClickListener(v -> onCategoryClick(v, String.valueOf(position)));
        cards[position] = card;
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for pages the pager has released.
        cards[position] = null;
    }
}
