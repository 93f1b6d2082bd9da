/*
 * Lets the user pick their relationship to a family member from a dialog list and saves it as a
 * code on the stored member info. Choosing an item writes its label into tvFamilyTies, and a text
 * watcher copies that label into selectedTies and enables the submit button. Submitting looks up
 * the label's code in tiesMap, sets it as the member's usr_typ, saves the member through
 * UserStorage and signals the host with event 4160. The dialog options and the map keys must match
 * exactly, because the lookup uses the displayed label.
 */
package com.qualavia.healthcard.module_personal.family;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.ResultMemberEntity;

import java.util.HashMap;

import unnamed.LoadingDialog;
import unnamed.UserStorage;

/**
 * 选择家庭成员关系
 */
public class FamilyTiesFragment extends BaseFragment {
    @BindView(R.id.tv_family_ties)
    TextView tvFamilyTies;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    Unbinder unbinder;

    LoadingDialog dialog;
    /**
     * Holds the label last shown in tvFamilyTies. It is null until a choice is made, which is why
     * submit starts disabled.
     */
    String selectedTies;

    /**
     * Maps each label to its code, for example 夫妻 gives "2". The codes run from "1" to "4", so
     * none equals the "0" that FamilyFragment treats as the default member.
     */
    HashMap<String, String> tiesMap;
    String[] tiesOptions = {"父母", "夫妻", "子女", "其他"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_ties, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTiesMap();
        // Submit stays disabled until the watcher sees non-empty text.
        btnSubmit.setEnabled(false);
        btnSubmit.setBackground(getResources().getDrawable(R.drawable.bg_button_unactivate));
        tvFamilyTies.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedTies = s.toString();
                if (!TextUtils.isEmpty(selectedTies)) {
                    // The watcher only enables the button. Nothing in this class disables it again
                    // once a relationship has been chosen.
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.bg_button_activate));
                }
            }
        });
    }

    private void initTiesMap() {
        tiesMap = new HashMap<>();
        tiesMap.put("父母", "1");
        tiesMap.put("夫妻", "2");
        tiesMap.put("子女", "3");
        tiesMap.put("其他", "4");
    }

    @OnClick({R.id.layout_family_ties, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_family_ties:
                showTiesDialog();
                break;
            case R.id.btn_submit:
                ResultMemberEntity memberEntity = UserStorage.getMemberInfo(getActivity());
                // selectedTies is always one of tiesOptions, set through the dialog, so the lookup
                // finds its code; for example 子女 gives "3".
                memberEntity.setUsr_typ(tiesMap.get(selectedTies));
                UserStorage.saveMemberInfo(getActivity(), memberEntity);
                // 4160 is a fixed event code handed to the inherited callback after the member has
                // been saved.
                callback.onEventReceived(4160);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出与家庭成员关系选择框
     */
    private void showTiesDialog() {
        View tiesView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_ties, null);
        // A new dialog is built each time it opens and kept in the field so the cancel and item
        // listeners can dismiss it.
        dialog = new LoadingDialog(getActivity(), tiesView, true, true);
        dialog.show();
        TextView tvTiesCancel = tiesView.findViewById(R.id.tv_ties_cancel);
        tvTiesCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ListView lvFamilyTies = tiesView.findViewById(R.id.lv_family_ties);
        lvFamilyTies.setAdapter(new TiesAdapter(getActivity(), tiesOptions));
        lvFamilyTies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the text triggers the watcher, which updates selectedTies and enables
                // submit. For example, choosing index 0 shows 父母.
                tvFamilyTies.setText(tiesOptions[position]);
                dialog.dismiss();
            }
        });
    }

    class ViewHolder {
        public TextView tvTies;
    }

    public class TiesAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private String[] items;

        public TiesAdapter(Context context, String[] items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since the items array is never changed after
            // construction.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A row is inflated and its holder stored as the tag only when
            // convertView is null; otherwise the holder is read back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_dialog_ties, null);
                holder.tvTies = convertView.findViewById(R.id.tv_item_ties);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTies.setText(items[position]);
            return convertView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. unbinder was set in onCreateView.
        unbinder.unbind();
    }
}
