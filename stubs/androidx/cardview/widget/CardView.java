// Stand-in for androidx.cardview's CardView, which no registry here serves: a FrameLayout with a
// rounded background of the card's colour.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
        setBackground(card);
    }

    public void setRadius(float radius) {
        card.setCornerRadius(radius);
    }
}
