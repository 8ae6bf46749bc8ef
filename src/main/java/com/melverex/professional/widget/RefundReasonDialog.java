/*
 * Shows a modal list of refund reasons taken from the shared PublicData cancel-reason list and
 * reports the one tapped. The constructor keeps the list reference. onCreate builds the list view.
 * The nested adapter reads the same reasons field from the dialog, so list positions and clicked
 * positions index one list. A tap passes the chosen string to the listener and closes the dialog.
 */
package com.melverex.professional.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melverex.professional.R;
import com.melverex.professional.config.PublicData;

import java.util.List;

public class RefundReasonDialog extends Dialog {

    private Context context;
    RefundReasonListener listener;

    List<String> reasons;

    public RefundReasonDialog(Context context, RefundReasonListener listener) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.listener = listener;
        // The reference is fetched once here; showReasonList and the adapter both use this field
        // rather than asking PublicData again.
        reasons = PublicData.getInstance().getCancelReasons();
    }

    private void showReasonList() {
        // With no reasons the dialog closes straight away without content, so the listener is
        // never called.
        if (reasons == null) {
            dismiss();
        } else {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.refund_reason_dialog, null);
            setContentView(dialogView);
            ListView listView = (ListView) dialogView.findViewById(R.id.refund_reason_dialog_list);
            listView.setAdapter(new RefundReasonAdapter(this));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position can index reasons directly because the adapter maps row i to
                    // reasons.get(i); the listener passed to the constructor must be non-null by
                    // the time a row is tapped.
                    listener.onReasonSelected(reasons.get(position));
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showReasonList();
    }

    public interface RefundReasonListener {
        void onReasonSelected(String reason);
    }

    static class RefundReasonAdapter extends BaseAdapter {

        final RefundReasonDialog dialog;

        RefundReasonAdapter(RefundReasonDialog dialog) {
            this.dialog = dialog;
        }


        @Override
        public int getCount() {
            // A null list counts as empty rather than failing.
            return dialog.reasons != null ? dialog.reasons.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return dialog.reasons == null ? null : dialog.reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when the ListView offers no recycled view. The text is
                // set again on every call, so a reused row never keeps an old reason.
                convertView = dialog.getLayoutInflater().inflate(R.layout.refund_reason_dialog_item, null);
            }
            String reason = dialog.reasons.get(position);
            TextView tv = (TextView) convertView.findViewById(R.id.refund_reason_dialog_item_text);
            tv.setText(reason);
            return convertView;
        }
    }
}
