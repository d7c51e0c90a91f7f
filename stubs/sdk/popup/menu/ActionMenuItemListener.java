// Stand-in for the bundled popup menu's item listener; it is the grid menu's listener under its
// other package name, so one implementation serves both.
package popup.menu;

public interface ActionMenuItemListener extends quickaction.grid.ActionMenuItemListener {
}
