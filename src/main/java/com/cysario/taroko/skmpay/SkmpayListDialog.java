/*
 * Shows a titled list of item names in a dialog, greys out and blocks disabled items, and reports
 * the position of a tapped enabled item through EventCB. The factory stores the callback, the
 * items and the title, and onCreateView builds the list from them. onItemClick shows a short toast
 * with the item name, dismisses the dialog, then calls back. The Cancel button dismisses without
 * any callback.
 */
package com.cysario.taroko.skmpay;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ixletia.taroko.R;

public class SkmpayListDialog extends androidx.fragment.app.DialogFragment implements AdapterView.OnItemClickListener {
    String mTitle;
    Item[] items;


    /**
     * Enabled by default. A disabled item is drawn grey and ignored when tapped.
     */
    public static class Item {
        public String name;

        private boolean isEnable = true;

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public boolean isEnable() {
            return isEnable;
        }
    }

    public interface EventCB {
        void onResult(int pos);
    }

    EventCB mEventCB;

    public static SkmpayListDialog newInstance(EventCB ecb, Item[] items, String title) {
        SkmpayListDialog dialog = new SkmpayListDialog();
        dialog.mEventCB = ecb;
        dialog.mTitle = title;
        dialog.items = items;

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (items == null) {
            // Re-created by the framework without its items and callback, so close it.
            dismiss();
            return null;
        }
        View root = inflater.inflate(R.layout.skmpay_ec_list, container, false);
        Button btn = root.findViewById(R.id.btnCancel);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvTitle = root.findViewById(R.id.tvTitle);
        tvTitle.setText(mTitle);

        ListView lv = root.findViewById(R.id.lvCards);

        // items is non-null here.
        int cnt = items.length;

        // With no items, neither an adapter nor a click listener is set, so the list stays empty.
        if (cnt > 0) {
            String[] str = new String[cnt];
            for(int i = 0; i < cnt; ++i ) {
                str[i] = items[i].name;
            }

            lv.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.skmpay_member_card_item, str) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // super.getView fills the row text from str; this override then styles the row
                    // from the item at the same position.
                    TextView v = (TextView) super.getView(position, convertView, parent);

                    if (position >= 0 && position < items.length) {
                        if (items[position].isEnable()) {
                            v.setTextColor(getResources().getColor(R.color.gray_555));
                        } else {
                            v.setTextColor(getResources().getColor(R.color.gray_bbb));
                            v.setEnabled(false);
                        }
                        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX
                        // to avoid scaling it a second time.
                        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_14));
                    }

                    return v;
                }
            });

            lv.setOnItemClickListener(this);
        }

        // Sets a transparent window background. getDialog() exists here because the dialog is
        // built before the view.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rechecks isEnable so that a disabled row reports nothing even if clicked. The toast and
        // dismiss run before the callback.
        if (mEventCB != null && items[position].isEnable()) {
            Toast.makeText(getActivity(), items[position].name, Toast.LENGTH_SHORT).show();
            dismiss();
            mEventCB.onResult(position);
        }
    }
}
