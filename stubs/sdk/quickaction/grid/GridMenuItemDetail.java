// Stand-in for the bundled quick-action grid menu's item text holder.
package quickaction.grid;

public class GridMenuItemDetail {
	public String title;
}
