// Stand-in for the bundled quick-action grid menu's helper: release() closes a grid menu still
// showing, so no window outlives its screen.
package quickaction.grid;

import android.content.Context;

public class ActionGridHelper {

	static ActionGrid showing;

	public static void release(Context context) {
		if (showing != null) {
			showing.dismiss();
			showing = null;
		}
	}
}
