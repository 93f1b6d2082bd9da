/*
 * Supplies the number-pad cells to an AbsListView, each one a centred 50 dp TextView. Its text
 * comes from the item map's "name" entry, except at position 11, which always shows 删除. Cells are
 * reused through convertView.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The 12 keys of the number pad in PasswordView: each cell shows its "name" (a digit, or blank
 * for cell 9); cell 11 is the delete key.
 */
public class KeyboardAdapter extends BaseAdapter {

    /**
     * This label appears only if the list holds at least 12 items.
     */
    private static final int DELETE_POSITION = 11;

    private final Context context;
    private final ArrayList<Map<String, String>> items;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled view is taken to be a TextView that this adapter built.
        TextView key = (TextView) convertView;
        if (key == null) {
            key = new TextView(context);
            // 50 dp in pixels; for example 150 at density 3.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
            key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        // The text is set outside the null branch because a recycled cell still shows its previous
        // position's text. Position 11 ignores its map.
        key.setText(position == DELETE_POSITION ? "删除" : items.get(position).get("name"));
        return key;
    }
}
