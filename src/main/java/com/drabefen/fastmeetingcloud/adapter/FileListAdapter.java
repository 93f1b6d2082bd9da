/*
 * Builds each row of a file browser list from FileListItem entries. getView reuses a recycled row
 * through the ViewHolder kept in its tag, writes the display name, and then picks an icon and
 * arrow visibility from the item. Items with fileType 0 get the folder icon and a visible arrow;
 * every other item gets an icon chosen by its extension and a hidden arrow.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.nativeapi.adaptor.FileListItem;

import java.util.ArrayList;

public class FileListAdapter extends CustomAdapter<FileListItem> {
    
    /**
     * Used only to get a LayoutInflater when a new row has to be inflated.
     */
    private Context context;

    public FileListAdapter(Context context, ArrayList<FileListItem> list) {
        super(list);
        this.context = context;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // The holder is created once per inflated row and read back from the tag afterwards, so
        // findViewById runs only for new rows.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doc, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            
            viewHolder.tvName = (TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.ivArrow = (ImageView)convertView.findViewById(R.id.iv_arrow);
            viewHolder.ivIco = (ImageView)convertView.findViewById(R.id.iv_ico);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        FileListItem fileItem = getAdapterData().get(position);
        viewHolder.tvName.setText(fileItem.fileDisplayName);
        
        int resId;
        if (fileItem.fileType == 0) {
            
            //文件夹
            resId = R.drawable.file_list_folder;
            // Arrow visibility is set in both branches because a recycled row may have last shown
            // the other kind of item.
            viewHolder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            
            //文件
            if (fileItem.fileExName == null) {
                // A missing extension takes the unknown icon before the switch is reached, since
                // switching on a null String throws NullPointerException.
                resId = R.drawable.file_list_unknown;
            } else {
                // Matching is exact and case-sensitive, so "PDF" or "Docx" fall to the default
                // unknown icon, while "jpeg" and "gif" both map to the picture icon.
                switch (fileItem.fileExName) {
                    case "doc":
                    case "docx":
                        resId = R.drawable.file_list_doc;
                        break;
                        
                    case "xls":
                    case "xlsx":
                        resId = R.drawable.file_list_xls;
                        break;
                        
                    case "ppt":
                    case "pptx":
                        resId = R.drawable.file_list_ppt;
                        break;
                    
                    case "pdf": 
                        resId = R.drawable.file_list_pdf;
                        break;  
                    
                    case "txt":
                        resId = R.drawable.file_list_txt;
                        break;
                    
                    case "jpg":
                    case "jpeg":
                    case "bmp":
                    case "emf":
                    case "png":
                    case "ico":
                    case "gif":
                        resId = R.drawable.file_list_picture;
                        break;
                        
                    default:
                        resId = R.drawable.file_list_unknown;
                        break;
                }
            }

            viewHolder.ivArrow.setVisibility(View.INVISIBLE);
        }
        
        // The icon is set on every call so a reused row never keeps the previous item's icon.
        viewHolder.ivIco.setImageResource(resId);
        
        return convertView;
    }

    class ViewHolder {
        private TextView tvName;
        private ImageView ivArrow;
        private ImageView ivIco;

        private ViewHolder() {}
    }
}
