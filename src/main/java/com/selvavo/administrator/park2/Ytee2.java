/*
 * Turns six numeric inputs into two tables of cutting lengths, c and d, plus a pitch line. The
 * inputs are a shell outside diameter, lengths A, B and H, an angle k and a division count n.
 * calculate() is the one computing path, reached from the Calculate button or the Enter key in the
 * last field; it clears the result layouts and the shared lists, fills list and list1 with
 * formatted values, then reads them back by index to build one row per value. The "title" extra
 * selects English labels when it equals "English". The reset button empties the inputs, the result
 * texts, both row layouts and both lists.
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
import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class Ytee2 extends AppCompatActivity {
    /**
     * Inputs in order: outside diameter, A, B, H, angle k in degrees, and division count n.
     */
    EditText editText1, editText2, editText3, editText4, editText5, editText6;
    TextView retxt, retxt1, retxt2, textView1, textView2, textView3, textView4, textView5, textView6;
    Button button, button2;
    LinearLayout linearLayout01, linearLayout02;
    PhotoViewAttacher mAttacher;
    ImageView m_imageView;
    Switch switch1;
    String title1;
    /**
     * list holds the formatted c lengths and list1 the matching d lengths, index for index;
     * calculate() refills both, and its display loop reads them back by row number.
     */
    ArrayList<String> list;
    ArrayList<String> list1;
    ArrayList<String> list2;

    /**
     * num1 to num6 hold the parsed inputs; num7 is half the diameter and num8 is A divided by n.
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

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ytee2);
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        editText5 = (EditText) findViewById(R.id.editText5);
        editText6 = (EditText) findViewById(R.id.editText6);
        retxt = (TextView) findViewById(R.id.retxt);
        retxt1 = (TextView) findViewById(R.id.retxt1);
        retxt2 = (TextView) findViewById(R.id.retxt2);

        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);

        button = (Button) findViewById(R.id.button);
        button2 = (Button) findViewById(R.id.button2);
        list = new ArrayList<String>();
        list1 = new ArrayList<String>();
        list2 = new ArrayList<String>();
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
        // and in every branch of calculate().
        title1 = getIntent().getStringExtra("title");

        // Only the exact string "English" swaps the labels; any other value keeps the texts set by
        // the layout.
        if(title1.toString().equals("English")){
            textView1.setText("Outside diameter of shell(OD)");
            textView2.setText("Length of A");
            textView3.setText("Length of B");
            textView4.setText("Length of H");
            textView5.setText("Angle(k)");
            textView6.setText("Number of division(1/n)");
            editText5.setHint("Please enter a degree(˚).");

            switch1.setText("Screen keep awake");
            button.setText("Calculate");
        }


        // The keyboard's Next action moves focus from the first field to the second.
        editText1.setNextFocusDownId(R.id.editText2);
        editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        editText6.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a calculation, so one press runs it once;
                // returning true consumes it, while returning false for other keys lets the field
                // handle them normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        calculate();
                        return true;}
                }
                return false;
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
        /** 확대 축소 */
        m_imageView= (ImageView) findViewById(R.id.imageView);
        mAttacher = new PhotoViewAttacher(m_imageView);

        RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        relativelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 키보드가 올라와서 가려진 창영역 터치 시 숨기기
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so normal handling continues after
                // the keyboard is hidden.
                return false;
            }
        });

        /** 계산하기 */
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hands the whole view tree, starting at the window's decor view, to RecycleUtils before
        // the superclass finishes destruction.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }//onDestroy

    private void calculate(){
        // All six fields must hold numbers; the texts are parsed as double below.
        if (InputUtils.isNumber(editText1) && InputUtils.isNumber(editText2) && InputUtils.isNumber(editText3)
                && InputUtils.isNumber(editText4) && InputUtils.isNumber(editText5) && InputUtils.isNumber(editText6)){
            // Old rows and list entries are cleared only after the inputs pass validation, so
            // invalid input leaves the previous results on screen.
            linearLayout01.removeAllViews();
            linearLayout02.removeAllViews();
            list.clear();
            list1.clear();
            result = null;
            result2 = null;
            result5 = null;

            num1  = Double.valueOf(editText1.getText().toString()); //od
            num2  = Double.valueOf(editText2.getText().toString()); //a
            num3  = Double.valueOf(editText3.getText().toString()); //b
            num4  = Double.valueOf(editText4.getText().toString()); //h
            num5  = Double.valueOf(editText5.getText().toString()); //k
            num6  = Double.valueOf(editText6.getText().toString()); //n

            // num7 is the shell radius and num8 the pitch, A split into n parts; for example, OD
            // 100, A 60 and n 12 give 50 and 5.
            num7  = num1/2;

            num8  = num2/num6;

            double i;
            double retmp1 ;
            double retmp2 ;
            double retmp3 ;

            // An n of 12 gives seven rows and an n of 24 gives thirteen, stepping from the largest
            // multiple of the pitch down to zero; any other n takes four rows, though the pitch
            // still uses the entered n.
            if(num6==12){
                for (i = 0; 6-i >= 0; i++) {
                    // retmp1 is a sine ratio x, and atan(x/sqrt(1-x²)) equals asin(x), so the
                    // cosine term is radius·sqrt(1-x²). Traced with radius 50, pitch 5, H 10, k 90
                    // and B 20: at i 0, x is 0.6, the cosine term is 40 and retmp2 is (50+10-40)/1
                    // = 20. retmp3 adds B·tan(90-k), which is 0 here, giving 20.
                    retmp1 = (6-i) * num8/(num7);
                    // When the step times the pitch exceeds the radius, x passes 1, the square
                    // root is taken of a negative number and the row prints NaN. A k of 0 makes
                    // the divisor zero.
                    retmp2 = (num7 + num4 - (num7*cos(atan(retmp1/sqrt(1-pow(retmp1,2.0))))))/sin(Math.PI*num5/180);
                    retmp3 = retmp2 + (num3 / cos((90-num5)*PI/180)) * sin((90-num5)*PI/180);
                    result = String.format("%.2f", retmp2);
                    list.add(result);
                    result2 = String.format("%.2f", retmp3);
                    list1.add(result2);
                }//for
            }else if(num6==24){
                for (i = 0; 12-i >= 0; i++) {
                    retmp1 = (12-i) * num8/(num7);
                    retmp2 = (num7 + num4 - (num7*cos(atan(retmp1/sqrt(1-pow(retmp1,2.0))))))/sin(Math.PI*num5/180);
                    retmp3 = retmp2 + (num3 / cos((90-num5)*PI/180)) * sin((90-num5)*PI/180);
                    result = String.format("%.2f", retmp2);
                    list.add(result);
                    result2 = String.format("%.2f", retmp3);
                    list1.add(result2);
                }//for
            }else{
                // Four rows whatever n is: steps 3, 2, 1 and 0.
                for (i = 0; 3-i >= 0; i++) {
                    retmp1 = (3-i) * num8/(num7);
                    retmp2 = (num7 + num4 - (num7*cos(atan(retmp1/sqrt(1-pow(retmp1,2.0))))))/sin(Math.PI*num5/180);
                    retmp3 = retmp2 + (num3 / cos((90-num5)*PI/180)) * sin((90-num5)*PI/180);
                    result = String.format("%.2f", retmp2);
                    list.add(result);
                    result2 = String.format("%.2f", retmp3);
                    list1.add(result2);
                }//for
            }

            // After the chosen loop, i equals its row count (7, 13 or 4), so j runs over exactly
            // the indices just filled. Row c0 holds the largest step, not step zero.
            for (double j = 0; i-j > 0; j++) {
                // %.0f turns the whole-number double counter into digits Integer.valueOf can read
                // as the list index, and the row labels show them as c0, c1 and so on.
                String number1 = String.format("%.0f",j);
                int in1 = Integer.valueOf(number1);
                TextView textView01 = new TextView(getApplicationContext());
                TextView textView02 = new TextView(getApplicationContext());
                if (title1.toString().equals("English")){
                    // fromHtml turns the br tag into a line break, so each row shows its label
                    // above ": " and the value.
                    textView01.setText("c"+number1+" cutting length"+Html.fromHtml("<BR>: </BR>")+ list.get(in1) );
                    textView02.setText("d"+number1+" cutting length"+Html.fromHtml("<BR>: </BR>") + list1.get(in1) );
                }else{
                    textView01.setText("c"+number1+" 절단거리"+Html.fromHtml("<BR>: </BR>")+ list.get(in1) );
                    textView02.setText("d"+number1+" 절단거리"+Html.fromHtml("<BR>: </BR>") + list1.get(in1) );
                }
                textView01.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                textView01.setTextColor(255);
                textView01.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView02.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                textView02.setTextColor(255);
                textView02.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Both layouts grow together, one c row and one d row per index.
                linearLayout01.addView(textView01, params);
                linearLayout02.addView(textView02, params1);
            }//for


            // The pitch num8 is formatted to two decimals; a pitch of 5 shows as 5.00.
            result5= String.format("%.2f",num8);



            if(title1.toString().equals("English")){
                retxt.setText("pitch(p) : "+result5);
                retxt1.setText("Result of length(c)");
                retxt2.setText("Result of length(d)");
            }else{
                // The Korean line also prefixes the n text exactly as typed.
                retxt.setText( editText6.getText().toString()+"등분시 A의 피치(p) : "+result5);
                retxt1.setText("현도 전개값(c)");
                retxt2.setText("현도 전개값(d)");
            }


        }else{
            if(title1.toString().equals("English")){
                // Reached whenever any of the six fields fails the InputUtils check; the screen
                // keeps its previous results.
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
