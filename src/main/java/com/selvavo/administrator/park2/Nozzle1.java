/*
 * Screen that reads five pipe dimensions, tabulates three developed lengths at each angle step
 * from 0 to 90 degrees, and shows the circumference and pitch. onCreate binds the views and sets
 * English labels when the "title" extra equals "English". It also wires Calculate, Enter on the
 * last field, the clear button, the keep-awake switch and touch-to-hide-keyboard. calculate checks
 * the input and clears the previous rows and lists. It then fills three parallel string lists in
 * one loop and turns them into TextView rows of three LinearLayouts in a second loop, so both
 * loops must agree on the step count.
 */
package com.selvavo.administrator.park2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Nozzle1 extends AppCompatActivity {

    EditText editText1,editText2,editText3,editText4,editText5;
    TextView textView1,textView2,textView3,textView4,textView5,retxt,retxt1,retxt2,retxt3;
    Button button,button2;
    Switch switch1;

    LinearLayout linearLayout01,linearLayout02,linearLayout03;

    /**
     * Makes the reference image zoomable by touch; it is created once in onCreate after the
     * ImageView is found.
     */
    PhotoViewAttacher mAttacher;

    /**
     * These are kept between calls. calculate sets num6 before its loops first read it.
     */
    private double num1=0;
    private double num2=0;
    private double num3=0;
    private double num4=0;
    private double num5=0;
    private double num6=0;
    private double num7=0;
    private double num8=0;
    private double num9=0;
    private double num10=0;

    String result;
    String result2;
    String result3;
    String result5;
    String result6;

    /**
     * Parallel per-angle columns filled by the first loop of calculate: list holds c (num7), list1
     * holds a (num9) and list2 holds z (num10). Index i is the i-th angle step, so the second loop
     * can read all three with the same i; calculate and the clear button both empty them.
     */
    ArrayList<String> list;
    ArrayList<String> list1;
    ArrayList<String> list2;

    ImageView m_imageView;
    String title1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nozzle1);

        editText1 =(EditText)findViewById(R.id.editText1);
        editText2 =(EditText)findViewById(R.id.editText2);
        editText3 =(EditText)findViewById(R.id.editText3);
        editText4 =(EditText)findViewById(R.id.editText4);
        editText5 =(EditText)findViewById(R.id.editText5);

        textView1 =(TextView)findViewById(R.id.textView1);
        textView2 =(TextView)findViewById(R.id.textView2);
        textView3 =(TextView)findViewById(R.id.textView3);
        textView4 =(TextView)findViewById(R.id.textView4);
        textView5 =(TextView)findViewById(R.id.textView5);
        retxt =(TextView)findViewById(R.id.retxt);
        retxt1 =(TextView)findViewById(R.id.retxt1);
        retxt2 =(TextView)findViewById(R.id.retxt2);
        retxt3 =(TextView)findViewById(R.id.retxt3);
        button =(Button)findViewById(R.id.button);
        button2 =(Button)findViewById(R.id.button2);

        list = new ArrayList<String>();
        list1 = new ArrayList<String>();
        list2 = new ArrayList<String>();

        linearLayout01 =(LinearLayout)findViewById(R.id.linearLayout01);
        linearLayout02 =(LinearLayout)findViewById(R.id.linearLayout02);
        linearLayout03 =(LinearLayout)findViewById(R.id.linearLayout03);

        switch1 = (Switch)findViewById(R.id.switch1);
        // Keeps the window awake while the switch is on; turning it off removes the flag again.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // ON
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// OFF
                }
            }
        });

        Intent intent = getIntent();
        // Any value other than "English" leaves the layout's own labels in place, and every later
        // message uses the Korean strings.
        title1 = intent.getStringExtra("title");
        if(title1.toString().equals("English")){
            textView1.setText("h");
            textView2.setText("OD2");
            textView3.setText("OD1");
            textView4.setText("Thickness of Large pipe");
            textView5.setText("Number of division(1/n)");
            button.setText("Calculate");
            switch1.setText("Screen keep awake");
        }

        editText1.setNextFocusDownId(R.id.editText2);//키패드에서 next 눌러 다음행으로 edt focus
        editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Only the key-down of Enter runs calculate and is consumed. Every other key, and the
        // key-up of Enter, returns false, so the EditText still handles it.
        editText5.setOnKeyListener(new View.OnKeyListener() {//Enter누르면 계산
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            calculate();
                            flag = true;
                            break;
                        default:flag = false;break;
                    }
                }
                return flag;
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });

        // Resets the screen to its start state: inputs, summary texts, the generated rows and the
        // lists behind them, so a later calculate starts from empty lists.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText1.setText("");
                editText2.setText("");
                editText3.setText("");
                editText4.setText("");
                editText5.setText("");
                retxt.setText("");
                retxt1.setText("");
                retxt2.setText("");
                retxt3.setText("");
                linearLayout01.removeAllViews();
                linearLayout02.removeAllViews();
                linearLayout03.removeAllViews();

                list.clear();
                list1.clear();
                list2.clear();

            }
        });

        m_imageView = (ImageView) findViewById(R.id.imageView1);
        mAttacher = new PhotoViewAttacher(m_imageView);

        RelativeLayout relativelayout = (RelativeLayout)findViewById(R.id.relativelayout);
        // Returning false leaves the touch unconsumed, so the layout still gets it after the
        // keyboard is hidden.
        relativelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Hands the whole view tree, from the decor view down, to RecycleUtils before the activity
        // itself is torn down.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    private void calculate() {

        // Empty fields, text that is no number such as "." or "-", and a negative n are rejected.
        if(!InputUtils.isNumber(editText1) || !InputUtils.isNumber(editText2) || !InputUtils.isNumber(editText3) || !InputUtils.isNumber(editText4)|| !InputUtils.isCount(editText5)){
            if (title1.toString().equals("English")) {
                Toast.makeText(Nozzle1.this, "All input has not been entered. Please enter again.", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(Nozzle1.this, "입력값이 모두 입력되지 않았습니다. 다시 입력해주세요.", Toast.LENGTH_SHORT).show();
            }

        }else{
            linearLayout01.removeAllViews();
            linearLayout02.removeAllViews();
            linearLayout03.removeAllViews();

            list.clear();
            list1.clear();
            list2.clear();

            num1 = Double.valueOf(editText1.getText().toString());//h
            num2 = Double.valueOf(editText2.getText().toString());//od2
            num3 = Double.valueOf(editText3.getText().toString());//od1
            num4 = Double.valueOf(editText4.getText().toString());//t2/2
            num5 = Double.valueOf(editText5.getText().toString());//d-2

            // num6 is set before the condition is first tested, so no step from an earlier run
            // is used. The loop ends only when num6*i exceeds 90, so num5 must not be negative;
            // n = 0 makes num6 infinite, 0 × ∞ is NaN and no row is made. Example: n = 12 gives
            // num6 = 30 and rows for 0, 30, 60 and 90 degrees.
            num6 = (360 / num5);//등분한것에서의 원형 각도
            for (int i = 0; num6 * i <= 90; i++) {
                // Offset of the branch pipe at this angle: half of OD2 times the sine. Example:
                // OD2 = 100 at 30 degrees gives 50 × 0.5 = 25.
                num7 = ((num2 / 2) * (Math.sin(i * num6 * Math.PI / 180)));
                // Ratio of that offset to R, half of (OD1 + 2t). Example: OD1 = 200 and t = 0 give
                // R = 100, and an offset of 25 gives 0.25.
                num8 = (num7) / (((num3 + (2 * num4)) / 2));
                // atan(x / sqrt(1 - x²)) equals asin(x) for |x| < 1, so this is (OD1 + 2t) ×
                // asin(num8). Example: 200 × asin(0.25) ≈ 50.54. A ratio above 1 makes the root
                // NaN, and the row then shows "NaN".
                num9 = ((num3 + (2 * num4)) * Math.atan((num8) / (Math.sqrt((-(Math.pow(num8, 2))) + 1))));
                // R minus sqrt(R² - offset²), plus h. Example: R = 100 and offset 25 give 100 -
                // 96.82 ≈ 3.18, and h is then added. An offset larger than R gives NaN.
                num10 = (((num3 + (2 * num4)) / 2)-((Math.sqrt(((Math.pow(((num3 + (2 * num4))/2),2)) - Math.pow(num7,2))))) + ((num1)));

                // Formatted to two decimals before storing, so the lists hold display text, not
                // numbers.
                result = String.format("%.2f",num7);
                result2 = String.format("%.2f",num9);
                result3 = String.format("%.2f",num10);

                list.add(result);
                list1.add(result2);
                list2.add(result3);
            }
            // Reuses num6 from above, so it runs the same number of steps and every
            // list.get stays in range.
            for (int i = 0; num6 * i <= 90; i++) {
                double number = num6 * i;
                // The angle is rounded for the label only. Example: n = 7 gives a step of 51.43,
                // so the rows read "0" and "51", and the next step, 102.86, ends the loop.
                String number1 = String.format("%.0f",number);
                TextView textView01 = new TextView(getApplicationContext());
                TextView textView02 = new TextView(getApplicationContext());
                TextView textView03 = new TextView(getApplicationContext());
                if (title1.toString().equals("English")) {
                    // Concatenating the Spanned from fromHtml with strings keeps only its
                    // characters. The <BR> puts a line break before the colon and the value.
                    textView01.setText(number1 + "˚ plan length" + Html.fromHtml("<BR>: </BR>") + list.get(i));
                    textView02.setText(number1 + "˚ plan length" + Html.fromHtml("<BR>: </BR>") + list2.get(i));
                    textView03.setText(number1 + "˚ plan length" + Html.fromHtml("<BR>: </BR>") + list1.get(i));
                }else{
                    textView01.setText(number1 + "˚일때 전개거리" + Html.fromHtml("<BR>: </BR>") + list.get(i));
                    textView02.setText(number1 + "˚일때 전개거리" + Html.fromHtml("<BR>: </BR>") + list2.get(i));
                    textView03.setText(number1 + "˚일때 전개거리" + Html.fromHtml("<BR>: </BR>") + list1.get(i));
                }
                textView01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView01.setTextColor(255);
                // The earlier setTextColor(255) is replaced by this call, so the row text is
                // black.
                textView01.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

                textView02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView02.setTextColor(255);
                textView02.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                textView03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView03.setTextColor(255);
                textView03.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Column order differs from list order: the second layout shows list2 (z) and the
                // third shows list1 (a), matching the labels retxt2 and retxt3 get below.
                linearLayout01.addView(textView01, params);
                linearLayout02.addView(textView02, params1);
                linearLayout03.addView(textView03, params2);
            }

            // result5 is the circumference π × OD2, and result6 splits it into n pitches. Example:
            // OD2 = 100 and n = 12 give 314.16 and 26.18. n = 0 makes the pitch "Infinity".
            result5 =String.format("%.2f",(Math.PI*num2));
            result6 =String.format("%.2f",((Math.PI*num2)/num5));

            if(title1.toString().equals("English")){
                retxt.setText( "\u03c0 od : " + result5 + Html.fromHtml("<BR></BR>") + "pitch(p) : " + result6);
                retxt1.setText("Result of length(c)");
                retxt2.setText("Result of nozzle length(z)");
                retxt3.setText("Result of length(a)");
            }else{
                // The Korean text repeats n exactly as typed, not as parsed, in front of the pitch
                // label.
                retxt.setText( "\u03c0 od : " + result5 + Html.fromHtml("<BR></BR>") + editText5.getText().toString() + "등분시 피치(p) : " + result6);
                retxt1.setText("현도 계산값(c)");
                retxt2.setText("Nozzle 절단값(z)");
                retxt3.setText("현도 계산값(a)");
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager;
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, and the keyboard is left as it
        // is.
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
