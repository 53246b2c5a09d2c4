package app.icons;

import com.tools.edge.lighting.ledlight.R;

/**
 * The border icons: their drawables and, at the same index, the path data (24 x 24) the edge
 * lighting draws. The first means no icon.
 */
public final class IconData {
    public static final int[] drawableIds = {R.drawable.icon_none, R.drawable.icon_circle, R.drawable.icon_square, R.drawable.icon_triangle};
    public static final String[] pathData = {"", "M12,2 A10,10 0 1,1 11.99,2 Z", "M3,3 H21 V21 H3 Z", "M12,2 L22,21 H2 Z"};

    private IconData() {
    }
}
