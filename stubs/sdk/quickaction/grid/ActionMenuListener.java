// Stand-in for the bundled quick-action grid menu's interface: items, the first item's detail,
// item listener, and show at a view.
package quickaction.grid;

import android.view.View;

public interface ActionMenuListener {

	void addItem(GridMenuItem item);

	void setItemListener(ActionMenuItemListener listener);

	GridMenuItemDetail getDetail();

	void show(View anchor);
}
