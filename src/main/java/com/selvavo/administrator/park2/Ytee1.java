/*
 * Computes the layout for the Y-tee, a branch of diameter SD joining a main pipe of diameter LD,
 * from inputs LD, SD, Z, angle A and division count n. For each division angle from 0° up to 180°
 * it computes three values: an arc length K on the main pipe, a length L and a developed value C.
 * onCreate binds the widgets, sets the language from the "title" intent extra and routes the
 * Calculate button and Enter key to calculate(). calculate() fills three parallel lists in one
 * loop, then a second loop reads them by the same index into three layouts. The reset button
 * clears all lists, layouts and fields together.
 */
package com.selvavo.administrator.park2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import static java.lang.Math.abs;
import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.tan;

/**
 * Y-Tee(1)
 */

public class Ytee1 extends AppCompatActivity {

    PhotoViewAttacher mAttacher;
    ImageView m_imageView;
    EditText editText1;
    EditText editText2;
    EditText editText3;
    EditText editText4;
    EditText editText5;
    String result;
    String result2;
    String result3;
    String result5;
    String result6;
    Button button;
    Button button2;
    TextView retxt;
    TextView retxt1;
    TextView retxt2;
    TextView retxt3;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    LinearLayout linearLayout01;
    LinearLayout linearLayout02;
    LinearLayout linearLayout03;
    /**
     * list, list1 and list2 are parallel: entry j of each belongs to angle num6*j. They hold the
     * K, C and L values respectively, and all three are filled in the same loop pass.
     */
    ArrayList<String> list;
    ArrayList<String> list1;
    ArrayList<String> list2;
    String title1;
    Switch switch1;

    /**
     * num1 to num5 hold the inputs LD, SD, Z, angle A in degrees and n. num6 is the step angle,
     * and num7 and num8 are the radii LD/2 and SD/2.
     */
    private double num1 = 0.0;
    private double num2 = 0.0;
    private double num3 = 0.0;
    private double num4 = 0.0;
    private double num5 = 0.0;
    private double num6 = 0.0;
    private double num7 = 0.0;
    private double num8 = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ytee1);

        //위젯 연결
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
        list = new ArrayList<String>();
        list1 = new ArrayList<String>();
        list2 = new ArrayList<String>();
        linearLayout01 = (LinearLayout) findViewById(R.id.linearLayout01);
        linearLayout02 = (LinearLayout) findViewById(R.id.linearLayout02);
        linearLayout03 = (LinearLayout) findViewById(R.id.linearLayout03);
        switch1 = (Switch)findViewById(R.id.switch1);
        // While checked, the window flag keeps the display on; unchecking clears it.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    Ytee1.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    Ytee1.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

        title1 = getIntent().getStringExtra("title");

        if (title1.toString().equals("English")) {

            textView1.setText("LD");
            textView2.setText("SD");
            textView3.setText("Z");
            textView4.setText("A");
            textView5.setText("Number of division(1/n)");
            editText4.setHint("Please enter a degree(˚).");
            button.setText("Calculate");
            switch1.setText("Screen keep awake");
        }

        //첫번째 편집박스 입력 후 커서가 다음 편집박스로 넘어가도록 하는 코드
        editText1.setNextFocusDownId(R.id.editText2);
        editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        //마지막입력박스에서 엔터키를 누르면 커서가 다음줄로 넘어가기 전에 계산을 실행함
        editText5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Returns true only for Enter on key down, after calculating, so the keystroke
                // does not add a newline. Other keys and key-up events are passed on.
                boolean handled = false;
                //키를 누른 동작이면서 keyCode가 enter 면
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    calculate();
                    handled = true;
                }
                return handled;
            }
        });

        //화면 reset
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
                // All three layouts and all three lists are cleared together so they stay aligned
                // for the next calculation.
                linearLayout01.removeAllViews();
                linearLayout02.removeAllViews();
                linearLayout03.removeAllViews();
                list.clear();
                list1.clear();
                list2.clear();
            }
        });

        //이미지 뷰 연결하고 터치 적용
        m_imageView = (ImageView) findViewById(R.id.imageView);
        // Attaches pinch zoom and panning to the reference image.
        mAttacher = new PhotoViewAttacher(m_imageView);

        //화면 터치 시 키보드 숨김
        RelativeLayout relativelayout=(RelativeLayout) findViewById(R.id.relativelayout);
        relativelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returns false so the touch still reaches any other handler after the keyboard is
                // dismissed.
                return false;
            }
        });

        //연산하기 연결
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                calculate();
            }
        });
    }

    //뷰 리소스 해제
    @Override
    protected void onDestroy() {
        // Hands the view tree to RecycleUtils before the superclass teardown.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }


    //옆면 절단 계획도 알고리즘
    private void calculate() {
        // 입력값이 모두입력되면
        if (InputUtils.isNumber(editText1) && InputUtils.isNumber(editText2) && InputUtils.isNumber(editText3) && InputUtils.isNumber(editText4) && InputUtils.isCount(editText5)) {

            // Old rows and list entries are removed first, so a new calculation replaces the
            // previous output rather than extending it.
            linearLayout01.removeAllViews();
            linearLayout02.removeAllViews();
            linearLayout03.removeAllViews();
            list.clear();
            list1.clear();
            list2.clear();

            result = null;
            result2 = null;
            result3 = null;
            result5=null;
            result6=null;

            num1 = Double.valueOf(editText1.getText().toString());
            num2 = Double.valueOf(editText2.getText().toString());
            num3 = Double.valueOf(editText3.getText().toString());
            num4 = Double.valueOf(editText4.getText().toString());
            num5 = Double.valueOf(editText5.getText().toString());
            // Step angle: n = 12 gives 30° steps and 7 rows from 0° to 180°, while n = 8 gives 45°
            // steps and 5 rows.
            num6 = 360 / num5;
            num7 = num1 / 2;
            num8 = num2 / 2;

            double i;
            //등분시 사용하는 한쌍의 각이 끝값을 지정함
            for (i = 0; num6 * i <= 180; i++) {

                // L before its absolute value: Z + (r − r·cos θ)/tan A + (R − √(R² − (r·sin
                // θ)²))/sin A. This needs r·sin θ ≤ R for a real root, which holds at every angle
                // when SD ≤ LD; otherwise NaN is formatted. Example: LD = 200, SD = 100, Z = 300,
                // A = 45° at θ = 90° gives 300 + 50 + 13.40/0.7071 = 368.95.
                double retmp4 = num3 + (num8 - num8*cos(num6 * i * PI / 180)) / tan(num4*PI/180) + (num7 - sqrt(pow(num7,2) - pow((num8 * sin((num6 * i * PI / 180))),2)))/sin(num4*PI/180);
                // Subtracting the Z and cosine terms leaves only the root term of retmp4. That
                // term is divided by tan A, and r − r·cos θ is added back. In the example: 18.95/1
                // + 50 = 68.95.
                double retmp6=(retmp4-(num3+(num8 - num8*cos(num6 * i * PI / 180)) / tan(num4*PI/180)))/tan(num4*PI/180)+(num8-num8*cos(num6 * i * PI / 180));
                // C = retmp6·sin A. For the example, 68.95 × 0.7071 = 48.75; at θ = 0° it is 0.
                double retmp3 =retmp6 *sin(num4*PI/180);
                double retmp1 = (num8*sin(num6 * i * PI / 180))/num7;
                // atan(x/√(1 − x²)) equals asin(x) for |x| < 1, so K = R·asin(r·sin θ/R), an arc
                // on the main pipe. Example: x = 0.5 gives 100 × 0.5236 = 52.36. At x = 1 the
                // division gives Infinity and atan returns π/2.
                double retmp2 = num7*atan(retmp1/sqrt(1-(pow(retmp1,2.0))));
                // L is shown as a magnitude, so a negative retmp4 is displayed without its sign.
                double retmp5= abs(retmp4);

                result = String.format("%.2f", retmp2);
                list.add(result);

                result2 = String.format("%.2f", retmp3);
                list1.add(result2);

                result3 = String.format("%.2f", retmp5);
                list2.add(result3);
            }

            // Uses the same bound as the fill loop, so j stays within all three lists and each row
            // matches its angle.
            for (int j = 0; num6 * j <= 180; j++) {

                double number = num6 * j;
                String number1 = String.format("%.0f", number);
                TextView textView01 = new TextView(getApplicationContext());
                TextView textView02 = new TextView(getApplicationContext());
                TextView textView03 = new TextView(getApplicationContext());
                if (title1.toString().equals("English")) {
                    // The list indices cross over here: K (list) goes to linearLayout01, L (list2)
                    // to linearLayout02 and C (list1) to linearLayout03. This matches the headers
                    // set in retxt1, retxt2 and retxt3.
                    textView01.setText(number1 + "˚ PIPE cutting length" + Html.fromHtml("<BR>: </BR>")+list.get(j));
                    textView02.setText(number1 + "˚ PIPE cutting length" + Html.fromHtml("<BR>: </BR>")+list2.get(j));
                    textView03.setText(number1 + "˚ PIPE cutting length" + Html.fromHtml("<BR>: </BR>")+list1.get(j));
                } else {
                    textView01.setText(number1 + "˚일때 PIPE 절단거리" + Html.fromHtml("<BR>: </BR>") + list.get(j));
                    textView02.setText(number1 + "˚일때 PIPE 절단거리" + Html.fromHtml("<BR>: </BR>") + list2.get(j));
                    textView03.setText(number1 + "˚일때 PIPE 절단거리" + Html.fromHtml("<BR>: </BR>") + list1.get(j));
                }
                textView01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView01.setTextColor(0xff);
                textView01.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                textView02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView02.setTextColor(0xff);
                textView02.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                textView03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView03.setTextColor(0xff);
                textView03.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                linearLayout01.addView(textView01, params);
                linearLayout02.addView(textView02, params1);
                linearLayout03.addView(textView03, params2);
            }

            // Circumference and pitch use only SD: SD = 100 gives 314.16, and with n = 12 the
            // pitch is 26.18.
            result5 = String.format("%.2f", PI * num2);
            result6 = String.format("%.2f", (PI * num2) / num5);
            if (title1.toString().equals("English")) {

                retxt.setText("π od : " + result5 + Html.fromHtml("<BR></BR>") + "pitch(p) : " + result6);
                retxt1.setText("Result of length(K)");
                retxt2.setText("Result of length(L)");
                retxt3.setText("Result of length(C)");

            } else {

                retxt.setText("π od : " + result5 + Html.fromHtml("<BR></BR>") + editText5.getText().toString() + "등분시 피치(p) : " + result6);
                retxt1.setText("현도 계산값(K)");
                retxt2.setText("현도 계산값(L)");
                retxt3.setText("현도 전개값(C)");

            }
            //입력값이 하나라도 비어있으면
        } else {
            // If any field fails its InputUtils check, the lists and layouts are left untouched
            // and only a toast in the chosen language appears.
            if (title1.toString().equals("English")) {
                Toast.makeText(this, "All input has not been entered. Please enter again.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "입력값이 모두 입력되지 않았습니다. 다시 입력해주세요.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides the soft keyboard only when a view currently holds focus, since its window token is
     * required.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = this.getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
