/*
 * Takes a rectangle width A, depth B, height H, circle diameter D and division count n, and lists
 * the x and y coordinates and a slant length for each division point on a quarter of the circle,
 * plus the chord pitch between adjacent points. onCreate binds the views and shows English labels
 * when the "title" extra equals "English". It wires the calculate button and the Enter key on the
 * last field to calculate(), and the clear button resets the same fields, containers and lists
 * that calculate() rebuilds. calculate() fills three parallel lists with one entry per point, then
 * adds one text row per entry to each of three containers. A switch keeps the screen on, and
 * touching the background hides the keyboard.
 */
package com.selvavo.administrator.park2;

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

public class Hoodduct extends AppCompatActivity  {


    /**
     * Scratch values for calculate(): num1 to num5 hold A, B, H, D and n, num6 holds the angle
     * step in degrees and num7 the pitch, and num8 to num11 are rewritten for every point as x, y,
     * horizontal distance and slant length.
     */
    private double num1 = 0.0, num2 = 0.0,num3 = 0.0,num4 = 0.0, num5 = 0.0, num6 = 0.0, num7 = 0.0,
            num8 = 0.0,num9 = 0.0,num10 = 0.0,num11 = 0.0;
    EditText editText1, editText2, editText3, editText4, editText5;
    TextView retxt, retxt1, retxt2,retxt3,textView1,textView2,textView3,textView4,textView5;
    Button button, button2;
    LinearLayout linearLayout01, linearLayout02,linearLayout03;
    String title1;
    String result, result2, result3, result5;
    Switch switch1;
    /**
     * list, list1 and list2 run in parallel: index i in each holds the x, y and slant length of
     * the same point as two-decimal strings, so they must always be filled and cleared together.
     */
    ArrayList<String> list;
    ArrayList<String> list1;
    ArrayList<String> list2;


    /**
     * Attaches PhotoView's pinch-zoom handling to the image view; the attacher is kept in a field
     * for the life of the activity.
     */
    PhotoViewAttacher mAttacher;
    ImageView m_imageView;


    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoodduct);

        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        editText5 = (EditText) findViewById(R.id.editText5);

        retxt = (TextView) findViewById(R.id.retxt);
        retxt1 = (TextView) findViewById(R.id.retxt1);
        retxt2 = (TextView) findViewById(R.id.retxt2);
        retxt3 = (TextView) findViewById(R.id.retxt3);

        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);


        button = (Button) findViewById(R.id.button);
        button2 = (Button) findViewById(R.id.button2);


        list= new ArrayList<String>();
        list1 = new ArrayList<String>();
        list2 = new ArrayList<String>();



        //전개길이
        linearLayout01 = (LinearLayout) findViewById(R.id.linearLayout01);
        linearLayout02 = (LinearLayout) findViewById(R.id.linearLayout02);
        linearLayout03 = (LinearLayout) findViewById(R.id.linearLayout03);
        //switch
        switch1 = (Switch) findViewById(R.id.switch1);
        // The keep-screen-on flag applies only to this activity's window, and unchecking clears it
        // again.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

        // 인텐트 객체 생성
        Intent intent = getIntent();
        // 인텐트 객체에 저장된 값 추출
        title1 = intent.getStringExtra("title");
        // For any other title the labels defined in the layout stay as they are.
        if (title1.toString().equals("English")){
            textView1.setText("Duct width(A)");
            textView2.setText("Duct depth(B)");
            textView3.setText("Duct height(H)");
            textView4.setText("Outside diameter of circle(D)");
            textView5.setText("Number of division(1/n)");
            switch1.setText("Screen keep awake");
            button.setText("Calculate");
        }
        // Sends focus from the first field to the second when the keyboard's Next action is used.
        editText1.setNextFocusDownId(R.id.editText2);
        editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);


        editText5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the key-down half of Enter runs the calculation, so one press calculates
                // once; other keys return false and reach the field as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    calculate();
                    handled = true;
                }
                return handled;
            }
        });

        // Clears the inputs, result labels, generated rows and lists, leaving the screen as it was
        // before the first calculation.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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



        // Find the Image View
        m_imageView = (ImageView) findViewById(R.id.imageView);
        // Create the Attacher
        mAttacher = new PhotoViewAttacher(m_imageView);


        RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);

        relativelayout.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                hideKeyboard();
                // Returning false lets the layout and its children still handle the touch after
                // the keyboard is hidden.
                return false;
            }
        });


        //버튼 클릭이벤트
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                calculate();
            }

        });
    }


    @Override
    protected void onDestroy() {
        // Passes the whole view tree, starting from the decor view, to RecycleUtils before the
        // activity is torn down.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    /**
     * Runs only when all five fields hold numbers, n not negative. Otherwise it shows a toast and
     * leaves the previous results in place.
     */
    private void calculate() {
        // A, B, H and D are checked with isNumber, while n uses isCount.
        if (InputUtils.isNumber(editText1) && InputUtils.isNumber(editText2) && InputUtils.isNumber(editText3)
                 && InputUtils.isNumber(editText4) && InputUtils.isCount(editText5)) {
            // Old rows and list entries are dropped first, so a repeated calculation replaces the
            // previous table instead of appending to it.
            linearLayout01.removeAllViews();
            linearLayout02.removeAllViews();
            linearLayout03.removeAllViews();
            list.clear();
            list1.clear();
            list2.clear();
            result = null;
            result2=null;
            result3 =null;

            num1 = Double.valueOf(editText1.getText().toString()); //A
            num2 = Double.valueOf(editText2.getText().toString()); //B
            num3 = Double.valueOf(editText3.getText().toString()); //H
            num4 = Double.valueOf(editText4.getText().toString()); //D
            num5 = Double.valueOf(editText5.getText().toString()); //n
            // num6 is the angle of one division. For example, n = 12 gives 30 degrees, and with D
            // = 200 the pitch is 200 × sin(15°) ≈ 51.76.
            num6 = 360 / num5; //원을 n등분
            num7 = num4 * Math.sin((num6/2)*Math.PI/180); //pitch
            //x(1-1)
            num8 = 0.5*num4;
            //y(1-2)
            num9 = 0;
            //(1-3)
            num10 =0.5*num1 - 0.5*num4;
            //(1)
            num11 = Math.sqrt(Math.pow(num10, 2) + Math.pow(num3, 2));

            // Entry 0 is the point at x = D/2, y = 0, using only the offset A/2 − D/2. With A =
            // 600, B = 400, H = 300 and D = 200, the offset is 200 and the slant length is
            // sqrt(200^2 + 300^2) = 360.56.
            result = String.format("%.2f", num8);
            list.add(result);
            //(2)
            result2 = String.format("%.2f", num9);
            list1.add(result2);
            //(3)
            result3 = String.format("%.2f", num11);
            list2.add(result3);
            // k ends up one less than the number of entries: it starts at 1 for entry 0 and grows
            // once per loop pass. With n = 12 the loop runs for 0, 30, 60 and 90 degrees, so k
            // becomes 5 and the lists hold 6 entries.
            int k=1;

            //0~90도 사이의 등분점
            for (double i = 0; num6*i <= 90; i++)
            {
                //x(1-1)
                num8 = 0.5*num4*Math.cos(num6*i*Math.PI/180);
                //y(1-2)
                num9 = 0.5*num4*Math.sin(num6*i*Math.PI/180);
                //(1-3)
                num10 = Math.sqrt(Math.pow(0.5*num1 - num8, 2) + Math.pow(0.5*num2 - num9, 2));
                //(1)
                num11 = Math.sqrt(Math.pow(num10, 2) + Math.pow(num3, 2));

                // Each pass places the point at angle num6 × i on radius D/2. num10 is the flat
                // distance from that point to (A/2, B/2), and num11 adds H. In the example, i = 0
                // gives x 100.00, y 0.00 and length sqrt(200^2 + 200^2 + 300^2) = 412.31.
                result = String.format("%.2f", num8);
                list.add(result);
                //(2)
                result2 = String.format("%.2f", num9);
                list1.add(result2);
                //(3)
                result3 = String.format("%.2f", num11);
                list2.add(result3);
                k=k+1;
            }
            //1-1
            num8 = 0;
            //1-2
            num9 = 0.5*num4;
            //1-3
            num10 = 0.5*num2 - 0.5*num4;
            //(1)
            num11 = Math.sqrt(Math.pow(num10, 2) + Math.pow(num3, 2));

            // The last entry is the point x = 0, y = D/2, using only the offset B/2 − D/2. In the
            // example that offset is 100 and the length is sqrt(100^2 + 300^2) = 316.23.
            result = String.format("%.2f", num8);
            list.add(result);
            //(2)
            result2 = String.format("%.2f", num9);
            list1.add(result2);
            //(3)
            result3 = String.format("%.2f", num11);
            list2.add(result3);


            // i runs from 0 to k inclusive, which is exactly the list size, so every entry gets
            // one row in each of the three containers.
            for (int i = 0; i <= (k); i++) {
                //전개길이 텍스트뷰
                TextView textView01 = new TextView(getApplicationContext());
                TextView textView02 = new TextView(getApplicationContext());
                TextView textView03 = new TextView(getApplicationContext());
                if (title1.toString().equals("English")){
                    // Html.fromHtml turns the BR tag into a line break, so each row shows the
                    // label, then ": " and the value on the next line.
                    textView01.setText("y"+i+" plan length" + Html.fromHtml("<BR>: </BR>") + list.get(i));
                    textView02.setText("z"+i+" plan length" + Html.fromHtml("<BR>: </BR>") + list1.get(i));
                    textView03.setText("e"+i+" plan length" + Html.fromHtml("<BR>: </BR>") + list2.get(i));
                }else {
                    textView01.setText("y"+i+" \uc804\uac1c\uac70\ub9ac" + Html.fromHtml("<BR>: </BR>") + list.get(i));
                    textView02.setText("z"+i+" \uc804\uac1c\uac70\ub9ac" + Html.fromHtml("<BR>: </BR>") + list1.get(i));
                    textView03.setText("e"+i+" \uc804\uac1c\uac70\ub9ac" + Html.fromHtml("<BR>: </BR>") + list2.get(i));
                }

                textView01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // The later parseColor call sets the text to black and replaces the value set
                // here.
                textView01.setTextColor(255);
                textView01.setTextColor(Color.parseColor("#000000"));
                // Each row gets its own layout params, full container width and height wrapped to
                // the text.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView02.setTextColor(255);
                textView02.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView03.setTextColor(255);
                textView03.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //동적으로 텍스트뷰에 추가
                linearLayout01.addView(textView01, params);
                linearLayout02.addView(textView02, params1);
                linearLayout03.addView(textView03, params2);

            }
            // The pitch is kept from before the point loops, which reuse num8 to num11 but leave
            // num7 untouched.
            result5 = String.format("%.2f", num7);

            if (title1.toString().equals("English")){
                retxt.setText("pitch(p) : " + result5);
                retxt1.setText("Result of length(Y)");
                retxt2.setText("Result of length(Z)");
                retxt3.setText("Result of length(E)");
            }else{
                // The non-English pitch label starts with n exactly as typed in the field.
                retxt.setText(editText5.getText().toString() + "\ub4f1\ubd84\uc2dc \ud53c\uce58(p) : " + result5);
                retxt1.setText("\ud604\ub3c4 \uacc4\uc0b0\uac12(Y)");
                retxt2.setText("\ud604\ub3c4 \uacc4\uc0b0\uac12(Z)");
                retxt3.setText("\ud604\ub3c4 \uc804\uac1c\uac12(E)");
            }


        }
        else
        {
            // On any invalid field the toast appears and the previous results stay on screen.
            if (title1.toString().equals("English")) {
                Toast.makeText(this, "All input has not been entered. Please enter again.", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this, "\uc785\ub825\uac12\uc774 \ubaa8\ub450 \uc785\ub825\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc785\ub825\ud574\uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
            }
        }

    }


    //키보드 감추기
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no window token
        // to hide the keyboard from.
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
