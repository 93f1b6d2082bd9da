/*
 * Expandable list adapter over a list of JkzhBxEntity groups, each with an optional sublevel list
 * of SubBxEntity children. Group and child rows are inflated once, keep their views in holder
 * objects stored as view tags, and are re-bound on every call. An amount of exactly "0.00" shows
 * as plain yen text, while any other amount becomes HTML with a label span and an amount span in
 * separate colors. A group with a null sublevel reports no children and hides its arrow.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.module_home.entity.JkzhBxEntity;
import com.qualavia.healthcard.module_home.entity.SubBxEntity;

import java.util.List;

public class BxExpandableAdapter extends BaseExpandableListAdapter {
    List<JkzhBxEntity> bxList;
    Context context;
    public BxExpandableAdapter(Context context, List<JkzhBxEntity> bxList) {
        this.context = context;
        this.bxList = bxList;
    }
    @Override
    public int getGroupCount() {
        return bxList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SubBxEntity> sublevel = bxList.get(groupPosition).getSublevel();
        // A null sublevel counts as zero children. getChild relies on this count, since it reads
        // the sublevel without a null check.
        return sublevel==null ? 0 :sublevel.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bxList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bxList.get(groupPosition).getSublevel().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions: a group's id is its index in bxList, and a child's id is its index
        // within its group, so child ids repeat across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // The first use of a row inflates the layout and caches its views in a holder tag.
        // Recycled rows skip both the inflation and the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jkzh_bx, parent, false);
            holder = new GroupViewHolder();
            holder.iconView = convertView.findViewById(R.id.iv_jkzh_bx);
            holder.typeView = convertView.findViewById(R.id.tv_jkzh_type);
            holder.amountView = convertView.findViewById(R.id.tv_jkzh_bx);
            holder.arrowView = convertView.findViewById(R.id.iv_bx_index);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.iconView.setImageResource(bxList.get(groupPosition).getDrawableID());
        holder.typeView.setText(bxList.get(groupPosition).getType());
        // The comparison is an exact string match. "0.00" gives "￥0.00", while "12.50" gives a
        // label span followed by "￥12.50" in a second colored span. Values such as "0" or "0.0"
        // also take the HTML branch.
        CharSequence str = bxList.get(groupPosition).getNumber().equals("0.00") ? "￥"+bxList.get(groupPosition).getNumber() : Html.fromHtml("<html><font color=\"#333333\">报销</font><font color=\"#09bb07\">￥"+bxList.get(groupPosition).getNumber()+"</font></html>");
        holder.amountView.setText(str);
        if(bxList.get(groupPosition).getSublevel()==null){
            holder.arrowView.setVisibility(View.GONE);
        }else {
            // 复用的视图可能已被隐藏
            holder.arrowView.setVisibility(View.VISIBLE);
            // The arrow image is set from the expansion state on every bind, because a recycled
            // view keeps whatever image it last showed.
            if(isExpanded)
                holder.arrowView.setImageResource(R.drawable.dd_shang_icon);
            else
                holder.arrowView.setImageResource(R.drawable.dd_xia_icon);
        }
        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jkzh_subx, parent, false);
            holder = new ChildViewHolder();
            holder.subTypeView = convertView.findViewById(R.id.tv_jkzh_subtype);
            holder.amountView = convertView.findViewById(R.id.tv_jkzh_subbx);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        List<SubBxEntity> sublevel = bxList.get(groupPosition).getSublevel();
        if(sublevel!=null){
            SubBxEntity subBxEntity = sublevel.get(childPosition);
            // Children use the same exact "0.00" rule as groups, with a different label color.
            CharSequence str = subBxEntity.getSubNumber().equals("0.00") ? "￥"+subBxEntity.getSubNumber() : Html.fromHtml("<html><font color=\"#888888\">报销</font><font color=\"#09bb07\">￥"+subBxEntity.getSubNumber()+"</font></html>");
            holder.subTypeView.setText(subBxEntity.getName());
            holder.amountView.setText(str);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the four views of a group row so each bind avoids repeated findViewById lookups.
     */
    class GroupViewHolder {
        ImageView iconView;
        TextView typeView;
        TextView amountView;
        ImageView arrowView;
    }

    class ChildViewHolder {
        TextView subTypeView;
        TextView amountView;
    }
}
