/*
 * Contract for a pager adapter exposing its card views, their count and a base elevation.
 */
package project.shrimaapitambara.subhadra.Main;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
