/*
 * Takes six numbers and a support-pipe position from a spinner, and builds one line of text per
 * step angle from 0° to 180° giving a cutting length. It also shows a circumference value and its
 * pitch. onCreate wires the views, and the spinner listener keeps the field position equal to the
 * selected item's text. calculate() validates the input, fills list with one formatted value per
 * angle, and then turns each entry into a TextView added to linearLayout01. The "title" extra
 * switches labels and messages to English when it equals "English", the second button clears
 * inputs and generated rows, and the switch toggles keep-screen-on.
 */
package com.selvavo.administrator.park2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class elbowsuppt extends AppCompatActivity {
    TextView textView1, textView2, textView3, textView4, textView5, textView6, textView7,retxt, retxt1;
    LinearLayout linearLayout01;
    EditText editText1, editText2, editText3, editText4, editText5, editText6;
    Button button, button2;
    ImageView m_imageView;
    ArrayAdapter sAdapter;
    ArrayList<String> list;
    Spinner spinner;
    Switch switch1;
    PhotoViewAttacher mAttacher;

    /**
     * title1 is the language extra, position is the selected spinner text, and result5 and result6
     * hold the two summary values.
     */
    String title1;
    String position = "";
    String result, result5, result6;
    
  
    /**
     * num1 to num6 are parsed from editText1 to editText6 in order; num8 is the step angle
     * 360/num6.
     */
    private double num1 = 0;
    private double num2 = 0;
    private double num3 = 0;
    private double num4 = 0;
    private double num5 = 0;
    private double num6 = 0;
    private double num8 = 0;





    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elbowsuppt);

        editText1 = (EditText)findViewById(R.id.editText1);
        editText2 = (EditText)findViewById(R.id.editText2);
        editText3 = (EditText)findViewById(R.id.editText3);
        editText4 = (EditText)findViewById(R.id.editText4);
        editText5 = (EditText)findViewById(R.id.editText5);
        editText6 = (EditText)findViewById(R.id.editText6);

        textView1 = (TextView)findViewById(R.id.textView1);
        textView2 = (TextView)findViewById(R.id.textView2);
        textView3 = (TextView)findViewById(R.id.textView3);
        textView4 = (TextView)findViewById(R.id.textView4);
        textView5 = (TextView)findViewById(R.id.textView5);
        textView6 = (TextView)findViewById(R.id.textView6);
        textView7 = (TextView)findViewById(R.id.textView7);

        retxt = (TextView)findViewById(R.id.retxt);
        retxt1 = (TextView)findViewById(R.id.retxt1);

        button = (Button)findViewById(R.id.button);
        button2 = (Button)findViewById(R.id.button2);
        list = new ArrayList<String>();

        switch1 = (Switch) findViewById(R.id.switch1);
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                }else{
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

            }
        });
        Intent i = getIntent();
        title1 = i.getStringExtra("title");


        // Only "English" replaces the layout's labels; any other value keeps the text defined in
        // the layout.
        if(title1.toString().equals("English")) {
            textView1.setText("R");
            textView2.setText("Z");
            textView3.setText("B");
            textView4.setText("C");
            textView5.setText("A tickness of support pipe");
            textView6.setText("Number of division(1/n)");
            textView7.setText("A position of support pipe center");
            switch1.setText("Screen keep awake");
            button.setText("Calculate");
        }

        linearLayout01 = (LinearLayout) findViewById(R.id.linearLayout01);



        spinner = (Spinner) findViewById(R.id.spinner);
        // The spinner's items come from the string-array resource question, and the selected item
        // text must be exactly one of the three names checked in calculate().
        sAdapter = ArrayAdapter.createFromResource(this,
                R.array.question,android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(sAdapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // position holds the spinner's current item text. calculate() matches it exactly
                // against "Center", "Inside" and "Outside".
                position = sAdapter.getItem(i).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });



        editText1.setNextFocusDownId(R.id.editText2);
        editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);





        // Clearing also removes the generated rows and empties list, so the next calculation
        // starts with no leftover entries.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText1.setText("");
                editText2.setText("");
                editText3.setText("");
                editText4.setText("");
                editText5.setText("");
                editText6.setText("");
                retxt.setText("");
                retxt1.setText("");

                linearLayout01.removeAllViews();
                list.clear();

            }
        });
        m_imageView = (ImageView) findViewById(R.id.imageView);
        // The attacher adds pinch zoom and pan to the diagram image.
        mAttacher = new PhotoViewAttacher(m_imageView);

        RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        relativelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed after the keyboard is hidden.
                return false;
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                calculate();



            }
        });



    }
    protected void onDestroy() {
        // Passes the whole view tree, starting at the decor view, to the helper before the
        // activity is torn down.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    private void calculate() {

        // All six fields must hold numbers, n not negative; they are then parsed with Double.valueOf.
        if(!InputUtils.isNumber(editText1) || !InputUtils.isNumber(editText2) || !InputUtils.isNumber(editText3) || !InputUtils.isNumber(editText4) || !InputUtils.isNumber(editText5) || !InputUtils.isCount(editText6)) {
            if (title1.toString().equals("English")) {
                Toast.makeText(this, "All input has not been entered. Please enter again.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "입력값이 모두 입력되지 않았습니다. 다시 입력해주세요.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Old rows and values are removed before any branch runs, so a rejected position below
            // leaves the row area empty.
            linearLayout01.removeAllViews();
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    position = sAdapter.getItem(i).toString();

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }


            });
            list.clear();
            result = null;
            result5 = null;
            result6 = null;


            num1 = Double.valueOf(editText1.getText().toString());
            num2 = Double.valueOf(editText2.getText().toString());
            num3 = Double.valueOf(editText3.getText().toString());
            num4 = Double.valueOf(editText4.getText().toString());
            num5 = Double.valueOf(editText5.getText().toString());
            num6 = Double.valueOf(editText6.getText().toString());


            // For example, n = 8 gives a 45° step, so the loops below produce angles 0, 45, 90,
            // 135 and 180, which is five entries.
            num8 =  360.0 / num6; // num6 = n分  num 8 은 n=1/n 이여서 /  나누기


            // For each angle θ the value is num1 + num2 − sqrt((num1 + sqrt(num3² − (num4·sin
            // θ)²))² − offset²), where Center uses offset = num1 + num4·cos θ. For example, with
            // 100, 10, 50 and 30 at θ = 0 this is 110 − sqrt(150² − 130²) ≈ 35.17, and at θ = 90
            // it is 110 − sqrt(140² − 100²) ≈ 12.02.
            if (position.toString().equals("Center")) {
                double i = 0;
                while (num8 * i <= 180) {
                    double retmp1 = num1 + num2 - Math.sqrt(Math.pow((num1 + Math.sqrt(Math.pow(num3, 2) - Math.pow((Math.sin(num8 * i * Math.PI / 180) * num4), 2))), 2) - Math.pow((num1 + (Math.cos(num8 * i * Math.PI / 180) * num4)), 2));
                    {
                        result = String.format("%.2f", retmp1);
                        list.add(result);
                        i++;

                    }
                }
            }else if (position.toString().equals("Inside")) {
                double i = 0;
                while (num8 * i <= 180) {

                    // Same formula as Center, except the offset is moved by −num3 + num4.
                    double retmp1 = num1 + num2 - Math.sqrt(Math.pow((num1 + Math.sqrt(Math.pow(num3, 2) - Math.pow((Math.sin(num8 * i * Math.PI / 180) * num4), 2))), 2) - Math.pow((num1 - num3 + num4 + (Math.cos(num8 * i * Math.PI / 180) * num4)), 2));
                      {
                        result = String.format("%.2f", retmp1);
                        list.add(result);
                        i++;

                    }
                }
            }
            else if(position.toString().equals("Outside")) {
                double i = 0;
                while (num8 * i <= 180) {

                    // Same formula as Center, except the offset is moved by +num3 − num4.
                    double retmp1 = num1 + num2 - Math.sqrt(Math.pow((num1 + Math.sqrt(Math.pow(num3, 2) - Math.pow((Math.sin(num8 * i * Math.PI / 180) * num4), 2))), 2) - Math.pow((num1 + num3 - num4 + (Math.cos(num8 * i * Math.PI / 180) * num4)), 2));
                    {
                        result = String.format("%.2f", retmp1);
                        list.add(result);
                        i++;

                    }
                }

            }else {
                // Any other spinner text, including the initial empty position, shows this
                // message, and the return skips the rows and summary values.
                if(title1.toString().equals("English")){
                    Toast.makeText(this, "The wrong position of support pipe center is selected. Please select again. 1.center, 2.inside, 3.outside", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(this, "support pipe center 선택이 잘못 되었습니다. 다시 선택해주세요. 1.center, 2.inside, 3.outside", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Uses the same condition as the loops above, so there is exactly one list entry per
            // row and list.get(j) stays in range.
            for(int j = 0; num8 * j <= 180; j++) {
                // The angle for row j is recomputed as num8·j, matching the angle used for list
                // entry j.
                double number = num8 * j;

                // The angle is shown with no decimals, so a 22.5° step appears as 23 (the value is
                // rounded for display only).
                String number1 = String.format("%.0f",number);

                TextView textview01 = new TextView(getApplicationContext());

                if(title1.toString().equals("English")) {
                    textview01.setText( number1 + "˚ PIPE cutting length : " + list.get(j));
                }else {
                    textview01.setText( number1 + "˚일때 PIPE 절단거리 : " + list.get(j));
                }

                textview01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textview01.setTextColor(255);
                // This later call sets the color that is actually shown, which is black.
                textview01.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);




                linearLayout01.addView(textview01,params);

            }
                 // result5 = (2·num4 + 2·num5)·π, and result6 divides it by n; for example, num4 =
                 // 30, num5 = 5 and n = 8 give 70π ≈ 219.91 and ≈ 27.49.
                 result5 = String.format("%.2f", ((num4 * 2) + (2 * num5)) * Math.PI);
                 result6 = String.format("%.2f", ((num4 * 2) + (2 * num5)) * Math.PI / num6);

            if(title1.toString().equals("English")) {
                // Html.fromHtml turns the break tag into a newline when concatenated, so the two
                // values appear on separate lines.
                retxt.setText("π od : " + result5 + Html.fromHtml("<BR></BR>") + "pitch(p) : " + result6);
                retxt1.setText("Result of length(h)");

            }else {
                // The Korean text repeats the entered division count, taken directly from
                // editText6, before the pitch label.
                retxt.setText("π od : " + result5 + Html.fromHtml("<BR></BR>") + editText6.getText().toString() + "등분시 피치(p) : " + result6);
                retxt1.setText("현도 전개값(h)");

            }

        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        View focus = this.getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
