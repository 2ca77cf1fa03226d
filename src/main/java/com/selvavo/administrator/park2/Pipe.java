/*
 * Computes a pipe cutting layout from five inputs (D, plate thickness, angle k, height H and a
 * division count n). It lists one cutting length for each division angle from 0° up to 180°, then
 * shows the circumference and pitch. onCreate binds the widgets and picks the language from the
 * "title" intent extra. It also routes the Calculate button and the Enter key in the last field
 * into calculate(). calculate() first fills list with formatted lengths, then builds one TextView
 * per entry in linearLayout01, so both loops depend on list's contents and order. The reset button
 * clears the fields, the result views and list together.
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
import static java.lang.Math.cos;
import static java.lang.Math.tan;

public class Pipe extends AppCompatActivity {

    PhotoViewAttacher mAttacher;
    ImageView m_imageView;
    EditText editText1;
    EditText editText2;
    EditText editText3;
    EditText editText4;
    EditText editText5;
    /**
     * Holds only the most recent formatted length; each loop pass overwrites it after adding the
     * previous value to list.
     */
    String result;
    String result2;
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
    /**
     * Formatted cutting lengths, where index j belongs to angle num6*j. calculate() and the reset
     * button each empty it, so it never carries rows from an earlier run.
     */
    ArrayList<String> list;
    /**
     * Only the exact value "English" switches labels, hints and messages to English; any other
     * value keeps the layout's own texts and the non-English result strings.
     */
    String title1;
    Switch switch1;

    /**
     * num1 to num5 hold the inputs in field order: D, plate thickness, angle k in degrees, H and
     * division count n. num6 is the step angle and num7 the latest computed length.
     */
    private double num1 = 0.0;
    private double num2 = 0.0;
    private double num3 = 0.0;
    private double num4 = 0.0;
    private double num5 = 0.0;
    private double num6 = 0.0;
    private double num7 = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pipe);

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
        linearLayout01 = (LinearLayout) findViewById(R.id.linearLayout01);
        switch1 = (Switch)findViewById(R.id.switch1);
        // Keeps the screen awake by setting the window flag only while the switch is checked, and
        // clears it again when unchecked.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    Pipe.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    Pipe.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

        title1 = getIntent().getStringExtra("title");

        if (title1.toString().equals("English")) {

            textView1.setText("D");
            textView2.setText("Tickness of pipe plate");
            textView3.setText("k");
            textView4.setText("H");
            textView5.setText("Number of division(1/n)");
            editText3.setHint("Please enter a degree(˚).");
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
                // Only a key-down Enter runs calculate() and returns true, which consumes the
                // event so no newline reaches the field. Key-up events and other keys return false
                // and pass through.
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
                // Removing the generated rows and clearing list together keeps the list and the
                // views in step for the next calculation.
                linearLayout01.removeAllViews();
                list.clear();
            }
        });

        //이미지 뷰 연결하고 터치 적용
        m_imageView = (ImageView) findViewById(R.id.imageView);
        // Lets the user zoom and pan the reference image.
        mAttacher = new PhotoViewAttacher(m_imageView);

        //화면 터치 시 키보드 숨김
        RelativeLayout relativelayout=(RelativeLayout) findViewById(R.id.relativelayout);
        relativelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the layout's other touch
                // handling still runs after the keyboard is hidden.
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
        // Hands the whole view tree to RecycleUtils before the superclass teardown runs.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }


    //옆면 절단 계획도 알고리즘
    private void calculate() {
        // 입력값이 모두입력되면
        if (InputUtils.isNumber(editText1) && InputUtils.isNumber(editText2) && InputUtils.isNumber(editText3) && InputUtils.isNumber(editText4) && InputUtils.isCount(editText5)) {

            // Clearing first makes a repeated calculation replace the earlier rows instead of
            // appending to them.
            linearLayout01.removeAllViews();
            list.clear();

            result = null;
            num1 = Double.valueOf(editText1.getText().toString());
            num2 = Double.valueOf(editText2.getText().toString());
            num3 = Double.valueOf(editText3.getText().toString());
            num4 = Double.valueOf(editText4.getText().toString());
            num5 = Double.valueOf(editText5.getText().toString());
            // Step angle per division: with n = 12, num6 = 30°. If n were 0, num6 would be
            // Infinity, and 0 * Infinity is NaN, so neither loop would run.
            num6 = 360 / num5;

            double i;
            //등분시 사용하는 한쌍의 각이 끝값을 지정함
            for (i = 0; num6 * i <= 180; i++) {

                // Length = H + (R − R·cos θ)·tan k, where R = (D + 2·thickness)/2. Example: D =
                // 100 and thickness = 5 give R = 55; with k = 45° and H = 200, θ = 0° yields 200,
                // 90° yields 255 and 180° yields 310.
                num7 = num4 + (((num1 + (2 * num2)) / 2) - ((num1 + (2 * num2)) / 2) * cos(num6 * i * PI / 180)) * tan(num3 * PI / 180);

                result = String.format("%.2f", num7);
                list.add(result);
            }

            // Uses the same bound as the first loop, so j stays within list's size and list.get(j)
            // reads the length computed for the same angle.
            for (int j = 0; num6 * j <= 180; j++) {

                double number = num6 * j;
                // The angle label is rounded to whole degrees, so a 51.43° step shows as "51".
                String number1 = String.format("%.0f", number);
                TextView textView01 = new TextView(getApplicationContext());
                if (title1.toString().equals("English")) {
                    textView01.setText(number1 + "˚ PIPE cutting length : " + list.get(j));
                } else {
                    textView01.setText(number1 + "˚일때 PIPE 절단거리 : " + list.get(j));
                }
                textView01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView01.setTextColor(0xff);
                textView01.setTextColor(Color.parseColor("#000000"));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                linearLayout01.addView(textView01, params);
            }
            if (title1.toString().equals("English")) {

                // Circumference of the diameter D + 2·thickness, and that circumference split into
                // n parts. Example: 110 gives 345.58, and with n = 12 the pitch is 28.80.
                result5 = String.format("%.2f", PI * (num1 + (2 * num2)));
                result6 = String.format("%.2f", (PI * (num1 + (2 * num2))) / num5);

                retxt.setText("π od : " + result5 + Html.fromHtml("<BR></BR>") + "pitch(p) : " + result6);
                retxt1.setText("Result of length(c)");

            } else {

                result5 = String.format("%.2f", PI * (num1 + (2 * num2)));
                result6 = String.format("%.2f", (PI * (num1 + (2 * num2))) / num5);

                retxt.setText("π od : " + result5 + Html.fromHtml("<BR></BR>") + editText5.getText().toString() + "등분시 피치(p) : " + result6);
                retxt1.setText("현도 전개값(c)");

            }
            //입력값이 하나라도 비어있으면
        } else {
            // When any field fails its InputUtils check, nothing is recomputed, and the previous
            // results stay on screen with a toast.
            if (title1.toString().equals("English")) {
                Toast.makeText(this, "All input has not been entered. Please enter again.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "입력값이 모두 입력되지 않았습니다. 다시 입력해주세요.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides the soft keyboard only when some view has focus; with no focused view there is no
     * window token to pass.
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
