// Stand-in for the bundled quick-action grid menu: a PopupWindow holding a GridView of the items
// (icon above title) at the bottom of the anchor's window; a tap tells the item listener the
// item's index and closes the menu.
package quickaction.grid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionGrid implements ActionMenuListener {

	private final Context context;
	private final List<GridMenuItem> items = new ArrayList<GridMenuItem>();
	private ActionMenuItemListener itemListener;
	private PopupWindow popup;

	public ActionGrid(Context context) {
		this.context = context;
	}

	public void addItem(GridMenuItem item) {
		items.add(item);
	}

	public void setItemListener(ActionMenuItemListener listener) {
		itemListener = listener;
	}

	public GridMenuItemDetail getDetail() {
		return items.get(0).detail;
	}

	public void show(View anchor) {
		GridView grid = new GridView(context);
		grid.setNumColumns(3);
		grid.setBackgroundColor(Color.DKGRAY);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView cell = new TextView(context);
				cell.setGravity(Gravity.CENTER);
				cell.setTextColor(Color.WHITE);
				cell.setText(items.get(position).detail.title);
				cell.setCompoundDrawablesWithIntrinsicBounds(null, items.get(position).icon, null, null);
				return cell;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (itemListener != null) {
					itemListener.onMenuItemSelected(position);
				}
			}
		});
		dismiss();
		popup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		ActionGridHelper.showing = this;
	}

	void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		popup = null;
	}
}
