/*
 * Computes lengths L for a bend made of segments from R, r, a segment count, a plate thickness, an
 * angle A and a division count n. It lists L for each angle step from 0 to 180 degrees, next to
 * twice that value. calculate() runs from the Calculate button or Enter in the last field; it
 * validates the inputs and rejects an A above 360. It then fills list and list1 in one loop and
 * builds text rows in a second loop that repeats the same angle condition, so both walk the same
 * indices. A summary line adds π·(r + 2·thickness), labelled π od, and the pitch, and the "title"
 * extra selects English labels.
 */
package com.selvavo.administrator.park2;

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

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.tan;

public class bending extends AppCompatActivity {
    /**
     * Inputs in order: R, r, segment count, plate thickness, angle A in degrees, and division
     * count n.
     */
    EditText editText1, editText2, editText3, editText4, editText5, editText6;
    TextView retxt, retxt1, retxt2, retxt3, textView1, textView2, textView3, textView4, textView5, textView6;
    Button button, button2;
    LinearLayout linearLayout01, linearLayout02;
    PhotoViewAttacher mAttacher;
    ImageView m_imageView;
    Switch switch1;
    String title1;
    /**
     * list holds each angle's L and list1 twice that value, index for index; calculate() refills
     * both before reading them back.
     */
    ArrayList<String> list;
    ArrayList<String> list1;

    /**
     * num1 to num6 hold the parsed inputs; num7 is the angle step per division and num8 the angle
     * passed to tan.
     */
    private double num1 = 0;
    private double num2 = 0;
    private double num3 = 0;
    private double num4 = 0;
    private double num5 = 0;
    private double num6 = 0;
    private double num7 = 0;
    private double num8 = 0;

    String result;
    String result2;
    String result5;
    String result6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bending);

        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        editText5 = (EditText) findViewById(R.id.editText5);
        editText6 = (EditText) findViewById(R.id.editText6);

        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);

        retxt = (TextView) findViewById(R.id.retxt);
        retxt1 = (TextView) findViewById(R.id.retxt1);
        retxt2 = (TextView) findViewById(R.id.retxt2);
        retxt3 = (TextView) findViewById(R.id.retxt3);

        button = (Button) findViewById(R.id.button);
        button2 = (Button) findViewById(R.id.button2);
        list = new ArrayList<String>();
        list1 = new ArrayList<String>();
        linearLayout01 = (LinearLayout) findViewById(R.id.linearLayout01);
        linearLayout02 = (LinearLayout) findViewById(R.id.linearLayout02);

        switch1 = (Switch) findViewById(R.id.switch1);

        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });


        // The launching intent must supply the "title" extra, since title1 is dereferenced here
        // and throughout calculate().
        title1 = getIntent().getStringExtra("title");

        if(title1.toString().equals("English")){
            textView1.setText("R");
            textView2.setText("r");
            textView3.setText("Number of Segment");
            textView4.setText("Thickness of plate");
            textView5.setText("A");
            textView6.setText("Number of division(1/n)");
            editText5.setHint("Please enter a degree(˚).");

            button.setText("Calculate");
            switch1.setText("Screen keep awake");
        }

        editText1.setNextFocusDownId(R.id.editText2);
        editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Enter on key-down runs the calculation and is consumed; other keys return false so the
        // field handles them.
        editText6.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        calculate();
                        return true;}
                }
                return false;
            }
        });

        /** 계산하기 */
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText1.setText("");
                editText2.setText("");
                editText3.setText("");
                editText4.setText("");
                editText5.setText("");
                editText6.setText("");
                retxt.setText("");
                retxt1.setText("");
                retxt2.setText("");
                linearLayout01.removeAllViews();
                linearLayout02.removeAllViews();
                // These are the two lists calculate() fills, cleared together with the rows built
                // from them.
                list.clear();
                list1.clear();
            }
        });

        m_imageView= (ImageView) findViewById(R.id.imageView);
        mAttacher = new PhotoViewAttacher(m_imageView);

        RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        relativelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 키보드가 올라와서 가려진 창영역 터치 시 숨기기
                hideKeyboard();
                // Returning false leaves the touch unconsumed after the keyboard is hidden.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hands the view tree from the decor view to RecycleUtils before the superclass teardown.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }//onDestroy


    private void calculate(){
        if (InputUtils.isNumber(editText1) && InputUtils.isNumber(editText2) && InputUtils.isNumber(editText3)
                && InputUtils.isNumber(editText4) && InputUtils.isNumber(editText5) && InputUtils.isCount(editText6)){
            // The angle is parsed as an int for the range check. Values above 360 get a toast, and
            // because clearing happens only inside the accepted branch, earlier results stay on
            // screen.
            int degree = Integer.valueOf(editText5.getText().toString());
            if(degree <= 360){
                linearLayout01.removeAllViews();
                linearLayout02.removeAllViews();
                list.clear();
                list1.clear();

                num1  = Double.valueOf(editText1.getText().toString()); //R
                num2  = Double.valueOf(editText2.getText().toString()); //r
                num3  = Double.valueOf(editText3.getText().toString()); //segment
                num4  = Double.valueOf(editText4.getText().toString()); //tp
                num5  = Double.valueOf(editText5.getText().toString()); //c
                num6  = Double.valueOf(editText6.getText().toString()); //n


                // num7 is the step in degrees; n 12 gives 30. num8 divides A by twice the number
                // of joints between segments; A 90 with 4 segments gives 90/6 = 15. With a nonzero
                // A and a segment count of 1, that divisor is zero, num8 is infinite and every
                // length prints NaN.
                num7 = 360/num6;
                num8 = num5/((num3-1)*2);

                double num9;

                double i=0;
                // Runs for angles 0, one step, two steps and so on up to 180. An n of 12 gives
                // seven entries, 0° to 180°, while an n of 7 gives steps of about 51.43 and four
                // entries ending near 154°.
                while(num7* i <= 180) {
                    // With D = r + 2·thickness, the expression reduces to tan(num8)·(R − D/2·cos
                    // θ). Traced with R 200, r 100, thickness 5 and num8 15: D/2 is 55, so 0°
                    // gives 145·0.2679 ≈ 38.85 and 180° gives 255·0.2679 ≈ 68.33, doubled to 77.71
                    // and 136.65.
                    num9 = (((num2+(num4*2))/2 - ((num2+(num4*2))/2*cos((num7*i*Math.PI)/180)))*tan(num8*Math.PI/180))
                            + ((num1-((num2/2)+num4))*tan(num8*Math.PI/180));

                    result = String.format("%.2f", num9);
                    result2 = String.format("%.2f", num9*2);
                    list.add(result);
                    list1.add(result2);
                    i++;
                }


                // Repeats the while loop's condition with an int counter, so j matches each list
                // index; a different condition here would read past the lists or skip rows.
                for (int j = 0; num7*j <= 180; j++) {
                    double number = num7*j;
                    // The angle label is rounded to whole degrees, so 51.43 shows as 51.
                    String number1 = String.format("%.0f",number);

                    TextView textView01 = new TextView(getApplicationContext());
                    TextView textView02 = new TextView(getApplicationContext());
                    if(title1.toString().equals("English")){
                        // fromHtml turns the br tag into a line break, so each row shows its angle
                        // label above ": " and the value.
                        textView01.setText(number1+"˚ plan length"+Html.fromHtml("<BR>: </BR>")+ list.get(j) );
                        textView02.setText(number1+"˚ plan length"+Html.fromHtml("<BR>: </BR>") + list1.get(j) );
                    }else{
                        textView01.setText(number1+"˚일때 전개거리"+Html.fromHtml("<BR>: </BR>")+ list.get(j) );
                        textView02.setText(number1+"˚일때 전개거리"+Html.fromHtml("<BR>: </BR>") + list1.get(j) );
                    }
                    textView01.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                    textView01.setTextColor(255);
                    textView01.setTextColor(Color.parseColor("#000000"));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView02.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                    textView02.setTextColor(255);
                    textView02.setTextColor(Color.parseColor("#000000"));
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout01.addView(textView01, params);
                    linearLayout02.addView(textView02, params1);
                }

                // π·(r + 2·thickness); with r 100 and thickness 5, this is π·110 ≈ 345.58.
                double value = PI*(num2+(num4*2));
                result5 = String.format("%.2f",value);

                // The pitch is π·r split into n parts, so r 100 with n 12 gives π·100/12 ≈ 26.18.
                double value2 = (PI*num2)/num6;
                result6 = String.format("%.2f",value2);

                if(title1.toString().equals("English")){
                    retxt.setText( "π od : "+result5 + Html.fromHtml("<BR></BR>") + "pitch(p) : "+result6);
                    retxt1.setText("Result of length(L)");
                    retxt2.setText("Result of length(Double of L)");
                }else{
                    // The Korean line also inserts the n text exactly as typed before the pitch.
                    retxt.setText("π od : "+result5 + Html.fromHtml("<BR></BR>") +  editText6.getText().toString()+"등분시 피치(p) : "+result6);
                    retxt1.setText("현도 계산값(L)");
                    retxt2.setText("현도 계산값(L값 2배)");
                }
            }else{
                if(title1.toString().equals("English")){
                    Toast.makeText(this, "Angle of center should not be more than 360. Please enter again.", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "중심각은 360도를 넘을 수 없습니다. 다시 입력해주세요.", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            // Reached when any field fails its InputUtils check, before the angle is parsed;
            // previous results remain.
            if(title1.toString().equals("English")){
                Toast.makeText(this, "All input has not been entered. Please enter again.", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "입력값이 모두 입력되지 않았습니다. 다시 입력해주세요.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Uses the focused view's window token, so nothing is hidden when no view has focus.
     * HIDE_NOT_ALWAYS leaves open a keyboard that was explicitly forced open.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
