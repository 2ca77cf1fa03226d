/*
 * Takes nine measurements of a pipe nozzle that meets a cone and lists cutting and layout lengths
 * at equal angle steps around the pipe. onCreate binds the views and switches the labels to
 * English when the intent's "title" extra is "English". It also wires up the calculate button, the
 * Enter key on the division field, the reset button and the keep-screen-on switch. calculate
 * parses the fields into the num fields and works out the cone angle. It then runs one of two
 * loops, depending on whether that angle is zero. Each loop fills list, list1 and list2 in step,
 * and a final loop turns those entries into rows in three linear layouts.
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

public class Nozzle4 extends AppCompatActivity {

    Button button;
    Button button2;
    Switch switch1;
    /**
     * Language tag from the launching intent; it is checked against "English" in onCreate and
     * again on every calculate run, so labels, rows and toasts all follow it.
     */
    String title1;

    /**
     * The three lists are filled in step, one entry per angle step, so index i in each belongs to
     * the same angle num10*i; list feeds linearLayout02, list1 feeds linearLayout01 and list2
     * feeds linearLayout03.
     */
    ArrayList<String> list;
    ArrayList<String> list1;
    ArrayList<String> list2;

    EditText editText1;
    EditText editText2;
    EditText editText3;
    EditText editText4;
    EditText editText5;
    EditText editText6;
    EditText editText7;
    EditText editText8;
    EditText editText9;

    TextView retxt;
    TextView retxt1;
    TextView retxt2;
    TextView retxt3;

    LinearLayout linearLayout01;
    LinearLayout linearLayout02;
    LinearLayout linearLayout03;

    /**
     * num1 to num9 hold the parsed inputs in field order, and num10 onward hold derived values;
     * all keep their values between runs, and calculate writes each one before it reads it.
     */
    private double num1 = 0;
    private double num2 = 0;
    private double num3 = 0;
    private double num4 = 0;
    private double num5 = 0;
    private double num6 = 0;
    private double num7 = 0;
    private double num8 = 0;
    private double num9 = 0;
    private double num10 = 0;
    private double num11 = 0;
    private double num12 = 0;
    private double num13 = 0;
    private double num14 = 0;
    private double num15 = 0;
    private double num16 = 0;
    private double num17 = 0;
    private double num18 = 0;
    private double num19 = 0;
    private double num20 = 0;

    /**
     * Written only in the zero-cone-angle branch, where it becomes the list1 value for each step.
     */
    private double retmp15 = 0;

    /**
     * result to result3 are overwritten on every loop pass before being added to the lists;
     * result4 to result7 hold the summary values shown in retxt.
     */
    String result;
    String result2;
    String result3;
    String result4;
    String result5;
    String result6;
    String result7;

    PhotoViewAttacher mAttacher;
    ImageView m_imageView;

    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    TextView textView7;
    TextView textView8;
    TextView textView9;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nozzle4);


        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        editText5 = (EditText) findViewById(R.id.editText5);
        editText6 = (EditText) findViewById(R.id.editText6);
        editText7 = (EditText) findViewById(R.id.editText7);
        editText8 = (EditText) findViewById(R.id.editText8);
        editText9 = (EditText) findViewById(R.id.editText9);

        retxt = (TextView) findViewById(R.id.retxt);
        retxt1 = (TextView) findViewById(R.id.retxt1);
        retxt2 = (TextView) findViewById(R.id.retxt2);
        retxt3 = (TextView) findViewById(R.id.retxt3);

        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView5 = (TextView) findViewById(R.id.textView5);
        textView6 = (TextView) findViewById(R.id.textView6);
        textView7 = (TextView) findViewById(R.id.textView7);
        textView8 = (TextView) findViewById(R.id.textView8);
        textView9 = (TextView) findViewById(R.id.textView9);

        button = (Button) findViewById(R.id.button);
        button2 = (Button) findViewById(R.id.button2);

        list = new ArrayList<String>();
        list1 = new ArrayList<String>();
        list2 = new ArrayList<String>();

        linearLayout01 = (LinearLayout) findViewById(R.id.linearLayout01);
        linearLayout02 = (LinearLayout) findViewById(R.id.linearLayout02);
        linearLayout03 = (LinearLayout) findViewById(R.id.linearLayout03);

        switch1 = (Switch) findViewById(R.id.switch1);
        // The switch only adds or clears the keep-screen-on window flag; nothing else reads its
        // state.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 스위치 버튼이 체크되었을 때
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    // 스위치 버튼이 해제되었을 때
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

        Intent intent = getIntent();
        title1 = intent.getStringExtra("title");

        // Any other title, including the other language, keeps the labels defined in the layout.
        if (title1.toString().equals("English")){

            textView1.setText("H");
            textView2.setText("D");
            textView3.setText("d");
            textView4.setText("G");
            textView9.setText("F");
            textView5.setText("OD");
            textView6.setText("A");

            textView7.setText("Thickness of large pipe");
            textView8.setText("Number of division(1/n)");

            switch1.setText("Screen keep awake");

            editText6.setHint("Please enter a degree(˚).");

            button.setText("Calculate");
        }


        // Sends the keyboard's action key from the first field on to editText2.
        editText1.setNextFocusDownId(R.id.editText2);
        editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Enter on the division-count field runs the same calculate as the button; only the
        // key-down event triggers it, so one press runs it once, and returning true consumes it
        // while other keys fall through to the field.
        editText8.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (event.getAction() == event.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {


                    calculate();
                    handled = true;
                }
                return handled;
            }
        });
        //초기화 버튼
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset clears the inputs, result labels, row layouts, lists and result strings;
                // the num fields are left alone because calculate overwrites them before use.
                editText1.setText("");
                editText2.setText("");
                editText3.setText("");
                editText4.setText("");
                editText5.setText("");
                editText6.setText("");
                editText7.setText("");
                editText8.setText("");
                editText9.setText("");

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

                result = null;
                result2 = null;
                result3 = null;
                result4 = null;
                result5 = null;
                result6 = null;
                result7 = null;

            }
        });
        m_imageView = (ImageView) findViewById(R.id.imageView);
        mAttacher = new PhotoViewAttacher(m_imageView);			//사진 레이아웃이 이미지 사이즈가 바뀌도록

        RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        // Touching the background hides the soft keyboard; returning false lets the touch carry on
        // to other handlers.
        relativelayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        //계산 버튼
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                calculate();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Passes the whole view tree, rooted at the decor view, to RecycleUtils before the
        // activity is torn down.
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        System.gc();
        super.onDestroy();
    }

    /**
     * Works only when all nine fields hold numbers, the division count not negative. Otherwise it
     * shows a toast and changes nothing.
     */
    private void calculate(){

        if (InputUtils.isNumber(editText1) && InputUtils.isNumber(editText2)
                && InputUtils.isNumber(editText3) && InputUtils.isNumber(editText4)
                && InputUtils.isNumber(editText5) && InputUtils.isNumber(editText6)
                && InputUtils.isNumber(editText7) && InputUtils.isCount(editText8)
                && InputUtils.isNumber(editText9)) {
            // Clearing first makes a second run replace the old rows instead of appending to them.
            linearLayout01.removeAllViews();
            linearLayout02.removeAllViews();
            linearLayout03.removeAllViews();
            list.clear();
            list1.clear();
            list2.clear();
            result = null;
            result2 = null;
            result3 =null;
            result4 = null;
            result5 = null;
            result6 = null;
            result7 = null;

            num1 = Double.valueOf(editText1.getText().toString());       //H
            num2 = Double.valueOf(editText2.getText().toString());       //D
            num3 = Double.valueOf(editText3.getText().toString());       //d
            num4 = Double.valueOf(editText4.getText().toString());       //G
            num5 = Double.valueOf(editText5.getText().toString());       //외경
            num6 = Double.valueOf(editText6.getText().toString());       //각도
            num7 = Double.valueOf(editText7.getText().toString());       //대관두께t
            num8 = Double.valueOf(editText8.getText().toString());       //등분
            num9 = Double.valueOf(editText9.getText().toString());       //F

            // Step angle in degrees, which sets the loop counts below: 12 divisions give 30˚ and
            // seven rows for 0˚ to 180˚, 7 divisions give 51.43˚ and stop at 154.29˚, and 0
            // divisions give Infinity, where Infinity*0 is NaN and no rows are produced.
            num10 = (360/num8);         //등분 각도
            // Outer radius of the large end: inner diameter plus both walls, halved; D 500 and t
            // 10 give 260, and d 300 gives num12 = 160.
            num11 = (num2 + (num7*2))/2;        //H
            num12 = (num3 + (num7*2))/2;        //h
            num13 = (num5/2);       //외경/2
            // With those radii and H 400 this is atan(2*100/400) = atan(0.5), about 26.57˚, which
            // result7 later shows in degrees.
            num14 = Math.atan(2*((num11 - num12))/num1);       //CONE 각(x), 라디안

            // FC is worked out for both branches; in the straight case num14 is 0 and num18 = num17.
            num16 = (num1) - num4;      //H-G식

            // With a zero cone angle and a 90˚ branch both cosines are 1, so H 400, G 100 and OD
            // 100 give 300 - 50 = 250.
            num17 = num16-((num13*(Math.cos((num14))))/Math.cos(((90*Math.PI/180)-(num6*Math.PI/180))-(num14)));//D식

            num18 = (num17/Math.cos((num14)));          //3,4,5식

            // num14 is exactly 0 when D equals d, because the radius difference is 0 and atan(0)
            // is 0.
            if (num14==0) {

                // Every "*Math.PI/180" here converts degrees to radians for the trig calls.
                for (double i=0; (num10*i)<=180; i++){

                    // Depth of the large circle at the pipe's half-chord for this step; with num11
                    // 260 and num13 50 it is 0 at 0˚ and 260 - sqrt(67600 - 2500), about 4.85, at
                    // 90˚.
                    double a = num11 - (Math.sqrt(Math.pow(num11, 2)-Math.pow((num13*(Math.sin(num10*i*Math.PI/180))),2)));       //A식
                    // At 0˚ the cosine and sagitta terms vanish, so this reduces to F; its
                    // absolute value goes to list2.
                    double retmp12 = num9+(((num13-(num13*(Math.cos((num10*i*Math.PI/180)))))/Math.tan((num6*Math.PI/180))))+(a/Math.sin((num6*Math.PI/180)));         //연장a
                    double retmp13 = (retmp12*Math.tan((num6*Math.PI/180)));            //가운데x
                    retmp15 = ((num13-(num13*(Math.cos((num10*i*Math.PI/180)))))+retmp13)*Math.sin((num6*Math.PI/180));        //가운데y
                    // Half-chord of the pipe over the large radius; at 90˚ with 50 and 260 it is
                    // about 0.192.
                    double order = ((((num13*(Math.sin((num10*i*Math.PI/180)))/(num11)))));        //order값 Hl
                    // atan(x/sqrt(1-x²)) equals asin(x), so this is the radius times an arc angle,
                    // which is an arc length. When order exceeds 1, the square root is NaN.
                    double ho = ((num11)*(Math.atan((order)/Math.sqrt(1-Math.pow(order, 2)))));         //H값 Ho

                    // String.format with no locale uses the device's default, so the decimal
                    // separator can differ between devices.
                    result = String.format("%.2f", ho);
                    list.add(result);

                    result2 = String.format("%.2f", retmp15);
                    list1.add(result2);

                    result3 = String.format("%.2f", Math.abs(retmp12));
                    list2.add(result3);

                }
            }else if (num14!=0) {

                //Y1 = 2H/tan x식
                num15 = ((2*num11)/(Math.tan(num14)))-num4;           //검사Y1식 num15

                // From here on, the angles inside cos/tan are 90˚ minus the branch angle minus the
                // cone angle, all in radians.
                //E
                num19 = num15-num16+num17;

                //F
                num20 = num9-(num13*Math.tan(((90*Math.PI/180)-(num6*Math.PI/180))-(num14)));


                // Same bounds as the straight branch, so the three lists get the same length in
                // either case.
                for (double i =0; (num10*i) <= 180; i++){

                    // At 0˚ a1 and a2 are both 0, at 90˚ both equal num13, and at 180˚ a1 is twice
                    // num13 while a2 is close to 0.
                    double a1 = (num13-(num13*(Math.cos(num10*i*Math.PI/180))));          //그딱지 삼각형의 빗변a1
                    double a2 = ((num13*Math.sin(num10*i*Math.PI/180)));        //그딱지 삼각형의 높이o1

                    double c1 = (a1*Math.tan(90*Math.PI/180-(num6*Math.PI/180)-(num14)));
                    double d1 = (a1/Math.cos(90*Math.PI/180-(num6*Math.PI/180)-(num14))*Math.cos((num14)));
                    // All three terms use the same combined angle of 90˚ minus branch minus cone;
                    // c1 and d1 are 0 at 0˚ because a1 is.
                    double e1 = ((num19+d1)*Math.tan((num14))/Math.cos(90*Math.PI/180-(num6*Math.PI/180)));

                    double g1 = (((e1*Math.cos(num6*Math.PI/180))+num19+d1)*Math.tan((num14)));          //이동거리

                    // The same root is recomputed inside f1 below; at 0˚ a2 is 0, so it equals the
                    // absolute value of e1.
                    double q1 = Math.sqrt(Math.pow(e1,2)-Math.pow((((a2)*(e1))/g1),2) );                  //제곱근

                    double w1 = (num20 + c1 + e1);

                    // At 0˚ c1 is 0 and the root is |e1|, so for a non-negative e1 the cutting
                    // length reduces to num20.
                    double f1 = (w1 - (Math.sqrt(Math.pow(e1,2)-Math.pow((((a2)*(e1))/g1),2) )));          //Pipe 절단거리

                    // f3 is treated as a diameter: half of it is the radius for the arc below.
                    double f3 = (((e1-q1)*Math.cos(num6*Math.PI/180)+d1+num19)*Math.tan((num14)));           // R

                    // As in the straight branch, atan(x/sqrt(1-x²)) is asin(x), so ho is an arc
                    // length on radius f3/2.
                    double order = (a2/(f3/2));            //order hl[호의각]
                    double ho = ((f3/2)*Math.atan(order/(Math.sqrt(-(Math.pow(order,2))+1))));     //호*R/2 =호의길이 [ho]

                    double Degree1 = f3/Math.sin((num14));

                    // ho over Degree1 is an angle in radians, fed straight into Math.sin.
                    double degree = ho/Degree1;           //각도[b]

                    double gag = ((Math.sin(degree))*Degree1);          //  = Hi의 길이

                    double gag2 = (Degree1-(num19/Math.cos( (num14))));          //두번째 글귀

                    // f1 feeds the cutting-length rows, gag2 the list1 rows and gag the list2
                    // rows.
                    result = String.format("%.2f", f1);
                    list.add(result);
                    result2 = String.format("%.2f", gag2);
                    list1.add(result2);
                    result3 = String.format("%.2f", gag);
                    list2.add(result3);

                }
            }

            // This loop must run the same number of times as the calculation loop above.
            // list.get(i) depends on both loops sharing the condition num10*i <= 180.
            for (int i=0; (num10*i)<=180; i++) {




                // %.0f rounds the label, so a 51.43˚ step shows as 51.
                double number = num10*i;
                String number1 = String.format("%.0f", number);


                // Three rows are built per step, one for each result layout.
                TextView textView = new TextView(getApplicationContext());
                TextView text1 = new TextView(getApplicationContext());
                TextView text2 = new TextView(getApplicationContext());




                if (title1.toString().equals("English")) {

                    text1.setText(number1+"˚ Pipe cutting length"+Html.fromHtml("<BR>: </BR>")+list.get(i));
                    textView.setText(number1+"˚ plan length"+Html.fromHtml("<BR>: </BR>")+list1.get(i));
                    text2.setText(number1+"˚ plan length"+Html.fromHtml("<BR>: </BR>")+list2.get(i));
                }else {
                    text1.setText(number1+"˚일때 Pipe 절단거리"+Html.fromHtml("<BR>: </BR>")+list.get(i));
                    textView.setText(number1+"˚일때 CONE 대각선 길이"+Html.fromHtml("<BR>: </BR>")+list1.get(i));
                    text2.setText(number1+"˚일때 CONE 대각 길이"+Html.fromHtml("<BR>: </BR>")+list2.get(i));
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(255);
                textView.setTextColor(Color.parseColor("#000000"));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                text1.setTextColor(255);
                text1.setTextColor(Color.parseColor("#000000"));

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                text2.setTextColor(255);
                text2.setTextColor(Color.parseColor("#000000"));

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // Rows go into their layouts in index order, so each layout lists its angles from
                // 0˚ upward.
                linearLayout01.addView(textView, params);
                linearLayout02.addView(text1, params1);
                linearLayout03.addView(text2, params2);

            }

            // π times OD is the pipe circumference, and dividing by the division count gives the
            // pitch; OD 100 with 12 divisions gives 314.16 and 26.18.
            result5 = String.format("%.2f", (num5*Math.PI));
            result6 = String.format("%.2f", (num5*Math.PI)/num8);
            result4 = String.format("%.2f", (num18));
            // Converts the cone angle from radians to degrees for display.
            result7 = String.format("%.2f", num14*180/Math.PI);


            if (title1.toString().equals("English")) {

                retxt.setText("π od : "+result5+Html.fromHtml("<BR></BR>")+"pitch(p) : "+result6+Html.fromHtml("<BR></BR>")+"FC : "+result4+Html.fromHtml("<BR></BR>")+" Angle(x) : "+result7);

                retxt1.setText("Result of length(c)");
                retxt2.setText("Result of length(K)");
                retxt3.setText("Result of length(a)");

            }else {
                // The pitch label repeats the division count as typed in editText8, not the parsed
                // value.
                retxt.setText("π od : "+result5+Html.fromHtml("<BR></BR>")+editText8.getText().toString()+"등분시 피치(p) : "
                        +result6+Html.fromHtml("<BR></BR>")+"CONE 작은원에서 Pipe까지 거리(FC) : "
                        +result4+Html.fromHtml("<BR></BR>")+"CONE 각(x) : "+result7);

                retxt1.setText("현도 계산값(c)");
                retxt2.setText("현도 계산값(K)");
                retxt3.setText("현도 전개값(a)");
            }
        }else {

            // When validation fails, only a toast is shown; the inputs and any earlier results
            // stay on screen.
            if (title1.toString().equals("English")) {

                Toast.makeText(Nozzle4.this, "All input has not been entered. Please enter again.", Toast.LENGTH_SHORT).show();
                
            }else {

                Toast.makeText(Nozzle4.this, "입력값이 모두 입력되지 않았습니다. 다시 입력해주세요.", Toast.LENGTH_SHORT).show();
            }

        }

    }
    private void hideKeyboard() {
        // Hides the keyboard using the focused view's window token; called from the background
        // touch listener.
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = this.getCurrentFocus();
        // 포커스된 뷰가 없으면 숨길 키보드도 없음
        if (focused != null) {
            inputManager.hideSoftInputFromWindow(focused.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
