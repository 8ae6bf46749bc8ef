/*
 * Lets the user pick one insurance option from a list and optionally enter postal details for an
 * invoice, then stores both in the shared PublicData singleton. initViews restores the earlier
 * pick and postal fields from PublicData, inflates one row per insurance and highlights the chosen
 * one through selectItem. Row clicks only change local state. Nothing is written back until the
 * confirm menu action validates the postal fields and saves them with the selected insurance. The
 * list order in PublicData must stay the same between building the rows and later selections,
 * because rows are matched to insurances by index.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.Insurance;
import com.melverex.professional.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuranceActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.insurance_list)
    LinearLayout insuranceList;
    @Bind(R.id.insurance_invoice)
    CheckBox insuranceInvoice;
    @Bind(R.id.insurance_post_name)
    EditText insurancePostName;
    @Bind(R.id.insurance_post_phone)
    EditText insurancePostPhone;
    @Bind(R.id.insurance_post_code)
    EditText insurancePostCode;
    @Bind(R.id.insurance_post_address)
    EditText insurancePostAddress;
    @Bind(R.id.insurance_post_frame)
    LinearLayout insurancePostFrame;

    /**
     * Row views in the same order as PublicData's insurance list, so a row's position doubles as
     * the index into that list.
     */
    private List<View> itemViews;

    private Insurance selectedInsurance;
    /**
     * Stays 0 if no insurance matches the stored pick, so the first row is highlighted by default.
     */
    private int selectedIndex = 0;

    /**
     * Takes the insurance at this index from PublicData, then restyles every row: checked with
     * primary colours for the match and unchecked with secondary colours for the rest. Only one
     * row is ever checked. It does nothing before initViews has built itemViews, and the index
     * must be valid for the insurance list.
     */
    final void selectItem(int index){
        if(itemViews != null){
            selectedInsurance = PublicData.getInstance().getInsurances().get(index);
            for(int i=0; i<itemViews.size();i++){
                View view = itemViews.get(i);
                if(i == index){
                    ((CheckBox)view.findViewById(R.id.insurance_item_select)).setChecked(true);
                    ((CheckBox)view.findViewById(R.id.insurance_item_select)).setTextColor(getResources().getColor(R.color.color_primary));
                    ((TextView)view.findViewById(R.id.insurance_item_price)).setTextColor(getResources().getColor(R.color.color_primary));
                    view.findViewById(R.id.insurance_item_line).setBackgroundColor(getResources().getColor(R.color.color_primary));
                    ((TextView)view.findViewById(R.id.insurance_item_desc)).setTextColor(getResources().getColor(R.color.text_color_primary));
                }else{
                    ((CheckBox)view.findViewById(R.id.insurance_item_select)).setChecked(false);
                    ((CheckBox)view.findViewById(R.id.insurance_item_select)).setTextColor(getResources().getColor(R.color.text_color_secondary));
                    ((TextView)view.findViewById(R.id.insurance_item_price)).setTextColor(getResources().getColor(R.color.text_color_secondary));
                    view.findViewById(R.id.insurance_item_line).setBackgroundColor(getResources().getColor(R.color.line));
                    ((TextView)view.findViewById(R.id.insurance_item_desc)).setTextColor(getResources().getColor(R.color.text_color_secondary));
                }
            }
            selectedIndex = index;
        }
    }

    @Override
    protected void initViews() {
        //init selected
        selectedInsurance = PublicData.getInstance().getInsurance();
        insurancePostName.setText(PublicData.getInstance().getPostName());
        insurancePostPhone.setText(PublicData.getInstance().getPostPhone());
        insurancePostCode.setText(PublicData.getInstance().getPostCode());
        insurancePostAddress.setText(PublicData.getInstance().getPostAddress());
        // Sets the postal frame for the box's initial state before the listener exists, because
        // the listener below fires only when the checked state actually changes.
        if(insuranceInvoice.isChecked()){
            insurancePostFrame.setVisibility(View.VISIBLE);
        }else {
            insurancePostFrame.setVisibility(View.GONE);
        }

        insuranceInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    insurancePostFrame.setVisibility(View.VISIBLE);
                }else {
                    insurancePostFrame.setVisibility(View.GONE);
                }
            }
        });

        // Runs after the listener is attached so the frame follows the restored state. An empty
        // stored address, as left by confirming without an invoice, restores the box unchecked.
        if(PublicData.getInstance().getPostAddress().equals("")){
            insuranceInvoice.setChecked(false);
        }else {
            insuranceInvoice.setChecked(true);
        }

        //load items
        itemViews = new ArrayList<>();
        List<Insurance> insurances = PublicData.getInstance().getInsurances();
        // Builds one row per insurance and adds each to the container in list order, keeping
        // itemViews aligned with the data.
        for(int i = 0; i<insurances.size(); i++){
            View itemView = getLayoutInflater().inflate(R.layout.insurance_item, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Gives each row a 20 dp top margin, converted to pixels for the device density.
            layoutParams.setMargins(0, CommonUtils.dpToPx(this, 20.0F), 0, 0);
            itemView.setLayoutParams(layoutParams);
            Insurance insurance = insurances.get(i);
            ((CheckBox)itemView.findViewById(R.id.insurance_item_select)).setText(insurance.getName());
            ((TextView)itemView.findViewById(R.id.insurance_item_price)).setText(insurance.getTxt());
            String desc = insurance.getDescription();
            // The description uses '|' as a line separator; for example "A|B" is shown on two
            // lines. A null description is passed through unchanged.
            if(desc != null){
                desc = desc.replace("|", "\n");
            }
            ((TextView)itemView.findViewById(R.id.insurance_item_desc)).setText(desc);

            // Matches by id rather than by reference, so the stored pick is found even when it is
            // a different object from the list entry.
            if(selectedInsurance.getId().equals(insurance.getId())){
                selectedIndex = i;
            }
            // Each listener captures its own loop index, so clicking the third row selects index
            // 2.
            itemView.setOnClickListener(new InsuranceOnClickListener(i));
            itemViews.add(itemView);
            insuranceList.addView(itemView);
        }
        // Applies the highlight only after every row exists, since selectItem styles all rows at
        // once.
        selectItem(selectedIndex);
    }

    @Override
    public void goBack() {
        // Back to the open order form (not a second one), which shows the pick when it resumes.
        backToActivity(FillOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_insurance, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home){
            goBack();
            return true;
        }

        if (id == R.id.action_confirm) {
            // Each failed check shows a message and returns true, which consumes the action and
            // keeps the screen open without saving anything.
            if(insuranceInvoice.isChecked()){
                String name = insurancePostName.getText().toString();
                String phone = insurancePostPhone.getText().toString();
                String postCode = insurancePostCode.getText().toString();
                String address = insurancePostAddress.getText().toString();

                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)||
                        TextUtils.isEmpty(postCode) || TextUtils.isEmpty(address)){
                    showToast("请填写完整");
                    return true;
                }

                if(!CommonUtils.isValidName(name)){
                    showToast("请输入正确的名字");
                    return true;
                }

                if(!CommonUtils.isMobileNumber(phone)){
                    showToast("请输入正确的手机号码");
                    return true;
                }

                // Only the length is checked here; for example a five-character code is rejected.
                if(postCode.length() != 6){
                    showToast("请输入6位数字的邮编");
                    return true;
                }

                // Saved only after every check passes, so PublicData never holds half-validated
                // postal details.
                PublicData.getInstance().setPostName(name);
                PublicData.getInstance().setPostPhone(phone);
                PublicData.getInstance().setPostCode(postCode);
                PublicData.getInstance().setPostAddress(address);
                CommonUtils.onEvent(InsuranceActivity.this, "邮寄发票", "确认邮寄发票");
            }else {
                // Clears every postal field. On the next visit initViews then sees an empty
                // address and leaves the invoice box unchecked.
                PublicData.getInstance().setPostName("");
                PublicData.getInstance().setPostPhone("");
                PublicData.getInstance().setPostCode("");
                PublicData.getInstance().setPostAddress("");
            }
            // Stored in both branches, just before leaving, so the pick is saved whether or not an
            // invoice was requested.
            PublicData.getInstance().setInsurance(selectedInsurance);
            goBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner class so it can reach selectItem and the activity context for the analytics call.
     */
    class InsuranceOnClickListener implements View.OnClickListener{
        private int position;
        public InsuranceOnClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View view) {
            selectItem(position);
            Map<String, String> map = new HashMap<>();
            // The event records a 1-based position, so a click on index 0 is logged as "1".
            map.put("选择的服务项", (position+1)+"");
            CommonUtils.onEvent(InsuranceActivity.this, "附加服务", "点击服务选项", map);
        }
    }
}
