/*
 * Order form for one goods item paid in seconds. onCreate binds views and listeners, then initData
 * asks the presenter for the item named by stockId. loadingSuccess stores it in detailBean, and
 * showDetailUI renders it and sets MAX_MARK. The minus and plus handlers, the quantity TextWatcher
 * and showDetailUI share numberEditText, detailBean, MAX_MARK and totalSeconds; they keep the
 * button icons, and all but showDetailUI the total, in step with the count. A region comes from a
 * picker fed by the bundled city.json. Submit checks the form and opens a password dialog, and a
 * full password sends loadSubmitInfo.
 */
package com.dallaza.chenwei.zhymiaoxing.ambitus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dm.utils.DataValidation;
import com.dm.utils.FileUtil;
import com.dm.utils.ViewUtil;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.GoodSubmitBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.bean.GoodsBean;
import com.dallaza.chenwei.zhymiaoxing.ambitus.contract.OrderMakeContract;
import com.dallaza.chenwei.zhymiaoxing.ambitus.presenter.OrderMakePresenter;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.CityBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeOrderActivity extends BaseParamActivity implements OrderMakeContract.View{
    /**
     * Assigned only through setPresenter; the goods load and the order submit both go through it.
     */
    OrderMakeContract.Presenter mPresenter;
    /**
     * Bounds for the typed quantity, enforced by the TextWatcher; a value of -1 in either turns
     * the clamping off. MAX_MARK stays 0 until showDetailUI sets it, so before then any positive
     * entry is cut back to 0.
     */
    private int MIN_MARK=0;
    private int MAX_MARK=0;

    ImageView imageView;
    TextView nameTextView;
    TextView detailTextView;
    TextView totalTextView;
    TextView priceTextView;
    TextView nowriceTextView;
    TextView availableTextView;
    EditText phoneEditText;
    EditText accessEditTextView;
    TextView cityTextView;
    EditText addressDetailEditText;
    TextView totalSTextView;
    EditText contentTextView;
    Button submitButton;
    /**
     * Goods id read from the launch bundle in onInitParams and passed to loadInfo.
     */
    private String stockId;

    EditText numberEditText;
    ImageButton addButton;
    ImageButton subButton;

    /**
     * Seconds cost of the current quantity: per-item seconds times the count. It is recomputed
     * after each quantity change and shown in the payment dialog.
     */
    int totalSeconds;
    /**
     * Goods returned by the presenter. The stepper handlers and the TextWatcher check it before
     * parsing any of its fields.
     */
    GoodsBean detailBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_make);
        setHeaderTitle("填写订单");
        imageView = (ImageView) findViewById(R.id.mImageView);
        nameTextView = (TextView) findViewById(R.id.mNameTextView);
        detailTextView = (TextView) findViewById(R.id.mDetailTextView);
        totalTextView = (TextView) findViewById(R.id.mTotalNumberTextView);
        availableTextView = (TextView) findViewById(R.id.mAvailabelTextView);
        accessEditTextView = (EditText) findViewById(R.id.mReceiveTextView);
        phoneEditText = (EditText) findViewById(R.id.mPhoneTextView);
        addressDetailEditText = (EditText) findViewById(R.id.mAddressDetailTextView);
        contentTextView = (EditText) findViewById(R.id.mContentEditText);
        totalSTextView = (TextView) findViewById(R.id.mTotalSTextView);
        submitButton = (Button) findViewById(R.id.mSubmitButton);
        numberEditText = (EditText) findViewById(R.id.mNumberEditText);
        priceTextView = (TextView)findViewById(R.id.mPriceTextView);
        nowriceTextView=(TextView)findViewById(R.id.mNowPriceTextView);
        // Strikes through the market price; showDetailUI applies the same flag again when it
        // rebinds the text.
        priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        totalSeconds=0;
        SpannableString ss = new SpannableString("合计：" + totalSeconds + "秒");
        // The span starts at index 3, the length of the label prefix, and covers only the digits:
        // for 0 it colours the range 3 to 4.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#faa029")), 3, 3 + ("" + totalSeconds).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalSTextView.setText(ss);

        subButton=(ImageButton)findViewById(R.id.mSubButton);
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the goods details have been loaded, since every step below
                // parses fields of detailBean.
                if (DataValidation.isEmpty(detailBean))
                    return;
                // Decrements only while the count is above zero, so this button never drives the
                // field negative. The setText also fires the TextWatcher, which clamps the value
                // and refreshes the icons as well.
                if(Integer.parseInt(numberEditText.getText().toString())>0){
                    numberEditText.setText(""+(Integer.parseInt(numberEditText.getText().toString())-1));
                }
                // The minus icon shows disabled at zero and enabled otherwise; both branches of
                // the seconds check give the same result.
                if(detailBean.getSeconds().equals("0")){
                    if(Integer.parseInt(numberEditText.getText().toString())==0){
                        subButton.setImageResource(R.drawable.ic_gray_delete_false);
                    }
                    else{
                        subButton.setImageResource(R.drawable.ic_gray_delete_true);
                    }
                }
                else{
                    String number = String.valueOf(Integer.parseInt(detailBean.getAvailable()) / Integer.parseInt(detailBean.getSeconds()));
                    if(Integer.parseInt(numberEditText.getText().toString())==0){
                        subButton.setImageResource(R.drawable.ic_gray_delete_false);
                    }
                    else{
                        subButton.setImageResource(R.drawable.ic_gray_delete_true);
                    }
                }


                // The plus icon shows disabled once the count reaches the limit. A free item
                // (seconds "0") is limited by stock alone; otherwise the limit is the smaller of
                // stock and available/seconds.
                if(detailBean.getSeconds().equals("0")){
                    if(Integer.parseInt(numberEditText.getText().toString())>=Integer.parseInt(detailBean.getQuantity())){
                        addButton.setImageResource(R.drawable.ic_gray_add_fasle);
                    }
                    else{
                        addButton.setImageResource(R.drawable.ic_gray_add_true);
                    }
                }
                else{
                    String number = String.valueOf(Integer.parseInt(detailBean.getAvailable()) / Integer.parseInt(detailBean.getSeconds()));
                    // Example: quantity 10, available 250 and seconds 30 give 250/30 = 8 by
                    // integer division, so the limit is min(10, 8) = 8 and the icon turns disabled
                    // at 8.
                    if(Integer.parseInt(numberEditText.getText().toString())>=(Integer.parseInt(detailBean.getQuantity())<Integer.parseInt(number)?Integer.parseInt(detailBean.getQuantity()):Integer.parseInt(number))){
                        addButton.setImageResource(R.drawable.ic_gray_add_fasle);
                    }
                    else{
                        addButton.setImageResource(R.drawable.ic_gray_add_true);
                    }
                }

                // The total is per-item seconds times the count, e.g. 30 x 3 = 90, drawn as the
                // prefix plus 90 with the digits coloured from index 3 to 5.
                totalSeconds = Integer.parseInt(detailBean.getSeconds()) * Integer.parseInt(numberEditText.getText().toString());
                SpannableString ss = new SpannableString("合计：" + totalSeconds + "秒");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fa445b")), 3, 3 + ("" + totalSeconds).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalSTextView.setText(ss);
            }
        });
        addButton=(ImageButton)findViewById(R.id.mAddButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the minus button.
                if (DataValidation.isEmpty(detailBean))
                    return;
                // Increments only while below the limit, so repeated taps stop there. For a free
                // item the limit is the stock; otherwise it is min(stock, available/seconds), e.g.
                // stock 5, available 100 and seconds 40 give min(5, 2) = 2.
                if(detailBean.getSeconds().equals("0")){
                    if(Integer.parseInt(numberEditText.getText().toString())<Integer.parseInt(detailBean.getQuantity())){
                        numberEditText.setText(""+(Integer.parseInt(numberEditText.getText().toString())+1));
                    }
                }
                else{
                    if(Integer.parseInt(numberEditText.getText().toString())<(Integer.parseInt(detailBean.getQuantity())<(Integer.parseInt(detailBean.getAvailable())/Integer.parseInt(detailBean.getSeconds()))?Integer.parseInt(detailBean.getQuantity()):(Integer.parseInt(detailBean.getAvailable())/Integer.parseInt(detailBean.getSeconds())))){
                        numberEditText.setText(""+(Integer.parseInt(numberEditText.getText().toString())+1));
                    }
                }

                // Refreshes the plus icon against the new count, using the same limit rule as the
                // minus handler.
                if(detailBean.getSeconds().equals("0")){
                    if(Integer.parseInt(numberEditText.getText().toString())>=Integer.parseInt(detailBean.getQuantity())){
                        addButton.setImageResource(R.drawable.ic_gray_add_fasle);
                    }
                    else{
                        addButton.setImageResource(R.drawable.ic_gray_add_true);
                    }
                }
                else{
                    String number = String.valueOf(Integer.parseInt(detailBean.getAvailable()) / Integer.parseInt(detailBean.getSeconds()));
                    if(Integer.parseInt(numberEditText.getText().toString())>=(Integer.parseInt(detailBean.getQuantity())<Integer.parseInt(number)?Integer.parseInt(detailBean.getQuantity()):Integer.parseInt(number))){
                        addButton.setImageResource(R.drawable.ic_gray_add_fasle);
                    }
                    else{
                        addButton.setImageResource(R.drawable.ic_gray_add_true);
                    }
                }


                // The minus icon turns enabled as soon as the count leaves zero.
                if(detailBean.getSeconds().equals("0")){
                    if(Integer.parseInt(numberEditText.getText().toString())==0){
                        subButton.setImageResource(R.drawable.ic_gray_delete_false);
                    }
                    else{
                        subButton.setImageResource(R.drawable.ic_gray_delete_true);
                    }
                }
                else{
                    String number = String.valueOf(Integer.parseInt(detailBean.getAvailable()) / Integer.parseInt(detailBean.getSeconds()));
                    if(Integer.parseInt(numberEditText.getText().toString())==0){
                        subButton.setImageResource(R.drawable.ic_gray_delete_false);
                    }
                    else{
                        subButton.setImageResource(R.drawable.ic_gray_delete_true);
                    }
                }




                // Recomputes the total so that the summary line and the payment dialog show the
                // new cost.
                totalSeconds = Integer.parseInt(detailBean.getSeconds()) * Integer.parseInt(numberEditText.getText().toString());
                SpannableString ss = new SpannableString("合计：" + totalSeconds + "秒");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fa445b")), 3, 3 + ("" + totalSeconds).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalSTextView.setText(ss);
            }
        });
        cityTextView = (TextView) findViewById(R.id.mCityTextView);
        // Tapping the city field opens the region picker; the chosen text is what submit checks
        // and sends as the city.
        cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCity();
            }
        });
        // Keeps typed quantities within MIN_MARK..MAX_MARK and, once the goods are loaded, keeps
        // the icons and the total in step with the field.
        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamping here applies only when the change starts at index 2 or later, that is,
                // from the third digit on; shorter edits are handled in afterTextChanged.
                if(start>1) {
                    if (MIN_MARK != -1 && MAX_MARK != -1) {
                        int value;
                        try {
                            value = Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            // afterTextChanged cuts it back to MAX_MARK.
                            return;
                        }
                        // A value that is too large is replaced with MAX_MARK; the setText
                        // re-enters this watcher with a value in range.
                        if (value > MAX_MARK ) {
                            value = MAX_MARK;
                            String newNum = String.valueOf(value);
                            numberEditText.setText(newNum);
                        } else if (value < MIN_MARK) {
                            value = MIN_MARK;
                            String newNum = String.valueOf(value);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, including those made by setText inside this method and by
                // the stepper buttons.
                if (editable != null && !editable.equals("")) {
                    if (MIN_MARK != -1 && MAX_MARK != -1) {
                        int value = 0;
                        try {
                            // Non-empty text that is not a whole number in int range is treated as
                            // over the limit and cut back to MAX_MARK. An empty field leaves value
                            // at 0 and is rewritten to "0" below.
                            value = Integer.parseInt(editable.toString());
                        } catch (NumberFormatException e) {
                            if (editable.length() > 0)
                                value = Integer.MAX_VALUE;
                        }
                        // Over the limit: the field is reset to MAX_MARK and the soft keyboard is
                        // hidden. With MAX_MARK 8, typing 12 leaves 8 in the field.
                        if (value > MAX_MARK) {
                            value = MAX_MARK;
                            String newNum = String.valueOf(value);
                            numberEditText.setText(newNum);
                            InputMethodManager imm = (InputMethodManager) getSystemService(getContext().INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(numberEditText.getWindowToken(), 0);
                        }
                        // Clamping works without goods details, but the icon and total updates
                        // below need them.
                        if (DataValidation.isEmpty(detailBean))
                            return;
                        if(!DataValidation.isEmpty(detailBean)){
                            // An empty field is rewritten to "0" so the parseInt calls below see a
                            // number; the setText re-enters this watcher, which then takes the
                            // non-empty path.
                            if(numberEditText.getText().length()==0){
                                numberEditText.setText("0");
                            }
                            if(Integer.parseInt(numberEditText.getText().toString())==0){
                                subButton.setImageResource(R.drawable.ic_gray_delete_false);
                            }
                            else{
                                subButton.setImageResource(R.drawable.ic_gray_delete_true);
                            }

                            // The plus icon limit follows the same rule as the stepper buttons:
                            // stock for a free item, else min(stock, available/seconds).
                            if(detailBean.getSeconds().equals("0")){
                                if(Integer.parseInt(numberEditText.getText().toString())>=Integer.parseInt(detailBean.getQuantity())){
                                    addButton.setImageResource(R.drawable.ic_gray_add_fasle);
                                }
                                else{
                                    addButton.setImageResource(R.drawable.ic_gray_add_true);
                                }
                            }
                            else{
                                String number = String.valueOf(Integer.parseInt(detailBean.getAvailable()) / Integer.parseInt(detailBean.getSeconds()));
                                if(Integer.parseInt(numberEditText.getText().toString())>=(Integer.parseInt(detailBean.getQuantity())<Integer.parseInt(number)?Integer.parseInt(detailBean.getQuantity()):Integer.parseInt(number))){
                                    addButton.setImageResource(R.drawable.ic_gray_add_fasle);
                                }
                                else{
                                    addButton.setImageResource(R.drawable.ic_gray_add_true);
                                }
                            }
                        }


                        // The total is rebuilt from the field after any clamping, so it matches
                        // the value actually shown.
                        totalSeconds = Integer.parseInt(detailBean.getSeconds()) * Integer.parseInt(numberEditText.getText().toString());
                        SpannableString ss = new SpannableString("合计：" + totalSeconds + "秒");
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fa445b")), 3, 3 + ("" + totalSeconds).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalSTextView.setText(ss);
                    }
                }

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure with a toast: count
                // above zero, recipient name, non-blank phone, phone format via checkMobile,
                // chosen city, detailed address. Only when all of them pass is the password dialog
                // opened.
                if(Integer.parseInt(numberEditText.getText().toString())<=0){
                    showToast("请填写商品数量");
                    return;
                }

                if(accessEditTextView.getText().toString().length()==0){
                    showToast("请填写收件人姓名");
                    return;
                }

                if(phoneEditText.getText().toString().trim().length()==0){
                    showToast("请填写收件人手机号");
                    return;
                }

                if(DataValidation.checkMobile(phoneEditText.getText().toString())==false){
                    showToast("请填写正确的手机号");
                    return;
                }

                if(cityTextView.getText().toString().length()==0){
                    showToast("请选择城市");
                    return;
                }

                if(addressDetailEditText.getText().toString().length()==0){
                    showToast("请填写详细地址");
                    return;
                }

                upPayDialog();
            }

        });
        initData();
    }



    private void upPayDialog(){

        // Dims the activity window behind the dialog to 0.4.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.4f;

        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The dialog uses a custom layout holding a close icon, a purchase summary and a password
        // grid.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.input_pay_password, null);
        ImageView close = (ImageView) view.findViewById(R.id.mIvClose);

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView name = (TextView) view.findViewById(R.id.mTvTypeName);
        // The summary shows the title, the typed count with its unit, and the total seconds from
        // the last quantity change.
        ViewUtil.bindView(name,"购买"+detailBean.getTitle()+" " );

        TextView count = (TextView) view.findViewById(R.id.mTvCount);
        ViewUtil.bindView(count,numberEditText.getText().toString().trim() );

        TextView partNumber = (TextView) view.findViewById(R.id.mTvContent);
        ViewUtil.bindView(partNumber, "份" );

        TextView price = (TextView) view.findViewById(R.id.mTvPrice);
        ViewUtil.bindView(price, " 秒" );

        TextView priceUnit = (TextView) view.findViewById(R.id.mTvPriceUnit);
        ViewUtil.bindView(priceUnit,"消费："+totalSeconds );
        GridPasswordView passwordView = (GridPasswordView) view.findViewById(R.id.mPassWordGrid);

        // When the grid is full, onMaxLength submits the order with the entered password and
        // closes the dialog; onChanged does nothing, so partial input never submits.
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onMaxLength(String psw) {
                String content = contentTextView.getText().toString();
                // Argument order matters to loadSubmitInfo: city, remark, goods id, recipient,
                // count, address, phone, password. The result comes back through
                // loadingSubmitSuccess or loadingError.
                mPresenter.loadSubmitInfo(cityTextView.getText().toString(),content,detailBean.getId(),accessEditTextView.getText().toString(),  numberEditText.getText().toString(), addressDetailEditText.getText().toString(),phoneEditText.getText().toString(),psw);
                dialog.dismiss();
            }

            @Override
            public void onChanged(String psw) {

            }
        });
        dialog.setView(view);
        dialog.show();
    }


    /**
     * Creates the presenter and requests the goods. mPresenter is set only in setPresenter, so the
     * loadInfo call needs that assignment to have happened by this point.
     */
    private void initData(){
        new OrderMakePresenter(this);
        mPresenter.loadInfo(stockId);
    }
    @Override
    protected void onInitParams(Bundle bundle) {
        // Falls back to "0" when the bundle has no stockId.
        stockId =  bundle.getString("stockId","0");
    }


    /**
     * Starts this screen with the given id under the same "stockId" key that onInitParams reads.
     */
    public static void showClass(Activity activity, String tag) {
        Intent intent = new Intent(activity, MakeOrderActivity.class);
        intent.putExtra("stockId", tag);
        activity.startActivity(intent);
    }


    /**
     * Builds the region lists and shows a three-column picker; it does nothing if the lists could
     * not be built.
     */
    private void showCity() {
        CityBean cityBean = getCity();
        if (DataValidation.isEmpty(cityBean))
            return;
        if (null != cityBean.getCity1()) {

            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The picker indexes address the three parallel lists from getCity: options1
                    // picks the first level, option2 an entry within it and options3 an entry
                    // within that. The names are joined with a middle dot.
                    String tx = cityBean.getCity1().get(options1) + "·" + cityBean.getCity2().get(options1).get(option2) + "·" + cityBean.getCity3().get(options1).get(option2).get(options3);
                    ViewUtil.bindView(cityTextView, tx);
                }
            });
            builder.setTitleText("选择城市");
            OptionsPickerView pickerView = new OptionsPickerView(builder);
            pickerView.setPicker(cityBean.getCity1(), cityBean.getCity2(), cityBean.getCity3());
            pickerView.show();
        }
    }

    /**
     * Parses the bundled city.json into three parallel lists for the picker, and returns null if
     * the JSON cannot be parsed.
     */
    private CityBean getCity() {


        String json = "";
        if (DataValidation.isEmpty(json))
            json = FileUtil.readAssetsFile("city.json", this);

        try {
            // Expected shape: an object keyed by first-level names, each holding an object keyed
            // by second-level names, each holding an array of strings. Index i of the first list
            // lines up with index i of the other two because all three are filled in the same
            // loop.
            JSONObject data = new JSONObject(json);


            List<String> cityData1 = new ArrayList<>();
            List<List<String>> cityData2 = new ArrayList<>();
            List<List<List<String>>> cityData3 = new ArrayList<>();

            Iterator<String> p = data.keys();
            while (p.hasNext()) {
                String pKey = p.next();
                cityData1.add(pKey);
                JSONObject tmpdata = (JSONObject) data.get(pKey);

                List<String> cityData2Tmp = new ArrayList<>();
                List<List<String>> cityData3Tmp = new ArrayList<>();
                Iterator<String> c = tmpdata.keys();
                while (c.hasNext()) {
                    String cKey = c.next();
                    cityData2Tmp.add(cKey);
                    JSONArray tmpArray = (JSONArray) tmpdata.get(cKey);
                    // Third-level names for this second-level entry, kept at the same position as
                    // its key in cityData2Tmp.
                    cityData3Tmp.add(toList(tmpArray));
                }

                cityData2.add(cityData2Tmp);
                cityData3.add(cityData3Tmp);
            }
            CityBean cb = new CityBean();
            cb.setCity1(cityData1);
            cb.setCity2(cityData2);
            cb.setCity3(cityData3);

            return cb;

        } catch (JSONException e) {
            // A parse error is logged and the method falls through to return null, which showCity
            // treats as nothing to show.
            e.printStackTrace();
        }

        return null;

    }


    /**
     * Copies a JSON array into a list of strings in order; an element whose read throws
     * JSONException is logged and left out, and an empty array gives an empty list.
     */
    private List<String> toList(JSONArray array) {

        List<String> res = new ArrayList<>();
        if (array.length()>0) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    res.add((String) array.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;


    }
    @Override
    public void loadingSubmitSuccess(GoodSubmitBean bean) {
        showToast("提交成功");
        // Opens the order detail screen with the two ids from the submit response.
        OrderDetailActivity.showClass(this,bean.getId(),bean.getItemId()
        );
    }

    @Override
    public void loadingError(String msg) {
        // Presenter error messages are shown as they are, in a toast.
        showToast(msg);
    }

    @Override
    public void loadingSuccess(GoodsBean detailBean) {
        // Stores the goods first so the stepper and watcher guards can see them, then renders only
        // if they are non-empty.
        this.detailBean=detailBean;
        if(DataValidation.isEmpty(this.detailBean))
            return;
        showDetailUI();
    }

    @Override
    public void setPresenter(OrderMakeContract.Presenter presenter) {
        mPresenter = presenter;

    }

    /**
     * Fills the goods section, refreshes the stepper icons for the current count and sets MAX_MARK
     * for the TextWatcher.
     */
    private void showDetailUI() {
        ViewUtil.bindRoundImageView(imageView, detailBean.getMinPic(), 4);
        ViewUtil.bindView(nameTextView, detailBean.getTitle());
        ViewUtil.bindView(detailTextView, detailBean.getDescriptiont());
        ViewUtil.bindView(priceTextView,"市场价："+detailBean.getPrice()+"元");
        priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price line is hidden when the price is empty or exactly "0.00".
        if(DataValidation.isEmpty(detailBean.getPrice())||detailBean.getPrice().equals("0.00")){
            priceTextView.setVisibility(View.GONE);
        }
        else{
            priceTextView.setVisibility(View.VISIBLE);
        }
        SpannableString ss = new SpannableString("星链价：" + detailBean.getSeconds() + "秒");
        // The colour span starts at 4, the length of the price prefix, and covers the seconds
        // digits: for "30" it spans 4 to 6.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fa445b")), 4, 4 + detailBean.getSeconds().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nowriceTextView.setText(ss);
        ViewUtil.bindView(totalTextView,"库存："+detailBean.getQuantity()+"份");
        ViewUtil.bindView(availableTextView,"可用秒数："+detailBean.getAvailable()+"秒");


        // Icons are set from the count already in the field, which may have been typed before the
        // details arrived.
        if(Integer.parseInt(numberEditText.getText().toString())==0){
            subButton.setImageResource(R.drawable.ic_gray_delete_false);
        }
        else{
            subButton.setImageResource(R.drawable.ic_gray_delete_true);
        }

        if(detailBean.getSeconds().equals("0")){
            if(Integer.parseInt(numberEditText.getText().toString())>=Integer.parseInt(detailBean.getQuantity())){
                addButton.setImageResource(R.drawable.ic_gray_add_fasle);
            }
            else{
                addButton.setImageResource(R.drawable.ic_gray_add_true);
            }
            // Free item: the typed limit is the stock alone.
            MAX_MARK=Integer.parseInt(detailBean.getQuantity());
        }
        else{
            String number = String.valueOf(Integer.parseInt(detailBean.getAvailable()) / Integer.parseInt(detailBean.getSeconds()));
            // Example: stock 3, available 250 and seconds 30 give 8 affordable, so the limit is 3
            // and a count of 3 disables plus.
            if(Integer.parseInt(numberEditText.getText().toString())>=(Integer.parseInt(detailBean.getQuantity())<Integer.parseInt(number)?Integer.parseInt(detailBean.getQuantity()):Integer.parseInt(number))){
                addButton.setImageResource(R.drawable.ic_gray_add_fasle);
            }
            else{
                addButton.setImageResource(R.drawable.ic_gray_add_true);
            }
            // Upper bound: the lesser of stock and how many the available seconds can buy
            MAX_MARK = (Integer.parseInt(detailBean.getQuantity())<Integer.parseInt(detailBean.getAvailable())/Integer.parseInt(detailBean.getSeconds()))?Integer.parseInt(detailBean.getQuantity()):(Integer.parseInt(detailBean.getAvailable())/Integer.parseInt(detailBean.getSeconds()));
        }
    }
}
