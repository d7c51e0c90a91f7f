// Stand-in for the bundled quick-action grid menu's item: an icon and a title.
package quickaction.grid;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class GridMenuItem {
	final Drawable icon;
	final GridMenuItemDetail detail = new GridMenuItemDetail();

	public GridMenuItem(Context context, int drawableRes, int stringRes) {
		icon = context.getResources().getDrawable(drawableRes);
		detail.title = context.getString(stringRes);
	}
}
