// Stand-in for the bundled quick-action grid menu's item listener: told the index of the item
// picked.
package quickaction.grid;

public interface ActionMenuItemListener {

	void onMenuItemSelected(int position);
}
